/*
 * Base presenter for the app's screens: it ties the Presenter lifecycle to the EventBus and
 * analytics, routes to language selection, registration or PIN login, and handles app-wide events
 * such as network results, toasts, logout timeouts, device unregistering and the password email.
 * resume() registers the presenter on the bus and pause() unregisters it, so the event handlers
 * below only fire between those calls. Server calls use AbstractSimpleCallback subclasses; the
 * callbacks here that override success or failure without calling super post no sticky network
 * event.
 */
package be.galnerio.bluemobileandroid.mvp.screen.blue;

import android.content.Intent;
import android.provider.Settings;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.ContextManager;
import be.galnerio.bluemobileandroid.core.contextmanager.LocaleManager;
import be.galnerio.bluemobileandroid.core.contextmanager.UserManager;
import be.galnerio.bluemobileandroid.core.event.LogoutTimeoutEvent;
import be.galnerio.bluemobileandroid.core.event.LogoutTimeoutWarningEvent;
import be.galnerio.bluemobileandroid.core.event.NetworkCallFinishedEvent;
import be.galnerio.bluemobileandroid.core.event.PasswordRegisteredEmailEvent;
import be.galnerio.bluemobileandroid.core.event.ShowToastEvent;
import be.galnerio.bluemobileandroid.core.event.UnregisterUserEvent;
import be.galnerio.bluemobileandroid.helper.EncryptionHelper;
import be.galnerio.bluemobileandroid.helper.FormatHelper;
import be.galnerio.bluemobileandroid.model.CheckRegistrationResult;
import be.galnerio.bluemobileandroid.model.DeleteRegistrationResult;
import be.galnerio.bluemobileandroid.model.rest.EmailData;
import be.galnerio.bluemobileandroid.mvp.Presenter;
import be.galnerio.bluemobileandroid.mvp.View;
import be.galnerio.bluemobileandroid.mvp.screen.State;
import be.galnerio.bluemobileandroid.network.AbstractSimpleCallback;
import be.galnerio.bluemobileandroid.rest.BlueAppService;
import be.galnerio.bluemobileandroid.rest.BlueRestHelperService;
import be.galnerio.bluemobileandroid.screen.annotation.NotAuthenticated;
import be.galnerio.bluemobileandroid.screen.auth.AbstractAuthActivity;
import be.galnerio.bluemobileandroid.screen.auth.customeridandcardnumber.CustomerIdAndCardNumberActivity;
import be.galnerio.bluemobileandroid.screen.auth.pin.PinActivity;
import be.galnerio.bluemobileandroid.screen.languageselection.LanguageSelectionActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.inject.Inject;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * <p>
 * The abstract representation of the presenter class, with some lifecycle methods implemented to suit
 * situation on this module
 * </p>
 */
public abstract class BluePresenter<V extends View, S extends State> extends Presenter<V, S> {

    /*
    * Implicit logging, using the classname as the logging label anonymously
    */
    Logger log = LoggerFactory.getLogger("BluePresenter");

    @Inject
    BlueAppService appService;

    @Inject
    protected BlueRestHelperService restHelperService;

    @Inject
    protected UserManager userManager;

    @Inject
    protected LocaleManager localeManager;

    @Inject
    ContextManager contextManager;

    @Inject
    EncryptionHelper encryptionHelper;

    @Inject
    FormatHelper formatHelper;

    @Inject
    protected Tracker analyticsTracker;

    @Inject
    EventBus eventBus;

    public static final String NOT_AUTHENTICATED = "NOT_AUTHENTICATED";

    /**
     * Registration happens on every resume and is undone in pause(), keeping the pair balanced,
     * because EventBus refuses a subscriber that is already registered; a screen-view hit is also
     * sent on each resume.
     */
    @Override
    public void resume() {
        super.resume();

        //always register with eventbus
        eventBus.register(this);

        analyticsSetScreenName();
    }

    @Override
    public void pause() {
        super.pause();

        //always unregister from eventbus
        eventBus.unregister(this);
    }

