/*
 * Presents one saved product list and keeps its total on screen in step with every change. init
 * loads the list by name, fills in items whose product has no name from the product cache or from
 * a product-detail request, then shows the total. Totals use the normal prices, or per-product net
 * prices fetched with a signed request when the user switches them on and holds the order_commands
 * authority. The list can be uploaded as barcodes and quantities, or turned into a PDF of the list
 * or of merged technical sheets, saved to the cache directory and opened in the PDF viewer. Both
 * PDF actions first check storage permission; when it is missing they record in the state which
 * action asked, so onPermissionAllow can run it again.
 */
package be.galnerio.bluemobileandroid.screen.productlist;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.ProductListManager;
import be.galnerio.bluemobileandroid.core.contextmanager.ProductCacheManager;
import be.galnerio.bluemobileandroid.helper.EncryptionHelper;
import be.galnerio.bluemobileandroid.helper.FormatHelper;
import be.galnerio.bluemobileandroid.model.ListUploadResult;
import be.galnerio.bluemobileandroid.model.NetPriceResult;
import be.galnerio.bluemobileandroid.model.PartNumbersResult;
import be.galnerio.bluemobileandroid.model.Product;
import be.galnerio.bluemobileandroid.model.ProductDetailResult;
import be.galnerio.bluemobileandroid.model.ProductList;
import be.galnerio.bluemobileandroid.model.ProductListItem;
import be.galnerio.bluemobileandroid.model.rest.ProductForPdfConversion;
import be.galnerio.bluemobileandroid.model.rest.ProductListForPartnumbers;
import be.galnerio.bluemobileandroid.model.rest.ProductListForPdfConversion;
import be.galnerio.bluemobileandroid.model.rest.ProductListItemForPartnumbers;
import be.galnerio.bluemobileandroid.mvp.screen.blue.BluePresenter;
import be.galnerio.bluemobileandroid.network.AbstractSimpleCallback;
import be.galnerio.bluemobileandroid.rest.BlueProductListReportService;
import be.galnerio.bluemobileandroid.rest.BlueProductListUploadService;
import be.galnerio.bluemobileandroid.rest.BlueRestApiService;
import be.galnerio.bluemobileandroid.rest.BlueRestHelperService;
import be.galnerio.bluemobileandroid.screen.pdfviewer.PdfViewerActivity;
import be.galnerio.bluemobileandroid.screen.pdfviewer.PdfViewerPresenter;
import be.galnerio.bluemobileandroid.screen.productdetail.ProductDetailActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;
import com.google.inject.Inject;

import de.greenrobot.event.EventBus;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Every other method reads productList, which stays null until init has run, so init must come
 * first. Network replies arrive in callbacks, which update items and then refresh the view and the
 * total themselves.
 */
public class ProductListPresenter extends BluePresenter<ProductListView, ProductListState> {

    @Inject
    EventBus eventBus;

    @Inject
    ProductCacheManager productCacheManager;

    @Inject
    ProductListManager productListManager;

    @Inject
    BlueRestApiService restApiService;

    @Inject
    BlueRestHelperService restHelperService;

    @Inject
    EncryptionHelper encryptionHelper;

    @Inject
    Gson gson;

    @Inject
    BlueProductListUploadService uploadService;

    @Inject
    BlueProductListReportService reportService;

    @Inject
    FormatHelper formatHelper;

    /**
     * Set in init and handed to the view as the same object, so item changes made by callbacks and
     * by the list manager show up on view.refresh().
     */
    ProductList productList;

    Logger log = LoggerFactory.getLogger("ProductListPresenter");

    /**
     * Intent extra key for the list name, read in init and passed on to the PDF viewer with the
     * merged technical sheets.
     */
    public final static String PRODUCT_LIST_NAME = "PRODUCT_LIST_NAME";

    /**
     * Extra key under which the product detail screen receives the clicked part number.
     */
    final static String PART_NUMBER = "PART_NUMBER";

