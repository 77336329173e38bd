/*
 * Shows one product's details and forwards user actions to an injected ProductDetailPresenter,
 * which calls back through the view methods here to fill the text, show stock and net price, and
 * build the not-buyable section. onCreate shows the main spinner and registers the click and menu
 * handlers. stopLoading later swaps the spinner for the scroll view. setProduct fills the fields
 * and rebuilds the options menu so the product-dependent items can appear. The main image is
 * loaded by trying IMAGE_SIZES from a given index onward until one succeeds, and the add-to-list
 * dialog and the storage alerts read and write the presenter's state.
 */
package be.galnerio.bluemobileandroid.screen.productdetail;

import android.Manifest;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.ContextManager;
import be.galnerio.bluemobileandroid.helper.FormatHelper;
import be.galnerio.bluemobileandroid.model.LightweightProduct;
import be.galnerio.bluemobileandroid.model.Product;
import be.galnerio.bluemobileandroid.mvp.screen.LocationActivity;
import be.galnerio.bluemobileandroid.screen.annotation.AutoloadOnCreate;
import be.galnerio.bluemobileandroid.screen.annotation.Autosave;
import be.galnerio.bluemobileandroid.screen.annotation.MenuResource;
import be.galnerio.bluemobileandroid.screen.annotation.Title;
import be.galnerio.bluemobileandroid.view.AlertDialogOnShowListener;

import com.google.inject.Inject;
import com.squareup.picasso.Picasso;

