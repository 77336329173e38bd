/*
 * Drives the account screens end to end against the Shop test stub: showing the stored user,
 * unregistering from the dashboard drawer, and changing the PIN. AuthSteps' enter types into
 * fields and taps a button. AuthSteps' next takes the screen an activity started and pushes that
 * activity to the background, and the next controller is built from the returned intent. tearDown
 * cancels all SuperToasts so one test's messages are not still showing in the next.
 */
package be.galnerio.bluemobileandroid.screen.accountinfo;

import static be.galnerio.bluemobileandroid.screen.auth.AuthSteps.enter;
import static be.galnerio.bluemobileandroid.screen.auth.AuthSteps.get;
import static be.galnerio.bluemobileandroid.screen.auth.AuthSteps.next;
import static be.galnerio.bluemobileandroid.screen.auth.AuthSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.dao.UserDao;
import be.galnerio.bluemobileandroid.screen.auth.changepin.ChangePinActivity;
import be.galnerio.bluemobileandroid.screen.auth.checkpin.CheckPinActivity;
import be.galnerio.bluemobileandroid.screen.auth.customeridandcardnumber.CustomerIdAndCardNumberActivity;
import be.galnerio.bluemobileandroid.screen.auth.pin.PinActivity;
import be.galnerio.bluemobileandroid.screen.dashboard.DashboardActivity;
import be.galnerio.bluemobileandroid.testutil.Shop;

import com.github.johnpersano.supertoasts.SuperToast;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import shopstub.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    @After
    public void tearDown() {
        SuperToast.cancelAllSuperToasts();
    }

    /**
     * setup runs the dashboard through creation up to being visible. The position is passed as
     * both the row and its id. The controller is returned so the caller can follow what the click
     * started: row 7 unregisters and row 6 changes the PIN.
     */
    static ActivityController<DashboardActivity> drawerItem(int position) {
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        ListView drawer = (ListView) dashboard.get().findViewById(R.id.navigation_drawer_list);
        drawer.performItemClick(null, position, position);
        return dashboard;
    }

    static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void accountInfoShowsTheStoredUser() {
        Shop.logIn();
        Activity info = Robolectric.buildActivity(AccountInfoActivity.class).setup().get();

        // The four fields are joined into one string, so a single assert shows them all. The
        // values are the stub user stored by Shop.logIn.
        assertEquals("V10001 40000001 ACME Bouw NV Jan Peeters", shown(info, R.id.account_info_customer_id) + " " + shown(info, R.id.account_info_card_number)
                + " " + shown(info, R.id.account_info_company_name) + " " + shown(info, R.id.account_info_card_holder_name));
    }

    @Test
    public void reRegisterFromTheDrawer() throws Exception {
        ShopServer server = Shop.logIn();
        ActivityController<DashboardActivity> dashboard = drawerItem(7);

        // Row 7 asks for confirmation first, and the positive button carries out the
        // unregistering.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(dashboard, CustomerIdAndCardNumberActivity.class);
        assertTrue(Shop.windowTexts().contains(text(R.string.drawer_unregister_success_message)));
        // The server's registrations are emptied and the local user is deleted, so unregistering
        // clears both sides.
        assertTrue(server.registrations().isEmpty());
        assertNull(get(UserDao.class).get());
    }

    @Test
    public void changedPinWorksAtTheNextLogin() throws Exception {
        Shop.logIn();
        ActivityController<DashboardActivity> dashboard = drawerItem(6);
        // Building from the intent the dashboard started gives CheckPinActivity the same extras as
        // on a phone.
        ActivityController<CheckPinActivity> check = Robolectric.buildActivity(CheckPinActivity.class, next(dashboard, CheckPinActivity.class)).setup();
        Shop.waitFor(() -> check.get().findViewById(R.id.pin_pinEditText).isShown());
        // In this check-PIN step the forgotten-PIN link stays hidden.
        assertFalse(check.get().findViewById(R.id.pin_forgottenPinTextView).isShown());

        // No text is awaited here. Success shows up as ChangePinActivity being started, which next
        // checks.
        enter(check.get(), R.id.pin_nextButton, null, R.id.pin_pinEditText, "1234");
        ActivityController<ChangePinActivity> change = Robolectric.buildActivity(ChangePinActivity.class, next(check, ChangePinActivity.class)).setup();
        // Reached from check-PIN, the screen uses the modify title, whereas registration shows the
        // create title.
        assertEquals(text(R.string.change_pin_title_modify), shown(change.get(), R.id.change_pin_title));
        enter(change.get(), R.id.change_pin_nextButton, text(R.string.change_pin_modified), R.id.change_pin_pin1EditText, "5678", R.id.change_pin_pin2EditText, "5678");
        assertTrue(change.get().isFinishing());
        // next stopped the check screen. restart brings it back, and it then finishes too, so no
        // PIN screen stays on the back stack.
        assertTrue(check.restart().get().isFinishing());

        ActivityController<PinActivity> login = Robolectric.buildActivity(PinActivity.class).setup();
        Shop.waitFor(() -> login.get().findViewById(R.id.pin_pinEditText).isShown());
        // A fresh login accepts the new PIN 5678, and success is seen as the PIN screen finishing.
        enter(login.get(), R.id.pin_nextButton, null, R.id.pin_pinEditText, "5678");
        Shop.waitFor(() -> login.get().isFinishing());
    }
}