    /**
     * Marker stored as a product's net price when the service reports no stock; calculateTotal
     * treats it like a missing net price and falls back to the normal price.
     */
    final static String NET_PRICE_NO_STOCK = "NO_STOCK";

    /**
     * Starts false on each new presenter and becomes true only through onShowNetPrice when the
     * user also has the authority.
     */
    boolean showNetPrices = false;

    @Override
    public void init(Intent intent) {
        log.debug("[Init]");
        // A name already in the state wins over the intent extra, so after onRename the list is
        // reloaded under its new name.
        if (state.getProductListName() == null) {
            state.setProductListName(intent.getStringExtra(PRODUCT_LIST_NAME));
        }
        productList = productListManager.getProductList(state.getProductListName());
        // A product without a name counts as not loaded. The cache is tried first, and a detail
        // request is started only on a cache miss; each request updates its own item when it
        // returns.
        for (final ProductListItem item: productList.getItems()) {
            Product product = item.getProduct();
            if (product.getName() == null) {
                Product cachedProduct = productCacheManager.getProductFromCache(product.getPartNumber());
                if (cachedProduct != null) {
                    item.setProduct(cachedProduct);
                    continue;
                }
                populateProductListItem(item);
            }
        }
        // The view gets the list before any request returns, so this first showTotal shows N/A
        // while any item is still unnamed.
        view.setProductList(productList);
        showTotal();

        // Show storage permission alert dialog
        if (state.isShowStoragePermissionAlert()) {
            ((ProductListActivity)view).showStoragePermissionAlert(state.getPermissionAlertState());
        }
    }

