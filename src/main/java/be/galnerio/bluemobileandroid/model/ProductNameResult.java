/*
 * Server result wrapping a list of LightweightProduct entries in the CatalogEntryView field, null
 * until set, with a plain getter, setter and toString.
 */
package be.galnerio.bluemobileandroid.model;

import java.util.List;

public class ProductNameResult implements Result {
    List<LightweightProduct> CatalogEntryView;

    public List<LightweightProduct> getCatalogEntryView() {
        return CatalogEntryView;
    }

    public void setCatalogEntryView(List<LightweightProduct> CatalogEntryView) {
        this.CatalogEntryView = CatalogEntryView;
    }

    @Override
    public String toString() {
        return "ProductDetailNameResult{" +
                "CatalogEntryView=" + CatalogEntryView +
                '}';
    }
}
