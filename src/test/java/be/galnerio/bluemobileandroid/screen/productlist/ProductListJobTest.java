/*
 * Robolectric tests of one product list screen, reached as a user reaches it: setUp stores Werf
 * Gent for client V10001, opens the overview, and builds ProductListActivity from the intent that
 * the overview starts. The tests read the screen through rows() and total(), which turn
 * non-breaking spaces into plain ones so expected strings can use ordinary spaces. They then check
 * ProductListDao or the ShopServer returned by Shop.logIn. The PDF tests reuse allowViewAndMail,
 * then open the attached file with PDFBox to check its text. Toasts are cancelled after each test.
 */
package be.galnerio.bluemobileandroid.screen.productlist;

import static be.galnerio.bluemobileandroid.screen.productdetail.ProductDetailListJobTest.allowViewAndMail;
import static be.galnerio.bluemobileandroid.screen.productdetail.ProductDetailListJobTest.menu;
import static be.galnerio.bluemobileandroid.screen.productdetail.ProductDetailListJobTest.toastsFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.dao.ProductListDao;
import be.galnerio.bluemobileandroid.model.Product;
import be.galnerio.bluemobileandroid.model.ProductList;
import be.galnerio.bluemobileandroid.model.ProductListItem;
import be.galnerio.bluemobileandroid.screen.productlistoverview.ProductListOverviewActivity;
import be.galnerio.bluemobileandroid.testutil.Shop;

