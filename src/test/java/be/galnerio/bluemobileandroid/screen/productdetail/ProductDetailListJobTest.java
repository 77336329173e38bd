/*
 * Robolectric tests that drive the product detail screen as a user would: adding a product to an
 * existing list and then to a new one, fetching and mailing its technical sheet, and a sheet
 * download cut off mid-stream. Each test logs in through Shop first and cancels all SuperToasts
 * afterwards, so no toast leaks into the next test's window texts. The product list tests import
 * the static helpers menu, allowViewAndMail and toastsFor, so a change to how these wait or what
 * they assert reaches those tests as well. allowViewAndMail must be called right after an action
 * that requested the storage permission.
 */
package be.galnerio.bluemobileandroid.screen.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.dao.ProductListDao;
import be.galnerio.bluemobileandroid.model.Product;
import be.galnerio.bluemobileandroid.model.ProductList;
import be.galnerio.bluemobileandroid.model.ProductListItem;
import be.galnerio.bluemobileandroid.screen.pdfviewer.PdfViewerActivity;
import be.galnerio.bluemobileandroid.screen.pdfviewer.PdfViewerPresenter;
import be.galnerio.bluemobileandroid.testutil.Shop;

import com.github.johnpersano.supertoasts.SuperToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailListJobTest {

    @Before
    public void setUp() {
        Shop.logIn();
    }

    @After
    public void tearDown() {
        SuperToast.cancelAllSuperToasts();
    }

    /**
     * Starts the detail screen with the part number in the PART_NUMBER extra, then waits until the
     * add-to-list button is visible, which these tests take as the sign that the screen is ready.
     */
    static ProductDetailActivity open(String partNumber) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("PART_NUMBER", partNumber);
        final ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        Shop.waitFor(() -> activity.addToListButton.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The options menu as the user opens it. */
    public static Menu menu(Activity activity) {
        // Preparing after creating matches what happens when the user opens the menu, so the
        // visibility and titles set during prepare show up in the assertions.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }

    /**
     * A tap on Allow (at targetSdk 23 it grants the whole storage group), then the PDF viewer the app
     * opens, shown, and a tap on its mail item: the mail intent.
     */
    public static Intent allowViewAndMail(Activity activity) throws Exception {
        // The storage request must be the last one made. The system permission dialog appears as a
        // started activity, and it is consumed here so that the later wait sees only the viewer
        // start.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // Both storage permissions are granted to the application, then the callback gets a single
        // GRANTED result for the request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});

        // The viewer may be started from background work after the grant. Peeking waits without
        // taking the intent off the queue, so the next line can still take it.
        Shop.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), next.getComponent().getClassName());
        // The viewer is built from the very intent the app started, so it receives the app's
        // extras. Its PDF view turning visible marks the file as loaded.
        final PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, next).setup().get();
        Shop.waitFor(() -> viewer.findViewById(R.id.pdfviewer_pdfview).getVisibility() == View.VISIBLE);
        // The mail item is chosen through the viewer's own prepared menu, and the intent it starts
        // must be a send of a PDF.
        viewer.onOptionsItemSelected(menu(viewer).findItem(R.id.menu_pdfviewer_mail));
        Intent mail = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("application/pdf", mail.getType());
        return mail;
    }

    /** A finger on the view and off again, delivered as the framework does (UP only after a consumed DOWN). */
    static void touch(View view) {
        // Both events share the down time, and UP comes 80 ms later at the same point (1,1). A
        // view that doesn't consume DOWN gets no UP and therefore no click.
        long now = SystemClock.uptimeMillis();
        if (view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0))) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 1, 1, 0));
        }
        // Idling runs the click and any work it posts before the caller checks the results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown in the windows over the next seconds (the app's toasts show one after another). */
    public static Set<String> toastsFor(int seconds) {
        // The windows are sampled before each 250 ms step, seconds * 4 times, so toastsFor(8)
        // takes 32 samples over 8 seconds of looper time. The set keeps each text once and catches
        // any text that is up at one of the samples.
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < seconds * 4; i++) {
            seen.addAll(Shop.windowTexts());
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
        return seen;
    }

    static View openAddToList(ProductDetailActivity activity, int quantity) {
        // The click shows a dialog fragment. Idling runs the fragment transaction so the tag
        // lookup below finds it.
        activity.addToListButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) activity.getFragmentManager().findFragmentByTag("fragment_product_detail_add_to_list")).getView();
        NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.product_detail_add_to_list_quantity_number_picker);
        // The picker's inner text field is reached by the framework's own id, so the quantity is
        // typed the way a user would type it rather than set with setValue.
        EditText typed = (EditText) picker.findViewById(android.content.res.Resources.getSystem().getIdentifier("numberpicker_input", "id", "android"));
        typed.requestFocus();
        typed.setText(String.valueOf(quantity));
        // The DONE action and the loss of focus make the picker commit the typed text; the
        // assertion then checks the value, e.g. 3 after typing "3".
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        typed.clearFocus();
        assertEquals(quantity, picker.getValue());
        return dialog;
    }

    @Test
    public void addToExistingListAddsQuantityThenToNewList() throws Exception {
        // Client V10001 starts with Werf Gent, which already holds 2 of 12345, and an empty
        // Badkamer.
        ProductList werf = new ProductList("Werf Gent");
        werf.getItems().add(new ProductListItem(new Product("12345"), 2));
        new ProductListDao().save(werf, "V10001");
        new ProductListDao().save(new ProductList("Badkamer"), "V10001");
        ProductDetailActivity activity = open("12345");

        View dialog = openAddToList(activity, 3);
        ListView lists = (ListView) dialog.findViewById(R.id.product_detail_add_to_list_list_view);
        // Position 1 in the dialog is taken to be Werf Gent, the same index the stored lists give
        // it below.
        lists.performItemClick(null, 1, 1);

        assertTrue(Shop.windowTexts().contains(activity.getString(R.string.product_detail_add_to_list_item_added_to_list, "12345", 3, "Werf Gent")));
        List<ProductList> stored = new ProductListDao().getAllForClient("V10001");
        assertEquals("Werf Gent", stored.get(1).getName());
        // Adding 3 to the existing line gives one item of 2 + 3 = 5, not a second line for the
        // same product.
        assertEquals(1, stored.get(1).getItems().size());
        assertEquals(5, stored.get(1).getItems().get(0).getQuantity());

        // The toasts from the first add are cleared so the second part sees only its own.
        SuperToast.cancelAllSuperToasts();
        dialog = openAddToList(activity, 4);
        ((EditText) dialog.findViewById(R.id.product_detail_add_to_list_new_name_text)).setText("Kelder");
        // The add button gets a real down/up touch rather than performClick. The too-short check
        // below confirms that the typed name "Kelder" was accepted.
        touch(dialog.findViewById(R.id.product_detail_add_to_list_add_image_button));

        // The app's toasts show one after another, so eight seconds of samples are taken to catch
        // the success toast whenever it appears.
        Set<String> texts = toastsFor(8);
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.product_detail_add_to_list_item_added_to_list, "12345", 4, "Kelder")));
        assertFalse(texts.toString(), texts.contains(activity.getString(R.string.new_product_list_name_error_too_short)));
        stored = new ProductListDao().getAllForClient("V10001");
        // The new list is the third stored one, holding the 4 typed in the dialog.
        assertEquals("Kelder", stored.get(2).getName());
        assertEquals(4, stored.get(2).getItems().get(0).getQuantity());
    }

    @Test
    public void technicalSheetDownloadedShownAndMailed() throws Exception {
        ProductDetailActivity activity = open("12345");
        // The sheet item must be visible once the menu is prepared. Selecting it leads to the
        // storage permission request that allowViewAndMail answers.
        MenuItem sheet = menu(activity).findItem(R.id.menu_product_detail_technical_sheet);
        assertTrue(sheet.isVisible());
        activity.onOptionsItemSelected(sheet);

        Intent mail = allowViewAndMail(activity);

        // The downloaded sheet is kept on external storage as bluemobile/12345nl.pdf and must not
        // be empty.
        File pdf = new File(Environment.getExternalStorageDirectory(), "bluemobile/12345nl.pdf");
        assertTrue(pdf.length() > 0);
        // The mail attaches that stored file itself, and its subject is formatted with the part
        // number.
        assertEquals(Uri.fromFile(pdf), mail.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(activity.getString(R.string.pdf_viewer_email_subject_technicalsheet, "12345"), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void sheetDownloadCutOffMidwayIsNotKeptAsCached() throws Exception {
        // A loopback server on a port chosen by the system (0), with a backlog of 1, serves the
        // sheet URL for one connection.
        try (ServerSocket cutOff = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket client = cutOff.accept()) {
                    client.getInputStream().read(new byte[4096]);
                    // After reading the request it sends headers announcing 100000 bytes, then
                    // only a few body bytes. After 300 ms it sets linger with timeout 0, so
                    // closing resets the connection instead of ending it normally.
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100000\r\n\r\n%PDF-1.4\n".getBytes());
                    Thread.sleep(300);
                    client.setSoLinger(true, 0); // the connection drops (reset) after the first bytes
                } catch (Exception ignored) {
                }
            }).start();
            // The viewer is opened directly with the technical-sheet type, a URL on the local
            // server and the part number.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfViewerActivity.class)
                    .putExtra(PdfViewerPresenter.PDF_INTENT_TYPE, PdfViewerPresenter.PdfIntentType.PDF_INTENT_TYPE_TECHNICAL_SHEET.name())
                    .putExtra(PdfViewerPresenter.PDF_URL, "http://127.0.0.1:" + cutOff.getLocalPort() + "/12345.pdf")
                    .putExtra(PdfViewerPresenter.PARTNUMBER, "12345");
            PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, intent).setup().get();

            // Once the network error text is shown, no file may exist at the path where the full
            // download test finds its complete sheet, so a partial download is never reused.
            Shop.waitFor(() -> Shop.windowTexts().contains(viewer.getString(R.string.network_request_process_error)));
            assertFalse(new File(Environment.getExternalStorageDirectory(), "bluemobile/12345nl.pdf").exists());
        }
    }
}
