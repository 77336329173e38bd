/*
 * A Robolectric test checks navigation after Shop.logIn. It covers the dashboard tiles, a
 * navigation drawer entry and the action bar logo, each leading to one of the main screens. Every
 * click must start exactly the expected activity, which next reads back from the shadow's queue of
 * started intents.
 */
package be.galnerio.bluemobileandroid.screen.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.screen.accountinfo.AccountInfoActivity;
import be.galnerio.bluemobileandroid.screen.productlistoverview.ProductListOverviewActivity;
import be.galnerio.bluemobileandroid.screen.productsearch.ProductSearchActivity;
import be.galnerio.bluemobileandroid.screen.storesearch.StoreSearchActivity;
import be.galnerio.bluemobileandroid.testutil.Shop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardJobTest {

    static String next(Activity activity) {
        // Takes the next started intent off the queue and returns its class name. If nothing was
        // started, the intent is null and this throws, failing the test.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tilesDrawerAndLogoOpenTheMainScreens() throws Exception {
        Shop.logIn();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        dashboard.findViewById(R.id.dashboard_product_finder_button_linear_layout).performClick();
        assertEquals(ProductSearchActivity.class.getName(), next(dashboard));
        dashboard.findViewById(R.id.dashboard_store_finder_button_linear_layout).performClick();
        assertEquals(StoreSearchActivity.class.getName(), next(dashboard));
        dashboard.findViewById(R.id.dashboard_product_list_overview_button_linear_layout).performClick();
        assertEquals(ProductListOverviewActivity.class.getName(), next(dashboard));

        ProductSearchActivity search = Robolectric.buildActivity(ProductSearchActivity.class).setup().get();
        ListView drawer = (ListView) search.findViewById(R.id.navigation_drawer_list);
        // Drawer position 5 is the entry that the assertion expects to open account info.
        drawer.performItemClick(null, 5, 5);
        assertEquals(AccountInfoActivity.class.getName(), next(search));
        // From a screen other than the dashboard, the logo leads back to the dashboard.
        search.findViewById(R.id.action_bar_logo_icon).performClick();
        assertEquals(DashboardActivity.class.getName(), next(search));
    }
}
