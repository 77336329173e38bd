package be.galnerio.bluemobileandroid.mvp.screen;

/**
 * Marker interface
 *
 */
public interface State {
}
