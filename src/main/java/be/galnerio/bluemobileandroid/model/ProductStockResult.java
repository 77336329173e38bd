package be.galnerio.bluemobileandroid.model;

import java.util.List;

/**
 * Stock of a product in the stores near the user, and whether the central warehouse has it.
 */
public class ProductStockResult implements Result {
    boolean noStock;
    boolean central;
    List<Stock> stocks;

    public boolean isNoStock() {
        return noStock;
    }

    public boolean isCentral() {
        return central;
    }

    public List<Stock> getStocks() {
        return stocks;
    }
}
