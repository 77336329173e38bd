/*
 * Static FG and FS methods that read and overwrite Attachment's one field, technicalSheetPath,
 * directly and without checks.
 */
package be.galnerio.bluemobileandroid.model;

public class Product$Attachment$$PackageHelper {


    public static java.lang.String accessProduct$Attachment$FG$technicalSheetPath(Product.Attachment target) {
        return target.technicalSheetPath;
    }


    public static void accessProduct$Attachment$FS$technicalSheetPath(Product.Attachment target, java.lang.String value) {
        target.technicalSheetPath = value;
    }


}
