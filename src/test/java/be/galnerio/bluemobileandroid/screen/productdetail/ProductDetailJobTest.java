/*
 * Robolectric tests of the product detail screen against the shop server. They cover the shown
 * fields, links to parent products for items not sold alone, stock per store near a set GPS
 * position, and the net price toggle with and without the right to see it. open starts the screen
 * for a part number and waits until that number is shown. tap imitates the action bar: it creates
 * the options menu once per activity, prepares it before every tap and then selects the item. text
 * returns null for a hidden view, so tests can tell shown from hidden.
 */
package be.galnerio.bluemobileandroid.screen.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.contextmanager.LocaleManager;
import be.galnerio.bluemobileandroid.core.contextmanager.PinManager;
import be.galnerio.bluemobileandroid.core.event.PasswordRegisteredEvent;
import be.galnerio.bluemobileandroid.model.User;
import be.galnerio.bluemobileandroid.testutil.Shop;

import com.github.johnpersano.supertoasts.SuperToast;
import com.google.inject.Injector;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import roboguice.RoboGuice;

/** J14 product details, J15 stock near me, J16 my net price. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailJobTest {

    /**
     * Keeps one menu per activity so that title changes made on one tap are seen on the next.
     * Entries keep activities alive until tearDown clears the map.
     */
    static final Map<ProductDetailActivity, Menu> MENUS = new HashMap<>();

    @After public void tearDown() {
        SuperToast.cancelAllSuperToasts();
        MENUS.clear();
    }

    static ProductDetailActivity open(String partNumber) throws Exception {
        Intent intent = new Intent().putExtra(ProductDetailPresenter.PART_NUMBER, partNumber);
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // setup returns before the product is on screen, so this waits until the shown part number
        // matches the one asked for.
        Shop.waitFor(() -> partNumber.equals(text(activity.partNumberTextView)));
        return activity;
    }

    /** Taps the item of the activity's options menu (made once per activity, as the action bar does). */
    static MenuItem tap(ProductDetailActivity activity, int id) {
        // Later taps reuse the stored menu, so onPrepareOptionsMenu works on the same items it
        // changed before.
        Menu menu = MENUS.computeIfAbsent(activity, a -> {
            RoboMenu created = new RoboMenu(a);
            a.onCreateOptionsMenu(created);
            return created;
        });
        // Prepared before each tap, as when the menu opens, so visibility and titles reflect the
        // current state.
        activity.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(id);
        // An item that is not visible could not be tapped by a user, so tapping it fails the test.
        assertTrue(item.isVisible());
        activity.onOptionsItemSelected(item);
        return item;
    }

    static String text(TextView view) {
        // isShown also checks the parent views, so a view inside a hidden container also counts as
        // hidden and gives null.
        return view.isShown() ? view.getText().toString() : null;
    }

    static boolean toast(Context context, int id) {
        // True while a toast or any other window shows the given string.
        return Shop.windowTexts().contains(context.getString(id));
    }

    @Test
    public void detailsShowTheProduct() throws Exception {
        Shop.logIn();
        ProductDetailActivity activity = open("12345");
        assertEquals("12345", text(activity.partNumberTextView));
        assertEquals("Kogelkraan messing 1/2\"", text(activity.nameTextView));
        assertEquals("Aquaflow", text(activity.brandNameTextView));
        // The price follows nl_BE formatting: a decimal comma, then a non-breaking space before
        // the euro sign.
        assertEquals("12,50\u00A0€", text(activity.grossPriceTextView));
        assertEquals("Kogelkraan in vernikkeld messing met rode hendel, 2x binnendraad, PN 25.", text(activity.descriptionTextView));
        assertEquals("Materiaal: Messing\nAansluiting: 1/2\" binnendraad\n", text(activity.attributesTextView));
        Shop.waitFor(() -> activity.imageView.isShown());
        // -1 would mean no image size was chosen; a visible image view alone does not show that.
        assertNotEquals("an image size was loaded", -1, activity.presenter.getState().getProduct().getChoosenImageSize());
    }

    @Test
    public void notBuyableProductsShowTheirParentsAsLinks() throws Exception {
        Shop.logIn();
        ProductDetailActivity alone = open("34567");
        // 34567 has no parents, so only the plain not-buyable message is expected.
        Shop.waitFor(() -> alone.getString(R.string.product_detail_not_buyable).equals(text(alone.notBuyableTextView)));

        ProductDetailActivity part = open("23456");
        LinearLayout section = part.notBuyableLinearLayout;
        // The section holds the message plus one row per parent, and each row starts as a progress
        // bar. The wait lasts until both rows have been replaced by loaded parents.
        Shop.waitFor(() -> section.getChildCount() == 3 && !(section.getChildAt(1) instanceof ProgressBar) && !(section.getChildAt(2) instanceof ProgressBar));
        assertEquals(part.getString(R.string.product_detail_not_buyable_has_parents), text(part.notBuyableTextView));
        // The two parents can arrive in either order, so the brass one is found by its text and
        // the other is whichever row remains.
        TextView parent = (TextView) section.getChildAt(text((TextView) section.getChildAt(1)).contains("messing") ? 1 : 2);
        TextView other = (TextView) section.getChildAt(parent == section.getChildAt(1) ? 2 : 1);
        assertEquals("Kogelkraan messing 1/2\"", text(parent));
        assertEquals("Kogelkraan RVS 3/4\"", text(other));
        // Clears earlier intents so the one read next comes from this click.
        shadowOf(part).clearNextStartedActivities();
        parent.performClick();
        Intent next = shadowOf(part).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("12345", next.getStringExtra(ProductDetailPresenter.PART_NUMBER));
    }

    @Test
    public void stockNearMeListsTheStoresAndTheCentralWarehouse() throws Exception {
        Shop.logIn();
        // Grants both location permissions and gives GPS a last known fix at 50.85, 4.35, so the
        // stock lookup has a position to search from.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location brussels = new Location(LocationManager.GPS_PROVIDER);
        brussels.setLatitude(50.85);
        brussels.setLongitude(4.35);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, brussels);

        ProductDetailActivity activity = open("12345");
        tap(activity, R.id.menu_product_detail_stock);
        Shop.waitFor(() -> text(activity.stockTextView) != null);
        // Each store is listed on its own line with its count, followed by the central warehouse
        // marked yes.
        assertEquals("Blue Brussel: 4\nBlue Antwerpen: 2\n" + activity.getString(R.string.product_detail_central_warehouse)
                + ": " + activity.getString(R.string.yes) + "\n", text(activity.stockTextView));
        // A second tap on the stock item hides the list again.
        tap(activity, R.id.menu_product_detail_stock);
        assertEquals(null, text(activity.stockTextView));

        // 56789 has no stock, so a toast appears instead of a list.
        ProductDetailActivity none = open("56789");
        tap(none, R.id.menu_product_detail_stock);
        Shop.waitFor(() -> toast(none, R.string.product_detail_no_stock));
    }

    @Test
    public void netPriceShowsAndHidesWithTheAuthority() throws Exception {
        Shop.logIn();
        ProductDetailActivity activity = open("12345");
        // One menu item toggles both ways: after showing the price its title offers to hide it,
        // and after hiding, to show it.
        MenuItem item = tap(activity, R.id.menu_product_detail_netprice);
        Shop.waitFor(() -> text(activity.netPriceTextView) != null);
        assertEquals("10,00\u00A0€", text(activity.netPriceTextView));
        assertEquals(activity.getString(R.string.product_detail_hide_netprice), item.getTitle());
        item = tap(activity, R.id.menu_product_detail_netprice);
        assertEquals(null, text(activity.netPriceTextView));
        assertEquals(activity.getString(R.string.product_detail_show_netprice), item.getTitle());
    }

    @Test
    public void netPriceShownAgainWhenRestoredWithoutTheProductInTheCache() throws Exception {
        Shop.logIn();
        Intent intent = new Intent().putExtra(ProductDetailPresenter.PART_NUMBER, "12345");
        ActivityController<ProductDetailActivity> controller = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup();
        ProductDetailActivity activity = controller.get();
        Shop.waitFor(() -> "12345".equals(text(activity.partNumberTextView)));
        tap(activity, R.id.menu_product_detail_netprice);
        Shop.waitFor(() -> text(activity.netPriceTextView) != null);
        Bundle saved = new Bundle();
        // Saves state and destroys the activity, as the system does before its process dies.
        controller.pause().stop().saveInstanceState(saved).destroy();

        // the product cache is emptied, as in a new process: a change of language evicts it
        LocaleManager localeManager = RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(LocaleManager.class);
        // Switching to fr_BE and back to nl_BE leaves the locale as it was, so only the cache
        // differs.
        localeManager.setLocale(new Locale("fr", "BE"));
        localeManager.setLocale(new Locale("nl", "BE"));
        // Restoring from the saved bundle must bring the net price back even though the product
        // has to be loaded again.
        ProductDetailActivity restored = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup(saved).get();
        Shop.waitFor(() -> text(restored.netPriceTextView) != null);
        assertEquals("10,00\u00A0€", text(restored.netPriceTextView));
    }

    @Test
    public void netPriceNeedsTheAuthority() throws Exception {
        logInWithoutNetPrices();
        ProductDetailActivity activity = open("12345");
        tap(activity, R.id.menu_product_detail_netprice);
        Shop.waitFor(() -> toast(activity, R.string.product_detail_netprice_authority_alert));
    }

    /** As Shop.logIn(), as the stand-in's card V10002/40000002, which may not see net prices. */
    static void logInWithoutNetPrices() {
        // Starts the shop without a user, then sets the locale and PIN before the registration
        // event is posted.
        Shop.start();
        Injector injector = RoboGuice.getInjector(RuntimeEnvironment.getApplication());
        injector.getInstance(LocaleManager.class).setLocale(new Locale("nl", "BE"));
        injector.getInstance(PinManager.class).setPin("1234");
        HashMap<String, Boolean> authorities = new HashMap<>();
        // The only authority, order_commands, is false; the test above expects that to refuse net
        // prices with a toast.
        authorities.put("order_commands", false);
        User user = new User("V10002", "40000002", "Klusbedrijf Janssens", "Els Janssens", 0, "10151", "10051", true, authorities);
        injector.getInstance(EventBus.class).post(new PasswordRegisteredEvent(user, "BE"));
    }
}