    /**
     * The login check runs only when a locale is already set, so a first launch never reaches
     * login in the same call. With no locale, a device country other than FR opens language
     * selection, while FR sets French (France) directly. With a locale, no annotation means check
     * login, an unconditional one means never, and a conditional one means check unless the intent
     * carries the NOT_AUTHENTICATED extra; the intent is read only in that case.
     */
    public void navigateToLanguageOrLoginIfNecessary(Intent intent) {
        if (localeManager.getLocale() == null) {
            log.debug("Language is null");
            if (isNeedToShowLanguageScreen()) {
                navigationManager.navigateTo(LanguageSelectionActivity.class, NOT_AUTHENTICATED, NOT_AUTHENTICATED);
            } else {
                localeManager.setLocale(new Locale("fr", "FR"));
            }
        } else {
            NotAuthenticated annotation = annotationManager.getAnnotation(NotAuthenticated.class);
            if (annotation != null) {
                log.debug("annotated with @NotAuthenticated. Conditional value: " + annotation.conditional());
                // Login is skipped for an unconditional annotation, and for a conditional one only
                // with the extra present.
                if (annotation.conditional() && !NOT_AUTHENTICATED.equals(intent.getStringExtra(NOT_AUTHENTICATED))) {
                    navigateToLoginIfNecessary();
                }
            } else {
                navigateToLoginIfNecessary();
            }
        }
    }

    /**
     * Prefers the stored locale's country and falls back to the device configuration; from
     * navigateToLanguageOrLoginIfNecessary the stored locale is null, so the device decides.
     * Example: country BE returns true, FR returns false.
     */
    boolean isNeedToShowLanguageScreen() {
        String country;
        if (localeManager.getLocale() != null && localeManager.getLocale().getCountry() != null) {
            country = localeManager.getLocale().getCountry();
        } else {
            country = resourceManager.getConfiguration().locale.getCountry();
        }
        return !"FR".equals(country);
    }

