/*
 * Lets the add-to-list dialog get the host activity's presenter.
 */
package be.galnerio.bluemobileandroid.screen.productdetail;

public interface ProductDetailAddToListListener {

    ProductDetailPresenter getPresenter();
}
