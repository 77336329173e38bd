/*
 * Type-level annotation holding one int value, retained so it can be read at run time.
 */
package be.galnerio.bluemobileandroid.screen.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MenuResource {

    int value();
}
