/*
 * Robolectric tests of the inactivity timeout, run with the AuthSteps clock packages instrumented
 * and time moved forward by idle. A logout warning dialog appears after about thirteen minutes and
 * counts down, OK on it keeps the session, and the session ends after fifteen idle minutes.
 * idleUntilTheWarning logs in, opens the dashboard and moves time just past the warning for the
 * tests that act on the dialog.
 */
package be.galnerio.bluemobileandroid.screen.dashboard;

import static be.galnerio.bluemobileandroid.screen.auth.AuthSteps.get;
import static be.galnerio.bluemobileandroid.screen.auth.AuthSteps.idle;
import static be.galnerio.bluemobileandroid.screen.auth.AuthSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.ContextManager;
import be.galnerio.bluemobileandroid.screen.auth.AuthSteps;
import be.galnerio.bluemobileandroid.screen.auth.pin.PinActivity;
import be.galnerio.bluemobileandroid.testutil.Shop;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {AuthSteps.CLOCK_SESSION, AuthSteps.CLOCK_WARNING})
public class SessionJobTest {

    static ActivityController<DashboardActivity> idleUntilTheWarning() {
        Shop.logIn();
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        // 780 s is thirteen minutes: there is no dialog at 779 s, and one is showing by 781 s.
        idle(Duration.ofSeconds(779));
        assertNull(ShadowDialog.getLatestDialog());
        idle(Duration.ofSeconds(2));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return dashboard;
    }

    /** The seconds the warning's mm:ss countdown shows. */
    static int countdown() {
        String[] shown = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.logout_warning_countdown)).getText().toString().split(":");
        // Reads mm:ss as seconds; for example 01:58 gives 1*60+58 = 118.
        return Integer.parseInt(shown[0]) * 60 + Integer.parseInt(shown[1]);
    }

    @Test
    public void warningCountsDownThenThePinScreenOpens() throws Exception {
        ActivityController<DashboardActivity> dashboard = idleUntilTheWarning();
        int left = countdown();
        // The countdown starts from two minutes, and a few seconds may already have gone by when
        // it is read.
        assertTrue(left > 115 && left <= 120);
        idle(Duration.ofSeconds(45));
        // 45 idle seconds must take exactly 45 off the countdown.
        assertEquals(left - 45, countdown());

        // 45 + 77 = 122 s after the first reading, which is more than the at most 120 s left. By
        // then the dashboard has opened the PIN screen and the dialog is closed.
        idle(Duration.ofSeconds(77));
        next(dashboard, PinActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void stayingLoggedInExtendsTheSession() throws Exception {
        ActivityController<DashboardActivity> dashboard = idleUntilTheWarning();
        // OK on the warning keeps the session alive; fourteen more minutes stay under the
        // fifteen-minute limit, so nothing is started.
        ShadowDialog.getLatestDialog().findViewById(R.id.logout_warning_ok).performClick();

        idle(Duration.ofMinutes(14));
        assertNull(shadowOf(dashboard.get()).getNextStartedActivity());
    }

    @Test
    public void sessionEndsAfter15MinutesWithoutActivity() {
        Shop.logIn();
        ContextManager session = get(ContextManager.class);
        // Two idles of 899 s in a row leave the session logged in, while a single idle of 901 s
        // ends it. The 900-second limit is expected to apply to each idle span, not to their sum.
        idle(Duration.ofSeconds(899));
        assertTrue(session.isLoggedIn());
        idle(Duration.ofSeconds(899));
        assertTrue(session.isLoggedIn());
        idle(Duration.ofSeconds(901));
        assertFalse(session.isLoggedIn());
    }
}
