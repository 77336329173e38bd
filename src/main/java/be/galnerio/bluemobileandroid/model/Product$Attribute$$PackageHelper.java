/*
 * Static FG and FS methods that read and overwrite each of Attribute's four fields directly, with
 * no checks. The values array is returned and stored by reference, so changes to a returned array
 * show up in the Attribute.
 */
package be.galnerio.bluemobileandroid.model;

public class Product$Attribute$$PackageHelper {


    public static Product.Value[] accessProduct$Attribute$FG$values(Product.Attribute target) {
        return target.values;
    }

    /**
     * May return null, since displayable is a boxed Boolean.
     */
    public static java.lang.Boolean accessProduct$Attribute$FG$displayable(Product.Attribute target) {
        return target.displayable;
    }

    public static java.lang.String accessProduct$Attribute$FG$name(Product.Attribute target) {
        return target.name;
    }

    public static java.lang.String accessProduct$Attribute$FG$identifier(Product.Attribute target) {
        return target.identifier;
    }


    public static void accessProduct$Attribute$FS$values(Product.Attribute target, Product.Value[] value) {
        target.values = value;
    }

    public static void accessProduct$Attribute$FS$displayable(Product.Attribute target, java.lang.Boolean value) {
        target.displayable = value;
    }

    public static void accessProduct$Attribute$FS$name(Product.Attribute target, java.lang.String value) {
        target.name = value;
    }

    public static void accessProduct$Attribute$FS$identifier(Product.Attribute target, java.lang.String value) {
        target.identifier = value;
    }


}
