/*
 * Authenticates a customer and card with a password and, on success, opens the PIN change screen
 * with the account details the server returned. init copies the customer id and card number from
 * the launching intent into the state, and onNext later reads them back. onNext creates a fresh
 * key pair and sends the device id, device model, both ids, the password and the public key in one
 * REST call. The callback either forwards the result to ChangePinActivity or shows an error toast.
 */
package be.galnerio.bluemobileandroid.screen.auth.password;

import android.content.Intent;
import android.os.Build;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.helper.EncryptionHelper;
import be.galnerio.bluemobileandroid.model.AuthenticationResult;
import be.galnerio.bluemobileandroid.network.AbstractSimpleCallback;
import be.galnerio.bluemobileandroid.rest.BlueRestHelperService;
import be.galnerio.bluemobileandroid.screen.auth.AbstractAuthPresenter;
import be.galnerio.bluemobileandroid.screen.auth.changepin.ChangePinActivity;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.client.Response;

public class PasswordPresenter extends AbstractAuthPresenter<PasswordView, PasswordState> {

    Logger log = LoggerFactory.getLogger("PasswordPresenter");

    @Inject
    BlueRestHelperService blueRestHelperService;

    @Inject
    EncryptionHelper encryptionHelper;

    @Inject
    EventBus eventBus;

    @Override
    public void init(Intent intent) {
        // init must run before onNext, or the request goes out with whatever ids the state already
        // holds.
        state.setCustomerId(intent.getStringExtra(CUSTOMER_ID));
        state.setCardNumber(intent.getStringExtra(CARD_NUMBER));
    }

    public void onNext(String password) {
        String androidId = getAndroidId();
        log.debug("authenticate with [androidId: {}, customerId: {}, cardNumber: {}]", androidId, state.getCustomerId(), state.getCardNumber());

        // generate keys
        EncryptionHelper.Keys keys = encryptionHelper.generateKeys();
        log.debug("Public key: {}", keys.getPublicKey());

        blueRestHelperService.authenticate(androidId, Build.MODEL, state.getCustomerId(), state.getCardNumber(), password, keys.getPublicKey(),
                new AbstractSimpleCallback<AuthenticationResult>(eventBus) {
                    @Override
                    public void success(AuthenticationResult authenticationResult, Response response) {
                        // Calls the base callback first, before the result is inspected.
                        super.success(authenticationResult, response);
                        log.debug("Authenticate result: {}", authenticationResult);

                        // check the auth success
                        if(authenticationResult.isAuthSuccess()) {

                            // navigate to next activity
                            Map<String, Serializable> parameterMap = new HashMap<>();
                            parameterMap.put(CUSTOMER_ID, state.getCustomerId());
                            parameterMap.put(CARD_NUMBER, state.getCardNumber());
                            parameterMap.put(COMPANY_NAME, authenticationResult.getCompanyName());
                            parameterMap.put(CARD_HOLDER_NAME, authenticationResult.getCardHolderName());
                            parameterMap.put(STORE_ID, authenticationResult.getStoreId());
                            parameterMap.put(CATALOG_ID, authenticationResult.getCatalogId());
                            parameterMap.put(COUNTRY, authenticationResult.getCountry());
                            parameterMap.put(DIY, authenticationResult.isDiy());
                            parameterMap.put(AUTHORITIES, authenticationResult.getAuthorities());
                            navigationManager.navigateTo(ChangePinActivity.class, parameterMap);
                        } else {
                            // show error
                            view.showToast(R.string.password_authentication_error);
                        }
                    }
                });
    }
}
