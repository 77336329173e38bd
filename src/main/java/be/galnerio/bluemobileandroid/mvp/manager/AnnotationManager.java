/*
 * Looks up an annotation of a given type on some target, or tests whether it is present.
 */
package be.galnerio.bluemobileandroid.mvp.manager;

import java.lang.annotation.Annotation;

public interface AnnotationManager {

    public <A extends Annotation> A getAnnotation(Class<A> annotation);

    public boolean isAnnotatedWith(Class<? extends Annotation> annotation);

}
