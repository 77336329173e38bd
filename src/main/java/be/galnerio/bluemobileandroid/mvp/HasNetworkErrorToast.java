/*
 * Contract for a component that can show a network-error toast.
 */
package be.galnerio.bluemobileandroid.mvp;

public interface HasNetworkErrorToast {

    void showNetworkErrorToast();

}
