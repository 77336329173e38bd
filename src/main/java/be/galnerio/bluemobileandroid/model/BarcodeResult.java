/*
 * Server result holding a single part number string, null until the setter is called, with a
 * toString that quotes it.
 */
package be.galnerio.bluemobileandroid.model;

public class BarcodeResult implements Result {
    String partnumber;

    public String getPartnumber() {
        return partnumber;
    }

    public void setPartnumber(String partnumber) {
        this.partnumber = partnumber;
    }

    @Override
    public String toString() {
        return "BarcodeResult{" +
                "partnumber='" + partnumber + '\'' +
                '}';
    }
}
