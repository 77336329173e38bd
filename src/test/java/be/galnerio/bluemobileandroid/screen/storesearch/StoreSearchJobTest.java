/*
 * Opens StoreSearchActivity from the dashboard's store finder button and checks its list and map
 * tabs. For a simulated GPS position, once location permission is granted, five stores appear. A
 * typed place gives stores near it, and an unknown place gives a no-result toast. Place
 * suggestions come from the app's content provider and fill the search box when clicked. Searches
 * arrive as new intents to the running activity. Clicks on a marker or row are checked by the
 * StoreDetailActivity intent they start and its CODE extra.
 */
package be.galnerio.bluemobileandroid.screen.storesearch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SimpleCursorAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.screen.dashboard.DashboardActivity;
import be.galnerio.bluemobileandroid.screen.storedetail.StoreDetailActivity;
import be.galnerio.bluemobileandroid.testutil.Shop;

import com.github.johnpersano.supertoasts.SuperToast;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * J22: stores near the device's position and near a typed place, on the list and the map tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreSearchJobTest {

    /**
     * Both are set by openFromDashboard, which every test calls first.
     */
    ActivityController<StoreSearchActivity> controller;
    StoreSearchActivity activity;

    @After
    public void tearDown() {
        SuperToast.cancelAllSuperToasts();
    }

    @Test
    public void findsStoresNearMeOnTheListAndTheMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled before openFromDashboard, ahead of the activity's location request.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        openFromDashboard();

        // the user taps Allow on the location prompt, granting what it asks, then the GPS gets a
        // fix in Gent
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(111, request.requestCode);
        String[] location = request.requestedPermissions;
        // The grant array is sized to the request, so each permission asked for reads as granted
        // under request code 111.
        shadowOf(app).grantPermissions(location);
        int[] granted = new int[location.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(111, location, granted);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.06);
        fix.setLongitude(3.72);
        // The simulated position goes to the app's location listener; the wait below then covers
        // the shop server's store answer.
        shadowOf(locationManager).simulateLocation(fix);

        Shop.waitFor(() -> rows().size() == 5);
        assertEquals(Arrays.asList("Blue Gent", "Blue Brussel", "Blue Antwerpen", "Blue Leuven", "Blue Namen"), rows());

        ((ViewPager) activity.findViewById(R.id.store_search_viewpager)).setCurrentItem(1);
        // Pager item 1 is the map tab; its markers come from the fragment mapTab finds.
        Shop.waitFor(() -> markers().size() == 5);
        Marker gent = markers().get(0);
        assertEquals("Blue Gent", gent.getTitle());
        // The Gent marker opens T03 and list row 1 opens T01, so the CODE extra follows the
        // clicked item, not the first row.
        mapTab().map.clickMarker(gent);
        assertOpensStore("T03");

        ListView list = (ListView) activity.findViewById(R.id.store_search_listView);
        // Position 1 and id 1 select the second row.
        list.performItemClick(null, 1, 1);
        assertOpensStore("T01");
    }

    @Test
    public void findsStoresNearATypedPlaceOrSaysNoneFound() throws Exception {
        openFromDashboard();
        ((ViewPager) activity.findViewById(R.id.store_search_viewpager)).setCurrentItem(1);

        // The map tab is already selected, so both tabs must update from one search: five rows,
        // and five markers whose first snippet is store code T02.
        search("Antwer");
        Shop.waitFor(() -> rows().size() == 5);
        assertEquals("Blue Antwerpen", rows().get(0));
        Shop.waitFor(() -> markers().size() == 5);
        assertEquals("T02", markers().get(0).getSnippet());

        // A place with no stores ends in the no-result toast.
        search("Parijs");
        Shop.waitFor(() -> Shop.windowTexts().contains(activity.getString(R.string.store_search_no_result)));
    }

    @Test
    public void suggestsPlacesForTypedTextAndSearchesTheClickedOne() throws Exception {
        openFromDashboard();
        // what the SearchView asks for while "Lu" is typed (searchable_store_search)
        Cursor places = activity.getContentResolver().query(Uri.parse("content://be.galnerio.bluemobileandroid.storesearch/"
                + SearchManager.SUGGEST_URI_PATH_QUERY + "?limit=50"), null, " ?", new String[] {"Lu"}, null);
        // The query goes straight to the suggestions provider at the URI the SearchView would use,
        // with the typed text as the only selection argument; two places come back for "Lu".
        assertEquals(2, places.getCount());

        // The cursor becomes the SearchView's suggestions adapter, so the click below has a row to
        // resolve.
        activity.searchView.setSuggestionsAdapter(new SimpleCursorAdapter(activity, android.R.layout.simple_list_item_1, places,
                new String[] {SearchManager.SUGGEST_COLUMN_TEXT_1}, new int[] {android.R.id.text1}, 0));
        AutoCompleteTextView box = (AutoCompleteTextView) activity.searchView.findViewById(R.id.search_src_text);
        // Calls the box's item click listener directly, as a tap on the second suggestion would;
        // the query then holds that place's text.
        box.getOnItemClickListener().onItemClick(null, null, 1, 1);
        assertEquals("Luxemburg, Luxemburg", activity.searchView.getQuery().toString());

        search(activity.searchView.getQuery().toString());
        Shop.waitFor(() -> rows().size() == 5);
        assertEquals("Blue Luxemburg", rows().get(0));
    }

    /**
     * Going through the dashboard means the search activity is built from the intent the button
     * itself starts, with the full lifecycle.
     */
    void openFromDashboard() {
        Shop.logIn();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.dashboard_store_finder_button_linear_layout).performClick();
        controller = Robolectric.buildActivity(StoreSearchActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup();
        activity = controller.get();
    }

    /** What the v7 SearchView sends when the typed text is submitted (singleTop: onNewIntent). */
    void search(String typed) {
        // USER_QUERY and QUERY both carry the typed text.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.USER_QUERY, typed).putExtra(SearchManager.QUERY, typed));
    }

    void assertOpensStore(String code) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(code, next.getStringExtra("CODE"));
    }

    /**
     * Each row is built through the adapter instead of read from the ListView's children, so rows
     * not yet laid out are counted too.
     */
    List<String> rows() {
        List<String> names = new ArrayList<>();
        ListView list = (ListView) activity.findViewById(R.id.store_search_listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.row_store_search_storeName);
            names.add(row.getText().toString());
        }
        return names;
    }

    /**
     * Finds the map tab among the support fragments by type; it gives null if the pager has not
     * created that fragment, and markers() needs it to be there.
     */
    StoreSearchMapFragment mapTab() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StoreSearchMapFragment) {
                return (StoreSearchMapFragment) fragment;
            }
        }
        return null;
    }

    List<Marker> markers() {
        return mapTab().map.getMarkers();
    }
}
