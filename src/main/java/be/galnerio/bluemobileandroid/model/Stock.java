/*
 * Holds one store's stock line in package-private fields that Stock$$Parcelable and
 * Stock$$PackageHelper access directly. Only name and stock have public getters here; code,
 * latitude and longitude have none.
 */
package be.galnerio.bluemobileandroid.model;

import org.parceler.Parcel;

/**
 * The stock of one product in one store. All values arrive as strings.
 */
@Parcel
public class Stock {
    String code;
    String latitude;
    String name;
    String stock;
    String longitude;

    public String getName() {
        return name;
    }

    public String getStock() {
        return stock;
    }

    @Override
    public String toString() {
        return "Stock{" +
                "code='" + code + '\'' +
                ", latitude='" + latitude + '\'' +
                ", name='" + name + '\'' +
                ", stock='" + stock + '\'' +
                ", longitude='" + longitude + '\'' +
                '}';
    }
}
