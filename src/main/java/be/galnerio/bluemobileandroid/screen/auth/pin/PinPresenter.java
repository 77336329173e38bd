/*
 * Drives the PIN screen by checking the card's state with the server before it allows use of the
 * PIN. init hides the screen, runs that check and, when the card is active, fetches missing store
 * data and adjusts the locale. onNext validates the PIN locally, re-runs the card check, then
 * posts a success event, records the login and navigates. A wrong PIN shows a remaining-attempts
 * message and posts a failure event. checkCardAndClientNum is shared by both paths and takes a
 * Callback that runs only for an active card.
 */
package be.galnerio.bluemobileandroid.screen.auth.pin;

import android.content.Intent;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.contextmanager.PinManager;
import be.galnerio.bluemobileandroid.core.contextmanager.UserManager;
import be.galnerio.bluemobileandroid.core.event.PinFailEvent;
import be.galnerio.bluemobileandroid.core.event.PinSuccessEvent;
import be.galnerio.bluemobileandroid.core.event.UnregisterUserEvent;
import be.galnerio.bluemobileandroid.helper.EncryptionHelper;
import be.galnerio.bluemobileandroid.model.CheckCardAndClientResult;
import be.galnerio.bluemobileandroid.model.LogPinLoginResult;
import be.galnerio.bluemobileandroid.model.User;
import be.galnerio.bluemobileandroid.model.UserDataResult;
import be.galnerio.bluemobileandroid.mvp.screen.blue.BlueActivity;
import be.galnerio.bluemobileandroid.network.AbstractSimpleCallback;
import be.galnerio.bluemobileandroid.screen.auth.AbstractAuthPresenter;
import be.galnerio.bluemobileandroid.screen.dashboard.DashboardActivity;
import be.galnerio.bluemobileandroid.screen.generalerrorscreen.GeneralErrorScreenActivity;

