/*
 * Static FG and FS methods that read and overwrite each of Value's three String fields,
 * identifier, values and uniqueID, directly and with no checks or conversion.
 */
package be.galnerio.bluemobileandroid.model;

public class Product$Value$$PackageHelper {


    public static java.lang.String accessProduct$Value$FG$identifier(Product.Value target) {
        return target.identifier;
    }

    public static java.lang.String accessProduct$Value$FG$values(Product.Value target) {
        return target.values;
    }

    public static java.lang.String accessProduct$Value$FG$uniqueID(Product.Value target) {
        return target.uniqueID;
    }


    public static void accessProduct$Value$FS$identifier(Product.Value target, java.lang.String value) {
        target.identifier = value;
    }

    /**
     * Here values is a single String, not an array, unlike Attribute's values field.
     */
    public static void accessProduct$Value$FS$values(Product.Value target, java.lang.String value) {
        target.values = value;
    }

    public static void accessProduct$Value$FS$uniqueID(Product.Value target, java.lang.String value) {
        target.uniqueID = value;
    }


}
