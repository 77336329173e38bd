/*
 * Moves a Tec across an Android Parcel. writeToParcel writes a presence int and, when present, the
 * nested address, the four contact strings, code and name, then each coordinate behind its own
 * marker; the Parcel constructor, reached through CREATOR, reads the same sequence into a new Tec
 * and a new Address. Since a Parcel stores values only by position, any change to the order on one
 * side must be copied to the other.
 */
package be.galnerio.bluemobileandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Wraps a Tec for a Parcel. Its layout of address (marker, then zip, city, street), phone, fax,
 * opening, email, then the SimpleTec fields code, name, lon, lat must match the store part of
 * StoreDetailState$$Parcelable.
 */
public class Tec$$Parcelable
    implements Parcelable, ParcelWrapper<be.galnerio.bluemobileandroid.model.Tec>
{
    private be.galnerio.bluemobileandroid.model.Tec tec$$1;
    public final static Tec$$Parcelable.Creator$$9 CREATOR = new Tec$$Parcelable.Creator$$9();

    public Tec$$Parcelable(Parcel parcel$$2) {
        // Only -1 means null here; any other marker leads into reading the full Tec.
        this.tec$$1 = ((parcel$$2 .readInt() == -1)?null:readbe_galnerio_bluemobileandroid_model_Tec(parcel$$2));
    }

    public Tec$$Parcelable(be.galnerio.bluemobileandroid.model.Tec tec$$1) {
        this.tec$$1 = tec$$1;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        if (tec$$1 == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            writebe_galnerio_bluemobileandroid_model_Tec(tec$$1, parcel$$0, flags);
        }
    }

    private void writebe_galnerio_bluemobileandroid_model_Tec(be.galnerio.bluemobileandroid.model.Tec tec$$0, Parcel parcel$$1, int flags) {
        // Address is an object, so it gets its own presence marker before its three strings,
        // unlike the plain strings, which carry null themselves.
        if (tec$$0.address == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            writebe_galnerio_bluemobileandroid_model_Address(tec$$0.address, parcel$$1, flags);
        }
        parcel$$1 .writeString(tec$$0.phone);
        parcel$$1 .writeString(tec$$0.fax);
        parcel$$1 .writeString(tec$$0.opening);
        parcel$$1 .writeString(tec$$0.email);
        parcel$$1 .writeString(tec$$0.code);
        parcel$$1 .writeString(tec$$0.name);
        // A Double is written as a marker plus a primitive double because writeDouble cannot hold
        // null. For lon = 4.35 the parcel gets 1 then 4.35; for a null lon it gets only -1 and no
        // double.
        if (tec$$0.lon == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            parcel$$1 .writeDouble(tec$$0.lon);
        }
        if (tec$$0.lat == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            parcel$$1 .writeDouble(tec$$0.lat);
        }
    }

    private void writebe_galnerio_bluemobileandroid_model_Address(be.galnerio.bluemobileandroid.model.Address address$$0, Parcel parcel$$1, int flags) {
        // Address strings go zip, city, street, and
        // readbe_galnerio_bluemobileandroid_model_Address reads them back in that order.
        parcel$$1 .writeString(address$$0.zip);
        parcel$$1 .writeString(address$$0.city);
        parcel$$1 .writeString(address$$0.street);
    }

    private be.galnerio.bluemobileandroid.model.Tec readbe_galnerio_bluemobileandroid_model_Tec(Parcel parcel$$2) {
        be.galnerio.bluemobileandroid.model.Tec tec$$2 = new be.galnerio.bluemobileandroid.model.Tec();
        // The nested address is read before the strings, matching the write order; a -1 marker
        // leaves address null and reads nothing more for it.
        tec$$2.address = ((parcel$$2 .readInt() == -1)?null:readbe_galnerio_bluemobileandroid_model_Address(parcel$$2));
        tec$$2.phone = parcel$$2 .readString();
        tec$$2.fax = parcel$$2 .readString();
        tec$$2.opening = parcel$$2 .readString();
        tec$$2.email = parcel$$2 .readString();
        tec$$2.code = parcel$$2 .readString();
        tec$$2.name = parcel$$2 .readString();
        // The reader treats any negative marker as null and reads a double only when the marker is
        // zero or more, which covers the -1 and 1 written above.
        int int$$0 = parcel$$2 .readInt();
        tec$$2 .lon = ((int$$0 < 0)?null:parcel$$2 .readDouble());
        int int$$1 = parcel$$2 .readInt();
        tec$$2 .lat = ((int$$1 < 0)?null:parcel$$2 .readDouble());
        return tec$$2;
    }

    private be.galnerio.bluemobileandroid.model.Address readbe_galnerio_bluemobileandroid_model_Address(Parcel parcel$$2) {
        be.galnerio.bluemobileandroid.model.Address address$$1 = new be.galnerio.bluemobileandroid.model.Address();
        address$$1.zip = parcel$$2 .readString();
        address$$1.city = parcel$$2 .readString();
        address$$1.street = parcel$$2 .readString();
        return address$$1;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public be.galnerio.bluemobileandroid.model.Tec getParcel() {
        return tec$$1;
    }

    public static final class Creator$$9
        implements Parcelable.Creator<Tec$$Parcelable>
    {


        @Override
        public Tec$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Tec$$Parcelable(parcel$$3);
        }

        @Override
        public Tec$$Parcelable[] newArray(int size) {
            return new Tec$$Parcelable[size] ;
        }

    }

}
