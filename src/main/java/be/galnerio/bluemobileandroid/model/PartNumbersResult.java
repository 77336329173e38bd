/*
 * Server result mapping strings to strings under the name barcodes; the map starts empty, so the
 * getter returns a non-null map unless the setter was given null.
 */
package be.galnerio.bluemobileandroid.model;

import java.util.HashMap;
import java.util.Map;

public class PartNumbersResult implements Result {
    Map<String, String> barcodes = new HashMap<>();

    public Map<String, String> getBarcodes() {
        return barcodes;
    }

    public void setBarcodes(Map<String, String> barcodes) {
        this.barcodes = barcodes;
    }

    @Override
    public String toString() {
        return "PartNumbersResult{" +
                "barcodes=" + barcodes +
                '}';
    }
}
