/*
 * Fills the account view from the stored user at init without reading the intent; the user comes
 * from the userManager provided by BluePresenter.
 */
package be.galnerio.bluemobileandroid.screen.accountinfo;

import android.content.Intent;

import be.galnerio.bluemobileandroid.model.User;
import be.galnerio.bluemobileandroid.mvp.screen.blue.BluePresenter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountInfoPresenter extends BluePresenter<AccountInfoView, AccountInfoState> {

    Logger log = LoggerFactory.getLogger("AccountInfoPresenter");

    @Override
    public void init(Intent intent) {
        User user = userManager.getUser();
        view.populate(user.getClientId(), user.getCardNumber(), user.getCompanyName(), user.getCardHolderName());
    }

}
