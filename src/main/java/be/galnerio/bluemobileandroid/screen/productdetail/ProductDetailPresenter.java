/*
 * Drives a product detail screen. It loads the product whose part number arrives in the launching
 * intent, taking it from the cache or the state when present and otherwise from a detail request
 * followed by an inventory availability request, and then fills the view. Products not available
 * in inventory get a not-buyable section listing the parent part numbers, with each unknown parent
 * name fetched by its own request and kept in the state. Stock by location, net price and
 * technical sheets load only on user action. Results are kept in the shared ProductDetailState so
 * a recreated screen can redraw stock, net price, parents and permission alerts without repeating
 * those requests.
 */
package be.galnerio.bluemobileandroid.screen.productdetail;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.ProductListManager;
import be.galnerio.bluemobileandroid.core.contextmanager.LocaleManager;
import be.galnerio.bluemobileandroid.core.contextmanager.ProductCacheManager;
import be.galnerio.bluemobileandroid.helper.EncryptionHelper;
import be.galnerio.bluemobileandroid.helper.FormatHelper;
import be.galnerio.bluemobileandroid.helper.StyleHelper;
import be.galnerio.bluemobileandroid.model.InventoryAvailabilityResult;
import be.galnerio.bluemobileandroid.model.LightweightProduct;
import be.galnerio.bluemobileandroid.model.NetPriceResult;
import be.galnerio.bluemobileandroid.model.Product;
import be.galnerio.bluemobileandroid.model.ProductComponentInfoResult;
import be.galnerio.bluemobileandroid.model.ProductDetailResult;
import be.galnerio.bluemobileandroid.model.ProductList;
import be.galnerio.bluemobileandroid.model.ProductNameResult;
import be.galnerio.bluemobileandroid.model.ProductStockResult;
import be.galnerio.bluemobileandroid.model.Stock;
import be.galnerio.bluemobileandroid.model.User;
import be.galnerio.bluemobileandroid.mvp.screen.LocationPresenter;
import be.galnerio.bluemobileandroid.network.AbstractSimpleCallback;
import be.galnerio.bluemobileandroid.rest.BlueRestApiService;
import be.galnerio.bluemobileandroid.rest.BlueRestHelperService;
import be.galnerio.bluemobileandroid.screen.pdfviewer.PdfViewerActivity;
import be.galnerio.bluemobileandroid.screen.pdfviewer.PdfViewerPresenter;

