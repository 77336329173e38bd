/*
 * Extends the nearest-stores SimpleTec with an address and contact fields, all package-private so
 * the Parcel wrapper and the package helper can set them. toString prints its own fields and then
 * appends SimpleTec's string.
 */
package be.galnerio.bluemobileandroid.model;

import org.parceler.Parcel;

/**
 * A store with its contact data and opening hours, as shown on the store detail screen.
 */
@Parcel
public class Tec extends SimpleTec {
    Address address;
    String phone;
    String fax;
    String opening;
    String email;

    public Address getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getFax() {
        return fax;
    }

    public String getOpening() {
        return opening;
    }

    /**
     * opening is the only field of Tec with a public setter, so it can be replaced after the
     * object has been read.
     */
    public void setOpening(String opening) {
        this.opening = opening;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String toString() {
        return "Tec{" +
                "address=" + address +
                ", phone='" + phone + '\'' +
                ", fax='" + fax + '\'' +
                ", opening='" + opening + '\'' +
                ", email='" + email + '\'' +
                "} " + super.toString();
    }
}
