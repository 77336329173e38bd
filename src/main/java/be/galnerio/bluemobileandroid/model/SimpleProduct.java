/*
 * Adds a thumbnail and an array of prices to the part number and name inherited from
 * LightweightProduct. The nested Price keeps usage, value and description as text.
 */
package be.galnerio.bluemobileandroid.model;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

import org.parceler.Parcel;

/**
 * A search hit: part number, name, thumbnail and prices. Product adds the detail fields.
 */
@Parcel
public class SimpleProduct extends LightweightProduct {
    String thumbnail;
    /**
     * SerializedName makes the JSON key "Price" with a capital P, while the Java field and the
     * parcel code use price.
     */
    @SerializedName("Price")
    Price[] price;

    /**
     * The parcel reader calls this before it fills every field itself.
     */
    public SimpleProduct() {
    }

    public SimpleProduct(String partNumber) {
        super(partNumber);
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * Returns the stored array, not a copy, and it may be null.
     */
    public Price[] getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "SimpleProduct{" +
                "thumbnail='" + thumbnail + '\'' +
                ", price=" + Arrays.toString(price) +
                "} " + super.toString();
    }

    @Parcel
    public static class Price {
        String priceUsage;
        String priceValue;
        String priceDescription;

        /**
         * This is the only getter on Price; the other two fields are read through the package
         * helper.
         */
        public String getPriceValue() {
            return priceValue;
        }

        @Override
        public String toString() {
            return "Price{" +
                    "priceUsage='" + priceUsage + '\'' +
                    ", priceValue='" + priceValue + '\'' +
                    ", priceDescription='" + priceDescription + '\'' +
                    '}';
        }
    }
}
