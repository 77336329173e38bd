/*
 * Runs the search logic behind the product search screen. It validates and normalizes the term,
 * requests results in pages of PAGE_SIZE from the REST service, stores them in the screen state
 * and passes each page to the view. The loading flag stops a second request from starting while
 * one is running. The state's last-page flag ends paging; it is set when a page comes back short
 * or the server answers 404. A response with exactly one product also opens that product's detail
 * screen.
 */
package be.galnerio.bluemobileandroid.screen.productsearch;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import be.galnerio.bluemobileandroid.core.ContextManager;
import be.galnerio.bluemobileandroid.model.ProductSearchResult;
import be.galnerio.bluemobileandroid.model.SimpleProduct;
import be.galnerio.bluemobileandroid.mvp.screen.blue.BluePresenter;
import be.galnerio.bluemobileandroid.network.AbstractSimpleCallback;
import be.galnerio.bluemobileandroid.rest.BlueRestApiService;
import be.galnerio.bluemobileandroid.screen.barcodescanner.BarcodeScannerActivity;
import be.galnerio.bluemobileandroid.screen.productdetail.ProductDetailActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.inject.Inject;
import com.google.inject.name.Named;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProductSearchPresenter extends BluePresenter<ProductSearchView, ProductSearchState> {
    /**
     * Compared with the RetrofitError message. This answer is treated as the end of the results
     * rather than as an error.
     */
    private static final String LAST_PAGE_ERROR_MESSAGE = "404 Not Found";
    static final int PAGE_SIZE = 40;
    static final int FIRST_PAGE = 1;
    static final String PART_NUMBER = "PART_NUMBER";

    @Inject @Named("LongTimeout") BlueRestApiService service;

    @Inject ContextManager contextManager;

    /**
     * Set just before a request is sent and cleared by stopLoading. While it is true, search and
     * loadNewPage send nothing.
     */
    boolean loading;

    @Inject EventBus eventBus;

    Logger log = LoggerFactory.getLogger("ProductSearchPresenter");

    /**
     * Saved results are put back with override, so rows are not duplicated after recreation. A
     * search started in onCreate is left loading. The never-ask-again alert is reopened if it was
     * open.
     */
    @Override
    public void init(Intent intent) {
        log.debug("[init]");

        if (getState().getProductsResult() != null && !loading) {
            view.addItems(getState().getProductsResult(), true);
            stopLoading();
        }

        // The view is cast to the activity, so this presenter must be bound to
        // ProductSearchActivity.
        if(state.isShowCameraPermissionNeverAskAgainAlert()) {
            ((ProductSearchActivity)view).showCameraPermissionNeverAskAgainAlert();
        }
    }

    /**
     * Quotes and asterisks are not counted, so more than two other characters are needed: "abc"
     * passes, while "ab*" becomes "ab" and fails.
     */
    private boolean isSearchTermValid(String searchTerm) {
        searchTerm = searchTerm.replace("\"", "");
        searchTerm = searchTerm.replace("'", "");
        searchTerm = searchTerm.replace("*", "");

        if (searchTerm.length() > 2) {
            return true;
        }
        return false;
    }

    public void search(String searchTerm) {
        log.debug("search term is valid: {}", isSearchTermValid(searchTerm));
        contextManager.isLoggedIn();
        if(isSearchTermValid(searchTerm)) {
            if (!loading) {
                // A fresh state drops earlier results, search text and the last-page flag, so a
                // new search starts again at FIRST_PAGE.
                state = new ProductSearchState();
                doSearch(searchTerm, FIRST_PAGE);
            }
        } else {
            // Rejected locally. stopLoading also clears the spinner the activity showed before
            // calling search.
            stopLoading();
            view.showInvalidSearchTermMessage();
        }
    }

    /**
     * Past the last page, only the bottom spinner is cleared. Otherwise the next page is derived
     * from the stored count: with 80 results, getCurrentPage gives 80 / 40 = 2 and page 3 is
     * requested.
     */
    public void loadNewPage() {
        if (state.isReachedLastPage()) {
            log.debug("reached last page");
            stopLoading();
        } else if (!loading) {
            doSearch(state.getSearchBoxText(), getCurrentPage() + 1);
        }
    }

    private int getCurrentPage() {
        return getState().getProductsResult() == null ? 0 : getState().getProductsResult().size() / PAGE_SIZE;
    }

    /**
     * Quoted runs of letters, digits, underscores and spaces lose their quotes and have spaces
     * replaced by '&', and the result is trimmed: drill "red bosch" becomes drill red&bosch. The
     * opening and closing quotes may differ. Quoted text containing other characters is left as it
     * is.
     */
    private String createSearchTextFromRaw(String rawSearchText) {
        String quotationMarkPattern = "[\"'][a-zA-Z_0-9 ]*[\"']";
        String queryStriped = "";

        Pattern p = Pattern.compile(quotationMarkPattern);
        Matcher m = p.matcher(rawSearchText);

        queryStriped = rawSearchText;
        while (m.find()) {
            String group = m.group();
            String groupStriped = group.replace("\"", "").replace("'", "").replace(" ", "&");
            queryStriped = queryStriped.replace(group, groupStriped);
        }

        queryStriped = queryStriped.trim();
        return queryStriped;
    }

    private void stopLoading() {
        loading = false;
        view.stopLoading();
    }

    private void doSearch(String rawQuery, final int page) {
        log.debug("Search with raw query: {}", rawQuery);
        final String query = createSearchTextFromRaw(rawQuery);
        log.debug("Search raw-query: {} -> query: {}", rawQuery, query);

        analyticsTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Product Search")
                .setAction("Search button is pressed")
                .setLabel(query)
                .build());

        loading = true;

        log.debug("search for products parameters: [storeId: " + userManager.getUser().getStoreId() + " query: " + query + ", languageId: " + localeManager.getLanguageId() + ", catalogId: " + userManager.getUser().getCatalogId() + ", page: " + page);


        service.searchForProducts(userManager.getUser().getStoreId(), query, localeManager.getLanguageId(), userManager.getUser().getCatalogId(), "" + page, "" + PAGE_SIZE, new AbstractSimpleCallback<ProductSearchResult>(eventBus) {

            @Override
            public void success(ProductSearchResult productSearchResult, Response response) {
                log.debug("Url: {}", response.getUrl());
                // Ha pontosan egy találat jött vissza, akkor rögtön navigálunk a Product Detail Screenre

                if (productSearchResult.getCatalogEntryView().size() == 1) {
                    onProductClicked(productSearchResult.getCatalogEntryView().get(0).getPartNumber());
                }

                // A page shorter than PAGE_SIZE is the last one: 40 items leave paging open, 39
                // close it. A single-item result is still stored and listed after the navigation
                // above.
                if (productSearchResult.getCatalogEntryView().size() < PAGE_SIZE) {
                    getState().setReachedLastPage(true);
                }

                getState().getProductsResult().addAll(productSearchResult.getCatalogEntryView());
                // The normalized query is kept so loadNewPage can request further pages for the
                // same search.
                getState().setSearchBoxText(query);

                view.addItems(productSearchResult.getCatalogEntryView());
                stopLoading();

                log.debug("ADDITEMS oldal: {}", getState().getProductsResult().size() / PAGE_SIZE);
            }

            @Override
            public void failure(RetrofitError error) {
                // A 404 with no results yet means the search found nothing, so the no-result toast
                // appears; on a later page it only ends paging. Other failures go to the base
                // callback. stopLoading runs in every case, so spinners hide and the next request
                // can start.
                if (LAST_PAGE_ERROR_MESSAGE.equals(error.getMessage())) {
                    log.debug("Url: {}", error.getUrl());
                    if (getState().getProductsResult().size() == 0) {
                        view.showNoResultMessage();
                    }
                    log.debug("Reached last page");
                    getState().setReachedLastPage(true);
                } else {
                    super.failure(error);
                }
                stopLoading();
            }
        });
    }

    /**
     * Without the permission, the system dialog is requested with code 33 and the answer returns
     * to the activity's onRequestPermissionsResult, which calls allowCameraPermission on success.
     * The view is cast to Context and Activity, so it must be the activity.
     */
    public void onBarcodeScanClicked() {
        boolean isCameraPermissionGranted = ContextCompat.checkSelfPermission(
                (Context) view, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;

        if (!isCameraPermissionGranted) {
            ActivityCompat.requestPermissions((Activity) view, new String[]{Manifest.permission.CAMERA}, 33);
        } else {
            navigationManager.navigateTo(BarcodeScannerActivity.class);
        }
    }

    public void allowCameraPermission() {
        navigationManager.navigateTo(BarcodeScannerActivity.class);
    }

    public void sendAnalyticsEventWhenCameraPermissionNeverAskAgainAlert() {
        analyticsTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Product Search")
                .setAction("Show Camera Permission Never Ask Again Alert")
                .setLabel("The user has checked never ask again checkbox and has denied to access device's camera, so this alert has been created.")
                .build());
    }

    public void onProductClicked(String partNumber) {
        navigationManager.navigateTo(ProductDetailActivity.class, PART_NUMBER, partNumber);
    }

    /**
     * Walks the camera indices, reusing one CameraInfo, and returns true at the first front-facing
     * camera. It returns false when there is none, including when the device has no camera at all.
     */
    boolean isFrontCameraAvailable() {
        final Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }
}
