/*
 * Wraps a PinState so that it can travel in an Android Parcel. An int marker comes first, -1 for a
 * null state and 1 otherwise. PinState has no fields, so writing adds nothing after the marker and
 * reading just creates a new empty instance. CREATOR rebuilds the wrapper from a parcel through
 * the parcel constructor.
 */
package be.galnerio.bluemobileandroid.screen.auth.pin;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class PinState$$Parcelable implements Parcelable, ParcelWrapper<PinState> {

    public static final Creator CREATOR = new Creator();
    private PinState pinState;

    public PinState$$Parcelable(PinState pinState) {
        this.pinState = pinState;
    }

    public PinState$$Parcelable(Parcel parcel) {
        // The marker must be read first so that a null state written as -1 comes back as null.
        pinState =  (parcel.readInt() == -1 ? null : readPinState(parcel));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if(pinState == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writePinState(pinState, parcel, flags);
        }
    }

    /**
     * Always returns a new empty PinState because nothing beyond the marker is stored.
     */
    private PinState readPinState(Parcel parcel) {
        PinState pinState = new PinState();
        return pinState;
    }

    private void writePinState(PinState target, Parcel parcel, int flags) {}

    @Override
    public PinState getParcel() {
        return pinState;
    }

    /**
     * Android finds this through the static CREATOR field to rebuild wrappers and to allocate
     * arrays of them.
     */
    public static final class Creator implements android.os.Parcelable.Creator<PinState$$Parcelable> {
        @Override
        public PinState$$Parcelable createFromParcel(Parcel parcel) {
            return new PinState$$Parcelable(parcel);
        }

        @Override
        public PinState$$Parcelable[] newArray(int size) {
            return new PinState$$Parcelable[size];
        }
    }
}
