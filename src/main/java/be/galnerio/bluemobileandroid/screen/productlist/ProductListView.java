/*
 * Declares what the product list screen offers: showing a ProductList and its total or "not
 * available", a net price toast, refresh and the technical sheet menu item.
 */
package be.galnerio.bluemobileandroid.screen.productlist;

import be.galnerio.bluemobileandroid.model.ProductList;
import be.galnerio.bluemobileandroid.mvp.View;

/**
 * This interface is the view-part of ProductListActivity.
 */
public interface ProductListView extends View {
    void setProductList(ProductList item);

    void setTotal(double total);

    void setTotalToNA();

    void showNetPriceNotAllowToast();

    void refresh();

    void setTechnicalSheetMenuItemVisible();
}
