/*
 * Callbacks the presenter uses to show either a contact alert built from a formatted message or a
 * fixed web-link alert.
 */
package be.galnerio.bluemobileandroid.screen.auth.customeridandcardnumber;

import be.galnerio.bluemobileandroid.mvp.View;

public interface CustomerIdAndCardNumberView
        extends View {

    void showPhoneEmailContainedAlert(String message);
    void showBlueDesktopLinkAlert();
}
