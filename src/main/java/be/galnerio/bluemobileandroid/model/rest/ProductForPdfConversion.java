/*
 * Holds the six strings of one report line, each stored unchanged by its setter. Nothing here
 * computes total from quantity and price, so the caller must supply all three already formatted
 * and consistent.
 */
package be.galnerio.bluemobileandroid.model.rest;

/**
 * One line of the list report. Quantity and prices are preformatted text.
 */
public class ProductForPdfConversion {
    String sku;
    String image;
    String quantity;
    String description;
    String price;
    String total;

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
