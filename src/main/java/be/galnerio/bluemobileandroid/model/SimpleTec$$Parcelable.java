/*
 * Carries one SimpleTec through an Android Parcel. Writing puts a -1/1 presence marker first, then
 * code, name, lon and lat. The reading constructor rebuilds the store by reading those slots in
 * the same order. CREATOR lets Android recreate the wrapper, and getParcel returns the store it
 * holds.
 */
package be.galnerio.bluemobileandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Wraps a SimpleTec for a Parcel. Its layout of code, name, lon, lat must match the store part of
 * StoreSearchState$$Parcelable. Each Double takes a -1 marker when null, or 1 followed by the
 * value.
 */
public class SimpleTec$$Parcelable
    implements Parcelable, ParcelWrapper<be.galnerio.bluemobileandroid.model.SimpleTec>
{
    private be.galnerio.bluemobileandroid.model.SimpleTec simpleTec$$1;
    public final static SimpleTec$$Parcelable.Creator$$7 CREATOR = new SimpleTec$$Parcelable.Creator$$7();

    /**
     * The top-level check is for exactly -1, while the coordinate checks below treat any negative
     * marker as null.
     */
    public SimpleTec$$Parcelable(Parcel parcel$$2) {
        this.simpleTec$$1 = ((parcel$$2 .readInt() == -1)?null:readbe_galnerio_bluemobileandroid_model_SimpleTec(parcel$$2));
    }

    public SimpleTec$$Parcelable(be.galnerio.bluemobileandroid.model.SimpleTec simpleTec$$1) {
        this.simpleTec$$1 = simpleTec$$1;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        if (simpleTec$$1 == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            writebe_galnerio_bluemobileandroid_model_SimpleTec(simpleTec$$1, parcel$$0, flags);
        }
    }

    /**
     * For a store with lon null and lat 50.8, this writes code, name, -1, then 1 and 50.8. A null
     * coordinate takes only one slot, not two.
     */
    private void writebe_galnerio_bluemobileandroid_model_SimpleTec(be.galnerio.bluemobileandroid.model.SimpleTec simpleTec$$0, Parcel parcel$$1, int flags) {
        parcel$$1 .writeString(simpleTec$$0.code);
        parcel$$1 .writeString(simpleTec$$0.name);
        if (simpleTec$$0.lon == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            // Unboxes the Double; this happens only after the null check above, so it cannot
            // throw.
            parcel$$1 .writeDouble(simpleTec$$0.lon);
        }
        if (simpleTec$$0.lat == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            parcel$$1 .writeDouble(simpleTec$$0.lat);
        }
    }

    /**
     * Creates the store with its no-arg constructor, then sets the package-private fields directly
     * in write order.
     */
    private be.galnerio.bluemobileandroid.model.SimpleTec readbe_galnerio_bluemobileandroid_model_SimpleTec(Parcel parcel$$2) {
        be.galnerio.bluemobileandroid.model.SimpleTec simpleTec$$2 = new be.galnerio.bluemobileandroid.model.SimpleTec();
        simpleTec$$2.code = parcel$$2 .readString();
        simpleTec$$2.name = parcel$$2 .readString();
        // Each coordinate's marker must be read before its double. Tracing the example: -1 leaves
        // lon null, then 1 reads 50.8 into lat.
        int int$$0 = parcel$$2 .readInt();
        simpleTec$$2 .lon = ((int$$0 < 0)?null:parcel$$2 .readDouble());
        int int$$1 = parcel$$2 .readInt();
        simpleTec$$2 .lat = ((int$$1 < 0)?null:parcel$$2 .readDouble());
        return simpleTec$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public be.galnerio.bluemobileandroid.model.SimpleTec getParcel() {
        return simpleTec$$1;
    }

    /**
     * Android calls this to rebuild the wrapper from a Parcel or to size an array of wrappers.
     */
    public static final class Creator$$7
        implements Parcelable.Creator<SimpleTec$$Parcelable>
    {


        @Override
        public SimpleTec$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new SimpleTec$$Parcelable(parcel$$3);
        }

        @Override
        public SimpleTec$$Parcelable[] newArray(int size) {
            return new SimpleTec$$Parcelable[size] ;
        }

    }

}