    /**
     * Does nothing when logged in or when the view is itself an auth screen, so auth screens never
     * redirect to themselves. A locally registered device is re-checked with the server by Android
     * ID while the view is hidden: not registered leads to the card number screen, registered or a
     * failed call leads to PIN. That path does not resume the view; stop() does when the screen
     * leaves.
     */
    public void navigateToLoginIfNecessary() {
        if (!contextManager.isLoggedIn() && !(this.view instanceof AbstractAuthActivity)) {
            if (contextManager.isRegistered()) {
                this.view.hideEverything();
                restHelperService.checkRegistration(getAndroidId(), new AbstractSimpleCallback<CheckRegistrationResult>(this.eventBus, "BluePresenter.navigateToLoginIfNecessary()") {
                    @Override
                    public void success(CheckRegistrationResult checkRegistrationResult, Response response) {
                        if (!checkRegistrationResult.isRegistered()) {
                            log.debug("the device is not registered");
                            navigationManager.navigateTo(CustomerIdAndCardNumberActivity.class, false);
                        } else {
                            log.debug("the device is registered");
                            navigationManager.navigateTo(PinActivity.class, false);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        log.error("Got retrofit error: {}" + error);
                        navigationManager.navigateTo(PinActivity.class, false);
                    }
                });
            } else {
                navigationManager.navigateTo(CustomerIdAndCardNumberActivity.class, false);
                this.view.resumeEverything();
            }
        }
    }

    // ****************************
    // EVENTBUS METHODS
    // ****************************
    public void onEventAsync(NetworkCallFinishedEvent event) {
        // EventBus delivers onEventAsync handlers on a background thread, not on the posting
        // thread.
        log.debug("[EVENT: NetworkCallFinishedEvent] captured: {}", event);

        if (event.isError()) {
            view.showNetworkErrorToast();
        } else {
            view.stopLoading();
        }
    }

    public void onEventAsync(ShowToastEvent event) {
        log.debug("[EVENT: ShowToastEvent] captured {}", event);

        view.showToast(event.getMessageId());
    }

    /**
     * Signs the Android ID, client ID and card number of the stored user, so a stored user is
     * required. The view stays hidden until navigation or a failure restores it. onReRegister
     * calls this directly, bypassing the bus.
     */
    public void onEvent(final UnregisterUserEvent event) {
        log.debug("[EVENT: UnregisterUserEvent] captured");

        view.hideEverything();

        String clientId = userManager.getUser().getClientId();
        String cardNumber = userManager.getUser().getCardNumber();
        String signature = encryptionHelper.generateSignature(getAndroidId(), clientId, cardNumber);

        restHelperService.deleteRegistration(getAndroidId(),
                clientId, cardNumber, signature,
                new AbstractSimpleCallback<DeleteRegistrationResult>(this.eventBus, "BluePresenter.onEvent(event:UnregisterUserEvent)") {
                    @Override
                    public void success(DeleteRegistrationResult result, Response response) {

                        // A server-side error only adds an analytics event labelled with the
                        // hashed Android ID; the local user is still deleted below.
                        if (result.isError()) {
                            log.debug("Device unregistering is not success on server");

                            analyticsTracker.send(new HitBuilders.EventBuilder()
                                    .setCategory("Unregister User")
                                    .setAction("Device unregistering is not success on server. Wrong signature.")
                                    .setLabel(getAndroidIdSha256())
                                    .build());
                        }

                        log.debug("device unregistering is success");

                        // Only a NORMAL unregister shows the success toast; other types remove the
                        // user silently.
                        if (UnregisterUserEvent.UnregisterType.NORMAL == event.getType()) {
                            view.showToast(R.string.drawer_unregister_success_message);
                        }

                        userManager.deleteUser();
                        // don't reopen the registration screen when it is already shown
                        if (!(view instanceof CustomerIdAndCardNumberActivity)) {
                            navigationManager.navigateTo(CustomerIdAndCardNumberActivity.class, false);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        log.error("unregister on server were not success. Network error!");
                        // An HTTP 500 is treated like a completed unregister and deletes the local
                        // user without a toast; no response or any other status keeps the user,
                        // shows the failure toast and brings the view back.
                        if (error.getResponse() != null && error.getResponse().getStatus() == 500) {
                            userManager.deleteUser();
                            // don't reopen the registration screen when it is already shown
                            if (!(view instanceof CustomerIdAndCardNumberActivity)) {
                                navigationManager.navigateTo(CustomerIdAndCardNumberActivity.class, false);
                            }
                        } else {
                            view.showToast(R.string.drawer_unregister_failure_message);
                            view.resumeEverything();
                        }
                    }
                });
    }

    public void onReRegister() {
        onReRegister(UnregisterUserEvent.UnregisterType.NORMAL);
    }

    /**
     * Calls the handler directly instead of posting, so it works while the presenter is not
     * registered and runs synchronously on the caller's thread.
     */
    public void onReRegister(UnregisterUserEvent.UnregisterType type) {
        onEvent(new UnregisterUserEvent(type));
    }

    public void onEvent(LogoutTimeoutWarningEvent event) {
        log.debug("[EVENT: LogoutTimeoutWarningEvent] captured");

        view.showLogoutWarningDialog();
    }

    /**
     * Once the context reports a logged-out user, the screen moves to registration or PIN login
     * unless it is already an auth screen.
     */
    public void onEvent(LogoutTimeoutEvent event) {
        log.debug("[EVENT: LogoutTimeoutEvent] captured");
        log.debug("Logged in: " + contextManager.isLoggedIn());
        navigateToLoginIfNecessary();
    }

    /**
     * Needs a stored user and a set locale, both dereferenced here. The success override calls
     * super, so this call posts the throttled sticky finished event, and failures use the
     * inherited handling.
     */
    public void onEventAsync(PasswordRegisteredEmailEvent event) {
        log.debug("[EVENT: PasswordRegisteredEmailEvent] captured");

        final EmailData emailData = new EmailData();
        emailData.setCardNumber(userManager.getUser().getCardNumber());
        emailData.setClientNumber(userManager.getUser().getClientId());
        emailData.setDeviceIdentifier(getAndroidId());
        emailData.setLang(localeManager.getLocale().getLanguage());

        appService.sendEmail(emailData, new AbstractSimpleCallback<Response>(this.eventBus, "BluePresenter.onEventAsync(event:PasswordRegisteredEmailEvent)") {
            @Override
            public void success(Response response, Response response2) {
                super.success(response, response2);
                log.debug("email sent");
            }
        });
    }

    /**
     * Per-device identifier used for the registration check, the unregister signature and the
     * email request.
     */
    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Used as the analytics label in place of the raw Android ID.
     */
    public String getAndroidIdSha256() {
        return EncryptionHelper.sha256(getAndroidId());
    }


    /**
     * Undoes hideEverything calls whose callbacks had not resumed the view before the screen
     * stopped.
     */
    @Override
    public void stop() {
        super.stop();

        // resume views that may have been hidden
        this.view.resumeEverything();
    }

    public void analyticsSetScreenName() {
        // Derived from the runtime subclass's simple name through the two formatting helpers, so
        // each concrete presenter reports its own screen; the screen-view hit below uses the name
        // set just before it.
        String screenName = formatHelper.removePresenterString(formatHelper.splitCamelCase(this.getClass().getSimpleName()));
        analyticsTracker.setScreenName(screenName);
        analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
        log.debug("Google Analytics - Screen Name: {}", screenName);
    }
}
