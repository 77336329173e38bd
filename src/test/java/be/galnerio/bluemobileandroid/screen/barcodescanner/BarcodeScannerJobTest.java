/*
 * A Robolectric test follows a barcode search from the product search screen. The scan button asks
 * for the camera permission, granting it starts the scanner, and each decoded result either shows
 * a no-result message or opens the product detail screen. Results are passed straight to
 * handleResult, so no camera is involved.
 */
package be.galnerio.bluemobileandroid.screen.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.screen.productdetail.ProductDetailActivity;
import be.galnerio.bluemobileandroid.screen.productsearch.ProductSearchActivity;
import be.galnerio.bluemobileandroid.testutil.Shop;

import com.github.johnpersano.supertoasts.SuperToast;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J13: find a product by scanning its barcode. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerJobTest {

    /**
     * Cancels pending toasts so the no-result message cannot leak into another test's window
     * texts.
     */
    @After public void tearDown() { SuperToast.cancelAllSuperToasts(); }

    static Result ean13(String code) {
        // Builds a decoded EAN-13 result with only text and format set; the raw bytes and result
        // points stay null.
        return new Result(code, null, null, BarcodeFormat.EAN_13);
    }

    @Test
    public void scannedBarcodeOpensItsProduct() throws Exception {
        Shop.logIn();
        ProductSearchActivity search = Robolectric.buildActivity(ProductSearchActivity.class).setup().get();
        search.findViewById(R.id.product_search_barcodeSearchButton).performClick();
        String[] camera = {Manifest.permission.CAMERA};
        // The search screen asked for the camera with request code 33; the reply below must use
        // the same code.
        assertEquals(33, shadowOf(search).getLastRequestedPermission().requestCode);
        shadowOf(search.getApplication()).grantPermissions(camera);
        // The test grants the permission on the application and then calls the result callback
        // itself with that grant.
        search.onRequestPermissionsResult(33, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent scanner = shadowOf(search).getNextStartedActivity();
        assertEquals(BarcodeScannerActivity.class.getName(), scanner.getComponent().getClassName());
        shadowOf(search).clearNextStartedActivities();

        BarcodeScannerActivity activity = Robolectric.buildActivity(BarcodeScannerActivity.class, scanner).setup().get();
        // A code the shop does not know gives the no-result message and starts nothing.
        activity.handleResult(ean13("5412345999999"));
        Shop.waitFor(() -> Shop.windowTexts().contains(activity.getString(R.string.barcode_scanner_no_result)));

        // A known code opens product details carrying the part number it maps to, 12345.
        activity.handleResult(ean13("5412345000013"));
        Shop.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("12345", detail.getStringExtra("PART_NUMBER"));
    }
}
