/*
 * Holds the name of the list chosen for copying, set when a row is swiped and read when the copy
 * is confirmed. Parceler writes this state through ProductListOverviewState$$Parcelable.
 */
package be.galnerio.bluemobileandroid.screen.productlistoverview;

import be.galnerio.bluemobileandroid.mvp.screen.State;

import org.parceler.Parcel;

@Parcel
public class ProductListOverviewState implements State {
    /**
     * Package-private so the wrapper can read and assign it directly. It may be null.
     */
    String selectedProductListName;

    public String getSelectedProductListName() {
        return selectedProductListName;
    }

    public void setSelectedProductListName(String selectedProductListName) {
        this.selectedProductListName = selectedProductListName;
    }

    @Override
    public String toString() {
        return "ProductListOverviewState{" +
                "selectedProductListName='" + selectedProductListName + '\'' +
                '}';
    }
}
