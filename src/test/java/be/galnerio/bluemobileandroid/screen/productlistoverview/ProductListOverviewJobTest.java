/*
 * Robolectric tests of the product list overview: lists shown sorted with their item counts,
 * opening a list, copying and deleting through the swipe menu, and the default list created on a
 * first visit. store() writes lists straight into ProductListDao for client V10001, and each test
 * does this before open() builds the screen. rows() renders every adapter position as "name
 * count". swipeButton() searches only laid-out rows, because the buttons exist only there.
 * Shop.logIn runs before each test, and toasts are cancelled after it.
 */
package be.galnerio.bluemobileandroid.screen.productlistoverview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.dao.ProductListDao;
import be.galnerio.bluemobileandroid.model.Product;
import be.galnerio.bluemobileandroid.model.ProductList;
import be.galnerio.bluemobileandroid.model.ProductListItem;
import be.galnerio.bluemobileandroid.screen.productlist.ProductListActivity;
import be.galnerio.bluemobileandroid.testutil.Shop;

import com.github.johnpersano.supertoasts.SuperToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ProductListOverviewJobTest {

    @Before
    public void setUp() {
        Shop.logIn();
    }

    @After
    public void tearDown() {
        SuperToast.cancelAllSuperToasts();
    }

    /**
     * Each part number becomes an item of quantity 1, so a list's count equals the number of part
     * numbers passed. With none, the list is stored empty.
     */
    static void store(String name, String... partNumbers) {
        ProductList list = new ProductList(name);
        for (String partNumber : partNumbers) {
            list.getItems().add(new ProductListItem(new Product(partNumber), 1));
        }
        new ProductListDao().save(list, "V10001");
    }

    static ProductListOverviewActivity open() {
        return Robolectric.buildActivity(ProductListOverviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductListOverviewActivity.class)).setup().get();
    }

    /**
     * Each position gets a fresh view with no recycling, rendered as name, a space and the count
     * text, e.g. "Badkamer 2".
     */
    static List<String> rows(ListView listView) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            View row = listView.getAdapter().getView(i, null, listView);
            rows.add(((TextView) row.findViewById(R.id.row_productlist_overview_productlistName)).getText() + " "
                    + ((TextView) row.findViewById(R.id.row_productlist_overview_itemCount)).getText());
        }
        return rows;
    }

    @Test
    public void browseListsSortedWithCounts() {
        store("werf Gent", "12345");
        store("Badkamer", "12345", "56789");
        store("Zolder");

        ProductListOverviewActivity activity = open();

        // The order ignores case: "werf Gent" sits between Badkamer and Zolder, where plain
        // character order would put the lowercase w after Z. With lists present, opening the
        // overview starts nothing.
        assertEquals(Arrays.asList("Badkamer 2", "werf Gent 1", "Zolder 0"), rows(activity.listView));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Position 1 is werf Gent, and its name reaches the next screen as PRODUCT_LIST_NAME.
        activity.listView.performItemClick(null, 1, 1);
        assertEquals("werf Gent", shadowOf(activity).getNextStartedActivity().getStringExtra("PRODUCT_LIST_NAME"));
    }

    /** The button with this title in the row showing this list name (the swipe menu). */
    static View swipeButton(ListView listView, String listName, String title) {
        // Idling first lets pending layout run. A row is matched by its list name, then the button
        // by a direct TextView child with the title.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < listView.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) listView.getChildAt(i);
            if (((TextView) row.findViewById(R.id.row_productlist_overview_productlistName)).getText().equals(listName)) {
                for (int j = 0; j < row.getChildCount(); j++) {
                    if (row.getChildAt(j) instanceof TextView && ((TextView) row.getChildAt(j)).getText().equals(title)) {
                        return row.getChildAt(j);
                    }
                }
            }
        }
        throw new AssertionError("no " + title + " for " + listName);
    }

    @Test
    public void copyRefusesShortOrUsedNamesThenCopies() {
        store("Badkamer", "12345", "56789");
        store("Zolder");
        ProductListOverviewActivity activity = open();

        // The copy button reuses the renamer dialog, but with the copy title and hint.
        swipeButton(activity.listView, "Badkamer", activity.getString(R.string.product_list_overview_copy)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = activity.productListRenamerFragment.getDialog();
        assertEquals(activity.getString(R.string.product_list_overview_copy_dialog_title),
                ((TextView) dialog.findViewById(R.id.input_fragment_title)).getText().toString());
        EditText name = (EditText) ((ViewGroup) dialog.findViewById(R.id.input_fragment_input_view_container)).getChildAt(0);
        assertEquals(activity.getString(R.string.product_list_overview_copy_hint), name.getHint().toString());

        // "a b c" is refused as too short and "Zolder" as a name already in use. In both cases the
        // dialog stays open for another try.
        name.setText("a b c");
        dialog.findViewById(R.id.input_fragment_ok).performClick();
        assertTrue(Shop.windowTexts().contains(activity.getString(R.string.new_product_list_name_error_too_short)));
        name.setText("Zolder");
        dialog.findViewById(R.id.input_fragment_ok).performClick();
        assertTrue(Shop.windowTexts().contains(activity.getString(R.string.new_product_list_name_error_existing)));
        assertTrue(dialog.isShowing());

        // A free name closes the dialog and adds a copy with the same two items, sorted into place
        // and stored as a third list.
        name.setText("Badkamer boven");
        dialog.findViewById(R.id.input_fragment_ok).performClick();
        assertTrue(Shop.windowTexts().contains(activity.getString(R.string.product_list_overview_copy_success)));
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("Badkamer 2", "Badkamer boven 2", "Zolder 0"), rows(activity.listView));
        assertEquals(3, new ProductListDao().getAllForClient("V10001").size());
    }

    @Test
    public void deleteFromSwipeMenu() {
        store("Badkamer", "12345");
        store("Zolder");
        ProductListOverviewActivity activity = open();

        // A second of looper time lets the delete run and its toast show.
        swipeButton(activity.listView, "Zolder", activity.getString(R.string.product_list_overview_delete)).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(Shop.windowTexts().contains(activity.getString(R.string.product_list_overview_delete_success, "Zolder")));
        // Only Badkamer remains, both on screen and in the store.
        assertEquals(Arrays.asList("Badkamer 1"), rows(activity.listView));
        List<ProductList> stored = new ProductListDao().getAllForClient("V10001");
        assertEquals(1, stored.size());
        assertEquals("Badkamer", stored.get(0).getName());
    }

    @Test
    public void firstVisitMakesDefaultListAndOpensIt() {
        // With no lists stored, opening the overview creates one with the default name and starts
        // the list screen for it at once.
        ProductListOverviewActivity activity = open();

        String defaultName = activity.getString(R.string.product_list_default_name);
        assertEquals(defaultName, new ProductListDao().getAllForClient("V10001").get(0).getName());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(defaultName, next.getStringExtra("PRODUCT_LIST_NAME"));
    }
}
