/*
 * Wraps a single Product.Value for Parcel transport. writeToParcel writes a 1 marker and the
 * identifier, values and uniqueID strings, or only -1 when there is no value. The Parcel
 * constructor, reached through CREATOR, reads them back in that order, using the same layout as
 * the Value entries inside the Attribute and Product wrappers.
 */
package be.galnerio.bluemobileandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Product$Value$$Parcelable
    implements Parcelable, ParcelWrapper<be.galnerio.bluemobileandroid.model.Product.Value>
{
    private be.galnerio.bluemobileandroid.model.Product.Value value$$1;
    /**
     * Android finds this creator by the field name CREATOR when unmarshalling.
     */
    public final static Product$Value$$Parcelable.Creator$$4 CREATOR = new Product$Value$$Parcelable.Creator$$4();

    public Product$Value$$Parcelable(Parcel parcel$$2) {
        // A -1 marker restores null; any other marker means three strings follow.
        this.value$$1 = ((parcel$$2 .readInt() == -1)?null:readbe_galnerio_bluemobileandroid_model_Product$Value(parcel$$2));
    }

    public Product$Value$$Parcelable(be.galnerio.bluemobileandroid.model.Product.Value value$$1) {
        this.value$$1 = value$$1;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        if (value$$1 == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            writebe_galnerio_bluemobileandroid_model_Product$Value(value$$1, parcel$$0, flags);
        }
    }

    /**
     * The strings carry no names, so reordering these writes without changing the read helper
     * would swap fields on arrival.
     */
    private void writebe_galnerio_bluemobileandroid_model_Product$Value(be.galnerio.bluemobileandroid.model.Product.Value value$$0, Parcel parcel$$1, int flags) {
        parcel$$1 .writeString(value$$0.identifier);
        parcel$$1 .writeString(value$$0.values);
        parcel$$1 .writeString(value$$0.uniqueID);
    }

    private be.galnerio.bluemobileandroid.model.Product.Value readbe_galnerio_bluemobileandroid_model_Product$Value(Parcel parcel$$2) {
        be.galnerio.bluemobileandroid.model.Product.Value value$$2 = new be.galnerio.bluemobileandroid.model.Product.Value();
        value$$2.identifier = parcel$$2 .readString();
        value$$2.values = parcel$$2 .readString();
        value$$2.uniqueID = parcel$$2 .readString();
        return value$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public be.galnerio.bluemobileandroid.model.Product.Value getParcel() {
        // Null when the wrapper holds no Value.
        return value$$1;
    }

    public static final class Creator$$4
        implements Parcelable.Creator<Product$Value$$Parcelable>
    {


        @Override
        public Product$Value$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Product$Value$$Parcelable(parcel$$3);
        }

        @Override
        public Product$Value$$Parcelable[] newArray(int size) {
            return new Product$Value$$Parcelable[size] ;
        }

    }

}
