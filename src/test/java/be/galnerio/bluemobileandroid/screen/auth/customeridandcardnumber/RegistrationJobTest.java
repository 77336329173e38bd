/*
 * Runs registration end to end against the stub ShopServer started by Shop.start: first the
 * card-check answers, then the password, PIN creation and arrival on the dashboard. Each test sets
 * the language to nl through LocaleManager before building its first screen, and expected texts
 * come from the app's string resources.
 */
package be.galnerio.bluemobileandroid.screen.auth.customeridandcardnumber;

import static be.galnerio.bluemobileandroid.screen.auth.customeridandcardnumber.CustomerIdAndCardNumberPresenter.CUSTOMER_SERVICE_EMAIL;
import static be.galnerio.bluemobileandroid.screen.auth.AuthSteps.enter;
import static be.galnerio.bluemobileandroid.screen.auth.AuthSteps.get;
import static be.galnerio.bluemobileandroid.screen.auth.AuthSteps.next;
import static be.galnerio.bluemobileandroid.screen.auth.AuthSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.ContextManager;
import be.galnerio.bluemobileandroid.core.contextmanager.LocaleManager;
import be.galnerio.bluemobileandroid.core.dao.LocaleDao;
import be.galnerio.bluemobileandroid.core.dao.UserDao;
import be.galnerio.bluemobileandroid.screen.auth.changepin.ChangePinActivity;
import be.galnerio.bluemobileandroid.screen.auth.password.PasswordActivity;
import be.galnerio.bluemobileandroid.screen.dashboard.DashboardActivity;
import be.galnerio.bluemobileandroid.testutil.Shop;

import com.github.johnpersano.supertoasts.SuperToast;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import shopstub.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class RegistrationJobTest {

    /**
     * Fills in the customer id and card number, taps next and waits until the expected text is
     * shown. With null, nothing is awaited, and the caller follows the next screen instead.
     */
    static void card(Activity screen, String customerId, String cardNumber, String expected) throws Exception {
        enter(screen, R.id.customer_id_and_card_number_nextButton, expected,
                R.id.customer_id_and_card_number_custIdEditText, customerId, R.id.customer_id_and_card_number_cardNumEditText, cardNumber);
    }

    @Test
    public void cardCheckAnswersAreShown() throws Exception {
        Shop.start();
        get(LocaleManager.class).setLocale(new Locale("nl"));
        Activity screen = Robolectric.buildActivity(CustomerIdAndCardNumberActivity.class).setup().get();

        // One line per field, joined by a newline. An empty id and the short card 4000 give two
        // messages, so both fields are checked before any answer is shown.
        card(screen, "", "4000", text(R.string.customer_id_and_card_number_empty_customer_id) + "\n" + text(R.string.customer_id_and_card_number_short_card_number));
        card(screen, "v100", "", text(R.string.customer_id_and_card_number_short_customer_id) + "\n" + text(R.string.customer_id_and_card_number_empty_card_number));
        // An id the server does not know gives the wrong-fields message.
        card(screen, "V19999", "40000001", text(R.string.customer_id_and_card_number_wrong_fields));
        // The customer-service phone number depends on the id's first letter: V or v gives 0800
        // 12.345, T or t gives 0123456789, and U gives +32 00 123.456. Lowercase prefixes are
        // accepted.
        card(screen, "v10004", "40000004", text(R.string.customer_id_and_card_number_customer_service, "0800 12.345", CUSTOMER_SERVICE_EMAIL));
        card(screen, "t20005", "40000005", text(R.string.customer_id_and_card_number_customer_service, "0123456789", CUSTOMER_SERVICE_EMAIL));
        card(screen, "V10006", "40000006", text(R.string.customer_id_and_card_number_card_blocked, "0800 12.345", CUSTOMER_SERVICE_EMAIL));
        card(screen, "V10007", "40000007", text(R.string.customer_id_and_card_number_not_password));
        card(screen, "V10008", "40000008", text(R.string.customer_id_and_card_number_password_wait_activate));
        card(screen, "V10009", "40000009", text(R.string.customer_id_and_card_number_customer_service, "0800 12.345", CUSTOMER_SERVICE_EMAIL));
        card(screen, "U10010", "40000010", text(R.string.customer_id_and_card_number_customer_service, "+32 00 123.456", CUSTOMER_SERVICE_EMAIL));
        // None of these answers opens another screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void registrationEndsOnTheDashboardLoggedIn() throws Exception {
        ShopServer server = Shop.start();
        get(LocaleManager.class).setLocale(new Locale("nl"));
        ActivityController<?> screen = Robolectric.buildActivity(CustomerIdAndCardNumberActivity.class).setup();
        card(screen.get(), "v10001", "40000001", null);

        ActivityController<?> password = Robolectric.buildActivity(PasswordActivity.class, next(screen, PasswordActivity.class)).setup();
        // The password is case-sensitive: blauw2024 is refused with an authentication error, and
        // Blauw2024 is accepted.
        enter(password.get(), R.id.password_nextButton, text(R.string.password_authentication_error), R.id.password_passwordEditText, "blauw2024");
        enter(password.get(), R.id.password_nextButton, null, R.id.password_passwordEditText, "Blauw2024");
        Intent pinIntent = next(password, ChangePinActivity.class);
        // The stub keeps the registration under Shop.ANDROID_ID, with the id typed as v10001
        // stored upper-cased as V10001.
        assertEquals("V10001", server.registrations().get(Shop.ANDROID_ID).clientNumber);

        ActivityController<?> pin = Robolectric.buildActivity(ChangePinActivity.class, pinIntent).setup();
        assertEquals(text(R.string.change_pin_title_create), ((TextView) pin.get().findViewById(R.id.change_pin_title)).getText().toString());
        // The first pair differs and gives the equality error. The second matches but has three
        // digits and gives the length error. Only the third pair is accepted.
        enter(pin.get(), R.id.change_pin_nextButton, text(R.string.change_pin_equality_error), R.id.change_pin_pin1EditText, "4321", R.id.change_pin_pin2EditText, "4312");
        enter(pin.get(), R.id.change_pin_nextButton, text(R.string.change_pin_length_error), R.id.change_pin_pin1EditText, "432", R.id.change_pin_pin2EditText, "432");
        enter(pin.get(), R.id.change_pin_nextButton, null, R.id.change_pin_pin1EditText, "4321", R.id.change_pin_pin2EditText, "4321");

        Activity dashboard = Robolectric.buildActivity(DashboardActivity.class, next(pin, DashboardActivity.class)).setup().get();
        // The dashboard starts nothing further, so the registered user stays on it.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        assertTrue(get(ContextManager.class).isLoggedIn() && get(ContextManager.class).isRegistered());
        assertEquals("ACME Bouw NV", get(UserDao.class).get().getCompanyName());
        // The stored locale joins the chosen language nl with the country BE that the registration
        // supplies.
        assertEquals(new Locale("nl", "BE"), get(LocaleDao.class).load());
        // Waits until the stub has received exactly one mail, then checks that it went to the card
        // holder's address.
        Shop.waitFor(() -> server.mails().size() == 1);
        assertEquals("jan.peeters@acme.example", server.mails().get(0).to);
    }
}
