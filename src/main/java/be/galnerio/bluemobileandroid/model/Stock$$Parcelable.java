/*
 * Carries one Stock across an Android Parcel. writeToParcel writes a presence int and then the
 * fields, and CREATOR's createFromParcel calls the Parcel constructor, which reads that int and
 * rebuilds a new Stock that getParcel then returns. Both sides must read and write in the same
 * order, since a Parcel holds values only by position.
 */
package be.galnerio.bluemobileandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Wraps a single Stock for a Parcel. Its layout of code, latitude, name, stock, longitude must
 * match the stock part of ProductDetailState$$Parcelable.
 */
public class Stock$$Parcelable
    implements Parcelable, ParcelWrapper<be.galnerio.bluemobileandroid.model.Stock>
{
    private be.galnerio.bluemobileandroid.model.Stock stock$$1;
    public final static Stock$$Parcelable.Creator$$8 CREATOR = new Stock$$Parcelable.Creator$$8();

    /**
     * A marker of -1 gives a null Stock without reading any string; any other value reads all
     * five.
     */
    public Stock$$Parcelable(Parcel parcel$$2) {
        this.stock$$1 = ((parcel$$2 .readInt() == -1)?null:readbe_galnerio_bluemobileandroid_model_Stock(parcel$$2));
    }

    public Stock$$Parcelable(be.galnerio.bluemobileandroid.model.Stock stock$$1) {
        this.stock$$1 = stock$$1;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        if (stock$$1 == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            writebe_galnerio_bluemobileandroid_model_Stock(stock$$1, parcel$$0, flags);
        }
    }

    /**
     * Strings are written without their own markers because Parcel.writeString carries null
     * itself, so a null name comes back as null.
     */
    private void writebe_galnerio_bluemobileandroid_model_Stock(be.galnerio.bluemobileandroid.model.Stock stock$$0, Parcel parcel$$1, int flags) {
        parcel$$1 .writeString(stock$$0.code);
        parcel$$1 .writeString(stock$$0.latitude);
        parcel$$1 .writeString(stock$$0.name);
        parcel$$1 .writeString(stock$$0.stock);
        parcel$$1 .writeString(stock$$0.longitude);
    }

    private be.galnerio.bluemobileandroid.model.Stock readbe_galnerio_bluemobileandroid_model_Stock(Parcel parcel$$2) {
        // The read side always builds a new Stock through the no-argument constructor and never
        // reuses the written instance.
        be.galnerio.bluemobileandroid.model.Stock stock$$2 = new be.galnerio.bluemobileandroid.model.Stock();
        stock$$2.code = parcel$$2 .readString();
        stock$$2.latitude = parcel$$2 .readString();
        stock$$2.name = parcel$$2 .readString();
        stock$$2.stock = parcel$$2 .readString();
        stock$$2.longitude = parcel$$2 .readString();
        return stock$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public be.galnerio.bluemobileandroid.model.Stock getParcel() {
        return stock$$1;
    }

    public static final class Creator$$8
        implements Parcelable.Creator<Stock$$Parcelable>
    {


        @Override
        public Stock$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Stock$$Parcelable(parcel$$3);
        }

        @Override
        public Stock$$Parcelable[] newArray(int size) {
            // newArray returns an array of the requested size whose entries are all null.
            return new Stock$$Parcelable[size] ;
        }

    }

}
