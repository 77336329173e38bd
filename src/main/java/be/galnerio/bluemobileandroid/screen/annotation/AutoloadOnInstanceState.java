package be.galnerio.bluemobileandroid.screen.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * If the {@code Presenter} and the {@code Activity} are Annotated with this Annotation the State will automatically be loaded and stored following the default BlueService pattern.
 * This annotation will add a call to the {@code StateManager.loadState} in the {@code Activity.onCreate} method IF the Activity.savedInstanceState is not null. The annotation will also add aq cal to the {@code @StateManager.saveState} in the {@code Activity.onSaveInstanceState}.
 * <br>
 * To override to default behaviour for a specific state object use the {@code StateManager.loadState(class, state)} in the {@code Presenter.load()} method with an Id specific to the State the be loaded.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AutoloadOnInstanceState {

}
