/*
 * Contract for short toasts from text or a resource id, and for long toasts.
 */
package be.galnerio.bluemobileandroid.mvp;

public interface HasToast {

    void showToast(String message);

    void showToast(int resourceId);

    void showLongToast(String message);

}
