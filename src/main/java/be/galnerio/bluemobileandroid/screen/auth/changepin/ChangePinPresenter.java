/*
 * Drives the PIN entry screen. init copies the customer and card data from the starting intent
 * into the state and switches to modify mode when the flag is set. onNext validates the two
 * entries, stores the PIN through PinManager, then either returns to the previous screen or
 * registers the user and opens the dashboard. Validation failures arrive as ValidationException
 * and only show a toast, leaving the state and the stored PIN untouched.
 */
package be.galnerio.bluemobileandroid.screen.auth.changepin;

import android.content.Intent;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.contextmanager.PinManager;
import be.galnerio.bluemobileandroid.core.event.PasswordRegisteredEvent;
import be.galnerio.bluemobileandroid.core.event.PinSuccessEvent;
import be.galnerio.bluemobileandroid.model.User;
import be.galnerio.bluemobileandroid.rest.BlueAppService;
import be.galnerio.bluemobileandroid.screen.auth.AbstractAuthPresenter;
import be.galnerio.bluemobileandroid.screen.auth.ValidationException;
import be.galnerio.bluemobileandroid.screen.dashboard.DashboardActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.inject.Inject;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChangePinPresenter extends AbstractAuthPresenter<ChangePinView, ChangePinState> {

    public static final int VALID_PIN_LENGTH = 4;

    Logger log = LoggerFactory.getLogger("ChangePinPresenter");

    @Inject
    EventBus eventBus;

    @Inject
    BlueAppService appService;

    @Inject
    PinManager pinManager;

    @Override
    public void init(Intent intent) {
        // A missing flag defaults to false, so the screen stays in create mode with its annotated
        // title.
        if (intent.getBooleanExtra(CHANGE_PIN_MODIFY, false)) {
            log.debug("CHANGE_PIN_MODIFY intent parameter is true.");
            view.setTitle(resourceManager.getStringResource(R.string.change_pin_title_modify));
            state.setModifyPin(true);
        }
        state.setCustomerId(intent.getStringExtra(CUSTOMER_ID));
        state.setCardNumber(intent.getStringExtra(CARD_NUMBER));
        state.setCardHolderName(intent.getStringExtra(CARD_HOLDER_NAME));
        state.setCompanyName(intent.getStringExtra(COMPANY_NAME));
        state.setStoreId(intent.getStringExtra(STORE_ID));
        state.setCatalogId(intent.getStringExtra(CATALOG_ID));
        state.setCountry(intent.getStringExtra(COUNTRY));
        state.setDiy(intent.getBooleanExtra(DIY, false));
        // A missing extra yields null, which the cast lets through into the state.
        state.setAuthorities((HashMap) intent.getSerializableExtra(AUTHORITIES));
    }

    public void validatePinLength(String pin) throws ValidationException {
        if (pin.length() != VALID_PIN_LENGTH) {
            String message = resourceManager.getStringResource(R.string.change_pin_length_error);
            throw new ValidationException(message);
        }
    }

    public void validatePinEquality(String pin1, String pin2) throws ValidationException {
        // A null first entry fails here instead of throwing, and a null second entry also fails
        // because equals(null) is false.
        if (pin1 == null || !pin1.equals(pin2)) {
            String message = resourceManager.getStringResource(R.string.change_pin_equality_error);
            throw new ValidationException(message);
        }
    }

    private void savePin(String pin) {
        pinManager.setPin(pin);
    }

    public void onNext(String pin1, String pin2) {
        try {
            // Equality runs before length, so "12" against "123" reports the mismatch while "12"
            // twice reports the length error; the PIN is saved only when both checks pass.
            validatePinEquality(pin1, pin2);
            validatePinLength(pin1);
            savePin(pin1);
            // Both branches save the PIN first; modify mode then confirms, posts PinSuccessEvent
            // and goes back without registering a user.
            if (state.isModifyPin()) {
                /*
                 * Show toast to confirm that the PIN has been modified.
                 */
                view.showToast(resourceManager.getStringResource(R.string.change_pin_modified));
                eventBus.post(new PinSuccessEvent());
                navigationManager.navigateBack();
                log.debug("PIN has been modified.");
                log.debug("navigateTo BACK");
            } else {
                // The User is built from the state filled in init, with 0 as its fifth argument,
                // and posted together with the country.
                eventBus.post(new PasswordRegisteredEvent(new User(state.getCustomerId(),
                        state.getCardNumber(), state.getCompanyName(), state.getCardHolderName(), 0,
                                                                          state.getStoreId(), state.getCatalogId(),
                                                                          state.isDiy(), state.getAuthorities()),
                                                                 state.getCountry()));
                analyticsTracker.send(new HitBuilders.EventBuilder().setCategory("Change Pin").setAction("User is " +
                        "registered.").setLabel(getAndroidIdSha256()).build());
                navigationManager.navigateTo(DashboardActivity.class);
                log.debug("navigateTo DashboardActivity.class");
            }

        } catch (ValidationException e) {
            view.showToast(e.getMessage());
            log.debug("exception: {}", e);
        }
    }

}
