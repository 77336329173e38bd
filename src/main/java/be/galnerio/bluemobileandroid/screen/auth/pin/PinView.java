/*
 * View contract letting the PIN presenter clear the entry field and show the blocked-card alert.
 */
package be.galnerio.bluemobileandroid.screen.auth.pin;

import be.galnerio.bluemobileandroid.mvp.View;

public interface PinView extends View {
    void clearEditText();

    void showCardBolckedReRegistrateAlert();
}
