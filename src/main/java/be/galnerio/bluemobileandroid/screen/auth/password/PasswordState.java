package be.galnerio.bluemobileandroid.screen.auth.password;

import be.galnerio.bluemobileandroid.mvp.screen.State;

import org.parceler.Parcel;

/**
 * Customer id and card number entered on the previous screen, sent with the password.
 */
@Parcel
public class PasswordState implements State {
    String customerId;
    String cardNumber;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
