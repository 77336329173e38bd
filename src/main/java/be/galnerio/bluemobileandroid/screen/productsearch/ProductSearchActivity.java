/*
 * Runs the product search screen. A search intent clears the list and shows the main spinner, then
 * the presenter fetches results. The presenter's callbacks add rows to the adapter and call
 * stopLoading, which shows either the list or the large barcode button. Scrolling near the end of
 * the list reaches execute through the paging listener, which asks the presenter for the next page
 * under the bottom spinner. The barcode button and the menu item both lead to the presenter's
 * camera permission check, whose answer comes back through onRequestPermissionsResult.
 */
package be.galnerio.bluemobileandroid.screen.productsearch;

import android.Manifest;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.ContextManager;
import be.galnerio.bluemobileandroid.model.SimpleProduct;
import be.galnerio.bluemobileandroid.mvp.screen.MenuItemHandler;
import be.galnerio.bluemobileandroid.mvp.screen.NavigationDrawerActivity;
import be.galnerio.bluemobileandroid.screen.annotation.AutoloadOnCreate;
import be.galnerio.bluemobileandroid.screen.annotation.Autosave;
import be.galnerio.bluemobileandroid.screen.annotation.MenuResource;
import be.galnerio.bluemobileandroid.screen.annotation.Title;
import be.galnerio.bluemobileandroid.view.AlertDialogOnShowListener;
import be.galnerio.bluemobileandroid.view.PagingScrollListener;

import com.github.johnpersano.supertoasts.SuperToast;
import com.google.inject.Inject;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import roboguice.inject.ContentView;
import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

@AutoloadOnCreate
@Autosave
@MenuResource(R.menu.menu_product_search)
@Title(R.string.product_search_title)
@ContentView(R.layout.activity_product_search)
public class ProductSearchActivity extends NavigationDrawerActivity<ProductSearchPresenter, ProductSearchView, ProductSearchState> implements PagingScrollListener.Command, ProductSearchView {
    private static final String STATE = "STATE";

    @Inject SearchManager searchManager;
    @Inject Picasso picasso;

    @Inject PagingScrollListener pagingScrollListener;
    @Inject ProductSearchArrayAdapter adapter;

    @Inject ProductSearchPresenter presenter;

    @InjectView(R.id.product_search_mainProgressBar) ProgressBar mainProgressBar;
    @InjectView(R.id.product_search_bottomProgressBar) ProgressBar bottomProgressBar;
    @InjectView(R.id.product_search_listView) ListView listView;
    @InjectView(R.id.product_search_barcodeSearchButton) ImageView barcodeScannerButton;
    @InjectView(R.id.product_search_barcodeSearchButtonLayout) LinearLayout barcodeScannerButtonLayout;

    @InjectResource(R.string.product_search_no_result) String noResultMessage;
    @InjectResource(R.string.product_search_term_error) String invalidSearchTermMessage;

    @Inject SuperToast noResultToast;
    @Inject SuperToast invalidSearchTermToast;

    SearchView searchView;

    MenuItem barcodeMenuItem;

    static final int VISIBLE_THRESHOLD = 10;