import com.github.johnpersano.supertoasts.SuperToast;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import shopstub.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ProductListJobTest {

    /**
     * Kept from logIn so sendListToShop can inspect what the app uploaded.
     */
    ShopServer server;
    ProductListActivity activity;

    /** The list "Werf Gent" (2 x 12345 at 12.50, 4 x 56789 at 1.35, no stock), opened from My lists. */
    @Before
    public void setUp() throws Exception {
        server = Shop.logIn();
        ProductList list = new ProductList("Werf Gent");
        list.getItems().add(new ProductListItem(new Product("12345"), 2));
        list.getItems().add(new ProductListItem(new Product("56789"), 4));
        new ProductListDao().save(list, "V10001");
        // The overview is expected to start the list screen on its own. That started intent builds
        // the activity, so the list name extra comes from the app itself.
        ProductListOverviewActivity overview = Robolectric.buildActivity(ProductListOverviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductListOverviewActivity.class)).setup().get();
        activity = Robolectric.buildActivity(ProductListActivity.class, shadowOf(overview).getNextStartedActivity()).setup().get();
        // The total shows the N/A text until prices arrive, so waiting for it to change means the
        // rows carry their prices.
        Shop.waitFor(() -> !activity.total.getText().toString().equals(activity.getString(R.string.product_list_na)));
    }

    @After
    public void tearDown() {
        SuperToast.cancelAllSuperToasts();
    }

    /** Each row as name | part number | quantity | left price | right price | line sum. */
    List<String> rows() {
        // Each row is built fresh with getView and no recycled view, so every adapter position is
        // covered, not only the rows laid out on screen.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < activity.listView.getCount(); i++) {
            View row = activity.listView.getAdapter().getView(i, null, activity.listView);
            StringBuilder text = new StringBuilder();
            for (int id : new int[] {R.id.row_productlist_name, R.id.row_productlist_partnumber, R.id.row_productlist_quantity,
                    R.id.row_productlist_left_price, R.id.row_productlist_right_price, R.id.row_productlist_price_sum}) {
                // No separator goes before the name, giving e.g. "Name | 12345 | 2 |  | 12,50 € |
                // 25,00 €", where an empty left price leaves two spaces between the bars.
                text.append(id == R.id.row_productlist_name ? "" : " | ").append(((TextView) row.findViewById(id)).getText());
            }
            rows.add(text.toString().replace('\u00a0', ' '));
        }
        return rows;
    }

    /**
     * Unlike rows(), this walks the laid-out children, because the swipe buttons exist only in
     * real rows. A row is matched by its part number, then the button by a direct TextView child
     * whose text equals the given string resource.
     */
    View swipeButton(String partNumber, int title) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < activity.listView.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) activity.listView.getChildAt(i);
            if (((TextView) row.findViewById(R.id.row_productlist_partnumber)).getText().equals(partNumber)) {
                for (int j = 0; j < row.getChildCount(); j++) {
                    if (row.getChildAt(j) instanceof TextView && ((TextView) row.getChildAt(j)).getText().equals(activity.getString(title))) {
                        return row.getChildAt(j);
                    }
                }
            }
        }
        // Failing here names the missing row or button instead of leading to a null click later.
        throw new AssertionError("no swipe button for " + partNumber);
    }

    String total() {
        return activity.total.getText().toString().replace('\u00a0', ' ');
    }

    /**
     * Opens the send choice from the options menu and clicks an entry of the latest AlertDialog.
     * In these tests, entry 0 mails a PDF and entry 1 sends the list to the shop.
     */
    void send(int entry) {
        activity.onOptionsItemSelected(menu(activity).findItem(R.id.menu_productlist_send));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, entry, entry);
    }

    /**
     * The attachment must be the named file in the activity's cache directory, e.g. "Werf
     * Gent.pdf" for the list itself.
     */
    Intent viewAndMail(String pdfName) throws Exception {
        Intent mail = allowViewAndMail(activity);
        assertEquals(Uri.fromFile(new File(activity.getCacheDirectory(), pdfName)), mail.getParcelableExtra(Intent.EXTRA_STREAM));
        return mail;
    }

    static String pdfText(Intent mail) throws Exception {
        // The attachment is a file URI, so its path opens the PDF directly. The extracted text
        // gets the same non-breaking space cleanup as rows().
        try (PDDocument pdf = Loader.loadPDF(new File(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()))) {
            return new PDFTextStripper().getText(pdf).replace('\u00a0', ' ');
        }
    }

    @Test
    public void linesAndTotalThenRenameFromHeader() {
        // With list prices the left column stays empty: 2 x 12,50 = 25,00 and 4 x 1,35 = 5,40, for
        // a total of 25,00 + 5,40 = 30,40.
        assertEquals(Arrays.asList(
                "Kogelkraan messing 1/2\" | 12345 | 2 |  | 12,50 € | 25,00 €",
                "Teflontape 12 mm x 12 m | 56789 | 4 |  | 1,35 € | 5,40 €"), rows());
        assertEquals("30,40 €", total());

        activity.subHeader.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = activity.productListRenamerFragment.getDialog();
        EditText name = (EditText) ((ViewGroup) dialog.findViewById(R.id.input_fragment_input_view_container)).getChildAt(0);
        assertEquals("Werf Gent", name.getText().toString());
        // "Gnt" is refused with the too-short toast, and the header keeps the old name.
        name.setText("Gnt");
        dialog.findViewById(R.id.input_fragment_ok).performClick();
        assertTrue(Shop.windowTexts().contains(activity.getString(R.string.new_product_list_name_error_too_short)));
        assertEquals("Werf Gent", activity.subHeader.getText().toString());

        name.setText("Werf Antwerpen");
        dialog.findViewById(R.id.input_fragment_ok).performClick();
        assertEquals("Werf Antwerpen", activity.subHeader.getText().toString());
        // The accepted rename is also stored: the only list for the client now has the new name.
        assertEquals("Werf Antwerpen", new ProductListDao().getAllForClient("V10001").get(0).getName());
    }

    @Test
    public void aRecycledRowShowsNoPricesForAProductWithoutOne() {
        // Row 0 is built first, so it holds the prices of 12345. It is then passed back as the
        // recycled view for a new item at position 2, made by Gson with no price. Its price fields
        // must be emptied, not left showing the values of 12345.
        View row = activity.adapter.getView(0, null, activity.listView);
        activity.adapter.add(new ProductListItem(new Gson().fromJson("{partNumber: '99999', name: 'Staal'}", Product.class), 1));
        activity.adapter.getView(2, row, activity.listView);
        assertEquals("", ((TextView) row.findViewById(R.id.row_productlist_right_price)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.row_productlist_price_sum)).getText().toString());
    }

    @Test
    public void changeQuantityAndRemoveFromSwipeMenu() {
        // The edit button opens the quantity dialog preset to the current 2. Setting 3 and
        // confirming gives 3 x 12,50 = 37,50 and a total of 37,50 + 5,40 = 42,90.
        swipeButton("12345", R.string.product_list_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = activity.quantityChangeFragment.getDialog();
        NumberPicker picker = (NumberPicker) ((ViewGroup) dialog.findViewById(R.id.input_fragment_input_view_container)).getChildAt(0);
        assertEquals(2, picker.getValue());
        picker.setValue(3);
        dialog.findViewById(R.id.input_fragment_ok).performClick();
        assertEquals("Kogelkraan messing 1/2\" | 12345 | 3 |  | 12,50 € | 37,50 €", rows().get(0));
        assertEquals("42,90 €", total());

        // A second of main looper time lets the removal and its toast happen before the checks.
        swipeButton("56789", R.string.product_list_delete).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(Shop.windowTexts().contains(activity.getString(R.string.product_list_product_deleted, "56789")));
        assertEquals(1, rows().size());
        // Only the 37,50 line remains, and the store keeps one item with quantity 3.
        assertEquals("37,50 €", total());
        List<ProductListItem> stored = new ProductListDao().getAllForClient("V10001").get(0).getItems();
        assertEquals(1, stored.size());
        assertEquals(3, stored.get(0).getQuantity());
    }

    @Test
    public void netPricesWithNoStockShownAsNA() throws Exception {
        // Net prices arrive after the menu action, so the test waits until the second row's line
        // sum shows N/A.
        MenuItem netPrice = menu(activity).findItem(R.id.menu_productlist_netprice);
        activity.onOptionsItemSelected(netPrice);
        String na = activity.getString(R.string.product_list_na);
        Shop.waitFor(() -> rows().get(1).endsWith(na));

        // In net mode the left column holds the list price and the right one the net price: 2 x
        // 10,00 = 20,00. The total of 25,40 is that 20,00 plus 4 x 1,35 = 5,40 for the line
        // without a net price.
        assertEquals(Arrays.asList(
                "Kogelkraan messing 1/2\" | 12345 | 2 | 12,50 € | 10,00 € | 20,00 €",
                "Teflontape 12 mm x 12 m | 56789 | 4 | 1,35 € | " + na + " | " + na), rows());
        assertEquals("25,40 €", total());
        // The no-stock toast must appear within two seconds, and the menu item now offers to hide
        // net prices.
        assertTrue(toastsFor(2).contains(activity.getString(R.string.product_list_no_stock)));
        assertEquals(activity.getString(R.string.product_list_hide_netprice), netPrice.getTitle());
    }

    @Test
    public void sendListAsPdfByMail() throws Exception {
        // Entry 0 turns the list into a PDF named after the list and hands it to the viewer for
        // mailing.
        send(0);
        Intent mail = viewAndMail("Werf Gent.pdf");

        assertEquals(activity.getString(R.string.pdf_viewer_email_subject_productlist), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String pdf = pdfText(mail);
        assertTrue(pdf, pdf.contains("Productlijst: Werf Gent"));
        // In the PDF, the line for 56789 shows a text that differs from the screen's name column,
        // followed by quantity, unit price and line sum.
        assertTrue(pdf, pdf.contains("56789 Afdichtingstape voor schroefdraad. 4 1,35 € 5,40 €"));
        assertTrue(pdf, pdf.contains("Totaal: 30,40 €"));
    }

    @Test
    public void sendListToShop() throws Exception {
        // The upload runs in the background, so the test waits until the server has recorded
        // exactly one.
        send(1);
        Shop.waitFor(() -> server.uploads().size() == 1);

        // The body carries the list name and each item as barcode and quantity, in list order. The
        // client number is recorded separately.
        assertEquals("{\"name\":\"Werf Gent\",\"items\":[{\"barcode\":\"5412345000013\",\"quantity\":2},{\"barcode\":\"5412345000051\",\"quantity\":4}]}",
                server.uploads().get(0).content);
        assertEquals("V10001", server.uploads().get(0).clientNumber);
        assertTrue(toastsFor(1).contains(activity.getString(R.string.product_list_sent_to_blue)));
    }

    @Test
    public void mailAllTechnicalSheetsAsOnePdf() throws Exception {
        // The technical sheets of all items are mailed as one PDF named after the list with
        // "_technicalsheets" appended.
        MenuItem sheets = menu(activity).findItem(R.id.menu_productlist_technnicalsheet);
        assertTrue(sheets.isVisible());
        activity.onOptionsItemSelected(sheets);
        Intent mail = viewAndMail("Werf Gent_technicalsheets.pdf");

        assertEquals(activity.getString(R.string.pdf_viewer_email_subject_allproductlists, "Werf Gent"), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(pdfText(mail).contains("Technische fiche 12345"));
    }
}
