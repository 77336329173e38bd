/*
 * Robolectric tests of choosing the app language in three cases: on first start before
 * registration, from the navigation drawer, and on a Swiss screen that is stopped and restarted.
 * choose opens the language screen from the intent the screen behind started, reports a new picker
 * value and taps Select. It then checks the stored locale, the application configuration, and that
 * the screen behind finishes on its next resume so it can be rebuilt in the new language.
 */
package be.galnerio.bluemobileandroid.screen.languageselection;

import static be.galnerio.bluemobileandroid.screen.auth.AuthSteps.get;
import static be.galnerio.bluemobileandroid.screen.auth.AuthSteps.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.contextmanager.LocaleManager;
import be.galnerio.bluemobileandroid.core.dao.LocaleDao;
import be.galnerio.bluemobileandroid.screen.auth.customeridandcardnumber.CustomerIdAndCardNumberActivity;
import be.galnerio.bluemobileandroid.screen.dashboard.DashboardActivity;
import be.galnerio.bluemobileandroid.testutil.Shop;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LanguageSelectionJobTest {

    /** Picks the language as the picker reports a scroll, taps Select; the screen behind restarts in it. */
    static void choose(ActivityController<DashboardActivity> behind, int from, int to, Locale stored) throws Exception {
        // The language screen is built from the intent the screen behind started, so it gets
        // whatever extras that screen put in.
        ActivityController<LanguageSelectionActivity> language = Robolectric.buildActivity(LanguageSelectionActivity.class,
                next(behind, LanguageSelectionActivity.class)).setup();
        NumberPicker picker = (NumberPicker) language.get().findViewById(R.id.language_selection_languagePicker);
        assertEquals(from, picker.getValue());
        // Calls the activity's value-change listener directly with the old and new index in place
        // of scrolling the picker.
        language.get().onValueChange(picker, from, to);
        language.get().findViewById(R.id.language_selection_selectButton).performClick();

        assertTrue(language.get().isFinishing());
        // The chosen locale must be both saved through LocaleDao and applied to the application's
        // resource configuration.
        assertEquals(stored, get(LocaleDao.class).load());
        assertEquals(stored.getLanguage(), RuntimeEnvironment.getApplication().getResources().getConfiguration().locale.getLanguage());
        // When the screen behind resumes, it finishes so it can be rebuilt in the new language.
        assertTrue(behind.restart().resume().get().isFinishing());
    }

    @Test
    public void firstStartAsksTheLanguageThenOneRegistrationInIt() throws Exception {
        Shop.start();
        ActivityController<DashboardActivity> launcher = Robolectric.buildActivity(DashboardActivity.class).setup();

        // Index 2 on the first-start picker gives de_BE.
        choose(launcher, 0, 2, new Locale("de", "BE"));
        // The dashboard is rebuilt with the launcher's own intent. The loop drains every started
        // intent and counts only those for registration, which must happen exactly once.
        ActivityController<DashboardActivity> restarted = Robolectric.buildActivity(DashboardActivity.class, launcher.get().getIntent()).setup();
        Intent registration = null;
        int registrations = 0;
        for (Intent started; (started = shadowOf(restarted.get()).getNextStartedActivity()) != null; ) {
            if (CustomerIdAndCardNumberActivity.class.getName().equals(started.getComponent().getClassName())) {
                registration = started;
                registrations++;
            }
        }
        assertEquals(1, registrations);
        Button button = (Button) Robolectric.buildActivity(CustomerIdAndCardNumberActivity.class, registration).setup().get()
                .findViewById(R.id.customer_id_and_card_number_nextButton);
        // The registration button reads "Weiter", showing that the German locale reaches a screen
        // created afterwards.
        assertEquals("Weiter", button.getText().toString());
    }

    @Test
    public void drawerChangesTheLanguage() throws Exception {
        Shop.logIn();
        ActivityController<DashboardActivity> dashboard = Robolectric.buildActivity(DashboardActivity.class).setup();
        ((ListView) dashboard.get().findViewById(R.id.navigation_drawer_list)).performItemClick(null, 4, 4);

        // Index 1 gives fr_BE, after which a new dashboard's first drawer entry is French.
        choose(dashboard, 0, 1, new Locale("fr", "BE"));
        ListView drawer = (ListView) Robolectric.buildActivity(DashboardActivity.class).setup().get().findViewById(R.id.navigation_drawer_list);
        assertEquals("Accueil", drawer.getAdapter().getItem(0));
    }

    @Test
    public void swissLanguageScreenSurvivesLeavingAndComingBack() throws Exception {
        Shop.logIn();
        get(LocaleManager.class).setLocale(new Locale("fr", "CH"));
        ActivityController<LanguageSelectionActivity> language = Robolectric.buildActivity(LanguageSelectionActivity.class).setup();

        // Runs the screen through a full stop and restart. The picker must keep its two values and
        // stay on French.
        language.pause().stop().restart().start().resume();
        NumberPicker picker = (NumberPicker) language.get().findViewById(R.id.language_selection_languagePicker);
        assertEquals(Arrays.asList("Français", "Deutsch"), Arrays.asList(picker.getDisplayedValues()));
        assertEquals(0, picker.getValue());
    }
}
