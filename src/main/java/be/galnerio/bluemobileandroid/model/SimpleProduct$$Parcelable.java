/*
 * Carries one SimpleProduct, with its price array, through an Android Parcel. Writing puts a -1/1
 * presence marker first. The thumbnail follows, then the array, then the two fields inherited from
 * LightweightProduct. The reading constructor rebuilds the product by reading the same slots in
 * the same order. A mismatch would shift every later read onto the wrong slot. CREATOR lets
 * Android rebuild the wrapper, and getParcel returns the product it holds.
 */
package be.galnerio.bluemobileandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Wraps a SimpleProduct for a Parcel. Its layout of thumbnail, price array, name, partNumber is
 * the tail of Product$$Parcelable and the product part of ProductSearchState$$Parcelable.
 */
public class SimpleProduct$$Parcelable
    implements Parcelable, ParcelWrapper<be.galnerio.bluemobileandroid.model.SimpleProduct>
{
    private be.galnerio.bluemobileandroid.model.SimpleProduct simpleProduct$$1;
    public final static SimpleProduct$$Parcelable.Creator$$5 CREATOR = new SimpleProduct$$Parcelable.Creator$$5();

    /**
     * A top-level marker of exactly -1 yields a null product; any other value makes the whole
     * product be read.
     */
    public SimpleProduct$$Parcelable(Parcel parcel$$2) {
        this.simpleProduct$$1 = ((parcel$$2 .readInt() == -1)?null:readbe_galnerio_bluemobileandroid_model_SimpleProduct(parcel$$2));
    }

    public SimpleProduct$$Parcelable(be.galnerio.bluemobileandroid.model.SimpleProduct simpleProduct$$1) {
        this.simpleProduct$$1 = simpleProduct$$1;
    }

    /**
     * Control flows from here to the product writer and, for each non-null element, on to the
     * price writer.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        if (simpleProduct$$1 == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            writebe_galnerio_bluemobileandroid_model_SimpleProduct(simpleProduct$$1, parcel$$0, flags);
        }
    }

    /**
     * For a product whose array holds two prices with the second one null, this writes the
     * thumbnail, 2, then 1 followed by the first price's usage, value and description, then -1,
     * then name and partNumber.
     */
    private void writebe_galnerio_bluemobileandroid_model_SimpleProduct(be.galnerio.bluemobileandroid.model.SimpleProduct simpleProduct$$0, Parcel parcel$$1, int flags) {
        parcel$$1 .writeString(simpleProduct$$0.thumbnail);
        // The price array is written as its length, or -1 for null, then a 1/-1 marker per element.
        if (simpleProduct$$0.price == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(simpleProduct$$0.price.length);
            for (be.galnerio.bluemobileandroid.model.SimpleProduct.Price item$$0 : simpleProduct$$0.price) {
                if (item$$0 == null) {
                    parcel$$1 .writeInt(-1);
                } else {
                    parcel$$1 .writeInt(1);
                    writebe_galnerio_bluemobileandroid_model_SimpleProduct$Price(item$$0, parcel$$1, flags);
                }
            }
        }
        // The inherited fields come last, after the array. The reader must reach them only after
        // it has consumed every price slot.
        parcel$$1 .writeString(simpleProduct$$0.name);
        parcel$$1 .writeString(simpleProduct$$0.partNumber);
    }

    private void writebe_galnerio_bluemobileandroid_model_SimpleProduct$Price(be.galnerio.bluemobileandroid.model.SimpleProduct.Price price$$0, Parcel parcel$$1, int flags) {
        parcel$$1 .writeString(price$$0.priceUsage);
        parcel$$1 .writeString(price$$0.priceValue);
        parcel$$1 .writeString(price$$0.priceDescription);
    }

    /**
     * Builds the product with the public no-arg constructor, then sets the package-private fields
     * directly, including the inherited ones.
     */
    private be.galnerio.bluemobileandroid.model.SimpleProduct readbe_galnerio_bluemobileandroid_model_SimpleProduct(Parcel parcel$$2) {
        be.galnerio.bluemobileandroid.model.SimpleProduct simpleProduct$$2 = new be.galnerio.bluemobileandroid.model.SimpleProduct();
        simpleProduct$$2.thumbnail = parcel$$2 .readString();
        // A negative length stands for a null array; zero gives an empty array rather than null.
        int length$$0 = parcel$$2 .readInt();
        if (length$$0 < 0) {
            simpleProduct$$2 .price = null;
        } else {
            // The array is sized from the stored length. Each element then takes its own marker,
            // so a null element in the original comes back as null at the same index.
            be.galnerio.bluemobileandroid.model.SimpleProduct.Price[] prices$$0 = new be.galnerio.bluemobileandroid.model.SimpleProduct.Price[length$$0] ;
            for (int i$$0 = 0; (i$$0 <length$$0); i$$0 ++) {
                // Tracing the example above: length 2, then a marker of 1 reads one Price, then a
                // marker of -1 leaves index 1 null.
                prices$$0 [i$$0] = ((parcel$$2 .readInt() == -1)?null:readbe_galnerio_bluemobileandroid_model_SimpleProduct$Price(parcel$$2));
            }
            simpleProduct$$2 .price = prices$$0;
        }
        simpleProduct$$2.name = parcel$$2 .readString();
        simpleProduct$$2.partNumber = parcel$$2 .readString();
        return simpleProduct$$2;
    }

    /**
     * Reads the three price strings in the order the price writer put them.
     */
    private be.galnerio.bluemobileandroid.model.SimpleProduct.Price readbe_galnerio_bluemobileandroid_model_SimpleProduct$Price(Parcel parcel$$2) {
        be.galnerio.bluemobileandroid.model.SimpleProduct.Price price$$1 = new be.galnerio.bluemobileandroid.model.SimpleProduct.Price();
        price$$1.priceUsage = parcel$$2 .readString();
        price$$1.priceValue = parcel$$2 .readString();
        price$$1.priceDescription = parcel$$2 .readString();
        return price$$1;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public be.galnerio.bluemobileandroid.model.SimpleProduct getParcel() {
        return simpleProduct$$1;
    }

    /**
     * Android calls this to rebuild the wrapper from a Parcel or to size an array of wrappers.
     */
    public static final class Creator$$5
        implements Parcelable.Creator<SimpleProduct$$Parcelable>
    {


        @Override
        public SimpleProduct$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new SimpleProduct$$Parcelable(parcel$$3);
        }

        @Override
        public SimpleProduct$$Parcelable[] newArray(int size) {
            return new SimpleProduct$$Parcelable[size] ;
        }

    }

}
