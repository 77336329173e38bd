package be.galnerio.bluemobileandroid.model;

/**
 * Static getters (FG) and setters (FS) for the package-private fields of SimpleTec, for code
 * outside this package. They also take a Tec.
 */
public class SimpleTec$$PackageHelper {


    public static java.lang.String accessSimpleTec$FG$code(SimpleTec target) {
        return target.code;
    }

    public static java.lang.String accessSimpleTec$FG$name(SimpleTec target) {
        return target.name;
    }

    public static java.lang.Double accessSimpleTec$FG$lon(SimpleTec target) {
        return target.lon;
    }

    public static java.lang.Double accessSimpleTec$FG$lat(SimpleTec target) {
        return target.lat;
    }


    public static void accessSimpleTec$FS$code(SimpleTec target, java.lang.String value) {
        target.code = value;
    }

    public static void accessSimpleTec$FS$name(SimpleTec target, java.lang.String value) {
        target.name = value;
    }

    public static void accessSimpleTec$FS$lon(SimpleTec target, java.lang.Double value) {
        target.lon = value;
    }

    public static void accessSimpleTec$FS$lat(SimpleTec target, java.lang.Double value) {
        target.lat = value;
    }


}
