/*
 * Reads and writes the five package-private String fields of Stock through static methods that
 * take the target as their first argument. Each getter returns the field unchanged and each setter
 * overwrites it with no check, so null values pass through and a null target throws
 * NullPointerException.
 */
package be.galnerio.bluemobileandroid.model;

/**
 * Static getters (FG) and setters (FS) for the five String fields of Stock, for code outside this
 * package.
 */
public class Stock$$PackageHelper {


    public static java.lang.String accessStock$FG$code(Stock target) {
        return target.code;
    }

    public static java.lang.String accessStock$FG$latitude(Stock target) {
        return target.latitude;
    }

    public static java.lang.String accessStock$FG$name(Stock target) {
        return target.name;
    }

    public static java.lang.String accessStock$FG$stock(Stock target) {
        return target.stock;
    }

    public static java.lang.String accessStock$FG$longitude(Stock target) {
        return target.longitude;
    }


    /**
     * Setters can be called in any order; nothing here ties latitude and longitude together, so
     * setting one leaves the other as it was.
     */
    public static void accessStock$FS$code(Stock target, java.lang.String value) {
        target.code = value;
    }

    public static void accessStock$FS$latitude(Stock target, java.lang.String value) {
        target.latitude = value;
    }

    public static void accessStock$FS$name(Stock target, java.lang.String value) {
        target.name = value;
    }

    public static void accessStock$FS$stock(Stock target, java.lang.String value) {
        target.stock = value;
    }

    public static void accessStock$FS$longitude(Stock target, java.lang.String value) {
        target.longitude = value;
    }


}
