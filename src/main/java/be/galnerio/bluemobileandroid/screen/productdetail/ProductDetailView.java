/*
 * Lists what the product detail presenter asks of its screen: progress indicators, product and
 * image display, stock and net price sections, toasts, screen height, back navigation, and the
 * not-buyable section with its parent links, placeholders and error texts.
 */
package be.galnerio.bluemobileandroid.screen.productdetail;

import android.support.annotation.StringRes;

import be.galnerio.bluemobileandroid.model.LightweightProduct;
import be.galnerio.bluemobileandroid.model.Product;
import be.galnerio.bluemobileandroid.mvp.View;

public interface ProductDetailView extends View, HasMainImage {

    void showMainProgressBar();

    void stopLoading();

    void showImageProgressBar();

    void hideStock();

    void showStock(String stockStrings);

    void showLongNoStockMessage();

    void showNoStockMessage();

    void setProduct(Product product);

    void setNotBuyableTextView(@StringRes int stringResource);

    void addNewTextViewToNonBuyableSection(LightweightProduct product);

    /**
     * Returns the added placeholder so the caller can later pass it to
     * removeViewFromNonBuyableSection.
     */
    android.view.View addNewProgressBarToNonBuyableSection();

    void addErrorTextViewToNonBuyableSection(String errorMsg);

    void removeViewFromNonBuyableSection(android.view.View view);

    void notBuyableLinearLayoutSetVisibility(final int visibility);

    void goToStockTextView();

    int getScreenHeight();

    void navigateToBack();

    void showProductAddedToListToast(String partNumber, int quantity, String listName);

    void showNetPrice(String netPrice);

    void showNetPriceNotAllowToast();

    void hideNetPrice();
}
