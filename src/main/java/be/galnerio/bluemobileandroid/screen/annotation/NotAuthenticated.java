package be.galnerio.bluemobileandroid.screen.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Type-level marker kept at runtime; omitting conditional gives false.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NotAuthenticated {

    /**
     * If set to true and the user is authenticated then the activity will be stopped and the
     * DashboardActivity will be automatically started.
     *
     * @return boolean
     */
    boolean conditional() default false;

}
