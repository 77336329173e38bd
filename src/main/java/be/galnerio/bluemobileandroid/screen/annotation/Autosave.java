package be.galnerio.bluemobileandroid.screen.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * If the {@code Presenter} is Annotated with this Annotation the State will automatically be stored following the default pattern.
 * This annotation will add a call to the {@code StateManager.saveState} at the end of the {@code Presenter.onPause} method.
 * <br>
 * To override to default behaviour for a specific state object user the {@code StateManager.saveState(object, state)} in the {@code Presenter.save()} method with an Id specific to the State the be saved.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Autosave {
}
