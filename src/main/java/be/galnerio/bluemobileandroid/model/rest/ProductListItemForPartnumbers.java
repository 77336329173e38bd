package be.galnerio.bluemobileandroid.model.rest;

/**
 * One line of the list upload: the product's barcode and quantity.
 */
public class ProductListItemForPartnumbers {
    String barcode;
    int quantity;

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