import hugo.weaving.DebugLog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@AutoloadOnCreate
@Autosave
@MenuResource(R.menu.menu_product_detail)
@Title(R.string.dashboard_title)
@ContentView(R.layout.activity_product_detail)
public class ProductDetailActivity
        extends LocationActivity<ProductDetailPresenter, ProductDetailView, ProductDetailState>
        implements ProductDetailView, ProductDetailAddToListListener
{

    private static final String STATE = "STATE";

    @Inject
    Picasso picasso;
    @InjectView(R.id.product_detail_main_progress_bar)
    ProgressBar mainProgressBar;
    @InjectView(R.id.product_detail_image_progress_bar)
    ProgressBar imageProgressBar;
    @InjectView(R.id.product_detail_image_view)
    ImageView imageView;
    @InjectView(R.id.product_detail_scroll_view)
    ScrollView scrollView;
    @InjectView(R.id.product_detail_part_number)
    TextView partNumberTextView;
    @InjectView(R.id.product_detail_name)
    TextView nameTextView;
    @InjectView(R.id.product_detail_brand_name)
    TextView brandNameTextView;
    @InjectView(R.id.product_detail_gross_price_value)
    TextView grossPriceTextView;
    @InjectView(R.id.product_detail_description)
    TextView descriptionTextView;
    @InjectView(R.id.product_detail_attributes)
    TextView attributesTextView;
    @InjectView(R.id.product_detail_stock_title)
    TextView stockTitleTextView;
    @InjectView(R.id.product_detail_stock)
    TextView stockTextView;
    @InjectView(R.id.product_detail_net_price_layout)
    LinearLayout netPriceLayout;
    @InjectView(R.id.product_detail_net_price_value)
    TextView netPriceTextView;
    @InjectView(R.id.product_detail_add_to_list)
    Button addToListButton;
    @InjectView(R.id.product_detail_not_buyable_layout)
    LinearLayout notBuyableLinearLayout;
    @InjectView(R.id.product_detail_not_buyable)
    TextView notBuyableTextView;
    /**
     * Created lazily by addErrorTextViewToNonBuyableSection; while it is non-null, later error
     * messages are not added.
     */
    TextView errorTextView;
    @Inject
    FormatHelper formatHelper;
    @Inject
    ProductDetailPresenter presenter;
    /**
     * Set in onCreate, so the methods that inflate views into the not-buyable section only work
     * after onCreate has run.
     */
    LayoutInflater inflater;

    Logger log = LoggerFactory.getLogger("ProductDetailActivity");

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflater = LayoutInflater.from(context);

        // The spinner stays visible until stopLoading hides it and reveals the scroll view.
        showMainProgressBar();

        addToListButton.setOnClickListener(new AddToListClickListener());
        // Menu handlers are keyed by menu item id in the inherited map; each handler registered
        // here returns true from handle.
        menuItemHandlers.put(R.id.menu_product_detail_netprice, new NetPriceMenuItemHandler());
        menuItemHandlers.put(R.id.menu_product_detail_stock, new StockMenuItemHandler());
        menuItemHandlers.put(R.id.menu_product_detail_technical_sheet, new TechnicalSheeetMenuItemHandler());
    }

    @Override
    public void setProduct(final Product product) {
        partNumberTextView.setText(product.getPartNumber());

        nameTextView.setText(product.getName());

        brandNameTextView.setText(product.getBrandName());

        // Only the first price entry is shown as the gross price, so the product must carry at
        // least one price.
        grossPriceTextView.setText(formatHelper.formatPrice(product.getPrice()[0].getPriceValue()));

        descriptionTextView.setText(product.getLongDescription());

        String attributeString = "";
        // Builds one line per attribute from its name and the getValues() result of its first
        // value entry, each line ending in a newline; no attributes leaves the text empty.
        for (Product.Attribute attribute : product.getAttributes()) {
            attributeString += attribute.getName() + ": " + attribute.getValues()[0].getValues() + "\n";
        }
        attributesTextView.setText(attributeString);

        addToListButtomSetVisible();
        // Re-runs onPrepareOptionsMenu, which only shows the stock, net price and technical sheet
        // items once the state holds a product.
        invalidateOptionsMenu();

    }

    @Override
    public void setNotBuyableTextView(final int textId) {
        notBuyableTextView.setText(textId);
    }

    @Override
    public View addNewProgressBarToNonBuyableSection() {

        // The spinner is inflated with attachToRoot false and then added by hand. It is returned
        // so the caller can later pass it to removeViewFromNonBuyableSection.
        ProgressBar progressBar = (ProgressBar) inflater.inflate(R.layout.progressbar_product_detail_non_buyable_link,
                notBuyableLinearLayout, false);
        progressBar.getIndeterminateDrawable()
                .setColorFilter(ContextManager.Colors.VMBLUE.intValue, PorterDuff.Mode.SRC_IN);
        notBuyableLinearLayout.addView(progressBar);
        return progressBar;
    }

    @Override
    public void removeViewFromNonBuyableSection(final View view) {
        notBuyableLinearLayout.removeView(view);
    }

    @Override
    public void addNewTextViewToNonBuyableSection(final LightweightProduct lightweightProduct) {
        TextView textView = (TextView) inflater.inflate(R.layout.textview_product_detail_non_buyable_link,
                notBuyableLinearLayout, false);
        // Each link shows the related product's name, and a tap opens that product by its own part
        // number.
        textView.setText(lightweightProduct.getName());
        textView.setOnClickListener(new NonBuyableProductOnClickListener(lightweightProduct.getPartNumber()));
        textView.setVisibility(View.VISIBLE);
        notBuyableLinearLayout.addView(textView);
    }

    @Override
    public void addErrorTextViewToNonBuyableSection(final String message) {
        // Only the first error message is shown; later calls leave the existing view and its text
        // unchanged.
        if (errorTextView == null) {
            errorTextView = (TextView) inflater.inflate(R.layout.textview_product_detail_non_buyable_link,
                    notBuyableLinearLayout, false);
            errorTextView.setText(message);
            errorTextView.setTextColor(Color.BLACK);
            errorTextView.setVisibility(View.VISIBLE);
            notBuyableLinearLayout.addView(errorTextView);
        }
    }

    @Override
    public void notBuyableLinearLayoutSetVisibility(final int visibility) {
        notBuyableLinearLayout.setVisibility(visibility);
    }

    @Override
    public void showMainProgressBar() {
        // The tint is applied every time the spinner is shown, using the same colour as the other
        // spinners on this screen.
        mainProgressBar.getIndeterminateDrawable()
                .setColorFilter(ContextManager.Colors.VMBLUE.intValue, PorterDuff.Mode.SRC_IN);
        mainProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    @DebugLog
    public void stopLoading() {
        // Posted to the UI thread so the presenter may call this from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainProgressBar.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showProductAddedToListToast(final String partNumber, final int quantity, final String productListName) {
        // The resource's placeholders are filled with the part number, quantity and list name, in
        // that order.
        String toastMessage = String.format(getResources().getString(R.string.product_detail_add_to_list_item_added_to_list),
                partNumber, quantity, productListName);
        showToast(toastMessage);
    }

    @Override
    @DebugLog
    public void showImageProgressBar() {
        imageProgressBar.getIndeterminateDrawable()
                .setColorFilter(ContextManager.Colors.VMBLUE.intValue, PorterDuff.Mode.SRC_IN);
        imageProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Runs when an image loads, and when the last size fails, but not after a failure that still
     * has a size left to try.
     */
    @DebugLog
    void stopImageLoading() {
        imageProgressBar.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void navigateToBack() {
        finish();
    }

    /**
     * Tries the image at IMAGE_SIZES[sizeNum] and, on each failure, calls itself with the next
     * index until the array runs out. For example, if IMAGE_SIZES had three entries and indexes 0
     * and 1 failed, index 2 would be tried and its success would report 2 to the presenter. The
     * spinner stops when any attempt succeeds or when the last attempt fails.
     */
    @Override
    public void setMainImage(final String thumbnailImageName, final int sizeNum) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // sizeNum must be a valid index into IMAGE_SIZES, because it picks the size
                // segment of the address.
                String imageUrl = "https://images.shop.example/webapp/wcs/stores/pictures/"
                        + ProductDetailPresenter.IMAGE_SIZES[sizeNum] + "/" + thumbnailImageName;

                // The error drawable is put in the image view when this load fails.
                picasso.load(imageUrl)
                        .error(R.drawable.product_detail_placeholder)
                        .into(imageView, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                log.debug("image load success");
                                stopImageLoading();
                                // Tells the presenter which size index finally loaded.
                                getPresenter().setLoadedImageSizeNum(sizeNum);
                            }

                            @Override
                            public void onError() {
                                log.debug("image load error");
                                // fall back to the next image size, if any
                                if (sizeNum + 1 < ProductDetailPresenter.IMAGE_SIZES.length) {
                                    setMainImage(thumbnailImageName, sizeNum + 1);
                                } else {
                                    stopImageLoading();
                                }
                            }
                        });
            }
        });
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        log.debug("prepare options menu");
        // The base class prepares the menu first, then the product-dependent items are made
        // visible. Returning true keeps the menu displayed.
        super.onPrepareOptionsMenu(menu);
        menuItemsSetVisible(menu);
        return true;
    }

    public void addToListButtomSetVisible() {
        // The button becomes visible and enabled only when setProduct runs.
        addToListButton.setVisibility(View.VISIBLE);
        addToListButton.setEnabled(true);
    }

    public void menuItemsSetVisible(final Menu menu) {
        // Does nothing until the presenter's state holds a product, so until then the items keep
        // the visibility set by the menu resource. The technical sheet item is shown if at least
        // one attachment has a non-null technical sheet path.
        if (menu != null && presenter.getState() != null && presenter.getState().getProduct() != null) {
            MenuItem stockMenuItem = menu.findItem(R.id.menu_product_detail_stock);
            stockMenuItem.setVisible(true);
            MenuItem netpriceItem = menu.findItem(R.id.menu_product_detail_netprice);
            netpriceItem.setVisible(true);
            if (presenter.getState().getProduct().getAttachments() != null) {
                for (int i = 0; i < presenter.getState().getProduct().getAttachments().length; i++) {
                    if (presenter.getState().getProduct().getAttachments()[i].getTechnicalSheetPath() != null) {
                        MenuItem technicalSheetMenuItem = menu.findItem(R.id.menu_product_detail_technical_sheet);
                        technicalSheetMenuItem.setVisible(true);
                    }
                }
            }
        }
    }

    @Override
    public void showStock(final String stockString) {
        stockTitleTextView.setVisibility(View.VISIBLE);
        stockTextView.setText(stockString);
        stockTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void goToStockTextView() {
        // Scrolls vertically to the stock text's bottom edge, measured in its parent's
        // coordinates.
        scrollView.scrollTo(0, stockTextView.getBottom());
    }

    @Override
    public void showLongNoStockMessage() {
        // Same message as showNoStockMessage, but shown as a long toast.
        showLongToast(getStringResource(R.string.product_detail_no_stock));
    }

    @Override
    public void showNoStockMessage() {
        showToast(R.string.product_detail_no_stock);
    }

    @Override
    public void showNetPriceNotAllowToast() {
        showToast(R.string.product_detail_netprice_authority_alert);
    }

    @Override
    public void showNetPrice(final String netPrice) {
        log.debug("show net price");
        netPriceLayout.setVisibility(View.VISIBLE);
        netPriceTextView.setText(formatHelper.formatPrice(netPrice));
    }

    @Override
    public void hideStock() {
        stockTitleTextView.setVisibility(View.GONE);
        stockTextView.setVisibility(View.GONE);
    }

    @Override
    public void hideNetPrice() {
        netPriceLayout.setVisibility(View.GONE);
    }

    @Override
    public ProductDetailPresenter getPresenter() {
        return presenter;
    }

    public void showStoragePermissionAlert(final boolean neverAskAgainFunctionality) {
        // When neverAskAgainFunctionality is true, the texts for a permission denied with never
        // ask again are used; otherwise the texts for a plain denial.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        if (neverAskAgainFunctionality) {
            alertDialogBuilder.setTitle(getString(R.string.product_detail_show_storage_permission_never_ask_again_alert_title));
            alertDialogBuilder.setMessage(getString(R.string.product_detail_show_storage_permission_never_ask_again_alert_message));
        } else {
            alertDialogBuilder.setTitle(getString(R.string.product_detail_show_storage_permission_alert_title));
            alertDialogBuilder.setMessage(getString(R.string.product_detail_show_storage_permission_alert_message));
        }

        alertDialogBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // Pressing OK clears both flags, whichever variant was shown.
                getPresenter().getState().setShowStoragePermissionAlert(false);
                getPresenter().getState().setShowStoragePermissionNeverAskAgainAlert(false);
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setOnShowListener(new AlertDialogOnShowListener(getResources(),
                alertDialog));

        if (neverAskAgainFunctionality) {
            // The flag for this variant is set in state before the dialog shows, so the state
            // records that an alert is open.
            getPresenter().getState().setShowStoragePermissionNeverAskAgainAlert(true);
        } else {
            getPresenter().getState().setShowStoragePermissionAlert(true);
        }
        alertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Only request code 44 is handled; it must equal the code passed when storage permission
        // was requested. Other codes are ignored.
        switch (requestCode) {
            case 44:
                // An empty grantResults array, which Android gives for an interrupted request,
                // counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // write storage permission granted
                    getPresenter().onTechnicalSheetClicked();
                } else {
                    // True means the user denied but may still be asked again. False after a
                    // denial means never ask again was chosen, so the other alert variant is
                    // shown.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // deny
                        getPresenter().sendAnalyticsEventWhenStoragePermissionDeniedAlert();
                        showStoragePermissionAlert(false);
                    } else {
                        // deny and never ask again
                        getPresenter().sendAnalyticsEventWhenStoragePermissionNeverAskAgainAlert();
                        showStoragePermissionAlert(true);
                    }
                }
                break;
        }
    }

    class TechnicalSheeetMenuItemHandler
            implements be.galnerio.bluemobileandroid.mvp.screen.MenuItemHandler
    {

        @Override
        public boolean handle(final MenuItem menuItem) {
            // This is the same presenter entry point that runs again after storage permission is
            // granted in onRequestPermissionsResult.
            presenter.onTechnicalSheetClicked();
            return true;
        }
    }

    class StockMenuItemHandler
            implements be.galnerio.bluemobileandroid.mvp.screen.MenuItemHandler
    {

        @Override
        public boolean handle(final MenuItem menuItem) {
            presenter.onStockClicked();
            return true;
        }
    }

    class NetPriceMenuItemHandler
            implements be.galnerio.bluemobileandroid.mvp.screen.MenuItemHandler
    {

        @Override
        public boolean handle(final MenuItem menuItem) {
            // The item's current title serves as the toggle state: if it reads the show text, net
            // prices are requested, otherwise hiding is requested.
            boolean showNetPrices = getStringResource(R.string.product_detail_show_netprice).equals(menuItem.getTitle());
            boolean showed = presenter.onNetPrice(showNetPrices);
            // The title switches to the hide text only when showing was requested and onNetPrice
            // returned true. For example, a show request that the presenter refuses returns false,
            // so the title stays on show. Any hide request resets the title to show.
            menuItem.setTitle(showNetPrices && showed ? R.string.product_detail_hide_netprice
                    : R.string.product_detail_show_netprice);
            return true;
        }

    }

    public class AddToListClickListener
            implements View.OnClickListener
    {

        @Override
        public void onClick(final View v) {
            // The dialog gets this activity's presenter through ProductDetailAddToListListener,
            // which this activity implements.
            FragmentManager fragmentManager = getFragmentManager();
            ProductDetailAddToListDialogFragment productDetailAddToListDialogFragment = new ProductDetailAddToListDialogFragment();
            productDetailAddToListDialogFragment.show(fragmentManager, "fragment_product_detail_add_to_list");
        }
    }

    public class NonBuyableProductOnClickListener
            implements View.OnClickListener
    {

        final static String PART_NUMBER = "PART_NUMBER";
        /**
         * Part number of the linked product, fixed for each listener so each link opens its own
         * product.
         */
        String partNumber;

        public NonBuyableProductOnClickListener(final String partNumber) {
            this.partNumber = partNumber;
        }

        @Override
        public void onClick(final View view) {
            presenter.onNonBuyableProductClicked(partNumber);
        }

    }

}
