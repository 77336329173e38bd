/*
 * Checks two presenter rules on a live ProductSearchActivity. Inside quotes a space becomes &
 * while the rest of the term stays. When a page request comes back past the end, the presenter
 * marks the last page reached, shows no no-result toast and starts no further request.
 */
package be.galnerio.bluemobileandroid.screen.productsearch;

import static be.galnerio.bluemobileandroid.screen.productsearch.ProductSearchJobTest.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.model.SimpleProduct;
import be.galnerio.bluemobileandroid.testutil.Shop;

import com.github.johnpersano.supertoasts.SuperToast;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search-term rules and the end of paging (J12). */
@RunWith(RobolectricTestRunner.class)
public class ProductSearchRulesTest {

    @After public void tearDown() { SuperToast.cancelAllSuperToasts(); }

    @Test
    public void quotedWordsAreJoinedAndAFullLastPageEndsAtTheNotFound() throws Exception {
        Shop.logIn();
        ProductSearchActivity activity = Robolectric.buildActivity(ProductSearchActivity.class, search("'PVC buis' 16")).setup().get();
        ProductSearchPresenter presenter = activity.presenter;
        // presenter.loading stays true while a page request is outstanding, so waiting for false
        // waits for the first answer, here 2 rows.
        Shop.waitFor(() -> !presenter.loading);
        assertEquals("PVC&buis 16", presenter.getState().getSearchBoxText());
        assertEquals(2, activity.adapter.getCount());

        // as if the first page had held a full 40 rows: the next page is past the end
        presenter.getState().setProductsResult(Collections.nCopies(40, new SimpleProduct("70001")));
        presenter.getState().setReachedLastPage(false);
        presenter.loadNewPage();
        assertTrue(presenter.loading);
        Shop.waitFor(() -> !presenter.loading);
        assertTrue(presenter.getState().isReachedLastPage());
        assertFalse(Shop.windowTexts().contains(activity.getString(R.string.product_search_no_result)));
        presenter.loadNewPage();
        assertFalse("no request after the last page", presenter.loading);
    }
}
