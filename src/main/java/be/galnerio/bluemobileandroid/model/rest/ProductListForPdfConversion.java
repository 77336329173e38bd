package be.galnerio.bluemobileandroid.model.rest;

import java.util.List;

/**
 * The list report request: whose list, its name, the report language, the formatted total and
 * the lines.
 */
public class ProductListForPdfConversion {
    String clientNumber;
    String name;
    String language;
    String total;
    List<ProductForPdfConversion> products;

    public void setClientNumber(String clientNumber) {
        this.clientNumber = clientNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setProducts(List<ProductForPdfConversion> products) {
        this.products = products;
    }
}
