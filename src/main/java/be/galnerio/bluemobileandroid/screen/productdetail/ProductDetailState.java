/*
 * Holds the product detail screen's state: the product, its stock entries and parent part numbers,
 * the chosen quantity, a new list name and several display flags. The fields are package-private,
 * so ProductDetailState$$Parcelable in the same package reads and writes them directly. The
 * @Parcel annotation from Parceler marks the class for that parcel serialization.
 */
package be.galnerio.bluemobileandroid.screen.productdetail;

import be.galnerio.bluemobileandroid.model.Product;
import be.galnerio.bluemobileandroid.model.Stock;
import be.galnerio.bluemobileandroid.mvp.screen.State;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcel;

@Parcel
public class ProductDetailState implements State {

    Product product;
    /**
     * Has no initializer, so it stays null until it is set and the getter returns null until then.
     */
    List<String> parentPartNumbers;
    /**
     * Starts as an empty map, but both the setter and unparcelling can replace it with null.
     */
    Map<String, String> parents = new HashMap<>();
    boolean stockShown;
    List<Stock> stocks;
    boolean noStock;
    boolean central;
    /**
     * Defaults to 1. The setter applies no range check, so zero or negative values are stored as
     * given.
     */
    int productQuantity = 1;

    /**
     * Empty by default, so a fresh state prints it as '' in toString. Unparcelling can set it to
     * null.
     */
    String newProductListName = "";
    boolean showNetPrice;
    boolean isShowStoragePermissionAlert;
    boolean isShowStoragePermissionNeverAskAgainAlert;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public List<String> getParentPartNumbers() {
        return parentPartNumbers;
    }

    public void setParentPartNumbers(List<String> parentPartNumbers) {
        this.parentPartNumbers = parentPartNumbers;
    }

    public Map<String, String> getParents() {
        return parents;
    }

    public void setParents(Map<String, String> parents) {
        // Stores the caller's map by reference, so later changes to that map show through
        // getParents.
        this.parents = parents;
    }

    public boolean isStockShown() {
        return stockShown;
    }

    public void setStockShown(boolean stockShown) {
        this.stockShown = stockShown;
    }

    public List<Stock> getStocks() {
        return stocks;
    }

    public void setStocks(List<Stock> stocks) {
        this.stocks = stocks;
    }

    public boolean isNoStock() {
        return noStock;
    }

    public void setNoStock(boolean noStock) {
        this.noStock = noStock;
    }

    public boolean isCentral() {
        return central;
    }

    public void setCentral(boolean central) {
        this.central = central;
    }

    public int getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(int productQuantity) {
        this.productQuantity = productQuantity;
    }

    public String getNewProductListName() {
        return newProductListName;
    }

    public void setNewProductListName(String newProductListName) {
        this.newProductListName = newProductListName;
    }

    /**
     * Reads the same field as isShowNetPrice; both getters return showNetPrice.
     */
    public boolean getShowNetPrice() {
        return showNetPrice;
    }

    public void setShowNetPrice(boolean showNetPrice) {
        this.showNetPrice = showNetPrice;
    }

    public boolean isShowNetPrice() {
        return showNetPrice;
    }

    public boolean isShowStoragePermissionAlert() {
        return isShowStoragePermissionAlert;
    }

    public void setShowStoragePermissionAlert(boolean showStoragePermissionAlert) {
        isShowStoragePermissionAlert = showStoragePermissionAlert;
    }

    public boolean isShowStoragePermissionNeverAskAgainAlert() {
        return isShowStoragePermissionNeverAskAgainAlert;
    }

    public void setShowStoragePermissionNeverAskAgainAlert(boolean showStoragePermissionNeverAskAgainAlert) {
        isShowStoragePermissionNeverAskAgainAlert = showStoragePermissionNeverAskAgainAlert;
    }

    @Override
    public String toString() {
        // Includes every field. The list name is quoted, so an empty name shows as '' and a null
        // one as 'null'.
        return "ProductDetailState{" +
                "product=" + product +
                ", parentPartNumbers=" + parentPartNumbers +
                ", parents=" + parents +
                ", stockShown=" + stockShown +
                ", stocks=" + stocks +
                ", noStock=" + noStock +
                ", central=" + central +
                ", productQuantity=" + productQuantity +
                ", newProductListName='" + newProductListName + '\'' +
                ", showNetPrice=" + showNetPrice +
                ", isShowStoragePermissionAlert=" + isShowStoragePermissionAlert +
                ", isShowStoragePermissionNeverAskAgainAlert=" + isShowStoragePermissionNeverAskAgainAlert +
                '}';
    }
}
