/*
 * Reaches StoreDetailActivity as a user does, by searching a town on StoreSearchActivity and
 * clicking the first row. The first test checks the texts, opening hours and map marker the screen
 * shows, and that they return after the activity is recreated. The second checks that the phone,
 * mail and navigation controls start matching intents. openAntwerpen leaves the detail activity's
 * controller in the controller field so the first test can recreate it. The call goes through a
 * permission request that the test answers itself.
 */
package be.galnerio.bluemobileandroid.screen.storedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.screen.storesearch.StoreSearchActivity;
import be.galnerio.bluemobileandroid.testutil.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * J23 a store's details, opened from the store search; J24 calling, mailing and navigating to it.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailJobTest {

    ActivityController<StoreDetailActivity> controller;

    @Test
    public void showsTheStoreOpenedFromTheSearch() throws Exception {
        StoreDetailActivity activity = openAntwerpen();
        assertEquals("Blue Antwerpen", text(activity, R.id.store_detail_subheader));
        assertEquals("Noorderlaan 55, 2030 Antwerpen", text(activity, R.id.store_detail_address));
        // Coordinates show six decimals with a comma, while the navigation intent below gets the
        // same point with a dot and four decimals.
        assertEquals("51,219400", text(activity, R.id.store_detail_latitude));
        assertEquals("4,402500", text(activity, R.id.store_detail_longitude));
        assertEquals("t02@shop.example", text(activity, R.id.store_detail_email_address));
        assertEquals("+3235550201", text(activity, R.id.store_detail_phone_number));
        assertEquals("+3235550202", text(activity, R.id.store_detail_fax_number));
        String opening = text(activity, R.id.store_detail_opening);
        // Only the first and last lines are checked: Monday's hours and Sunday's closed text,
        // using the app's day strings, joined by newlines.
        assertTrue(opening, opening.startsWith(activity.getString(R.string.store_detail_mon) + " 6u30-17u00\n"));
        assertTrue(opening, opening.endsWith("\n" + activity.getString(R.string.store_detail_sun) + " " + activity.getString(R.string.store_detail_closed)));
        assertEquals("Blue Antwerpen", activity.map.getMarkers().get(0).getTitle());

        // turned to landscape: the store comes back from the saved state, marker included
        activity = controller.recreate().get();
        // activity is reassigned above, so it is not effectively final; the lambdas read the
        // recreated activity through controller.get(), and the map is waited for before its
        // markers are read.
        Shop.waitFor(() -> controller.get().map != null);
        assertEquals("Noorderlaan 55, 2030 Antwerpen", text(controller.get(), R.id.store_detail_address));
        assertEquals("Blue Antwerpen", controller.get().map.getMarkers().get(0).getTitle());
    }

    @Test
    public void callsMailsAndNavigatesToTheStore() throws Exception {
        StoreDetailActivity activity = openAntwerpen();

        // A tap on the phone row first asks for CALL_PHONE with request code 222; the test grants
        // it in the shadow application and passes the result to the activity, which then starts
        // the call.
        activity.findViewById(R.id.store_detail_phone_layout).performClick();
        assertEquals(222, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.onRequestPermissionsResult(222, new String[] {Manifest.permission.CALL_PHONE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertStarted(activity, Intent.ACTION_CALL, "tel:+3235550201");

        activity.findViewById(R.id.store_detail_email_button).performClick();
        assertStarted(activity, Intent.ACTION_SENDTO, "mailto:t02@shop.example");

        // Navigation uses the stored coordinates with a dot and no trailing zeros, unlike the
        // six-decimal text on screen.
        activity.findViewById(R.id.store_detail_navigation_layout).performClick();
        assertStarted(activity, Intent.ACTION_VIEW, "google.navigation:q=51.2194,4.4025");
    }

    /** Searches "Antwerpen" on the store search and taps the first row, as a user does. */
    StoreDetailActivity openAntwerpen() throws Exception {
        Shop.logIn();
        // setup runs the whole lifecycle; the search then arrives as a new intent, as a SearchView
        // submit reaches this activity.
        ActivityController<StoreSearchActivity> search = Robolectric.buildActivity(StoreSearchActivity.class).setup();
        search.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.USER_QUERY, "Antwerpen").putExtra(SearchManager.QUERY, "Antwerpen"));
        StoreSearchActivity storeSearch = search.get();
        final ListView list = (ListView) storeSearch.findViewById(R.id.store_search_listView);
        Shop.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The click makes the search screen start the detail screen; that recorded intent builds
        // the detail activity, so it carries exactly the extras the search put there.
        list.performItemClick(null, 0, 0);
        controller = Robolectric.buildActivity(StoreDetailActivity.class, shadowOf(storeSearch).getNextStartedActivity()).setup();
        final StoreDetailActivity activity = controller.get();
        // The progress bar is gone once the store has loaded, and the scroll view must then be
        // shown.
        Shop.waitFor(() -> activity.findViewById(R.id.store_detail_main_progress_bar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.store_detail_scroll_view).getVisibility());
        return activity;
    }

    static String text(StoreDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void assertStarted(StoreDetailActivity activity, String action, String uri) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, started.getAction());
        // The URI is rebuilt from scheme and scheme-specific part, for example "tel" plus the
        // number.
        assertEquals(uri, started.getData().getScheme() + ":" + started.getData().getSchemeSpecificPart());
    }
}
