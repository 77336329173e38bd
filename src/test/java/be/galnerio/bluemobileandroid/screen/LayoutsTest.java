/*
 * Creates each listed screen under Robolectric and collects every @InjectView field still null
 * afterwards. Failures are gathered as Screen.field names and asserted once, so one run reports
 * all missing bindings instead of stopping at the first. It runs only create(), so the bindings
 * must already exist after onCreate.
 */
package be.galnerio.bluemobileandroid.screen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import be.galnerio.bluemobileandroid.screen.accountinfo.AccountInfoActivity;
import be.galnerio.bluemobileandroid.screen.auth.changepin.ChangePinActivity;
import be.galnerio.bluemobileandroid.screen.auth.checkpin.CheckPinActivity;
import be.galnerio.bluemobileandroid.screen.auth.customeridandcardnumber.CustomerIdAndCardNumberActivity;
import be.galnerio.bluemobileandroid.screen.auth.password.PasswordActivity;
import be.galnerio.bluemobileandroid.screen.auth.pin.PinActivity;
import be.galnerio.bluemobileandroid.screen.barcodescanner.BarcodeScannerActivity;
import be.galnerio.bluemobileandroid.screen.dashboard.DashboardActivity;
import be.galnerio.bluemobileandroid.screen.generalerrorscreen.GeneralErrorScreenActivity;
import be.galnerio.bluemobileandroid.screen.languageselection.LanguageSelectionActivity;
import be.galnerio.bluemobileandroid.screen.pdfviewer.PdfViewerActivity;
import be.galnerio.bluemobileandroid.screen.productdetail.ProductDetailActivity;
import be.galnerio.bluemobileandroid.screen.productlist.ProductListActivity;
import be.galnerio.bluemobileandroid.screen.productlistoverview.ProductListOverviewActivity;
import be.galnerio.bluemobileandroid.screen.productsearch.ProductSearchActivity;
import be.galnerio.bluemobileandroid.screen.storedetail.StoreDetailActivity;
import be.galnerio.bluemobileandroid.screen.storesearch.StoreSearchActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import roboguice.inject.InjectView;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Building each screen (onCreate) sets its @ContentView layout; RoboGuice then binds the @InjectView fields. */
    @Test
    public void eachScreenBindsItsViews() throws Exception {
        // Names are collected rather than asserted one by one, so the failure message lists every
        // unbound field on every screen.
        List<String> unbound = new ArrayList<>();
        for (Class<? extends Activity> screen : Arrays.asList(LanguageSelectionActivity.class,
                CustomerIdAndCardNumberActivity.class, PasswordActivity.class, PinActivity.class, CheckPinActivity.class,
                ChangePinActivity.class, GeneralErrorScreenActivity.class, DashboardActivity.class, AccountInfoActivity.class,
                ProductSearchActivity.class, ProductDetailActivity.class, ProductListOverviewActivity.class,
                ProductListActivity.class, PdfViewerActivity.class, BarcodeScannerActivity.class,
                StoreSearchActivity.class, StoreDetailActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).create().get();
            // Walks from the screen class up to, but not including, Activity, so @InjectView
            // fields declared in shared base classes are checked too. The loop ends because every
            // listed screen extends Activity.
            for (Class<?> type = screen; type != Activity.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    // Injected fields are usually private, so access is opened before they are
                    // read.
                    field.setAccessible(true);
                    if (field.isAnnotationPresent(InjectView.class) && field.get(activity) == null) {
                        unbound.add(screen.getSimpleName() + "." + field.getName());
                    }
                }
            }
        }
        // Comparing with an empty list makes the failure message print every name that was
        // collected.
        assertEquals(new ArrayList<String>(), unbound);
    }
}
