/*
 * Unit test of ProductListPresenter.calculateTotal on a list set directly, with no screen
 * involved.
 */
package be.galnerio.bluemobileandroid.screen.productlist;

import static org.junit.Assert.assertEquals;

import be.galnerio.bluemobileandroid.model.Product;
import be.galnerio.bluemobileandroid.model.ProductList;
import be.galnerio.bluemobileandroid.model.ProductListItem;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductListTotalTest {

    @Test
    public void unitPricesRoundedBeforeQuantityAndNoTotalWhileLoading() {
        ProductListPresenter presenter = new ProductListPresenter();
        presenter.productList = new ProductList("Werf");
        Product product = new Gson().fromJson("{partNumber: '1', name: 'Bocht', Price: [{priceValue: '10.125'}]}", Product.class);
        presenter.productList.getItems().add(new ProductListItem(product, 3));
        // 10.125 is rounded to 10.13 before the multiplication, so 3 items give 30.39 rather than
        // 30.375.
        assertEquals(30.39, presenter.calculateTotal(), 1e-9);

        Product unpriced = new Gson().fromJson("{partNumber: '3', name: 'Staal'}", Product.class);
        presenter.productList.getItems().add(new ProductListItem(unpriced, 2));
        // An item with no price data adds nothing, so the total stays 30.39.
        assertEquals(30.39, presenter.calculateTotal(), 1e-9);

        presenter.productList.getItems().add(new ProductListItem(new Product("2"), 1));
        // An item built from a part number alone turns the whole total into -1, whatever the
        // priced lines add up to.
        assertEquals(-1, presenter.calculateTotal(), 0);
    }
}