import com.google.inject.Inject;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PinPresenter extends AbstractAuthPresenter<PinView, PinState> {
    Logger log = LoggerFactory.getLogger("PinPresenter");

    @Inject
    PinManager pinManager;

    @Inject
    UserManager userManager;

    @Inject
    EncryptionHelper encryptionHelper;

    @Inject
    EventBus eventBus;

    @Override
    public void init(Intent intent) {
        // The controls stay hidden until checkCardAndClientNum answers, and only its active and
        // blocked branches show them again.
        view.hideEverything();

        checkCardAndClientNum(new Callback() {
            @Override
            public void call() {
                // Store data is fetched only when the stored user has no store id, so after the
                // first fetch this step is skipped.
                if (userManager.getUser().getStoreId() == null) {
                    final User user = userManager.getUser();

                    // The signature covers the device id, client id and card number, the same
                    // three values that are sent alongside it.
                    final String signature = encryptionHelper.generateSignature(getAndroidId(), user.getClientId(), user.getCardNumber());
                    restHelperService.getUserData(getAndroidId(), user.getClientId(), user.getCardNumber(), signature,
                            new AbstractSimpleCallback<UserDataResult>(eventBus, "PinPresenter.init()#getUserData"){
                                @Override
                                public void success(UserDataResult userDataResult, Response response) {
                                    super.success(userDataResult, response);

                                    user.setStoreId(userDataResult.getStoreId());
                                    user.setCatalogId(userDataResult.getCatalogId());
                                    user.setDiy(userDataResult.isDiy());
                                    // Runs after the store id, catalog id and DIY flag are set, so
                                    // listeners see the updated user.
                                    userManager.notifyAboutUserChanged();

                                    // The language is kept and only the country changes. For
                                    // example, a current language of fr and a returned country of
                                    // BE gives the locale fr_BE. With no saved locale, the
                                    // language comes from the resource configuration instead.
                                    if (localeManager.getLocale() != null) {
                                        localeManager.setLocale(new Locale(localeManager.getLocale().getLanguage(), userDataResult.getCountry()));
                                    }
                                    else
                                    {
                                        String language = resourceManager.getConfiguration().locale.getLanguage();
                                        localeManager.setLocale(new Locale(language,userDataResult.getCountry()));
                                    }

                                    localeManager.setAvailableLanguageIds(userDataResult.getAvailableLanguageIds());
                                }
                            });

                }
            }
        });
    }

    /**
     * Sends the check and picks among three outcomes. An active card shows the screen and runs the
     * callback, and a blocked card shows the screen with the re-register alert. Any other state
     * re-registers at once. A network failure opens the general error screen.
     */
    private void checkCardAndClientNum(final Callback callback)
    {
        log.debug("SERVICE: "+this.restHelperService);
        restHelperService.checkCardNumberAndClientNumber(getAndroidId(),
                userManager.getUser().getClientId(),
                userManager.getUser().getCardNumber(),
                new AbstractSimpleCallback<CheckCardAndClientResult>(eventBus, "PinPresenter.checkCardAndClientNum()") {
                    @Override
                    public void success(CheckCardAndClientResult checkCardAndClientResult, Response response) {
                        super.success(checkCardAndClientResult, response);
                        if (CARD_STATUS_ACTIVE.equals(checkCardAndClientResult.getCardState()))
                        {
                            view.resumeEverything();
                            callback.call();
                        } else if (AbstractAuthPresenter.isCardBlocked(checkCardAndClientResult.getCardState())) {
                            view.resumeEverything();
                            view.showCardBolckedReRegistrateAlert();
                        }
                        else
                        {
                            onReRegister();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                       // This override does not call the base failure, unlike success above, which
                       // calls its base first.
                       navigationManager.navigateTo(GeneralErrorScreenActivity.class,
                               NOT_AUTHENTICATED, NOT_AUTHENTICATED);
                    }
                });
    }

    public void onNext(String pin) {
        // The PIN is checked locally first, and the server is contacted only when it passes.
        if (pinManager.isPinValid(pin)) {

            checkCardAndClientNum(new Callback() {
                @Override
                public void call() {
                    // The success event is posted only after the card check reports the card
                    // active.
                    eventBus.post(new PinSuccessEvent());

                    User user = userManager.getUser();

                    final String signature = encryptionHelper.generateSignature(getAndroidId(), user.getClientId(),
                            user.getCardNumber());

                    // The login record is sent without waiting for it. A failure is only logged
                    // and does not stop the navigation below.
                    restHelperService.logPinLogin(getAndroidId(), user.getClientId(),
                            user.getCardNumber(), signature, new AbstractSimpleCallback<LogPinLoginResult>(eventBus, "PinPresenter.onNext()#logPinLogin") {
                        @Override
                        public void success(LogPinLoginResult result, Response response) {
                            super.success(result, response);
                            log.debug("login logged. Result: {}", result);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            log.error("login log error.");
                            //do nothing
                        }
                    });

                    navigateToNextActivity();
                }
            });
        } else {
            User user = userManager.getUser();
            // The fail count is read before PinFailEvent is posted. A count of 0 shows two
            // attempts left, 1 shows one left, and any other value shows the blocked message as a
            // long toast.
            if (user.getPinFailNumber() == 0) {
                view.showToast(resourceManager.getStringResource(R.string.pin_error_two_left));
            } else if (user.getPinFailNumber() == 1) {
                view.showToast(resourceManager.getStringResource(R.string.pin_error_one_left));
            } else {
                view.showLongToast(resourceManager.getStringResource(R.string.pin_error_blocked));
            }
            log.debug("The PIN code is incorrect.");
            // Clears the entry so the next attempt starts empty.
            view.clearEditText();
            eventBus.post(new PinFailEvent());
        }
    }

    /**
     * Goes to the dashboard when the calling activity equals BlueActivity.BACK, and otherwise
     * returns to the previous screen.
     */
    public void navigateToNextActivity() {
            if (BlueActivity.BACK.equals(getCallingActivity()))
                navigationManager.navigateTo(DashboardActivity.class);
            else navigationManager.navigateBack();
    }

    public void onForgottenPin() {
        // Uses the same re-registration as a blocked card, but tags it as a forgotten PIN.
        onReRegister(UnregisterUserEvent.UnregisterType.FORGOTTEN_PIN);
    }

    /**
     * Continuation that checkCardAndClientNum runs only when the card state equals
     * CARD_STATUS_ACTIVE.
     */
    interface Callback
    {
        void call();
    }
}
