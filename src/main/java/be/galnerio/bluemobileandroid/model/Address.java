/*
 * Holds a store's street, zip and city as plain strings, read through getters.
 */
package be.galnerio.bluemobileandroid.model;

import org.parceler.Parcel;

/**
 * Postal address of a store.
 */
@Parcel
public class Address {
    /**
     * The declaration order here does not matter to parcelling; the wrapper fixes its own order of
     * zip, city, street.
     */
    String street;
    String zip;
    String city;

    public String getStreet() {
        return street;
    }

    public String getZip() {
        return zip;
    }

    public String getCity() {
        return city;
    }

    @Override
    public String toString() {
        return "Address{" +
                "street='" + street + '\'' +
                ", zip='" + zip + '\'' +
                ", city='" + city + '\'' +
                '}';
    }
}
