/*
 * Holds the product list screen's restorable values: the list name, the selected item's part
 * number, the permission alert stage and whether the storage permission alert should show. The
 * @Parcel annotation lets Parceler serialize it through ProductListState$$Parcelable. That wrapper
 * reads and writes the package-private fields directly and in a fixed order, so adding a field
 * also means adding it there.
 */
package be.galnerio.bluemobileandroid.screen.productlist;

import be.galnerio.bluemobileandroid.mvp.screen.State;

import org.parceler.Parcel;

/**
 * This class contains the state of the productlist Activity
 */
@Parcel
public class ProductListState implements State {
    /**
     * Package-private rather than private so the wrapper in this package can assign it directly.
     * It may be null, and null survives a round trip through the parcel.
     */
    String productListName;
    String selectedItemPartnumber;
    /**
     * A null value is written as a null string and read back as null.
     */
    ProductListPresenter.PermissionAlertState permissionAlertState;
    /**
     * Starts false for a fresh state. On restore, the wrapper overwrites it with the parcelled
     * value.
     */
    boolean showStoragePermissionAlert = false;


    public String getProductListName() {
        return productListName;
    }

    public void setProductListName(String productListName) {
        this.productListName = productListName;
    }

    public String getSelectedItemPartnumber() {
        return selectedItemPartnumber;
    }

    public void setSelectedItemPartnumber(String selectedItemPartnumber) {
        this.selectedItemPartnumber = selectedItemPartnumber;
    }

    public ProductListPresenter.PermissionAlertState getPermissionAlertState() {
        return permissionAlertState;
    }

    public void setPermissionAlertState(ProductListPresenter.PermissionAlertState permissionAlertState) {
        this.permissionAlertState = permissionAlertState;
    }

    public boolean isShowStoragePermissionAlert() {
        return showStoragePermissionAlert;
    }

    public void setShowStoragePermissionAlert(boolean showStoragePermissionAlert) {
        this.showStoragePermissionAlert = showStoragePermissionAlert;
    }

    @Override
    public String toString() {
        return "ProductListState{" +
                "productListName='" + productListName + '\'' +
                ", selectedItemPartnumber='" + selectedItemPartnumber + '\'' +
                ", permissionAlertState=" + permissionAlertState +
                ", showStoragePermissionAlert=" + showStoragePermissionAlert +
                '}';
    }
}
