/*
 * Keeps the current client's product lists in memory and writes the full set back through
 * ProductListDao after every change. getProductLists loads the lists for the user's client on
 * first use and creates a default list when none exist. Most other methods use the productLists
 * field directly and assume that load has happened. Each change ends with
 * notifyProductListModification, which saves all lists under the user's client id. clearCache
 * drops the in-memory copy so the next getProductLists reloads it.
 */
package be.galnerio.bluemobileandroid.core;

import android.app.Application;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.contextmanager.UserManager;
import be.galnerio.bluemobileandroid.core.dao.ProductListDao;
import be.galnerio.bluemobileandroid.model.Product;
import be.galnerio.bluemobileandroid.model.ProductList;
import be.galnerio.bluemobileandroid.model.ProductListItem;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProductListManager {

    /**
     * Carries a user-facing message taken from string resources by the methods below.
     */
    public static class ProductListCreationException extends Exception {
        public ProductListCreationException(String detailMessage) {
            super(detailMessage);
        }
    }

    public static class WrongProductListNameException extends ProductListCreationException {
        public WrongProductListNameException(String detailMessage) {
            super(detailMessage);
        }
    }

    Logger log = LoggerFactory.getLogger("ProductListManager");
    List<ProductList> productLists;
    ProductListDao productListDao;
    UserManager userManager;
    Application application;


    @Inject
    public ProductListManager(ProductListDao productListDao, UserManager userManager, Application application) {
        this.productListDao = productListDao;
        this.userManager = userManager;
        this.application = application;
    }

    private ProductList createDefaultProductList() {
        log.debug("Create new default productlist");
        ProductList productList = new ProductList(application.getResources().getString(R.string.product_list_default_name));
        productList.setItems(new ArrayList<ProductListItem>());
        return productList;
    }

    public List<ProductList> getProductLists() {
        if (productLists == null) {
            // Loaded only once; later calls return the same list object until clearCache.
            productLists = productListDao.getAllForClient(userManager.getUser().getClientId());
        }
        // Checked on every call, so if removals leave no lists, the next read adds a fresh default
        // list and saves it at once.
        if (productLists.size() == 0) {
            log.debug("Did not find any saved productlist");
            productLists.add(createDefaultProductList());
            notifyProductListModification();
        }
        return productLists;
    }

    public void add(ProductList productList) {
        // Adds without any name check, unlike copy and rename.
        productLists.add(productList);
        notifyProductListModification();
    }


    public void addProductToProductList(ProductList productList, Product product, int quantity) {
        boolean isNotFoundProduct = true;
        // A matching part number gets the quantity added, e.g. 2 in the list plus 3 gives 5;
        // otherwise a new item is appended. The loop does not stop at a match, so every matching
        // item is increased.
        if (!productList.getItems().isEmpty()) {
            for (ProductListItem productListItem : productList.getItems()) {
                if (productListItem.getProduct().getPartNumber().equals(product.getPartNumber())) {
                    productListItem.setQuantity(productListItem.getQuantity()
                            + quantity);
                    isNotFoundProduct = false;
                }
            }
        }
        if (isNotFoundProduct) {
            ProductListItem productListItem = new ProductListItem(product, quantity);
            productList.getItems().add(productListItem);
        }
        notifyProductListModification();

    }

    public void modifyProductQuantityInProductList(ProductList productList, String partNumber, int quantity) {
        if (!productList.getItems().isEmpty()) {
            for (ProductListItem productListItem : productList.getItems()) {
                if (productListItem.getProduct().getPartNumber().equals(partNumber)) {
                    // Sets rather than adds the quantity on every item with this part number. An
                    // unknown part number changes nothing but still triggers a save.
                    productListItem.setQuantity(quantity);
                }
            }
        }
        notifyProductListModification();
    }

    public void removeProductFromProductList(ProductList productList, String partNumber) {
        for (ProductListItem productListItem : productList.getItems()) {
            if (productListItem.getProduct().getPartNumber().equals(partNumber)) {
                // Stopping right after the removal avoids iterating further over the changed list;
                // only the first matching item is removed.
                productList.getItems().remove(productListItem);
                break;
            }
        }
        notifyProductListModification();
    }

    public ProductList getProductList(String productListName) {
        ProductList result = null;
        // Names are compared exactly, with case and spaces included; the result is null when no
        // list matches.
        for (ProductList productList : productLists) {
            if (productList.getName().equals(productListName)) {
                log.debug("Search {} productlist", productListName);
                result = productList;
                break;
            }
        }
        return result;
    }

    public boolean isExist(String productListName) {
        return getProductList(productListName) != null;
    }

    public void remove(ProductList productList) {
        productLists.remove(productList);
        notifyProductListModification();
    }

    public void checkNewName(String productListName) throws WrongProductListNameException {
        // Whitespace is stripped only for the length test, so a name needs at least 4 non-space
        // characters ("a b c" has 3 and is rejected). The uniqueness check uses the name as typed.
        if (productListName.replaceAll("\\s", "").length() <= 3) {
            throw new WrongProductListNameException(application.getResources().getString(R.string.new_product_list_name_error_too_short));
        } else if (isExist(productListName)) {
            throw new WrongProductListNameException(application.getResources().getString(R.string.new_product_list_name_error_existing));
        }
    }

    public void copy(ProductList productList, String newProductListName) throws WrongProductListNameException {
        //copy new product list
        try {
            checkNewName(newProductListName);
            // Whether items are shared with the original depends on ProductList.clone. A clone
            // failure is reported as the same name exception, carrying a clone error message.
            ProductList copiedProductList = (ProductList) productList.clone();
            copiedProductList.setName(newProductListName);
            productLists.add(copiedProductList);
            notifyProductListModification();
        } catch (CloneNotSupportedException e) {
            log.error(e.getMessage(), e);
            throw new WrongProductListNameException(application.getResources().getString(R.string.new_product_list_clone_error));
        }
    }

    public void rename(ProductList productList, String newProductListName) throws WrongProductListNameException {
        checkNewName(newProductListName);
        // Renaming to the list's current name fails as already existing, because checkNewName
        // finds the list itself.
        productList.setName(newProductListName);
        notifyProductListModification();
    }

    public void notifyProductListModification() {
        // Saves every list, not only the changed one, under the current user's client id.
        productListDao.save(productLists, userManager.getUser().getClientId());
    }

    public void clearCache() {
        productLists = null;
    }
}
