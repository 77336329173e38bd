/*
 * Checked exception whose message ChangePinPresenter shows to the user as a toast.
 */
package be.galnerio.bluemobileandroid.screen.auth;

public class ValidationException extends Exception {

    public ValidationException(String detailMessage) {
        super(detailMessage);
    }
}
