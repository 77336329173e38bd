/*
 * Static accessors that read and assign each of Product's own nine package-private fields
 * directly, bypassing the getters and setters on Product. Every FG method returns a field's
 * current value and every FS method overwrites it. None of them validate, convert or copy
 * anything, so arrays are handed out and stored by reference, and changing a returned array
 * changes the Product itself. Fields that Product inherits from SimpleProduct have no accessors
 * here.
 */
package be.galnerio.bluemobileandroid.model;

public class Product$$PackageHelper {



    public static java.lang.String accessProduct$FG$fullImage(Product target) {
        return target.fullImage;
    }

    public static java.lang.String accessProduct$FG$brandName(Product target) {
        return target.brandName;
    }

    /**
     * Returns the boxed Boolean as stored, so the result is null when availability was never set;
     * a caller that unboxes it must handle that.
     */
    public static java.lang.Boolean accessProduct$FG$availableInInventory(Product target) {
        return target.availableInInventory;
    }

    public static java.lang.String accessProduct$FG$uniqueId(Product target) {
        return target.uniqueId;
    }

    public static Product.Attachment[] accessProduct$FG$attachments(Product target) {
        return target.attachments;
    }

    /**
     * A Product made by either constructor holds -1 here until something assigns a size.
     */
    public static int accessProduct$FG$choosenImageSize(Product target) {
        return target.choosenImageSize;
    }

    public static java.lang.String accessProduct$FG$netPrice(Product target) {
        return target.netPrice;
    }

    public static Product.Attribute[] accessProduct$FG$attributes(Product target) {
        return target.attributes;
    }

    public static java.lang.String accessProduct$FG$longDescription(Product target) {
        return target.longDescription;
    }


    public static void accessProduct$FS$fullImage(Product target, java.lang.String value) {
        target.fullImage = value;
    }

    public static void accessProduct$FS$brandName(Product target, java.lang.String value) {
        target.brandName = value;
    }

    public static void accessProduct$FS$availableInInventory(Product target, java.lang.Boolean value) {
        target.availableInInventory = value;
    }

    public static void accessProduct$FS$uniqueId(Product target, java.lang.String value) {
        target.uniqueId = value;
    }

    public static void accessProduct$FS$attachments(Product target, Product.Attachment[] value) {
        target.attachments = value;
    }

    public static void accessProduct$FS$choosenImageSize(Product target, int value) {
        target.choosenImageSize = value;
    }

    public static void accessProduct$FS$netPrice(Product target, java.lang.String value) {
        target.netPrice = value;
    }

    public static void accessProduct$FS$attributes(Product target, Product.Attribute[] value) {
        target.attributes = value;
    }

    public static void accessProduct$FS$longDescription(Product target, java.lang.String value) {
        target.longDescription = value;
    }


}
