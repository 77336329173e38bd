/*
 * View contract letting the presenter replace the PIN screen's title text.
 */
package be.galnerio.bluemobileandroid.screen.auth.changepin;

import be.galnerio.bluemobileandroid.mvp.View;

public interface ChangePinView extends View {

    void setTitle(String title);
}
