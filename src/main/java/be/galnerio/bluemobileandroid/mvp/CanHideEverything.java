/*
 * Contract for views that can hide all their content and later restore it.
 */
package be.galnerio.bluemobileandroid.mvp;

public interface CanHideEverything {

    void hideEverything();
    void resumeEverything();

}
