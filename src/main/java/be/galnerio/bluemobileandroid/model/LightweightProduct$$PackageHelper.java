package be.galnerio.bluemobileandroid.model;

/**
 * Static getters (FG) and setters (FS) for the package-private fields of LightweightProduct, for
 * code outside this package.
 */
public class LightweightProduct$$PackageHelper {


    public static java.lang.String accessLightweightProduct$FG$name(LightweightProduct target) {
        return target.name;
    }

    public static java.lang.String accessLightweightProduct$FG$partNumber(LightweightProduct target) {
        return target.partNumber;
    }


    public static void accessLightweightProduct$FS$name(LightweightProduct target, java.lang.String value) {
        target.name = value;
    }

    public static void accessLightweightProduct$FS$partNumber(LightweightProduct target, java.lang.String value) {
        target.partNumber = value;
    }


}
