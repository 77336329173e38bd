/*
 * Wraps a Product for Android Parcel transport and rebuilds it from one, writing Product's fields,
 * plus the thumbnail, price, name and partNumber it gets from SimpleProduct, as a flat sequence of
 * strings and ints. writeToParcel writes a presence marker, then calls the per-type write helpers
 * depth first: Product, then its Attachment, Attribute, Value and Price children. The Parcel
 * constructor, reached through CREATOR, reads the same sequence back through the matching read
 * helpers. The order and encoding of values are the only contract between the two sides, so any
 * field added, removed or moved in a write helper must change its read helper in the same way.
 */
package be.galnerio.bluemobileandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Product$$Parcelable
    implements Parcelable, ParcelWrapper<be.galnerio.bluemobileandroid.model.Product>
{
    /**
     * The wrapped Product; it may be null, which is written as a lone -1 marker.
     */
    private be.galnerio.bluemobileandroid.model.Product product$$1;
    /**
     * Android looks up this public static field by the name CREATOR to unmarshal the wrapper.
     */
    public final static Product$$Parcelable.Creator$$1 CREATOR = new Product$$Parcelable.Creator$$1();

    /**
     * Reads the leading marker from writeToParcel: -1 means the wrapped Product was null, and any
     * other value means a full Product record follows.
     */
    public Product$$Parcelable(Parcel parcel$$2) {
        this.product$$1 = ((parcel$$2 .readInt() == -1)?null:readbe_galnerio_bluemobileandroid_model_Product(parcel$$2));
    }

    /**
     * Wraps an existing Product for writing; the reference is kept as given.
     */
    public Product$$Parcelable(be.galnerio.bluemobileandroid.model.Product product$$1) {
        this.product$$1 = product$$1;
    }

    /**
     * Writes 1 followed by the Product record, or only -1 for null; flags is passed on unchanged
     * to each helper.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        if (product$$1 == null) {
            parcel$$0 .writeInt(-1);
        } else {
            parcel$$0 .writeInt(1);
            writebe_galnerio_bluemobileandroid_model_Product(product$$1, parcel$$0, flags);
        }
    }

    private void writebe_galnerio_bluemobileandroid_model_Product(be.galnerio.bluemobileandroid.model.Product product$$0, Parcel parcel$$1, int flags) {
        // Field order here is the wire format: longDescription, brandName, attachments,
        // choosenImageSize, availableInInventory, netPrice, attributes, fullImage, uniqueId,
        // thumbnail, price, name, partNumber. The Product read helper consumes them in exactly
        // this order.
        parcel$$1 .writeString(product$$0.longDescription);
        parcel$$1 .writeString(product$$0.brandName);
        // Each array gets a length prefix: -1 for a null array, otherwise its length, then 1 or -1
        // before each element. For example, attachments {a, null} writes 2, 1, a's path, -1, and
        // an empty array writes just 0.
        if (product$$0.attachments == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(product$$0.attachments.length);
            for (be.galnerio.bluemobileandroid.model.Product.Attachment item$$0 : product$$0.attachments) {
                if (item$$0 == null) {
                    parcel$$1 .writeInt(-1);
                } else {
                    parcel$$1 .writeInt(1);
                    writebe_galnerio_bluemobileandroid_model_Product$Attachment(item$$0, parcel$$1, flags);
                }
            }
        }
        parcel$$1 .writeInt(product$$0.choosenImageSize);
        // A Boolean takes one or two ints: null writes -1, true writes 1 then 1, and false writes
        // 1 then 0, so null stays distinct from false.
        if (product$$0.availableInInventory == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            parcel$$1 .writeInt(((product$$0.availableInInventory)?1:0));
        }
        parcel$$1 .writeString(product$$0.netPrice);
        if (product$$0.attributes == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(product$$0.attributes.length);
            for (be.galnerio.bluemobileandroid.model.Product.Attribute item$$2 : product$$0.attributes) {
                if (item$$2 == null) {
                    parcel$$1 .writeInt(-1);
                } else {
                    parcel$$1 .writeInt(1);
                    writebe_galnerio_bluemobileandroid_model_Product$Attribute(item$$2, parcel$$1, flags);
                }
            }
        }
        parcel$$1 .writeString(product$$0.fullImage);
        parcel$$1 .writeString(product$$0.uniqueId);
        // thumbnail, price, name and partNumber are not declared on Product; they come from
        // SimpleProduct and follow the same string and array rules.
        parcel$$1 .writeString(product$$0.thumbnail);
        if (product$$0.price == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(product$$0.price.length);
            for (be.galnerio.bluemobileandroid.model.SimpleProduct.Price item$$4 : product$$0.price) {
                if (item$$4 == null) {
                    parcel$$1 .writeInt(-1);
                } else {
                    parcel$$1 .writeInt(1);
                    writebe_galnerio_bluemobileandroid_model_SimpleProduct$Price(item$$4, parcel$$1, flags);
                }
            }
        }
        parcel$$1 .writeString(product$$0.name);
        parcel$$1 .writeString(product$$0.partNumber);
    }

    /**
     * Each Price is three strings in a fixed order, with no presence marker of its own; the caller
     * writes that marker.
     */
    private void writebe_galnerio_bluemobileandroid_model_SimpleProduct$Price(be.galnerio.bluemobileandroid.model.SimpleProduct.Price price$$0, Parcel parcel$$1, int flags) {
        parcel$$1 .writeString(price$$0.priceUsage);
        parcel$$1 .writeString(price$$0.priceValue);
        parcel$$1 .writeString(price$$0.priceDescription);
    }

    /**
     * Writes identifier, then the values array with a marker per element, then the displayable
     * pair, then name. This matches the layout in the Attribute wrapper.
     */
    private void writebe_galnerio_bluemobileandroid_model_Product$Attribute(be.galnerio.bluemobileandroid.model.Product.Attribute attribute$$3, Parcel parcel$$1, int flags) {
        parcel$$1 .writeString(attribute$$3.identifier);
        if (attribute$$3.values == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(attribute$$3.values.length);
            for (be.galnerio.bluemobileandroid.model.Product.Value item$$5 : attribute$$3.values) {
                if (item$$5 == null) {
                    parcel$$1 .writeInt(-1);
                } else {
                    parcel$$1 .writeInt(1);
                    writebe_galnerio_bluemobileandroid_model_Product$Value(item$$5, parcel$$1, flags);
                }
            }
        }
        if (attribute$$3.displayable == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            parcel$$1 .writeInt(((attribute$$3.displayable)?1:0));
        }
        parcel$$1 .writeString(attribute$$3.name);
    }

    private void writebe_galnerio_bluemobileandroid_model_Product$Value(be.galnerio.bluemobileandroid.model.Product.Value value$$1, Parcel parcel$$1, int flags) {
        parcel$$1 .writeString(value$$1.identifier);
        parcel$$1 .writeString(value$$1.values);
        parcel$$1 .writeString(value$$1.uniqueID);
    }

    private void writebe_galnerio_bluemobileandroid_model_Product$Attachment(be.galnerio.bluemobileandroid.model.Product.Attachment attachment$$0, Parcel parcel$$1, int flags) {
        parcel$$1 .writeString(attachment$$0.technicalSheetPath);
    }

    /**
     * Starts from the no-arg Product constructor, so choosenImageSize holds -1 until the parcel's
     * value overwrites it; each read below mirrors one write in the Product write helper.
     */
    private be.galnerio.bluemobileandroid.model.Product readbe_galnerio_bluemobileandroid_model_Product(Parcel parcel$$2) {
        be.galnerio.bluemobileandroid.model.Product product$$2 = new be.galnerio.bluemobileandroid.model.Product();
        product$$2.longDescription = parcel$$2 .readString();
        product$$2.brandName = parcel$$2 .readString();
        // A negative length restores null and 0 restores an empty array, so null and empty arrays
        // stay different after a round trip.
        int length$$6 = parcel$$2 .readInt();
        if (length$$6 < 0) {
            product$$2 .attachments = null;
        } else {
            be.galnerio.bluemobileandroid.model.Product.Attachment[] attachments$$1 = new be.galnerio.bluemobileandroid.model.Product.Attachment[length$$6] ;
            for (int i$$8 = 0; (i$$8 <length$$6); i$$8 ++) {
                // Each element's own marker chooses between null and a nested read; any marker
                // other than -1 counts as present.
                attachments$$1 [i$$8] = ((parcel$$2 .readInt() == -1)?null:readbe_galnerio_bluemobileandroid_model_Product$Attachment(parcel$$2));
            }
            product$$2 .attachments = attachments$$1;
        }
        product$$2.choosenImageSize = parcel$$2 .readInt();
        // Any negative first int yields null. Otherwise a second int is read, and only exactly 1
        // gives true, while any other value, including 0, gives false.
        int int$$1 = parcel$$2 .readInt();
        product$$2 .availableInInventory = ((int$$1 < 0)?null:((parcel$$2 .readInt() == 1)?true:false));
        product$$2.netPrice = parcel$$2 .readString();
        int length$$7 = parcel$$2 .readInt();
        if (length$$7 < 0) {
            product$$2 .attributes = null;
        } else {
            be.galnerio.bluemobileandroid.model.Product.Attribute[] attributes$$1 = new be.galnerio.bluemobileandroid.model.Product.Attribute[length$$7] ;
            for (int i$$9 = 0; (i$$9 <length$$7); i$$9 ++) {
                attributes$$1 [i$$9] = ((parcel$$2 .readInt() == -1)?null:readbe_galnerio_bluemobileandroid_model_Product$Attribute(parcel$$2));
            }
            product$$2 .attributes = attributes$$1;
        }
        product$$2.fullImage = parcel$$2 .readString();
        product$$2.uniqueId = parcel$$2 .readString();
        product$$2.thumbnail = parcel$$2 .readString();
        int length$$8 = parcel$$2 .readInt();
        if (length$$8 < 0) {
            product$$2 .price = null;
        } else {
            be.galnerio.bluemobileandroid.model.SimpleProduct.Price[] prices$$1 = new be.galnerio.bluemobileandroid.model.SimpleProduct.Price[length$$8] ;
            for (int i$$10 = 0; (i$$10 <length$$8); i$$10 ++) {
                prices$$1 [i$$10] = ((parcel$$2 .readInt() == -1)?null:readbe_galnerio_bluemobileandroid_model_SimpleProduct$Price(parcel$$2));
            }
            product$$2 .price = prices$$1;
        }
        product$$2.name = parcel$$2 .readString();
        product$$2.partNumber = parcel$$2 .readString();
        return product$$2;
    }

    private be.galnerio.bluemobileandroid.model.Product.Attachment readbe_galnerio_bluemobileandroid_model_Product$Attachment(Parcel parcel$$2) {
        be.galnerio.bluemobileandroid.model.Product.Attachment attachment$$1 = new be.galnerio.bluemobileandroid.model.Product.Attachment();
        attachment$$1.technicalSheetPath = parcel$$2 .readString();
        return attachment$$1;
    }

    private be.galnerio.bluemobileandroid.model.Product.Value readbe_galnerio_bluemobileandroid_model_Product$Value(Parcel parcel$$2) {
        be.galnerio.bluemobileandroid.model.Product.Value value$$0 = new be.galnerio.bluemobileandroid.model.Product.Value();
        value$$0.identifier = parcel$$2 .readString();
        value$$0.values = parcel$$2 .readString();
        value$$0.uniqueID = parcel$$2 .readString();
        return value$$0;
    }

    private be.galnerio.bluemobileandroid.model.SimpleProduct.Price readbe_galnerio_bluemobileandroid_model_SimpleProduct$Price(Parcel parcel$$2) {
        be.galnerio.bluemobileandroid.model.SimpleProduct.Price price$$1 = new be.galnerio.bluemobileandroid.model.SimpleProduct.Price();
        price$$1.priceUsage = parcel$$2 .readString();
        price$$1.priceValue = parcel$$2 .readString();
        price$$1.priceDescription = parcel$$2 .readString();
        return price$$1;
    }

    /**
     * Mirrors the Attribute write helper; displayable is decoded the same way as
     * availableInInventory.
     */
    private be.galnerio.bluemobileandroid.model.Product.Attribute readbe_galnerio_bluemobileandroid_model_Product$Attribute(Parcel parcel$$2) {
        be.galnerio.bluemobileandroid.model.Product.Attribute attribute$$4 = new be.galnerio.bluemobileandroid.model.Product.Attribute();
        attribute$$4.identifier = parcel$$2 .readString();
        int length$$5 = parcel$$2 .readInt();
        if (length$$5 < 0) {
            attribute$$4 .values = null;
        } else {
            be.galnerio.bluemobileandroid.model.Product.Value[] values$$1 = new be.galnerio.bluemobileandroid.model.Product.Value[length$$5] ;
            for (int i$$11 = 0; (i$$11 <length$$5); i$$11 ++) {
                values$$1 [i$$11] = ((parcel$$2 .readInt() == -1)?null:readbe_galnerio_bluemobileandroid_model_Product$Value(parcel$$2));
            }
            attribute$$4 .values = values$$1;
        }
        int int$$2 = parcel$$2 .readInt();
        attribute$$4 .displayable = ((int$$2 < 0)?null:((parcel$$2 .readInt() == 1)?true:false));
        attribute$$4.name = parcel$$2 .readString();
        return attribute$$4;
    }

    /**
     * Returning 0 declares that the content carries no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return  0;
    }

    /**
     * Returns the wrapped Product, which is null when the wrapper was built from null or read a -1
     * marker.
     */
    @Override
    public be.galnerio.bluemobileandroid.model.Product getParcel() {
        return product$$1;
    }

    /**
     * Android uses this creator to rebuild wrappers: createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final class Creator$$1
        implements Parcelable.Creator<Product$$Parcelable>
    {


        @Override
        public Product$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new Product$$Parcelable(parcel$$3);
        }

        @Override
        public Product$$Parcelable[] newArray(int size) {
            return new Product$$Parcelable[size] ;
        }

    }

}
