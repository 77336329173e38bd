/*
 * Screens implementing this load a product image by file name and size index.
 */
package be.galnerio.bluemobileandroid.screen.productdetail;

public interface HasMainImage {

    void setMainImage(String thumbnailImageName, int sizeNum);
    
}
