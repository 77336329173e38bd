/*
 * Server result wrapping a list of SimpleProduct entries in the CatalogEntryView field, null until
 * the setter is called.
 */
package be.galnerio.bluemobileandroid.model;

import java.util.List;

public class ProductSearchResult implements Result {
    List<SimpleProduct> CatalogEntryView;

    public List<SimpleProduct> getCatalogEntryView() {
        return CatalogEntryView;
    }

    public void setCatalogEntryView(List<SimpleProduct> CatalogEntryView) {
        this.CatalogEntryView = CatalogEntryView;
    }

    @Override
    public String toString() {
        return "ProductSearchResult{" +
                "CatalogEntryView=" + CatalogEntryView +
                '}';
    }
}
