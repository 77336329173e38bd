package be.galnerio.bluemobileandroid.screen.auth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import be.galnerio.bluemobileandroid.testutil.Shop;

import com.github.johnpersano.supertoasts.SuperToast;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import roboguice.RoboGuice;

/** The user's steps shared by the registration, PIN and session job tests. */
public class AuthSteps {
    /**
     * For @Config(instrumentedPackages): instrumented, these classes' System.currentTimeMillis()
     * follows Robolectric's clock, which idle(...) moves together with their CountDownTimers.
     */
    public static final String CLOCK_SESSION = "be.galnerio.bluemobileandroid.core.ContextManagerImpl";
    public static final String CLOCK_WARNING = "be.galnerio.bluemobileandroid.screen.auth.LogoutWarningDialogFragment";

    public static <T> T get(Class<T> type) {
        return RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(type);
    }

    public static String text(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Closes what is shown, types into the fields, taps the button, waits until the text is shown. */
    public static void enter(Activity screen, int button, String expected, Object... fieldAndText) throws Exception {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        SuperToast.cancelAllSuperToasts();
        for (int i = 0; i < fieldAndText.length; i += 2) {
            ((TextView) screen.findViewById((Integer) fieldAndText[i])).setText((String) fieldAndText[i + 1]);
        }
        screen.findViewById(button).performClick();
        if (expected != null) {
            Shop.waitFor(() -> Shop.windowTexts().contains(expected));
        }
    }

    /** The screen the activity opened; the activity goes to the background as on a phone. */
    public static Intent next(ActivityController<? extends Activity> controller, Class<?> expected) throws Exception {
        Shop.waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(controller.pause().stop().get()).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }
}
