package be.galnerio.bluemobileandroid.model;

/**
 * netPrice is a dot-decimal number as text; when noStock is true no price is given.
 */
public class NetPriceResult extends ProtectedResult {
    String netPrice;
    boolean noStock;

    public String getNetPrice() {
        return netPrice;
    }

    public boolean isNoStock() {
        return noStock;
    }
}
