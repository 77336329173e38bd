/*
 * Holds detailed product data on top of SimpleProduct, with Gson annotations mapping JSON names
 * and Parceler annotations so each type can travel in a Parcel. The nested Value, Attribute and
 * Attachment types describe attribute values and attachments, and each offers a clone for copying.
 * Fields are package-private, so the PackageHelper and $$Parcelable classes in this package read
 * and write them directly.
 */
package be.galnerio.bluemobileandroid.model;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

import org.parceler.Parcel;

/**
 * Product$$Parcelable reads and writes these fields directly, so renaming, retyping or adding one
 * must be matched there.
 */
@Parcel
public class Product extends SimpleProduct {
    /**
     * Boxed so that an absent value stays null; the parcel wrapper encodes null separately from
     * false.
     */
    Boolean availableInInventory;
    String fullImage;
    String longDescription;
    /**
     * Gson maps this field to the JSON key manufacturer; likewise uniqueId maps to uniqueID, and
     * the arrays map to the capitalised keys Attributes and Attachments.
     */
    @SerializedName("manufacturer")
    String brandName;
    String netPrice;
    @SerializedName("uniqueID")
    String uniqueId;
    @SerializedName("Attributes")
    Attribute[] attributes;
    @SerializedName("Attachments")
    Attachment[] attachments;

    /**
     * Starts at -1 in both constructors, and the parcel wrapper carries whatever value is current.
     */
    int choosenImageSize = -1;


    /**
     * The Product parcel wrapper calls this no-arg constructor when rebuilding a Product.
     */
    public Product() {
    }

    public Product(String partNumber) {
        super(partNumber);
    }

    public Boolean getAvailableInInventory() {
        return availableInInventory;
    }

    public void setAvailableInInventory(Boolean availableInInventory) {
        this.availableInInventory = availableInInventory;
    }

    public String getFullImage() {
        return fullImage;
    }

    public void setFullImage(String fullImage) {
        this.fullImage = fullImage;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public String getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(String netPrice) {
        this.netPrice = netPrice;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Attribute[] getAttributes() {
        return attributes;
    }

    public void setAttributes(Attribute[] attributes) {
        this.attributes = attributes;
    }

    public Attachment[] getAttachments() {
        return attachments;
    }

    public void setAttachments(Attachment[] attachments) {
        this.attachments = attachments;
    }

    public int getChoosenImageSize() {
        return choosenImageSize;
    }

    public void setChoosenImageSize(int choosenImageSize) {
        this.choosenImageSize = choosenImageSize;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public String toString() {
        // Shows only Product's own fields, not those from SimpleProduct; Arrays.toString prints
        // null for a null array and calls each element's toString.
        return "Product{" +
                "availableInInventory=" + availableInInventory +
                ", fullImage='" + fullImage + '\'' +
                ", longDescription='" + longDescription + '\'' +
                ", brandName='" + brandName + '\'' +
                ", netPrice='" + netPrice + '\'' +
                ", uniqueId='" + uniqueId + '\'' +
                ", attributes=" + Arrays.toString(attributes) +
                ", attachments=" + Arrays.toString(attachments) +
                ", choosenImageSize=" + choosenImageSize +
                '}';
    }

    @Parcel
    public static class Value implements Cloneable {
        String identifier;
        String uniqueID;
        String values;

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public String getUniqueID() {
            return uniqueID;
        }

        public void setUniqueID(String uniqueID) {
            this.uniqueID = uniqueID;
        }

        public String getValues() {
            return values;
        }

        public void setValues(String values) {
            this.values = values;
        }

        /**
         * A shallow copy through Object.clone is independent here, because all three fields are
         * immutable Strings.
         */
        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        public String toString() {
            return "Value{" +
                    "identifier='" + identifier + '\'' +
                    ", uniqueID='" + uniqueID + '\'' +
                    ", values='" + values + '\'' +
                    '}';
        }
    }

    @Parcel
    public static class Attribute implements Cloneable {
        String identifier;
        String name;
        @SerializedName("Values")
        Value[] values;
        Boolean displayable;

        public Value[] getValues() {
            return values;
        }

        public void setValues(Value[] values) {
            this.values = values;
        }

        public Boolean getDisplayable() {
            return displayable;
        }

        public void setDisplayable(Boolean displayable) {
            this.displayable = displayable;
        }

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }


        /**
         * Makes a shallow copy, then replaces the shared values array with a new array of cloned
         * Values, so editing the copy's values leaves the source Attribute untouched. It expects
         * values to be non-null and to hold no null elements, since it reads the length and clones
         * every entry.
         */
        @Override
        protected Object clone() throws CloneNotSupportedException {
            Attribute cloned = (Attribute) super.clone();
            Value[] clonedValue = new Value[cloned.getValues().length];
            for (int i = 0; i < cloned.getValues().length; i++) {
                clonedValue[i] = (Value) cloned.getValues()[i].clone();
            }
            cloned.setValues(clonedValue);
            return cloned;
        }

        @Override
        public String toString() {
            return "Attribute{" +
                    "displayable='" + displayable + '\'' +
                    ", identifier='" + identifier + '\'' +
                    ", name='" + name + '\'' +
                    ", values=" + Arrays.toString(values) +
                    '}';
        }
    }

    @Parcel
    public static class Attachment implements Cloneable {
        String technicalSheetPath;

        public String getTechnicalSheetPath() {
            return technicalSheetPath;
        }

        public void setTechnicalSheetPath(String technicalSheetPath) {
            this.technicalSheetPath = technicalSheetPath;
        }

        /**
         * A shallow copy is enough here, because the only field is an immutable String.
         */
        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        public String toString() {
            return "Attribute{" +
                    "technicalSheetPath='" + technicalSheetPath + '\'' +
                    '}';
        }
    }

}
