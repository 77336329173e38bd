/*
 * Declares the one call the overview presenter makes on its screen: replacing the shown product
 * lists.
 */
package be.galnerio.bluemobileandroid.screen.productlistoverview;

import be.galnerio.bluemobileandroid.model.ProductList;
import be.galnerio.bluemobileandroid.mvp.View;

import java.util.List;

public interface ProductListOverviewView extends View {
    void setProductLists(List<ProductList> productLists);
}
