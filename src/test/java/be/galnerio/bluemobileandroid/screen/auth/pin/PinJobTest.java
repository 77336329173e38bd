/*
 * Robolectric tests drive the PIN screen against the shop server set up by Shop.logIn. They cover
 * a login after a long pause, the three-strike unregistration, the failure counter, the error
 * screen when the card check fails, a blocked card and the forgotten-PIN link. Each test builds
 * activities with Robolectric, waits for asynchronous work with Shop.waitFor and follows screen
 * changes with AuthSteps.next. pinScreen must come before any typing, because the PIN field is
 * only shown after the card check. Tests that capture System.out rely on tearDown to restore it.
 */
package be.galnerio.bluemobileandroid.screen.auth.pin;

import static be.galnerio.bluemobileandroid.screen.auth.AuthSteps.enter;
import static be.galnerio.bluemobileandroid.screen.auth.AuthSteps.get;
import static be.galnerio.bluemobileandroid.screen.auth.AuthSteps.idle;
import static be.galnerio.bluemobileandroid.screen.auth.AuthSteps.next;
import static be.galnerio.bluemobileandroid.screen.auth.AuthSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.ContextManager;
import be.galnerio.bluemobileandroid.core.contextmanager.LocaleManager;
import be.galnerio.bluemobileandroid.core.contextmanager.UserManager;
import be.galnerio.bluemobileandroid.core.dao.UserDao;
import be.galnerio.bluemobileandroid.core.event.PasswordRegisteredEvent;
import be.galnerio.bluemobileandroid.core.event.PinFailEvent;
import be.galnerio.bluemobileandroid.core.event.PinSuccessEvent;
import be.galnerio.bluemobileandroid.model.User;
import be.galnerio.bluemobileandroid.screen.auth.AuthSteps;
import be.galnerio.bluemobileandroid.screen.auth.customeridandcardnumber.CustomerIdAndCardNumberActivity;
import be.galnerio.bluemobileandroid.screen.dashboard.DashboardActivity;
import be.galnerio.bluemobileandroid.screen.generalerrorscreen.GeneralErrorScreenActivity;
import be.galnerio.bluemobileandroid.testutil.Shop;

import com.github.johnpersano.supertoasts.SuperToast;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import shopstub.ShopOutage;
import shopstub.ShopServer;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {AuthSteps.CLOCK_SESSION, AuthSteps.CLOCK_WARNING})
public class PinJobTest {

    // Holds the real standard output so tearDown can put it back after a test redirects it to
    // capture the shop log.
    PrintStream console = System.out;

    @After
    public void tearDown() {
        System.setOut(console);
        // Cancels toasts still pending so their texts cannot turn up in a later test's
        // Shop.windowTexts checks.
        SuperToast.cancelAllSuperToasts();
    }

    /** The PIN screen once the card check has shown its inputs. */
    static ActivityController<PinActivity> pinScreen(ActivityController<PinActivity> pin) throws Exception {
        // Blocks until the PIN field is visible, so that enter never types into a field that is
        // still hidden.
        Shop.waitFor(() -> pin.get().findViewById(R.id.pin_pinEditText).isShown());
        return pin;
    }

    static void pin(ActivityController<PinActivity> pin, String typed, String expected) throws Exception {
        // Types the PIN and taps Next. The tests pass as expected the error text they look for
        // next, or null for a correct PIN.
        enter(pin.get(), R.id.pin_nextButton, expected, R.id.pin_pinEditText, typed);
    }

    @Test
    public void pinLogsInAtALaterStart() throws Exception {
        Shop.logIn();
        get(UserManager.class).getUser().setStoreId(null);
        get(UserManager.class).notifyAboutUserChanged();
        // Sixteen minutes is past the fifteen-minute session, so the next start finds the user
        // logged out and has to ask for the PIN.
        idle(Duration.ofMinutes(16));
        ByteArrayOutputStream shopLog = new ByteArrayOutputStream();
        // From here on the shop server's console output goes into shopLog, so the test can read
        // which login the server recorded.
        System.setOut(new PrintStream(shopLog, true));

        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        // A logged-out dashboard starts the PIN screen; next returns that intent, and the PIN
        // activity is built from it.
        ActivityController<PinActivity> pin = pinScreen(Robolectric.buildActivity(PinActivity.class, next(dashboard, PinActivity.class)).setup());
        // Waits for the locale manager to report language id -11. It then checks that the store id
        // cleared above is back while the user is still logged out.
        Shop.waitFor(() -> "-11".equals(get(LocaleManager.class).getLanguageId()));
        assertEquals("10151", get(UserDao.class).get().getStoreId());
        assertFalse(get(ContextManager.class).isLoggedIn());

        pin(pin, "1234", null);
        // Success needs both signs: the PIN screen finishing, and the server log naming this user
        // and device. The log must also hold no signature failure.
        Shop.waitFor(() -> pin.get().isFinishing() && shopLog.toString().contains("PIN login of V10001 on " + Shop.ANDROID_ID));
        assertFalse(shopLog.toString().contains("bad signature"));
        assertTrue(get(ContextManager.class).isLoggedIn());
    }

