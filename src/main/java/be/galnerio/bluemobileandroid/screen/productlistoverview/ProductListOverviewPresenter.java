/*
 * Drives the overview screen from ProductListManager. init loads all lists into the view, and a
 * click navigates to ProductListActivity with the list's name under PRODUCT_LIST_NAME. Delete and
 * copy change the manager and then reload the view. Copy takes its source name from state, which
 * the activity sets before the dialog opens. A WrongProductListNameException from the manager is
 * turned into a ValidationException for the input dialog.
 */
package be.galnerio.bluemobileandroid.screen.productlistoverview;

import android.content.Intent;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.ProductListManager;
import be.galnerio.bluemobileandroid.model.ProductList;
import be.galnerio.bluemobileandroid.mvp.screen.blue.BlueActivity;
import be.galnerio.bluemobileandroid.mvp.screen.blue.BluePresenter;
import be.galnerio.bluemobileandroid.screen.productlist.ProductListActivity;
import be.galnerio.bluemobileandroid.view.InputDialogFragment;

import com.google.inject.Inject;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProductListOverviewPresenter extends BluePresenter<ProductListOverviewView, ProductListOverviewState> {
    /**
     * The extra key under which the chosen list's name is passed to ProductListActivity.
     */
    static final String PRODUCT_LIST_NAME = "PRODUCT_LIST_NAME";
    Logger log = LoggerFactory.getLogger("ProductListOverviewPresenter");
    @Inject
    ProductListManager productListManager;

    @Override
    public void init(Intent intent) {
        List<ProductList> productLists = productListManager.getProductLists();
        // With exactly one list, the screen opens that list directly, except when it was reached
        // via BACK, so returning from that list does not bounce straight back into it. The view is
        // filled in either case.
        if (productLists.size() == 1 && !BlueActivity.BACK.equals(getCallingActivity())) {
            navigationManager.navigateTo(ProductListActivity.class, PRODUCT_LIST_NAME, productLists.get(0).getName());
        }
        view.setProductLists(productLists);
    }

    public void onProductListClicked(ProductList checkedItem) {
        navigationManager.navigateTo(ProductListActivity.class, PRODUCT_LIST_NAME, checkedItem.getName());
    }

    public void removeProductList(ProductList checkedItem) {
        productListManager.remove(checkedItem);
    }

    public void checkProductListsIsEmpty() {
        // Reloads only when at most one list remains. With more lists left, the activity's
        // adapter.remove has already updated the display; for example, three lists minus one
        // leaves two and no reload.
        if (productListManager.getProductLists().size() <= 1) {
            log.debug("ProductLists is empty");
            view.setProductLists(productListManager.getProductLists());
        }
    }

    public void copyProductList(String resourceProductListName, String newProductListName) throws ProductListManager.WrongProductListNameException {
        // If copy throws, the method exits before the view reload and the success toast, so
        // neither happens.
        productListManager.copy(productListManager.getProductList(resourceProductListName), newProductListName);
        view.setProductLists(productListManager.getProductLists());
        view.showLongToast(resourceManager.getStringResource(R.string.product_list_overview_copy_success));
    }

    public void onCopy(String nameOfTheNewList) throws InputDialogFragment.ValidationException {
        try {
            copyProductList(
                    state.getSelectedProductListName()
                    , nameOfTheNewList
            );
        } catch (ProductListManager.WrongProductListNameException e) {
            // Only the manager's message is carried over, and the dialog shows it as the
            // validation error.
            throw new InputDialogFragment.ValidationException(e.getMessage());
        }
    }
}