    Logger log = LoggerFactory.getLogger("ProductSearchActivity");

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());

        // The barcode image is scaled to 40% of the smaller screen side, so a 1080-pixel-wide
        // portrait screen gives a 432x432 image.
        int size = (int) Math.round(getSmallerScreenDimension() * 0.4);
        picasso.load(R.drawable.product_search_barcode_button).resize(size, size).into(barcodeScannerButton);

        listView.setOnItemClickListener(new ProductDetailActivityListener());
        listView.setOnScrollListener(pagingScrollListener);
        listView.setAdapter(adapter);

        // The listener calls back into execute, so this activity must be its command before any
        // further page can load.
        pagingScrollListener.setCommand(this);
        pagingScrollListener.setVisibleThreshold(VISIBLE_THRESHOLD);

        noResultToast.setText(noResultMessage);

        invalidSearchTermToast.setText(invalidSearchTermMessage);

        barcodeScannerButton.setOnClickListener(new BarcodeScannerButtonListener());

        menuItemHandlers.put(R.id.menu_product_search_barcode, new BarcodeScanMenuItemHandler());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        log.debug("[onCreateOptionsMenu] started");
        log.debug("[onCreateOptionsMenu] state: " + this.presenter.getState());
        MenuItem item = menu.findItem(R.id.menu_product_search_search);

        // The search view is built anew each time the menu is created. Its contents are restored
        // from presenter state after setup, and the autosave listeners are attached last so later
        // edits keep that state current.
        searchView = setupSearchView(item, searchManager);

        restoreSearchViewState(presenter.getState(), item, searchView);
        addAutosaveListenersToSearchView(searchView, presenter.getState());

        // Kept so stopLoading can show or hide it. It stays null until the menu has been created,
        // which is why stopLoading checks it.
        barcodeMenuItem = menu.findItem(R.id.menu_product_search_barcode);

        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    /**
     * Only ACTION_SEARCH intents start a search. Old rows are cleared and the list and barcode
     * button are hidden before the presenter is asked, so only the main spinner shows until
     * stopLoading decides what to display.
     */
    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            log.debug("start search");
            showMainProgressBar();
            barcodeScannerButtonLayout.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            adapter.clear();

            String query = intent.getStringExtra(SearchManager.QUERY);
            presenter.search(query);
        }
    }

    /**
     * The tint is applied each time the spinner is shown: white for the main spinner, VMBLUE for
     * the bottom paging spinner.
     */
    private void showMainProgressBar() {
        mainProgressBar.getIndeterminateDrawable().setColorFilter(ContextManager.Colors.WHITE.intValue, PorterDuff.Mode.SRC_IN);
        mainProgressBar.setVisibility(View.VISIBLE);
    }

    private void showBottomProgressBar() {
        bottomProgressBar.getIndeterminateDrawable().setColorFilter(ContextManager.Colors.VMBLUE.intValue, PorterDuff.Mode.SRC_IN);
        bottomProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Wrapped in runOnUiThread so the presenter can call it from any thread while the view changes
     * still run on the UI thread.
     */
    @Override
    public void stopLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pagingScrollListener.stopLoading();
                mainProgressBar.setVisibility(View.GONE);
                bottomProgressBar.setVisibility(View.GONE);

                // With at least one row, the list and the barcode menu item are shown and the big
                // barcode button is hidden. With none, for example an empty result or a rejected
                // term, the big button takes over and the menu item is hidden.
                if(listView.getAdapter() != null && listView.getAdapter().getCount() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    barcodeScannerButtonLayout.setVisibility(View.GONE);
                    if(barcodeMenuItem != null)
                        barcodeMenuItem.setVisible(true);
                } else {
                    listView.setVisibility(View.GONE);
                    barcodeScannerButtonLayout.setVisibility(View.VISIBLE);
                    if(barcodeMenuItem != null)
                        barcodeMenuItem.setVisible(false);
                }
            }
        });
    }

    @Override
    public void showNoResultMessage() {
        noResultToast.show();
    }

    @Override
    public void showInvalidSearchTermMessage() {
        invalidSearchTermToast.show();
    }

    /**
     * Invoked by the paging listener through the Command set in onCreate.
     */
    @Override
    public void execute() {
        loadNewPage();
    }

    private void loadNewPage() {
        log.debug("loading new page");
        showBottomProgressBar();
        presenter.loadNewPage();
    }

    @Override
    public void addItems(List<SimpleProduct> simpleProducts) {
        addItems(simpleProducts, false);
    }

    /**
     * When override is true, existing rows are cleared first. The presenter passes true when
     * restoring saved results, so recreation does not duplicate rows, and false when appending a
     * newly loaded page.
     */
    @Override
    public void addItems(List<SimpleProduct> simpleProducts, boolean override) {
        if (override) {
            adapter.clear();
        }
        adapter.addAll(simpleProducts);
        log.debug("ADAPTER SIZE: {}", adapter.getCount());
    }

    @Override
    public ProductSearchPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showNoFrontCameraMessage() {
        showToast("something");
    }

    /**
     * The flag is set to true before showing, so saved state records an open alert and the
     * presenter's init can reopen it after recreation. Pressing OK sets it back to false before
     * closing.
     */
    public void showCameraPermissionNeverAskAgainAlert() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);

        alertDialogBuilder.setTitle(getString(R.string.product_search_show_camera_permission_never_ask_again_alert_title));

        alertDialogBuilder.setMessage(getString(R.string.product_search_show_camera_permission_never_ask_again_alert_message));

        alertDialogBuilder.setPositiveButton(getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPresenter().getState().setShowCameraPermissionNeverAskAgainAlert(false);
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setOnShowListener(
                new AlertDialogOnShowListener(getResources(), alertDialog)
        );

        getPresenter().getState().setShowCameraPermissionNeverAskAgainAlert(true);

        alertDialog.show();
    }

    /**
     * Only request code 33 is handled, the code the presenter uses when asking for the camera
     * permission; other codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 33:
                // An empty grant array counts as a denial. If the permission is denied and Android
                // offers no rationale, the user has chosen not to be asked again, so an analytics
                // event is sent and the explanatory alert is shown.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getPresenter().allowCameraPermission();
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        getPresenter().sendAnalyticsEventWhenCameraPermissionNeverAskAgainAlert();
                        showCameraPermissionNeverAskAgainAlert();
                    }
                }
                return;
        }
    }

    /**
     * The menu item and the on-screen button below both call the same presenter method, which
     * checks the camera permission before opening the scanner.
     */
    class BarcodeScanMenuItemHandler implements MenuItemHandler {
        @Override
        public boolean handle(MenuItem menuItem) {
            presenter.onBarcodeScanClicked();
            return true;
        }
    }

    class BarcodeScannerButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            presenter.onBarcodeScanClicked();
        }
    }

    /**
     * Reads the tapped product from the list's adapter by position and passes only its part number
     * to the presenter, which opens the detail screen.
     */
    class ProductDetailActivityListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            log.debug("product detail clicked");
            SimpleProduct product = (SimpleProduct) listView.getAdapter().getItem(position);
            presenter.onProductClicked(product.getPartNumber());
        }
    }
}
