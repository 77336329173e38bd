/*
 * A Robolectric test finds the launcher activity the way a home screen would, by querying for
 * MAIN/LAUNCHER in the app's package. It starts that activity on a fresh install with no user and
 * expects the language selection to open first.
 */
package be.galnerio.bluemobileandroid.screen.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.Settings;

import be.galnerio.bluemobileandroid.screen.languageselection.LanguageSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensLanguageSelectionOnFreshInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sets an Android id before anything starts, as a real device has one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first activity matching the launcher intent, so the test follows the manifest
        // rather than naming a class.
        ActivityInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0).activityInfo;
        launch.setComponent(new ComponentName(launcher.packageName, launcher.name));

        // The class is loaded by its name from the manifest entry, which is why the cast is
        // unchecked.
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(launcher.name), launch).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LanguageSelectionActivity.class.getName(), next.getComponent().getClassName());
    }
}
