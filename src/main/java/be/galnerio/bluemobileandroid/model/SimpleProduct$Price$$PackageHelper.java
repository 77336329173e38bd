/*
 * Each method reads or writes exactly one field of the Price it is given, with no copying and no
 * checks. A null target throws NullPointerException, and a null value is stored as is. Because
 * this class sits in the model package, it can reach priceUsage and priceDescription, which Price
 * otherwise exposes only through toString.
 */
package be.galnerio.bluemobileandroid.model;

/**
 * Static getters (FG) and setters (FS) for the three String fields of Price, for code outside this
 * package.
 */
public class SimpleProduct$Price$$PackageHelper {


    public static java.lang.String accessSimpleProduct$Price$FG$priceUsage(SimpleProduct.Price target) {
        return target.priceUsage;
    }

    public static java.lang.String accessSimpleProduct$Price$FG$priceValue(SimpleProduct.Price target) {
        return target.priceValue;
    }

    public static java.lang.String accessSimpleProduct$Price$FG$priceDescription(SimpleProduct.Price target) {
        return target.priceDescription;
    }


    /**
     * A change made here shows at once to every holder of the same Price, including any product
     * array that refers to it.
     */
    public static void accessSimpleProduct$Price$FS$priceUsage(SimpleProduct.Price target, java.lang.String value) {
        target.priceUsage = value;
    }

    public static void accessSimpleProduct$Price$FS$priceValue(SimpleProduct.Price target, java.lang.String value) {
        target.priceValue = value;
    }

    public static void accessSimpleProduct$Price$FS$priceDescription(SimpleProduct.Price target, java.lang.String value) {
        target.priceDescription = value;
    }


}
