/*
 * Lets a PasswordState travel inside a Bundle or Intent: a caller wraps the state, writeToParcel
 * stores it, and on the receiving side CREATOR calls the Parcel constructor, which rebuilds a new
 * PasswordState that getParcel returns, or null if null was written.
 */
package be.galnerio.bluemobileandroid.screen.auth.password;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for PasswordState. It writes a -1 marker for null and 1 otherwise, followed
 * by customerId and cardNumber in that order.
 */
public class PasswordState$$Parcelable implements Parcelable, ParcelWrapper<PasswordState> {

    /**
     * Android looks up this static CREATOR field by name to rebuild the wrapper from a Parcel.
     */
    public static final Creator$$10 CREATOR = new Creator$$10();
    private PasswordState passwordState;

    public PasswordState$$Parcelable(PasswordState passwordState) {
        this.passwordState = passwordState;
    }

    public PasswordState$$Parcelable(Parcel parcel) {
        // Only -1 means null; any other first int is taken as present and both strings are read.
        passwordState =  (parcel.readInt() == -1 ? null : readPasswordState(parcel));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        if(passwordState == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writePasswordState(passwordState, parcel, flags);
        }
    }

    private PasswordState readPasswordState(Parcel parcel) {
        PasswordState passwordState = new PasswordState();
        // Reads must stay in the write order; both fields are strings, so swapping the order would
        // not fail but would swap customerId and cardNumber.
        passwordState.customerId = parcel.readString();
        passwordState.cardNumber = parcel.readString();
        return passwordState;
    }

    private void writePasswordState(PasswordState target, Parcel parcel, int flags) {
        // The fields are reached directly because this class shares PasswordState's package and
        // the fields are package-private.
        parcel.writeString(target.customerId);
        parcel.writeString(target.cardNumber);
    }

    @Override
    public PasswordState getParcel() {
        return passwordState;
    }

    public static final class Creator$$10 implements android.os.Parcelable.Creator<PasswordState$$Parcelable> {
        @Override
        public PasswordState$$Parcelable createFromParcel(Parcel parcel) {
            return new PasswordState$$Parcelable(parcel);
        }

        @Override
        public PasswordState$$Parcelable[] newArray(int size) {
            return new PasswordState$$Parcelable[size];
        }
    }
}
