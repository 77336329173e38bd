/*
 * Checks ProductListManager's rules for new names, copying and removal, run after Shop.logIn.
 * setUp loads the lists, takes the one stored under the default name and renames it Zolder, so
 * each test starts with a single list named Zolder. refused wraps checkNewName and asserts both
 * the exception type and its text.
 */
package be.galnerio.bluemobileandroid.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.model.Product;
import be.galnerio.bluemobileandroid.model.ProductList;
import be.galnerio.bluemobileandroid.testutil.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import roboguice.RoboGuice;

@RunWith(RobolectricTestRunner.class)
public class ProductListManagerTest {

    ProductListManager manager;
    ProductList zolder;

    @Before
    public void setUp() throws Exception {
        Shop.logIn();
        manager = RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(ProductListManager.class);
        manager.getProductLists();
        zolder = manager.getProductList(RuntimeEnvironment.getApplication().getString(R.string.product_list_default_name));
        manager.rename(zolder, "Zolder");
    }

    /**
     * Passes only if checkNewName throws WrongProductListNameException and its message equals the
     * given string resource. A name that is accepted fails the test.
     */
    void refused(String name, int message) {
        try {
            manager.checkNewName(name);
            fail(name + " accepted");
        } catch (ProductListManager.WrongProductListNameException e) {
            assertEquals(RuntimeEnvironment.getApplication().getString(message), e.getMessage());
        }
    }

    @Test
    public void nameNeedsFourCharactersBesideSpacesAndMustBeNew() throws Exception {
        // The three characters a, b and c are surrounded by spaces and a tab. Whitespace does not
        // count toward the four characters, so the name is refused as too short.
        refused(" ab\tc ", R.string.new_product_list_name_error_too_short);
        refused("Zolder", R.string.new_product_list_name_error_existing);
        manager.checkNewName("Werf");
        // "zolder" is accepted although "Zolder" exists, so the check for an existing name is
        // case-sensitive.
        manager.checkNewName("zolder");
    }

    @Test
    public void copyHasItsOwnItems() throws Exception {
        manager.addProductToProductList(zolder, new Product("12345"), 2);
        manager.copy(zolder, "Zolder 2");
        ProductList copy = manager.getProductList("Zolder 2");

        // Changing the quantity and adding a product on the copy leave the original with one item
        // at quantity 2, so the copy's items are separate objects.
        manager.modifyProductQuantityInProductList(copy, "12345", 7);
        manager.addProductToProductList(copy, new Product("56789"), 1);

        assertEquals(1, zolder.getItems().size());
        assertEquals(2, zolder.getItems().get(0).getQuantity());
        assertEquals(7, copy.getItems().get(0).getQuantity());
        assertEquals(2, manager.getProductLists().size());
    }

    @Test
    public void removingTheLastListBringsBackTheDefault() {
        // Zolder is the only list, so removing it empties the store, and the manager then returns
        // a fresh list under the default name.
        manager.remove(zolder);

        assertEquals(1, manager.getProductLists().size());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.product_list_default_name), manager.getProductLists().get(0).getName());
    }
}
