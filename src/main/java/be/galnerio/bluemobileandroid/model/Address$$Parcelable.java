/*
 * Carries one Address through an Android Parcel. The write side puts a presence marker first, -1
 * for a null address and 1 otherwise, then the three strings. The reading constructor undoes that
 * in the same order. CREATOR is the static hook Android uses to rebuild the wrapper, and getParcel
 * hands back the address it holds.
 */
package be.galnerio.bluemobileandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Wraps a single Address for a Parcel. Its layout of zip, city, street must match the address
 * part of StoreDetailState$$Parcelable and Tec$$Parcelable.
 */
public class Address$$Parcelable
    implements Parcelable, ParcelWrapper<be.galnerio.bluemobileandroid.model.Address>
{
    private be.galnerio.bluemobileandroid.model.Address address$$1;
    public final static Address$$Parcelable.Creator$$0 CREATOR = new Address$$Parcelable.Creator$$0();

    /**
     * Only -1 means null here; any other marker, even 0, is taken as an address being present and
     * its three strings are read next.
     */
    public Address$$Parcelable(Parcel parcel$$2) {
        this.address$$1 = ((parcel$$2 .readInt() == -1)?null:readbe_galnerio_bluemobileandroid_model_Address(parcel$$2));
    }

    public Address$$Parcelable(be.galnerio.bluemobileandroid.model.Address address$$1) {
        this.address$$1 = address$$1;
    }

    /**
     * Writes the marker and then the fields. The reading constructor expects exactly this
     * sequence, so any change here must be made there too.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        if (address$$1 == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            writebe_galnerio_bluemobileandroid_model_Address(address$$1, parcel$$0, flags);
        }
    }

    /**
     * A null string field is still written and comes back as null, so every address takes exactly
     * three string slots whatever its contents.
     */
    private void writebe_galnerio_bluemobileandroid_model_Address(be.galnerio.bluemobileandroid.model.Address address$$0, Parcel parcel$$1, int flags) {
        parcel$$1 .writeString(address$$0.zip);
        parcel$$1 .writeString(address$$0.city);
        parcel$$1 .writeString(address$$0.street);
    }

    /**
     * Builds the Address through its implicit no-arg constructor and sets the package-private
     * fields directly. The reads follow the write order zip, city, street, not the order the
     * fields are declared in.
     */
    private be.galnerio.bluemobileandroid.model.Address readbe_galnerio_bluemobileandroid_model_Address(Parcel parcel$$2) {
        be.galnerio.bluemobileandroid.model.Address address$$2 = new be.galnerio.bluemobileandroid.model.Address();
        address$$2.zip = parcel$$2 .readString();
        address$$2.city = parcel$$2 .readString();
        address$$2.street = parcel$$2 .readString();
        return address$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public be.galnerio.bluemobileandroid.model.Address getParcel() {
        return address$$1;
    }

    /**
     * The Android framework calls this to rebuild the wrapper from a Parcel, or to size an array
     * of wrappers.
     */
    public static final class Creator$$0
        implements Parcelable.Creator<Address$$Parcelable>
    {


        @Override
        public Address$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Address$$Parcelable(parcel$$3);
        }

        @Override
        public Address$$Parcelable[] newArray(int size) {
            return new Address$$Parcelable[size] ;
        }

    }

}
