package be.galnerio.bluemobileandroid.model;

/**
 * Static getters (FG) and setters (FS) for the three String fields of Address, for code outside
 * this package.
 */
public class Address$$PackageHelper {


    public static java.lang.String accessAddress$FG$zip(Address target) {
        return target.zip;
    }

    public static java.lang.String accessAddress$FG$city(Address target) {
        return target.city;
    }

    public static java.lang.String accessAddress$FG$street(Address target) {
        return target.street;
    }


    public static void accessAddress$FS$zip(Address target, java.lang.String value) {
        target.zip = value;
    }

    public static void accessAddress$FS$city(Address target, java.lang.String value) {
        target.city = value;
    }

    public static void accessAddress$FS$street(Address target, java.lang.String value) {
        target.street = value;
    }


}
