/*
 * Wraps a single Product.Attribute, including its nested Value records, for Parcel transport.
 * writeToParcel writes a presence marker, then the attribute through its write helper, which
 * writes each Value through the Value helper. The Parcel constructor, reached through CREATOR,
 * reads the same sequence back through the matching read helpers. Both sides must keep the order
 * identifier, values, displayable, name, the same layout used for attributes inside the Product
 * wrapper.
 */
package be.galnerio.bluemobileandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Product$Attribute$$Parcelable
    implements Parcelable, ParcelWrapper<be.galnerio.bluemobileandroid.model.Product.Attribute>
{
    private be.galnerio.bluemobileandroid.model.Product.Attribute attribute$$1;
    public final static Product$Attribute$$Parcelable.Creator$$3 CREATOR = new Product$Attribute$$Parcelable.Creator$$3();

    public Product$Attribute$$Parcelable(Parcel parcel$$2) {
        // A -1 first int restores a null attribute; anything else starts an attribute record.
        this.attribute$$1 = ((parcel$$2 .readInt() == -1)?null:readbe_galnerio_bluemobileandroid_model_Product$Attribute(parcel$$2));
    }

    public Product$Attribute$$Parcelable(be.galnerio.bluemobileandroid.model.Product.Attribute attribute$$1) {
        this.attribute$$1 = attribute$$1;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        if (attribute$$1 == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            writebe_galnerio_bluemobileandroid_model_Product$Attribute(attribute$$1, parcel$$0, flags);
        }
    }

    /**
     * Each Value is three strings, identifier, values and uniqueID, with its presence marker
     * written by the caller.
     */
    private void writebe_galnerio_bluemobileandroid_model_Product$Value(be.galnerio.bluemobileandroid.model.Product.Value value$$0, Parcel parcel$$1, int flags) {
        parcel$$1 .writeString(value$$0.identifier);
        parcel$$1 .writeString(value$$0.values);
        parcel$$1 .writeString(value$$0.uniqueID);
    }

    private void writebe_galnerio_bluemobileandroid_model_Product$Attribute(be.galnerio.bluemobileandroid.model.Product.Attribute attribute$$0, Parcel parcel$$1, int flags) {
        parcel$$1 .writeString(attribute$$0.identifier);
        // For example, values {v, null} writes 2, then 1 and v's three strings, then -1; a null
        // array writes -1 and an empty one writes 0.
        if (attribute$$0.values == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(attribute$$0.values.length);
            for (be.galnerio.bluemobileandroid.model.Product.Value item$$0 : attribute$$0.values) {
                if (item$$0 == null) {
                    parcel$$1 .writeInt(-1);
                } else {
                    parcel$$1 .writeInt(1);
                    writebe_galnerio_bluemobileandroid_model_Product$Value(item$$0, parcel$$1, flags);
                }
            }
        }
        // displayable writes -1 when null, otherwise 1 followed by 1 for true or 0 for false.
        if (attribute$$0.displayable == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            parcel$$1 .writeInt(((attribute$$0.displayable)?1:0));
        }
        parcel$$1 .writeString(attribute$$0.name);
    }

    private be.galnerio.bluemobileandroid.model.Product.Attribute readbe_galnerio_bluemobileandroid_model_Product$Attribute(Parcel parcel$$2) {
        be.galnerio.bluemobileandroid.model.Product.Attribute attribute$$2 = new be.galnerio.bluemobileandroid.model.Product.Attribute();
        attribute$$2.identifier = parcel$$2 .readString();
        // A negative length gives null and 0 gives an empty array, so null and empty stay distinct
        // after reading.
        int length$$0 = parcel$$2 .readInt();
        if (length$$0 < 0) {
            attribute$$2 .values = null;
        } else {
            be.galnerio.bluemobileandroid.model.Product.Value[] values$$0 = new be.galnerio.bluemobileandroid.model.Product.Value[length$$0] ;
            for (int i$$0 = 0; (i$$0 <length$$0); i$$0 ++) {
                values$$0 [i$$0] = ((parcel$$2 .readInt() == -1)?null:readbe_galnerio_bluemobileandroid_model_Product$Value(parcel$$2));
            }
            attribute$$2 .values = values$$0;
        }
        // Any negative marker gives null; after a non-negative marker, the next int gives true
        // only when it is exactly 1.
        int int$$0 = parcel$$2 .readInt();
        attribute$$2 .displayable = ((int$$0 < 0)?null:((parcel$$2 .readInt() == 1)?true:false));
        attribute$$2.name = parcel$$2 .readString();
        return attribute$$2;
    }

    private be.galnerio.bluemobileandroid.model.Product.Value readbe_galnerio_bluemobileandroid_model_Product$Value(Parcel parcel$$2) {
        be.galnerio.bluemobileandroid.model.Product.Value value$$1 = new be.galnerio.bluemobileandroid.model.Product.Value();
        value$$1.identifier = parcel$$2 .readString();
        value$$1.values = parcel$$2 .readString();
        value$$1.uniqueID = parcel$$2 .readString();
        return value$$1;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the content holds no special objects such as file descriptors.
        return  0;
    }

    @Override
    public be.galnerio.bluemobileandroid.model.Product.Attribute getParcel() {
        // Null when the wrapper was built from a null attribute or read a -1 marker.
        return attribute$$1;
    }

    public static final class Creator$$3
        implements Parcelable.Creator<Product$Attribute$$Parcelable>
    {


        @Override
        public Product$Attribute$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Product$Attribute$$Parcelable(parcel$$3);
        }

        @Override
        public Product$Attribute$$Parcelable[] newArray(int size) {
            return new Product$Attribute$$Parcelable[size] ;
        }

    }

}
