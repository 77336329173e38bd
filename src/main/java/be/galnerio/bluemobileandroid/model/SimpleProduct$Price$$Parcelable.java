/*
 * Carries a single Price through an Android Parcel on its own, outside any product. The write side
 * puts 1 or -1 to mark presence and then the three strings. The reading constructor consumes them
 * in that same order. CREATOR is the static entry Android uses to rebuild the wrapper, and
 * getParcel returns the Price it holds.
 */
package be.galnerio.bluemobileandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Wraps a single Price for a Parcel. Its layout of priceUsage, priceValue, priceDescription is
 * the same one used inside the product wrappers.
 */
public class SimpleProduct$Price$$Parcelable
    implements Parcelable, ParcelWrapper<be.galnerio.bluemobileandroid.model.SimpleProduct.Price>
{
    private be.galnerio.bluemobileandroid.model.SimpleProduct.Price price$$1;
    public final static SimpleProduct$Price$$Parcelable.Creator$$6 CREATOR = new SimpleProduct$Price$$Parcelable.Creator$$6();

    /**
     * Only a marker of exactly -1 means null; any other value makes the three strings be read.
     */
    public SimpleProduct$Price$$Parcelable(Parcel parcel$$2) {
        this.price$$1 = ((parcel$$2 .readInt() == -1)?null:readbe_galnerio_bluemobileandroid_model_SimpleProduct$Price(parcel$$2));
    }

    public SimpleProduct$Price$$Parcelable(be.galnerio.bluemobileandroid.model.SimpleProduct.Price price$$1) {
        this.price$$1 = price$$1;
    }

    /**
     * For a price with usage, value and description set, this writes 1 and then those three
     * strings, which is four slots. A null price writes only -1.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        if (price$$1 == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            writebe_galnerio_bluemobileandroid_model_SimpleProduct$Price(price$$1, parcel$$0, flags);
        }
    }

    /**
     * Each string takes one slot even when null, so the reader can always read exactly three
     * strings after a marker of 1.
     */
    private void writebe_galnerio_bluemobileandroid_model_SimpleProduct$Price(be.galnerio.bluemobileandroid.model.SimpleProduct.Price price$$0, Parcel parcel$$1, int flags) {
        parcel$$1 .writeString(price$$0.priceUsage);
        parcel$$1 .writeString(price$$0.priceValue);
        parcel$$1 .writeString(price$$0.priceDescription);
    }

    /**
     * Creates the Price with its implicit no-arg constructor and fills the package-private fields
     * directly, in write order.
     */
    private be.galnerio.bluemobileandroid.model.SimpleProduct.Price readbe_galnerio_bluemobileandroid_model_SimpleProduct$Price(Parcel parcel$$2) {
        be.galnerio.bluemobileandroid.model.SimpleProduct.Price price$$2 = new be.galnerio.bluemobileandroid.model.SimpleProduct.Price();
        price$$2.priceUsage = parcel$$2 .readString();
        price$$2.priceValue = parcel$$2 .readString();
        price$$2.priceDescription = parcel$$2 .readString();
        return price$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public be.galnerio.bluemobileandroid.model.SimpleProduct.Price getParcel() {
        return price$$1;
    }

    /**
     * Android calls this to rebuild a wrapper from a Parcel or to size an array of wrappers.
     */
    public static final class Creator$$6
        implements Parcelable.Creator<SimpleProduct$Price$$Parcelable>
    {


        @Override
        public SimpleProduct$Price$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new SimpleProduct$Price$$Parcelable(parcel$$3);
        }

        @Override
        public SimpleProduct$Price$$Parcelable[] newArray(int size) {
            return new SimpleProduct$Price$$Parcelable[size] ;
        }

    }

}
