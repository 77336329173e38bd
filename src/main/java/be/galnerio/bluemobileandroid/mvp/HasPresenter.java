/*
 * Exposes the presenter that drives a screen, typed by its view and state.
 */
package be.galnerio.bluemobileandroid.mvp;

import be.galnerio.bluemobileandroid.mvp.screen.State;

public interface HasPresenter<P extends Presenter<V, S>, V extends View, S extends State> {

    public P getPresenter();

}
