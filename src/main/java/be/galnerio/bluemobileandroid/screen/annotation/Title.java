/*
 * Type-level, runtime-retained annotation holding one int; ChangePinActivity passes it a string
 * resource id.
 */
package be.galnerio.bluemobileandroid.screen.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Title {

    int value();
}