    @Test
    public void threeWrongPinsUnregisterTheDevice() throws Exception {
        ShopServer server = Shop.logIn();
        ActivityController<PinActivity> pin = pinScreen(Robolectric.buildActivity(PinActivity.class).setup());

        // Each wrong PIN shows how many tries are left; the third wrong PIN blocks and leads to
        // registration.
        pin(pin, "0000", text(R.string.pin_error_two_left));
        pin(pin, "1111", text(R.string.pin_error_one_left));
        pin(pin, "2222", text(R.string.pin_error_blocked));
        next(pin, CustomerIdAndCardNumberActivity.class);
        // Blocking deletes both the device's server registration and the locally stored user.
        assertTrue(server.registrations().isEmpty());
        assertNull(get(UserDao.class).get());
    }

    @Test
    public void correctPinResetsTheFailureCount() {
        Shop.logIn();
        EventBus bus = get(EventBus.class);
        // Two failures, a success, then two more failures: the success resets the count, so 2
        // remains, not 4.
        for (Object event : new Object[]{new PinFailEvent(), new PinFailEvent(), new PinSuccessEvent(), new PinFailEvent(), new PinFailEvent()}) {
            bus.post(event);
        }
        assertEquals(2, get(UserDao.class).get().getPinFailNumber());
    }

    @Test
    public void failedCardCheckShowsTheErrorScreenUntilRetried() throws Exception {
        Shop.logIn();
        // During the outage the card check fails and the PIN screen opens the error screen. The
        // finally block ends the outage even if that step throws, so later steps and tests reach
        // the shop again.
        ShopOutage.begin();
        ActivityController<PinActivity> pin = Robolectric.buildActivity(PinActivity.class);
        ActivityController<GeneralErrorScreenActivity> error;
        try {
            error = Robolectric.buildActivity(GeneralErrorScreenActivity.class, next(pin.setup(), GeneralErrorScreenActivity.class)).setup();
        } finally {
            ShopOutage.end();
        }

        // Try again closes the error screen. Restarting and resuming the PIN activity must then
        // bring up the PIN field.
        error.get().findViewById(R.id.error_tryAgainButton).performClick();
        assertTrue(error.get().isFinishing());
        pinScreen(pin.restart().resume());
    }

    @Test
    public void blockedCardLeadsToRegistration() throws Exception {
        ShopServer server = Shop.logIn();
        get(EventBus.class).post(new PasswordRegisteredEvent(new User("V10006", "40000006", "Bouwwerken Maes", "Tom Maes", 0, "10151", "10051", false, new HashMap<String, Boolean>()), "BE"));
        server.registrations().put(Shop.ANDROID_ID, new ShopServer.Registration("V10006", "40000006", server.registrations().get(Shop.ANDROID_ID).publicKey));
        ActivityController<PinActivity> pin = Robolectric.buildActivity(PinActivity.class).setup();

        // The blocked-card message appears in a dialog; confirming it leads to registration and
        // removes the server registration.
        Shop.waitFor(() -> Shop.windowTexts().contains(text(R.string.pin_error_card_blocked)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(pin, CustomerIdAndCardNumberActivity.class);
        assertTrue(server.registrations().isEmpty());
    }

    @Test
    public void forgottenPinOpensRegistration() throws Exception {
        ShopServer server = Shop.logIn();
        ActivityController<PinActivity> pin = pinScreen(Robolectric.buildActivity(PinActivity.class).setup());

        // The forgotten-PIN link unregisters just as a block does, but without showing the
        // unregister success message.
        pin.get().findViewById(R.id.pin_forgottenPinTextView).performClick();
        next(pin, CustomerIdAndCardNumberActivity.class);
        assertTrue(server.registrations().isEmpty());
        assertNull(get(UserDao.class).get());
        assertFalse(Shop.windowTexts().contains(text(R.string.drawer_unregister_success_message)));
    }
}
