/*
 * Drives ProductSearchActivity as a user does. A search intent opens it, the first page of results
 * loads from the shop server that Shop.logIn routes the app to, and moving to the last row pulls
 * the next page until no page is left. Later search intents to the same activity show an error
 * toast, show a no-result toast or start the product detail screen. Rows are read from the
 * activity's own views and toasts through Shop.windowTexts. tearDown cancels every SuperToast so a
 * toast still showing cannot be read by the next test.
 */
package be.galnerio.bluemobileandroid.screen.productsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.screen.productdetail.ProductDetailActivity;
import be.galnerio.bluemobileandroid.testutil.Shop;

import com.github.johnpersano.supertoasts.SuperToast;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J12: search products by text from the action bar's search box. */
@RunWith(RobolectricTestRunner.class)
public class ProductSearchJobTest {

    @After public void tearDown() { SuperToast.cancelAllSuperToasts(); }

    /** The intent the SearchView sends on submit. */
    static Intent search(String query) {
        // ProductSearchRulesTest also imports this builder.
        return new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
    }

    @Test
    public void searchShowsRowsPagesOnScrollAndOpensASingleHit() throws Exception {
        Shop.logIn();
        // Only create and start run here, so the next two checks see the screen before postCreate,
        // resume and visible.
        ActivityController<ProductSearchActivity> controller = Robolectric.buildActivity(ProductSearchActivity.class, search("pvc buis")).create().start();
        ProductSearchActivity activity = controller.get();
        // while the first page loads: the spinner, not the barcode button
        assertEquals(View.VISIBLE, activity.mainProgressBar.getVisibility());
        assertEquals(View.GONE, activity.barcodeScannerButtonLayout.getVisibility());
        controller.postCreate(null).resume().visible();
        // waitFor idles the main looper until the shop server's answer has been delivered and the
        // list shown; 40 rows is one full page.
        Shop.waitFor(() -> activity.listView.getVisibility() == View.VISIBLE);
        assertEquals(40, activity.listView.getCount());

        View row = activity.listView.getChildAt(0);
        assertEquals("PVC buis 16 mm, 4 m", ((TextView) row.findViewById(R.id.row_product_search_name)).getText().toString());
        assertEquals("70001", ((TextView) row.findViewById(R.id.row_product_search_partnumber)).getText().toString());
        ImageView thumbnail = (ImageView) row.findViewById(R.id.row_product_search_icon);
        // the downloaded thumbnail is fitted to the view (the placeholder is not)
        Shop.waitFor(() -> row.findViewById(R.id.row_product_search_progressBar).getVisibility() == View.GONE);
        // A bitmap exactly as wide as its ImageView shows the downloaded image was scaled to the
        // view.
        assertEquals(thumbnail.getWidth(), ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());

        // Selecting the last row, index 39, brings in the next page and the count grows to 45;
        // selecting row 44 must then add nothing.
        activity.listView.setSelection(39);
        Shop.waitFor(() -> activity.listView.getCount() == 45);
        activity.listView.setSelection(44);
        // Each waitFor(() -> true) idles the looper once for 20 ms of clock and returns at once,
        // so these 25 rounds give about 500 ms for a wrongly started page to arrive.
        for (int i = 0; i < 25; i++) {
            Shop.waitFor(() -> true);
        }
        assertEquals("no page after the last", 45, activity.listView.getCount());

        // newIntent delivers a new search to the running activity; a quoted wildcard term is
        // refused at once, checked with only the idle that windowTexts does.
        controller.newIntent(search("\"ab*\""));
        assertTrue(Shop.windowTexts().contains(activity.getString(R.string.product_search_term_error)));

        controller.newIntent(search("xyzzy"));
        Shop.waitFor(() -> Shop.windowTexts().contains(activity.getString(R.string.product_search_no_result)));

        controller.newIntent(search("kogelkraan messing"));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
        // take it on the next line.
        Shop.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("12345", detail.getStringExtra("PART_NUMBER"));
    }
}