    /**
     * Replaces the item's product with the first catalog entry of the detail result, then
     * recomputes the total, which becomes a number once the last unnamed item is filled. On
     * failure the total is set to N/A, since it cannot be computed without this product.
     */
    private void populateProductListItem(final ProductListItem productListItem) {
        restApiService.getProductDetail(userManager.getUser().getStoreId(), productListItem.getProduct().getPartNumber(), userManager.getUser().getCatalogId(), localeManager.getLanguageId(), new AbstractSimpleCallback<ProductDetailResult>(eventBus) {
            @Override
            public void success(ProductDetailResult productDetailResult, Response response) {
                log.debug("getProductDetail - request url: {}", response.getUrl());
                log.debug("getProductDetail - result: {}", productDetailResult);

                Product product = productDetailResult.getCatalogEntryView().get(0);
                productListItem.setProduct(product);

                showTotal();

                view.refresh();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);

                log.debug("getProductDetail - fail: {}", error);

                view.setTotalToNA();
            }
        });
    }

    /**
     * calculateTotal returns -1 to mean that some product is not loaded yet, and that is shown as
     * N/A instead of a number.
     */
    void showTotal() {
        double total = calculateTotal();
        if (total == -1) {
            view.setTotalToNA();
        }
        else {
            view.setTotal(total);
        }
    }

    public boolean isShowNetPrices() {
        return showNetPrices;
    }

    public ProductList getProductList() {
        return productList;
    }

    /**
     * Sums quantity times the rounded unit price over all items. Stops with -1 at the first
     * product without a name, and returns 0 for an empty list. Example with net prices off: 2
     * items at "4.999" round to 5.00 and give 10.00; 1 item at "7.5" adds 7.50; the total is 17.5.
     */
    double calculateTotal() {
        double total = 0;

        for (ProductListItem item: productList.getItems()) {
            Product product = item.getProduct();

            // check if all products have been loaded
            if (product.getName() == null) {
                total = -1;
                break;
            }

            // Normal price or the net price
            double price;
            // The net price is used only when the switch is on and the product holds a real net
            // price; otherwise the first entry of the price array is used.
            if (!showNetPrices || product.getNetPrice() == null || NET_PRICE_NO_STOCK.equals(product.getNetPrice())) {
                // Each unit price is rounded to two places before it is multiplied by the
                // quantity. For example, "10.125" rounds to 10.13, and a quantity of 3 adds about
                // 30.39. A product without a price adds nothing.
                price = product.getPrice() == null ? 0 : round(Double.parseDouble(product.getPrice()[0].getPriceValue()), 2);
            }
            else {
                price = round(Double.parseDouble(product.getNetPrice()), 2);
            }
            total += item.getQuantity() * price;
            log.debug("total: " + total);
        }

        return total;
    }

    /**
     * The BigDecimal is built from the exact binary value of the double, not from its decimal
     * text, so 1.005, held as 1.00499999..., rounds to 1.0, while 10.125, which is exact, rounds
     * to 10.13. A negative number of places throws.
     */
    static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    public void onProductClicked(String partNumber) {
        navigationManager.navigateTo(ProductDetailActivity.class, PART_NUMBER, partNumber);
    }

    /**
     * The state name is set only after the manager accepts the new name, so a thrown
     * WrongProductListNameException leaves the state on the old name.
     */
    public void onRename(String newName) throws ProductListManager.WrongProductListNameException {
        productListManager.rename(productList, newName);

        state.setProductListName(newName);
    }

    public void onShowNetPrice(boolean showNetPrices) {
        log.debug("show netrpice clicked with: {}", showNetPrices);
        // A missing order_commands key or a non-TRUE value counts as not allowed, so the switch
        // stays off whatever was asked.
        this.showNetPrices = showNetPrices && Boolean.TRUE.equals(userManager.getUser().getAuthorities().get("order_commands"));

        if (this.showNetPrices) {
            for (ProductListItem item: productList.getItems()) {
                final Product product = item.getProduct();
                // Only products with no net price yet are requested, so prices already fetched,
                // NO_STOCK included, are reused when the switch is turned on again. The signature
                // is made from the same part number, device id, client id and card number that go
                // with the request.
                if (product.getNetPrice() == null) {
                    String signature = encryptionHelper.generateSignature(product.getPartNumber(), getAndroidId(), userManager.getUser().getClientId(), userManager.getUser().getCardNumber());

                    restHelperService.getNetPrice(product.getPartNumber(), getAndroidId(), userManager.getUser().getClientId(), userManager.getUser().getCardNumber(), signature, new AbstractSimpleCallback<NetPriceResult>(eventBus) {
                        @Override
                        public void success(NetPriceResult netPriceResult, Response response) {
                            super.success(netPriceResult, response);

                            if (netPriceResult.isNoStock()) {
                                product.setNetPrice(NET_PRICE_NO_STOCK);
                            }
                            else {
                                product.setNetPrice(netPriceResult.getNetPrice());
                            }

                            // Each reply updates the view and the total on its own, so the total
                            // moves from normal to net prices one product at a time.
                            view.refresh();
                            showTotal();
                        }
                    });
                }
            }
        }

        // Runs at once whether the switch went on or off. When it is turned on, items still
        // waiting for a net price count at their normal price until their reply arrives.
        view.refresh();
        showTotal();

        // Show toast if the user is not allowed to access Net Price
        if (Boolean.FALSE.equals(userManager.getUser().getAuthorities().get("order_commands"))) {
            view.showNetPriceNotAllowToast();
        }
    }

    /**
     * Only the total is recomputed here, with no view.refresh() call as there is after a quantity
     * change.
     */
    public void removeProductFromProductList(String partnumber) {
        productListManager.removeProductFromProductList(productList, partnumber);

        showTotal();
    }

    public void onChangeQuantityOnSelectedRow(Integer quantity) {
        // The quantity applies to the part number stored in the state as the selected row, not to
        // one passed in.
        productListManager.modifyProductQuantityInProductList(productList, state.getSelectedItemPartnumber(), quantity);

        view.refresh();
        showTotal();
    }

    /**
     * Position 0 builds the PDF of the list; any other position uploads the list.
     */
    public void onSendList(int position) {
        if (position == 0) {
            sendListInEmail();
        }
        else {
            sendListToBlue();
        }
    }

    /**
     * Two chained requests: barcodes for all part numbers of the user's store, then the upload
     * with client id and card number. The analytics event and the toast follow only a successful
     * upload; failures are left to the AbstractSimpleCallback defaults.
     */
    private void sendListToBlue() {
        log.debug("send list to blue");

        List<String> productPartNumbers = new ArrayList<>();
        for (ProductListItem item: productList.getItems()) {
            productPartNumbers.add(item.getProduct().getPartNumber());
        }

        restHelperService.getBarcodesForPartnumbers(userManager.getUser().getStoreId(), gson.toJson(productPartNumbers), new AbstractSimpleCallback<PartNumbersResult>(eventBus) {
            @Override
            public void success(PartNumbersResult partNumbersResult, Response response) {
                log.debug("part numbers: {}", partNumbersResult);

                String json = convertProductListToJsonForListUpload(partNumbersResult);
                log.debug("json: {}", json);

                uploadService.upload(userManager.getUser().getClientId(), userManager.getUser().getCardNumber(), json, new AbstractSimpleCallback<ListUploadResult>(eventBus) {
                    @Override
                    public void success(ListUploadResult listUploadResult, Response response) {
                        super.success(listUploadResult, response);

                        // The label is the SHA-256 form of the device id from getAndroidIdSha256.
                        analyticsTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Product List")
                                .setAction("Send List To Blue")
                                .setLabel(getAndroidIdSha256())
                                .build());

                        view.showToast(R.string.product_list_sent_to_blue);
                    }
                });
            }
        });
    }

    /**
     * Returns without sending when permission is missing; the permission request started by
     * isStoragePermission leads back here through onPermissionAllow.
     */
    private void sendListInEmail() {
        if (!isStoragePermission(PermissionAlertState.FROM_SEND_LIST_IN_EMAIL)) {
            return;
        }
        String json = convertProductListToJsonForPdfConversion();
        log.debug("json: {}", json);

        // The response body is the PDF. It is saved as the list name plus ".pdf" in the cache
        // directory, replacing any earlier file of that name, and the viewer is opened with that
        // path.
        reportService.getListPdf(json, new AbstractSimpleCallback<Response>(eventBus) {
            @Override
            public void success(Response resp, Response response) {
                super.success(resp, response);

                File cacheDir = resourceManager.getCacheDirectory();
                String pdfPath = cacheDir.getAbsolutePath() + "/" + productList.getName() + ".pdf";
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = response.getBody().in();
                    out = createFileOutputStream(pdfPath);
                    copy(in, out);
                } catch (IOException e) {
                    log.error(e.getMessage(), e);
                    view.showToast(R.string.network_request_process_error);
                    // A read or write error shows a toast and returns before navigating; the
                    // finally block still closes both streams.
                    return;
                } finally {
                    close(in);
                    close(out);
                }

                navigationManager.navigateTo(PdfViewerActivity.class,
                        PdfViewerPresenter.PDF_INTENT_TYPE,  PdfViewerPresenter.PdfIntentType.PDF_INTENT_TYPE_LIST_PDF.name(),
                        PdfViewerPresenter.PDF_PATH, pdfPath);

            }
        });
    }

    /**
     * FileOutputStream creates the file or truncates an existing one, and throws
     * FileNotFoundException when the path cannot be opened, for example when the directory is
     * missing.
     */
    public FileOutputStream createFileOutputStream(String pdfPath) throws FileNotFoundException{
        return new FileOutputStream(new File(pdfPath));
    }

    /**
     * Accepts null, and logs and swallows a close failure, so a failure closing the input still
     * lets the output be closed.
     */
    public void close(Closeable closable) {
        log.debug("Closable " + closable + " closed");
        if (closable != null) {
            try {
                closable.close();
            } catch (IOException e) {
                log.error(e.getMessage(), e);
            }
        }
    }

    private final static int BUF_SIZE = 0x1000; // 4K
    /**
     * Reads until read returns -1 and writes only the r bytes each read delivered, which may be
     * fewer than the 4096-byte buffer. Returns the byte count; 10,000 bytes give 10000. Neither
     * stream is closed here.
     */
    public long copy(InputStream from, OutputStream to) throws IOException {
        byte[] buf = new byte[BUF_SIZE];
        long total = 0;
        while (true) {
            int r = from.read(buf);
            if (r == -1) {
                break;
            }
            to.write(buf, 0, r);
            total += r;
        }
        return total;
    }

    /**
     * Builds the JSON for the PDF service: client number, list name, language code of the locale,
     * and for each item its sku, image, quantity as text, long description, and formatted price
     * and line total.
     */
    String convertProductListToJsonForPdfConversion() {
        ProductListForPdfConversion outputProductList = new ProductListForPdfConversion();
        outputProductList.setClientNumber(userManager.getUser().getClientId());
        outputProductList.setName(productList.getName());
        outputProductList.setLanguage(localeManager.getLocale().getLanguage());
        List<ProductForPdfConversion> outputProducts = new ArrayList<>();

        for (ProductListItem item: productList.getItems()) {
            Product product = item.getProduct();

            ProductForPdfConversion outputProduct = new ProductForPdfConversion();
            outputProduct.setSku(product.getPartNumber());
            if (product.getThumbnail() != null ) {
                // "blue2" in the thumbnail path is replaced by "bluemobile" before formatHelper
                // clears the URL; products without a thumbnail send a null image.
                String thumbnail = product.getThumbnail().replace("blue2", "bluemobile");
                outputProduct.setImage(formatHelper.clearImageUrl(thumbnail));
            } else {
                outputProduct.setImage(null);
            }
            outputProduct.setQuantity("" + item.getQuantity());
            outputProduct.setDescription(product.getLongDescription());
            if (product.getPrice() != null) {
                outputProduct.setPrice(formatHelper.formatPrice(product.getPrice()[0].getPriceValue()));
                // The line total multiplies the same two-place rounded unit price that
                // calculateTotal uses; 10.125 with quantity 3 uses 10.13.
                outputProduct.setTotal(formatHelper.formatPrice("" + round(Double.parseDouble(product.getPrice()[0].getPriceValue()), 2) * item.getQuantity()));
            } else {
                // Products without a price send empty strings, not zero.
                outputProduct.setPrice("");
                outputProduct.setTotal("");
            }

            outputProducts.add(outputProduct);
        }

        // The list total comes from calculateTotal, so it follows the net price switch and is -1
        // while any product is unnamed.
        outputProductList.setTotal(formatHelper.formatPrice("" + calculateTotal()));
        outputProductList.setProducts(outputProducts);

        return gson.toJson(outputProductList);
    }

    /**
     * Builds the upload JSON: the list name, and for each item in list order the barcode looked up
     * by part number in the result map, with the item's quantity. A part number missing from the
     * map gives a null barcode.
     */
    String convertProductListToJsonForListUpload(PartNumbersResult partNumbersResult) {
        ProductListForPartnumbers outputProductListForPartnumbers = new ProductListForPartnumbers();
        outputProductListForPartnumbers.setName(productList.getName());
        List<ProductListItemForPartnumbers> outputItems = new ArrayList<>();
        outputProductListForPartnumbers.setItems(outputItems);

        for (ProductListItem item: productList.getItems()) {
            Product product = item.getProduct();

            ProductListItemForPartnumbers outputItem = new ProductListItemForPartnumbers();
            outputItem.setBarcode(partNumbersResult.getBarcodes().get(product.getPartNumber()));
            outputItem.setQuantity(item.getQuantity());

            outputItems.add(outputItem);
        }

        return gson.toJson(outputProductListForPartnumbers);
    }

    /**
     * True once any attachment of any product has a technical sheet path. The break leaves only
     * the inner loop, and the result stays true for the rest of the scan. An empty list, or
     * products without attachments, give false.
     */
    public boolean isTechnicalSheetCountMoreThanZero() {
        boolean existTechnicalSheet = false;
        for (ProductListItem item: productList.getItems()) {
            Product.Attachment[] attachments = item.getProduct().getAttachments();
            if (attachments != null) {
                for (int i = 0; i < attachments.length; i++) {
                    String technicalSheetPath = attachments[i].getTechnicalSheetPath();
                    if (technicalSheetPath != null) {
                        existTechnicalSheet = true;
                        break;
                    }
                }
            }
        }

        return existTechnicalSheet;
    }

    /**
     * Collects every technical sheet path, several per product if present, with "blue2" replaced
     * by "bluemobile", and sends them as a JSON array with the list name to be merged into one
     * PDF. That PDF is saved as the list name plus "_technicalsheets.pdf" and opened in the
     * viewer, which also gets the list name.
     */
    public void onSendTechnicalSheets() {
        if (!isStoragePermission(PermissionAlertState.FROM_SEND_TECHNICAL_SHEET)) {
            return;
        }
        List<String> technicalSheets = new ArrayList<>();
        for (ProductListItem item: productList.getItems()) {
            Product.Attachment[] attachments = item.getProduct().getAttachments();
            if (attachments != null) {
                for (int i = 0; i < attachments.length; i++) {
                    String technicalSheetPath = attachments[i].getTechnicalSheetPath();
                    if (technicalSheetPath != null) {
                        technicalSheetPath = technicalSheetPath.replace("blue2", "bluemobile");
                        technicalSheets.add(technicalSheetPath);
                    }
                }
            }
        }

        String formData = gson.toJson(technicalSheets);
        log.debug("form data: {}", formData);

        restHelperService.mergePdfDocuments(productList.getName(), formData, new AbstractSimpleCallback<Response>(eventBus) {
            @Override
            public void success(Response resp, Response response) {
                super.success(resp, response);

                File cacheDir = resourceManager.getCacheDirectory();
                String pdfPath = cacheDir.getAbsolutePath() + "/" + productList.getName() + "_technicalsheets.pdf";
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = response.getBody().in();
                    out = createFileOutputStream(pdfPath);
                    copy(in, out);
                } catch (IOException e) {
                    log.error(e.getMessage(), e);
                    view.showToast(R.string.network_request_process_error);
                    return;
                } finally {
                    close(in);
                    close(out);
                }

                navigationManager.navigateTo(PdfViewerActivity.class,
                        PdfViewerPresenter.PDF_INTENT_TYPE,  PdfViewerPresenter.PdfIntentType.PDF_INTENT_TYPE_MERGED_TECHNICAL_SHEET.name(),
                        PdfViewerPresenter.PDF_PATH, pdfPath,
                        PRODUCT_LIST_NAME, productList.getName());
            }
        });
    }

    /**
     * Sends one event for the given alert state, then a second general event that follows every
     * call.
     */
    public void sendAnalyticsEventWhenStoragePermissionAlert(PermissionAlertState permissionAlertState) {
        switch (permissionAlertState) {

            case FROM_SEND_TECHNICAL_SHEET:
                analyticsTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Product List")
                        .setAction("Show Storage Permission Alert From Send Technical Sheet")
                        .setLabel("The user has denied to access device's storage, so this alert has been created.")
                        .build());
                break;
            case FROM_SEND_TECHNICAL_SHEET_WITH_NEVER_ASK_AGAIN:
                analyticsTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Product List")
                        .setAction("Show Storage Permission Never Ask Again Alert From Send Technical Sheet")
                        .setLabel("The user has checked never ask again checkbox and has denied to access device's storage, so this alert has been created.")
                        .build());
                break;
            case FROM_SEND_LIST_IN_EMAIL:
                analyticsTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Product List")
                        .setAction("Show Storage Permission Alert From Send List In Email")
                        .setLabel("The user has denied to access device's storage, so this alert has been created.")
                        .build());
                break;
            case FROM_SEND_LIST_IN_EMAIL_WITH_NEVER_ASK_AGAIN:
                analyticsTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Product List")
                        .setAction("Show Storage Permission Never Ask Again Alert From Send List In Email")
                        .setLabel("The user has checked never ask again checkbox and has denied to access device's storage, so this alert has been created.")
                        .build());
                break;
        }

        // Sent for every storage permission alert, whatever its state
        analyticsTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Product Detail")
                .setAction("Show Storage Permission Never Ask Again Alert")
                .setLabel("The user has checked never ask again checkbox and has denied to access device's storage, so this alert has been created.")
                .build());
    }

    /**
     * Runs again the action recorded in the state by isStoragePermission, and that action checks
     * permission once more. With no recorded state nothing runs.
     */
    public void onPermissionAllow() {
        if (state.getPermissionAlertState() == PermissionAlertState.FROM_SEND_LIST_IN_EMAIL ||
                state.getPermissionAlertState() == PermissionAlertState.FROM_SEND_LIST_IN_EMAIL_WITH_NEVER_ASK_AGAIN) {
            sendListInEmail();
        }

        if (state.getPermissionAlertState() == PermissionAlertState.FROM_SEND_TECHNICAL_SHEET ||
                state.getPermissionAlertState() == PermissionAlertState.FROM_SEND_TECHNICAL_SHEET_WITH_NEVER_ASK_AGAIN) {
            onSendTechnicalSheets();
        }
    }

    /**
     * Moves a plain alert state to its never-ask-again form. States already in that form, or no
     * state, stay as they are.
     */
    public void swichPermissionAlertState() {
        PermissionAlertState permissionAlertState = state.getPermissionAlertState();
        if (permissionAlertState == PermissionAlertState.FROM_SEND_TECHNICAL_SHEET) {
            state.setPermissionAlertState(PermissionAlertState.FROM_SEND_TECHNICAL_SHEET_WITH_NEVER_ASK_AGAIN);
        }

        if (permissionAlertState == PermissionAlertState.FROM_SEND_LIST_IN_EMAIL) {
            state.setPermissionAlertState(PermissionAlertState.FROM_SEND_LIST_IN_EMAIL_WITH_NEVER_ASK_AGAIN);
        }
    }

    /**
     * Needs both read and write storage access. When either is missing it records the asking
     * action, starts the request and returns false, so the caller stops. The view is cast to
     * Context and Activity, so it must be an Activity.
     */
    public boolean isStoragePermission(PermissionAlertState permissionAlertState) {
        boolean hasPermission = ( ContextCompat.checkSelfPermission((Context)view, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission((Context)view, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        if (!hasPermission) {
            // Remember which action asked for the storage permission
            state.setPermissionAlertState(permissionAlertState);
            // 44 is the request code returned with the permission result (the support library takes
            // 8 bits at most). Only write access is requested.
            ActivityCompat.requestPermissions((Activity) view, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 44);
        }

        return hasPermission;
    }

    /**
     * Each value names the action that needed storage and carries the string resource ids of its
     * alert title and message, used when init reshows the alert.
     */
    public enum PermissionAlertState {
        FROM_SEND_TECHNICAL_SHEET(R.string.product_list_show_technical_sheet_storage_permission_alert_title, R.string.product_list_show_technical_sheet_storage_permission_alert_message),
        FROM_SEND_TECHNICAL_SHEET_WITH_NEVER_ASK_AGAIN(R.string.product_list_show_technical_sheet_storage_permission_never_ask_again_alert_title, R.string.product_list_show_technical_sheet_storage_permission_never_ask_again_alert_message),
        FROM_SEND_LIST_IN_EMAIL(R.string.product_list_show_send_email_storage_permission_alert_title, R.string.product_list_show_send_email_storage_permission_alert_message),
        FROM_SEND_LIST_IN_EMAIL_WITH_NEVER_ASK_AGAIN(R.string.product_list_show_send_email_storage_permission_never_ask_again_alert_title, R.string.product_list_show_send_email_storage_permission_never_ask_again_alert_message);
        PermissionAlertState(int title, int message) {
            this.title = title;
            this.message = message;
        }

        public final int title;
        public final int message;
    }
}
