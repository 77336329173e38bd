/*
 * Reads and replaces the five fields Tec declares itself, through static methods that take the Tec
 * explicitly and do no checks. The address getter returns the Address object itself, so changing
 * that object changes the Tec.
 */
package be.galnerio.bluemobileandroid.model;

/**
 * Static getters (FG) and setters (FS) for the package-private fields declared on Tec. Fields
 * inherited from SimpleTec are in SimpleTec$$PackageHelper.
 */
public class Tec$$PackageHelper {


    public static Address accessTec$FG$address(Tec target) {
        return target.address;
    }

    public static java.lang.String accessTec$FG$phone(Tec target) {
        return target.phone;
    }

    public static java.lang.String accessTec$FG$fax(Tec target) {
        return target.fax;
    }

    public static java.lang.String accessTec$FG$opening(Tec target) {
        return target.opening;
    }

    public static java.lang.String accessTec$FG$email(Tec target) {
        return target.email;
    }


    /**
     * A null address is accepted; Tec$$Parcelable then writes only the -1 marker for it and reads
     * it back as null.
     */
    public static void accessTec$FS$address(Tec target, Address value) {
        target.address = value;
    }

    public static void accessTec$FS$phone(Tec target, java.lang.String value) {
        target.phone = value;
    }

    public static void accessTec$FS$fax(Tec target, java.lang.String value) {
        target.fax = value;
    }

    public static void accessTec$FS$opening(Tec target, java.lang.String value) {
        target.opening = value;
    }

    public static void accessTec$FS$email(Tec target, java.lang.String value) {
        target.email = value;
    }


}
