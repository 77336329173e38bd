/*
 * Gives read and write access to a screen's typed state object.
 */
package be.galnerio.bluemobileandroid.mvp.screen;

public interface HasState<S extends State> {

    S getState();
    void setState(S state);

}
