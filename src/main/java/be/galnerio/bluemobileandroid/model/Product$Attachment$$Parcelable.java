/*
 * Wraps a single Product.Attachment for Parcel transport. writeToParcel writes a 1 marker and the
 * technicalSheetPath string, or only -1 when the wrapped attachment is null. The Parcel
 * constructor, reached through CREATOR, reads them back in that order, using the same record
 * layout as the attachment entries inside the Product wrapper.
 */
package be.galnerio.bluemobileandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Product$Attachment$$Parcelable
    implements Parcelable, ParcelWrapper<be.galnerio.bluemobileandroid.model.Product.Attachment>
{
    private be.galnerio.bluemobileandroid.model.Product.Attachment attachment$$1;
    /**
     * Android unmarshals through this public static field by its name, CREATOR.
     */
    public final static Product$Attachment$$Parcelable.Creator$$2 CREATOR = new Product$Attachment$$Parcelable.Creator$$2();

    public Product$Attachment$$Parcelable(Parcel parcel$$2) {
        // A -1 marker restores a null attachment; any other marker means a path string follows.
        this.attachment$$1 = ((parcel$$2 .readInt() == -1)?null:readbe_galnerio_bluemobileandroid_model_Product$Attachment(parcel$$2));
    }

    public Product$Attachment$$Parcelable(be.galnerio.bluemobileandroid.model.Product.Attachment attachment$$1) {
        this.attachment$$1 = attachment$$1;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        if (attachment$$1 == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            writebe_galnerio_bluemobileandroid_model_Product$Attachment(attachment$$1, parcel$$0, flags);
        }
    }

    private void writebe_galnerio_bluemobileandroid_model_Product$Attachment(be.galnerio.bluemobileandroid.model.Product.Attachment attachment$$0, Parcel parcel$$1, int flags) {
        parcel$$1 .writeString(attachment$$0.technicalSheetPath);
    }

    /**
     * A null path is written and read back as null, so it survives the round trip.
     */
    private be.galnerio.bluemobileandroid.model.Product.Attachment readbe_galnerio_bluemobileandroid_model_Product$Attachment(Parcel parcel$$2) {
        be.galnerio.bluemobileandroid.model.Product.Attachment attachment$$2 = new be.galnerio.bluemobileandroid.model.Product.Attachment();
        attachment$$2.technicalSheetPath = parcel$$2 .readString();
        return attachment$$2;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the content holds no file descriptors.
        return  0;
    }

    @Override
    public be.galnerio.bluemobileandroid.model.Product.Attachment getParcel() {
        return attachment$$1;
    }

    public static final class Creator$$2
        implements Parcelable.Creator<Product$Attachment$$Parcelable>
    {


        @Override
        public Product$Attachment$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Product$Attachment$$Parcelable(parcel$$3);
        }

        @Override
        public Product$Attachment$$Parcelable[] newArray(int size) {
            return new Product$Attachment$$Parcelable[size] ;
        }

    }

}
