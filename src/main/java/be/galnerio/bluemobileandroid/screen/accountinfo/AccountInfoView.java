/*
 * Lets the presenter push all four account fields to the screen in a single call.
 */
package be.galnerio.bluemobileandroid.screen.accountinfo;

import be.galnerio.bluemobileandroid.mvp.View;

public interface AccountInfoView extends View {

    public void populate(String customerId, String cardNumber, String company, String cardHolderName);

}
