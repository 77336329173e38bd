/*
 * Server result wrapping a list of Product entries in a field named CatalogEntryView with an
 * uppercase initial, behind a plain getter, setter and toString.
 */
package be.galnerio.bluemobileandroid.model;

import java.util.List;

public class ProductDetailResult implements Result {
    List<Product> CatalogEntryView;

    public List<Product> getCatalogEntryView() {
        return CatalogEntryView;
    }

    public void setCatalogEntryView(List<Product> CatalogEntryView) {
        this.CatalogEntryView = CatalogEntryView;
    }

    @Override
    public String toString() {
        return "ProductSearchResult{" +
                "CatalogEntryView=" + CatalogEntryView +
                '}';
    }
}
