package be.galnerio.bluemobileandroid.model;

/**
 * Static getters (FG) and setters (FS) for the package-private fields declared on SimpleProduct.
 * Fields inherited from LightweightProduct are in LightweightProduct$$PackageHelper.
 */
public class SimpleProduct$$PackageHelper {


    public static java.lang.String accessSimpleProduct$FG$thumbnail(SimpleProduct target) {
        return target.thumbnail;
    }

    public static SimpleProduct.Price[] accessSimpleProduct$FG$price(SimpleProduct target) {
        return target.price;
    }


    public static void accessSimpleProduct$FS$thumbnail(SimpleProduct target, java.lang.String value) {
        target.thumbnail = value;
    }

    public static void accessSimpleProduct$FS$price(SimpleProduct target, SimpleProduct.Price[] value) {
        target.price = value;
    }


}
