/*
 * Wraps a StoreSearchState so it can travel in an Android Parcel, and writes and reads its fields
 * in one fixed order. writeToParcel first writes a presence int: -1 for null, 1 otherwise. Through
 * writeStoreSearchState and writeSimpleTec it then writes the iconified flag as 1 or 0, the tec
 * count or -1, each tec behind its own presence int, and finally the search text. The Parcel
 * constructor reads the same sequence back through readStoreSearchState and readSimpleTec, and
 * SimpleTec fields are reached only through the SimpleTec$$PackageHelper accessors.
 */
package be.galnerio.bluemobileandroid.screen.storesearch;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class StoreSearchState$$Parcelable
    implements Parcelable, ParcelWrapper<be.galnerio.bluemobileandroid.screen.storesearch.StoreSearchState>
{
    private be.galnerio.bluemobileandroid.screen.storesearch.StoreSearchState storeSearchState$$0;

    public StoreSearchState$$Parcelable(be.galnerio.bluemobileandroid.screen.storesearch.StoreSearchState storeSearchState)
    {
        storeSearchState$$0 = storeSearchState;
    }

    /**
     * Reads the leading presence int written by writeToParcel: -1 yields a null state, and any
     * other value means a state body follows.
     */
    public StoreSearchState$$Parcelable(Parcel parcel$$1)
    {
        be.galnerio.bluemobileandroid.screen.storesearch.StoreSearchState storeSearchState$$2;
        if (parcel$$1.readInt() == -1) {
            storeSearchState$$2 = null;
        } else {
            storeSearchState$$2 = readStoreSearchState(parcel$$1);
        }
        storeSearchState$$0 = storeSearchState$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$3, int flags)
    {
        if (storeSearchState$$0 == null) {
            parcel$$3.writeInt(-1);
        } else {
            parcel$$3.writeInt(1);
            writeStoreSearchState(storeSearchState$$0, parcel$$3, flags);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public be.galnerio.bluemobileandroid.screen.storesearch.StoreSearchState getParcel()
    {
        return storeSearchState$$0;
    }

    private be.galnerio.bluemobileandroid.screen.storesearch.StoreSearchState readStoreSearchState(Parcel parcel$$0)
    {
        be.galnerio.bluemobileandroid.model.SimpleTec[] simpleTecArray$$0;
        be.galnerio.bluemobileandroid.screen.storesearch.StoreSearchState storeSearchState$$1 = new be.galnerio.bluemobileandroid.screen.storesearch.StoreSearchState();
        // Any value other than 1 reads as false, which matches the 1 or 0 written for the flag.
        storeSearchState$$1.searchFieldIconified = (parcel$$0.readInt() == 1);
        // A negative count marks a null array, and zero gives an empty array. For example, a count
        // of 2 followed by markers -1 and 1 gives an array whose first slot is null and whose
        // second slot is filled by readSimpleTec.
        int int$$1 = parcel$$0.readInt();
        if (int$$1 < 0) {
            simpleTecArray$$0 = null;
        } else {
            simpleTecArray$$0 = new be.galnerio.bluemobileandroid.model.SimpleTec[int$$1];
            for (int int$$0 = 0; int$$0 < int$$1; int$$0++)
            {
                be.galnerio.bluemobileandroid.model.SimpleTec simpleTec$$0;
                if (parcel$$0.readInt() == -1) {
                    simpleTec$$0 = null;
                } else {
                    simpleTec$$0 = readSimpleTec(parcel$$0);
                }
                simpleTecArray$$0[int$$0] = simpleTec$$0;
            }
        }
        storeSearchState$$1.tecs = simpleTecArray$$0;
        // The text is read last because it was written last; reading out of order would misalign
        // every later value.
        storeSearchState$$1.searchFieldText = parcel$$0.readString();
        return storeSearchState$$1;
    }

    private be.galnerio.bluemobileandroid.model.SimpleTec readSimpleTec(Parcel parcel$$0)
    {
        be.galnerio.bluemobileandroid.model.SimpleTec simpleTec$$1 = new be.galnerio.bluemobileandroid.model.SimpleTec();
        be.galnerio.bluemobileandroid.model.SimpleTec$$PackageHelper.accessSimpleTec$FS$code(simpleTec$$1, parcel$$0.readString());
        be.galnerio.bluemobileandroid.model.SimpleTec$$PackageHelper.accessSimpleTec$FS$name(simpleTec$$1, parcel$$0.readString());
        java.lang.Double double$$1;
        // Each Double follows its own marker: a negative marker means null and no double follows,
        // so readDouble must be skipped. Lon comes before lat here and in writeSimpleTec.
        if (parcel$$0.readInt() < 0) {
            double$$1 = null;
        } else {
            double$$1 = parcel$$0.readDouble();
        }
        be.galnerio.bluemobileandroid.model.SimpleTec$$PackageHelper.accessSimpleTec$FS$lon(simpleTec$$1, double$$1);
        java.lang.Double double$$2;
        if (parcel$$0.readInt() < 0) {
            double$$2 = null;
        } else {
            double$$2 = parcel$$0.readDouble();
        }
        be.galnerio.bluemobileandroid.model.SimpleTec$$PackageHelper.accessSimpleTec$FS$lat(simpleTec$$1, double$$2);
        return simpleTec$$1;
    }

    /**
     * The order here must match readStoreSearchState exactly: flag, tec count or -1, each tec,
     * then text.
     */
    private void writeStoreSearchState(be.galnerio.bluemobileandroid.screen.storesearch.StoreSearchState storeSearchState$$1, Parcel parcel$$0, int int$$0)
    {
        parcel$$0.writeInt(storeSearchState$$1.searchFieldIconified ? 1 : 0);
        if (storeSearchState$$1.tecs == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(storeSearchState$$1.tecs.length);
            for (be.galnerio.bluemobileandroid.model.SimpleTec simpleTec$$0 : storeSearchState$$1.tecs) {
                if (simpleTec$$0 == null) {
                    parcel$$0.writeInt(-1);
                } else {
                    parcel$$0.writeInt(1);
                    writeSimpleTec(simpleTec$$0, parcel$$0, int$$0);
                }
            }
        }
        parcel$$0.writeString(storeSearchState$$1.searchFieldText);
    }

    private void writeSimpleTec(be.galnerio.bluemobileandroid.model.SimpleTec simpleTec$$1, Parcel parcel$$0, int int$$0)
    {
        parcel$$0.writeString(be.galnerio.bluemobileandroid.model.SimpleTec$$PackageHelper.accessSimpleTec$FG$code(simpleTec$$1));
        parcel$$0.writeString(be.galnerio.bluemobileandroid.model.SimpleTec$$PackageHelper.accessSimpleTec$FG$name(simpleTec$$1));
        // Lon is written before lat, and readSimpleTec reads them in the same order; swapping
        // either side alone would exchange the coordinates.
        if (be.galnerio.bluemobileandroid.model.SimpleTec$$PackageHelper.accessSimpleTec$FG$lon(simpleTec$$1) == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            parcel$$0.writeDouble(be.galnerio.bluemobileandroid.model.SimpleTec$$PackageHelper.accessSimpleTec$FG$lon(simpleTec$$1));
        }
        if (be.galnerio.bluemobileandroid.model.SimpleTec$$PackageHelper.accessSimpleTec$FG$lat(simpleTec$$1) == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            parcel$$0.writeDouble(be.galnerio.bluemobileandroid.model.SimpleTec$$PackageHelper.accessSimpleTec$FG$lat(simpleTec$$1));
        }
    }

    /**
     * Android looks up this static CREATOR field to rebuild the wrapper when it reads the Parcel.
     */
    public final static Creator$$21 CREATOR = new Creator$$21();

    public static final class Creator$$21 implements Parcelable.Creator<StoreSearchState$$Parcelable> {

        @Override
        public StoreSearchState$$Parcelable createFromParcel(Parcel parcel$$2)
        {
            return new StoreSearchState$$Parcelable(parcel$$2);
        }

        @Override
        public StoreSearchState$$Parcelable[] newArray(int size)
        {
            return new StoreSearchState$$Parcelable[size];
        }
    }

}