import com.google.android.gms.analytics.HitBuilders;
import com.google.inject.Inject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProductDetailPresenter extends LocationPresenter<ProductDetailView, ProductDetailState> {

    public static final int IMAGE_HIGHT_AND_WIDTH_DIP = 250;
    static final String DEFAULT_IMAGE_URL_FIRST_PART = "https://images.example/webapp/wcs/stores/pictures/";
    /**
     * These two arrays run in parallel from the largest size to the smallest. An index into them
     * is the image size number passed to the view, so both arrays must keep the same length and
     * order.
     */
    static String[] IMAGE_SIZES = {"1000x1000", "447x447", "330x330", "160x160"};
    static int[] IMAGE_SIZES_AS_INT = {1000, 447, 330, 160};

    /**
     * Intent extra key for the part number: init reads it, and onNonBuyableProductClicked writes
     * it when it opens a parent's detail screen.
     */
    public static final String PART_NUMBER = "PART_NUMBER";

    /**
     * Client id sent with every stock request made by initStock.
     */
    final static String DEFAULT_CLIENT_ID = "V99901";

    @Inject
    BlueRestApiService restApiService;
    @Inject
    BlueRestHelperService restHelperService;
    @Inject
    EventBus eventBus;
    @Inject
    ProductCacheManager productCacheManager;
    @Inject
    EncryptionHelper encryptionHelper;
    @Inject
    LocaleManager localeManager;
    @Inject
    ProductListManager productListManager;
    @Inject
    StyleHelper styleHelper;
    @Inject
    FormatHelper formatHelper;

    /**
     * Part number from the launching intent; initStock sends this value, not the loaded product's
     * part number.
     */
    String partNumber;
    Handler mainHandler;

    Logger log = LoggerFactory.getLogger("ProductDetailPresenter");

    /**
     * Shows the product right away when the cache or state has one; otherwise it chains a detail
     * request and an availability request. The view is filled only after both requests succeed,
     * and a failure in either one closes the screen.
     */
    @Override
    public void init(Intent intent) {
        partNumber = intent.getStringExtra(PART_NUMBER);

        mainHandler = new Handler(context.getMainLooper());

        // A cached product replaces any product restored in the state.
        Product product = productCacheManager.getProductFromCache(partNumber);
        if (product != null) {
            state.setProduct(product);
            log.debug("get product from cache");
        }

        if (state.getProduct() != null) {
            initViewData(state.getProduct());

            // Stock is redrawn only when it was fetched before, is not empty and was on screen; it
            // is not fetched again here.
            if (!state.isNoStock() && state.getStocks() != null && state.isStockShown()) {
                showStock();
            }

            // Turns the net price back on when it was on before; a net price already stored on the
            // product is reused without a request.
            if(state.getShowNetPrice())
                onNetPrice(state.getShowNetPrice());
        } else {
            final User user = userManager.getUser();
            restApiService.getProductDetail(user.getStoreId(),
                    partNumber,
                    user.getCatalogId(),
                    localeManager.getLanguageId(),
                    new AbstractSimpleCallback<ProductDetailResult>(eventBus) {
                        @Override
                        public void success(final ProductDetailResult productDetailResult, Response response) {
                            super.success(productDetailResult, response);
                            log.debug("getProductDetail - request url: {}", response.getUrl());
                            log.debug("getProductDetail - result: {}", productDetailResult);

                            // Only the first catalog entry is used. Its availability has to be
                            // known before the product reaches the state and cache, because
                            // initViewData reads it.
                            final Product product = productDetailResult.getCatalogEntryView().get(0);

                            restApiService.getInventoryAvailability(
                                    user.getStoreId(),
                                    product.getUniqueId(),
                                    new AbstractSimpleCallback<InventoryAvailabilityResult>(eventBus) {
                                        @Override
                                        public void success(InventoryAvailabilityResult inventoryAvailabilityResult, Response response) {
                                            super.success(inventoryAvailabilityResult, response);

                                            // The product counts as available only when the first
                                            // availability entry's status equals AVAILABLE; any
                                            // other status shows the not-buyable section.
                                            product.setAvailableInInventory(InventoryAvailabilityResult.AVAILABLE.equals(inventoryAvailabilityResult.getInventoryAvailability().get(0).getInventoryStatus()));

                                            // The state is set before initViewData because the
                                            // image size calculation reads the product from the
                                            // state.
                                            state.setProduct(product);
                                            productCacheManager.cacheProduct(product);
                                            initViewData(product);
                                        }

                                        public void failure(RetrofitError retrofitError) {
                                            super.failure(retrofitError);
                                            log.debug("getProductDetail - fail: {}", retrofitError);
                                            view.navigateToBack();
                                        }
                                    });
                        }

                        public void failure(RetrofitError retrofitError) {
                            super.failure(retrofitError);
                            log.debug("getProductDetail - fail: {}", retrofitError);
                            // Without a product the screen has nothing to show, so it goes back.
                            view.navigateToBack();
                        }
                    }
            );
        }

        // Restores a storage permission alert that was on screen before; this cast requires the
        // view to be a ProductDetailActivity.
        if (state.isShowStoragePermissionAlert() || state.isShowStoragePermissionNeverAskAgainAlert()) {
            ((ProductDetailActivity) view).showStoragePermissionAlert(state.isShowStoragePermissionNeverAskAgainAlert());
        }
    }

    /**
     * Fills the view from a product that is already in the state. It starts the image, strips
     * hidden attributes, shows the product and, for an unavailable product, builds the not-buyable
     * section.
     */
    private void initViewData(final Product product) {
        view.showImageProgressBar();

        // When the product has no full image, the cleaned thumbnail URL is passed first. The part
        // of the name from the last '/' is then always passed too. Without a thumbnail, an empty
        // name and the smallest size number (3) are used.
        if (product.getThumbnail() != null) {
            //download the image only if not exist
            if (product.getFullImage() == null)
                view.setMainImage(formatHelper.clearImageUrl(state.getProduct().getThumbnail()), getCalculatedImageSizeNum());

            // Keeps the slash: "a/b/c.jpg" gives "/c.jpg".
            String thumbnailJpgName = product.getThumbnail().substring(product.getThumbnail().lastIndexOf('/'));
            log.debug("thumbnailJpgName: {}", thumbnailJpgName);
            view.setMainImage(thumbnailJpgName, getCalculatedImageSizeNum());
        } else
            view.setMainImage("", IMAGE_SIZES.length - 1);

        removeSelClassificationAndNotDisplayableAttributes(product);

        view.setProduct(product);
        view.stopLoading();

        // Parent part numbers already held in the state skip the component info request.
        if (!product.getAvailableInInventory()) {
            if (state.getParentPartNumbers() != null) {
                setNonBuyableProduct(state.getParentPartNumbers());
            } else {
                initProductComponentInfo(product);
            }
        }
    }

    /**
     * Fetches the part numbers of the products that contain this one. They are stored in the state
     * before the section is filled, so a redraw does not need this request.
     */
    private void initProductComponentInfo(final Product product) {
        restHelperService.getProductComponentInfo(
                userManager.getUser().getStoreId(),
                product.getPartNumber(),
                new AbstractSimpleCallback<ProductComponentInfoResult>(eventBus) {
                    public void success(ProductComponentInfoResult productComponentInfoResult, Response response) {
                        log.debug("getProductComponentInfo - request url: {}", response.getUrl());
                        log.debug("getProductComponentInfo - result: {}", productComponentInfoResult);
                        state.setParentPartNumbers(productComponentInfoResult.getPartNumbers());
                        setNonBuyableProduct(productComponentInfoResult.getPartNumbers());
                    }
                });
    }

    /**
     * Keeps only attributes that are displayable and whose identifier is not "SELClassification",
     * replacing the product's attribute array in place. getAttributes must not return null.
     */
    private void removeSelClassificationAndNotDisplayableAttributes(Product product) {
        final List<Product.Attribute> attributeArrayList = new ArrayList<>();

        for (Product.Attribute attribute : product.getAttributes())
            if (attribute.getDisplayable() && !attribute.getIdentifier().equals("SELClassification"))
                attributeArrayList.add(attribute);

        product.setAttributes(attributeArrayList.toArray(new Product.Attribute[attributeArrayList.size()]));
    }

    /**
     * An empty list shows only the plain not-buyable text and leaves the section layout's
     * visibility unchanged. Otherwise each parent whose name is already in the state is added
     * right away, each other parent is fetched, and the layout is made visible.
     */
    private void setNonBuyableProduct(List<String> partNumbers) {
        if (partNumbers.size() == 0) {
            view.setNotBuyableTextView(R.string.product_detail_not_buyable);
        } else {
            view.setNotBuyableTextView(R.string.product_detail_not_buyable_has_parents);

            for (final String partNumber : partNumbers) {
                if (state.getParents().containsKey(partNumber)) {
                    view.addNewTextViewToNonBuyableSection(new LightweightProduct(partNumber, state.getParents().get(partNumber)));
                } else {
                    initParent(partNumber);
                }
            }

            view.notBuyableLinearLayoutSetVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds a progress placeholder for one parent and fetches that parent's name. On success the
     * placeholder is swapped for a clickable entry; on failure it is swapped for an error text.
     */
    private void initParent(String partNumber) {
        final View progressBar = view.addNewProgressBarToNonBuyableSection();

        final User user = userManager.getUser();
        restApiService.getProductName(
                user.getStoreId(),
                partNumber,
                user.getCatalogId(),
                localeManager.getLanguageId(),
                new AbstractSimpleCallback<ProductNameResult>(eventBus) {
                    public void success(ProductNameResult productNameResult, Response response) {
                        log.debug("getProductName - request url: {}", response.getUrl());
                        log.debug("getProductName - result: {}", productNameResult);

                        view.removeViewFromNonBuyableSection(progressBar);

                        LightweightProduct lightweightProduct = productNameResult.getCatalogEntryView().get(0);
                        // The name is stored under the part number the result returns, which is
                        // the key setNonBuyableProduct checks to avoid a second request.
                        state.getParents().put(lightweightProduct.getPartNumber(), lightweightProduct.getName());
                        view.addNewTextViewToNonBuyableSection(lightweightProduct);
                    }

                    public void failure(RetrofitError retrofitError) {
                        super.failure(retrofitError);
                        log.debug("getProductName fail: {}", retrofitError);

                        view.removeViewFromNonBuyableSection(progressBar);
                        view.addErrorTextViewToNonBuyableSection(resourceManager.getStringResource(R.string.network_request_process_error));
                    }
                });
    }


    /**
     * A size number stored on the product (anything but -1) wins; otherwise the number is worked
     * out from the screen height. The product must already be in the state.
     */
    public int getCalculatedImageSizeNum() {
        if (state.getProduct().getChoosenImageSize() != -1)
            return state.getProduct().getChoosenImageSize();

        return defineImageSizeNum(definePictureWithAndHeight());
    }

    /**
     * Takes 40% of the screen height, truncated: 1920 gives 768.
     */
    int definePictureWithAndHeight() {
        int screenHeight = view.getScreenHeight();
        return (int) (screenHeight * 0.4);
    }

    /**
     * Returns the smallest listed size that still covers the requested pixels, or 0 when none
     * does. Because the sizes fall, the last matching index wins. For 400, sizes 1000 and 447
     * match, so the result is 1; 100 gives 3; 768 gives 0; 1200 goes to the else branch and gives
     * 0. The starting value 4 is never returned, since index 0 always matches inside the loop.
     */
    int defineImageSizeNum(int pictureWithAndHeight) {
        log.debug("pictureWithAndHeight: {}", pictureWithAndHeight);
        int imageSizeNum = IMAGE_SIZES.length;

        if (IMAGE_SIZES_AS_INT[0] >= pictureWithAndHeight) {
            for (int i = 0; i < IMAGE_SIZES.length; i++) {
                if (IMAGE_SIZES_AS_INT[i] >= pictureWithAndHeight)
                    imageSizeNum = i;
            }
        } else
            imageSizeNum = 0;

        return imageSizeNum;
    }

    /**
     * Stores the size number that actually loaded on the product, so getCalculatedImageSizeNum
     * returns it instead of calculating again.
     */
    public void setLoadedImageSizeNum(int imageSizeNum) {
        state.getProduct().setChoosenImageSize(imageSizeNum);
    }

    /**
     * Opens another detail screen for the parent; its init reads the part number from the
     * PART_NUMBER extra.
     */
    public void onNonBuyableProductClicked(String partNumber) {
        navigationManager.navigateTo(ProductDetailActivity.class,
                PART_NUMBER,
                partNumber);
    }

    /**
     * Location refreshes are ignored; stock is requested only through onStockClicked and
     * initStock.
     */
    @Override
    public void onLocationRefresh(boolean refreshOnlyEmptyState) {
    }

    /**
     * Without both storage permissions, nothing opens and only the permission request is made, so
     * the user has to tap again. With them, one navigation is started for each attachment that has
     * a technical sheet path.
     */
    public void onTechnicalSheetClicked() {
        if (isStoragePermission()) {
            for (int i = 0; i < state.getProduct().getAttachments().length; i++) {
                if (state.getProduct().getAttachments()[i].getTechnicalSheetPath() != null) {
                    navigationManager.navigateTo(PdfViewerActivity.class,
                            PdfViewerPresenter.PDF_INTENT_TYPE,
                            PdfViewerPresenter.PdfIntentType.PDF_INTENT_TYPE_TECHNICAL_SHEET.name(),
                            PdfViewerPresenter.PDF_URL,
                            state.getProduct().getAttachments()[i].getTechnicalSheetPath(),
                            PdfViewerPresenter.PARTNUMBER,
                            state.getProduct().getPartNumber());
                }
            }
        }
    }

    /**
     * Reports that the storage-denied alert was shown.
     */
    public void sendAnalyticsEventWhenStoragePermissionDeniedAlert() {
        // Build and send an GA Event.
        analyticsTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Product Detail")
                .setAction("Show Storage Permission Alert")
                .setLabel("The user has denied to access device's storage, so this alert has been created.")
                .build());
    }

    /**
     * Reports that the never-ask-again storage alert was shown.
     */
    public void sendAnalyticsEventWhenStoragePermissionNeverAskAgainAlert() {
        // Build and send an GA Event.
        analyticsTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Product Detail")
                .setAction("Show Storage Permission Never Ask Again Alert")
                .setLabel("The user has checked never ask again checkbox and has denied to access device's storage, so this alert has been created.")
                .build());
    }

    /**
     * Requires read and write storage to both be granted, but requests only write. The view must
     * be an Activity, since it is cast to Context and Activity.
     */
    public boolean isStoragePermission() {
        if (ContextCompat.checkSelfPermission((Context) view, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission((Context) view, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // Asks only for write storage; 44 is the request code the permission result will carry
            // (the support library takes 8 bits at most).
            ActivityCompat.requestPermissions((Activity) view, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 44);
            return false;
        }
    }

    /**
     * Works as a toggle: a shown stock is hidden; stock never fetched and not known to be empty
     * triggers a request; otherwise the stored result or the no-stock message is shown.
     */
    public void onStockClicked() {
        if (state.isStockShown()) {
            state.setStockShown(false);
            view.hideStock();
        } else if (state.getStocks() == null && !state.isNoStock()) {
            initStock();
        } else {
            showStockWithToast();
        }
    }

    /**
     * Asks for stock near the device's location.
     */
    public void initStock() {
        locationManager.initialize(false);

        // When no location can be obtained, the settings alert is shown and nothing is requested.
        // A null location ends quietly, with no request or message.
        if (!locationManager.canGetLocation()) {
            log.debug("locationManager.showSettingsAlert");
            locationManager.showSettingsAlert();
        } else {
            Location location = locationManager.getLocation();
            if (location != null) {
                log.debug("latitude {}", location.getLatitude());
                log.debug("longitude {}", location.getLongitude());

                // a zero coordinate is treated as missing location information
                if (partNumber != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
                    restHelperService.getProductStock(
                            partNumber, DEFAULT_CLIENT_ID, location.getLatitude(), location.getLongitude(),
                            new AbstractSimpleCallback<ProductStockResult>(eventBus) {
                                public void success(ProductStockResult productStockResult, Response response) {
                                    // The results go into the state before display, so
                                    // onStockClicked and init can show them again without a
                                    // request.
                                    state.setNoStock(productStockResult.isNoStock());
                                    state.setStocks(productStockResult.getStocks());
                                    state.setCentral(productStockResult.isCentral());

                                    showStockWithToast();
                                }
                            }
                    );
                } else {
                    view.showToast(resourceManager.getStringResource(R.string.location_no_real_location_information));
                }
            }
        }

    }

    /**
     * Builds one "name: stock" line per location, then the central warehouse line. For stocks A=3
     * and B=0 with central true, this gives "A: 3\nB: 0\n" followed by the central warehouse
     * label, ": ", the yes text and a newline. central must not be null, because it is unboxed;
     * stocks must not be null either.
     */
    public String createStockString(List<Stock> stocks, Boolean central) {
        String stockString = "";

        for (Stock stock : stocks)
            stockString += stock.getName() + ": " + stock.getStock() + "\n";

        return stockString +
                resourceManager.getStringResource(R.string.product_detail_central_warehouse) + ": " +
                (central ? resourceManager.getStringResource(R.string.yes) : resourceManager.getStringResource(R.string.no)) +
                "\n";
    }

    /**
     * When stock exists, it is shown and the screen moves to the stock text; otherwise only the
     * long no-stock message appears.
     */
    public void showStockWithToast() {
        if (!state.isNoStock()) {
            showStock();

            view.goToStockTextView();
        } else
            view.showLongNoStockMessage();
    }

    /**
     * Needs stocks in the state. It marks the stock as shown so that init redraws it when the
     * screen is recreated.
     */
    public void showStock() {
        final String stockString = createStockString(state.getStocks(), state.isCentral());

        state.setStockShown(true);

        view.showStock(stockString);
    }

    /**
     * The name is checked before the list is created, so a rejected name creates no list. The
     * rejection is shown as a toast and then rethrown, wrapped in a plain Exception, so the caller
     * also learns of the failure.
     */
    public void addToNewList(String newProductListName, Product product, int quantity) throws Exception {
        log.debug("add to new list clicked");

        try {
            productListManager.checkNewName(newProductListName);

            ProductList productList = new ProductList(newProductListName);

            productListManager.add(productList);

            addToList(productList, product, quantity);

        } catch (ProductListManager.WrongProductListNameException exception) {
            log.info(exception.getMessage(), exception);

            view.showLongToast(exception.getMessage());

            throw new Exception(exception);
        }
    }

    /**
     * Adds the quantity to an existing list through the manager and confirms it with a toast.
     */
    public void addToList(ProductList productList, Product product, int quantity) {
        log.debug("add to list clicked");

        productListManager.addProductToProductList(productList, product, quantity);

        view.showProductAddedToListToast(product.getPartNumber(), quantity, productList.getName());
    }

    public List<ProductList> getProductLists() {
        return productListManager.getProductLists();
    }

    /**
     * Returns true only when the net price is switched on and the user holds a TRUE
     * "order_commands" authority. The requested flag goes into the state first, even when it is
     * refused, so a recreated screen repeats this call and its not-allowed toast.
     */
    public boolean onNetPrice(final boolean netPrice) {
        boolean result;
        state.setShowNetPrice(netPrice);

        if (netPrice) {
            boolean allowNetPrice = Boolean.TRUE.equals(userManager.getUser().getAuthorities().get("order_commands"));

            if (allowNetPrice) {
                // The product init put in the state, from the cache, the network or the saved state.
                final Product product = state.getProduct();
                // True is returned as soon as the price is allowed, before any fetched price
                // arrives.
                result = true;

                // Fetches the price only once per product. The request carries a signature
                // computed from the part number, device id, client id and card number.
                if(product.getNetPrice() == null) {
                    String signature =
                            encryptionHelper.generateSignature(product.getPartNumber(),
                                    getAndroidId(),
                                    userManager.getUser().getClientId(),
                                    userManager.getUser().getCardNumber());

                    restHelperService.getNetPrice(
                            product.getPartNumber(),
                            getAndroidId(),
                            userManager.getUser().getClientId(),
                            userManager.getUser().getCardNumber(),
                            signature,
                            new AbstractSimpleCallback<NetPriceResult>(eventBus) {
                                public void success(NetPriceResult netPriceResult, Response response) {
                                    // A no-stock reply leaves the net price unset, so the next
                                    // switch-on requests it again.
                                    if(netPriceResult.isNoStock())
                                        view.showNoStockMessage();
                                    else {
                                        product.setNetPrice(netPriceResult.getNetPrice());
                                        view.showNetPrice(netPriceResult.getNetPrice());
                                    }
                                }
                            }
                    );
                } else
                    view.showNetPrice(product.getNetPrice());
            } else {
                view.showNetPriceNotAllowToast();
                result = false;
            }
        } else {
            view.hideNetPrice();
            result = false;
        }

        return result;
    }
}
