/*
 * Shows every stored product list in a swipe menu list, and hands taps, swipes and dialog input to
 * the injected presenter. The presenter fills the list through setProductLists, which replaces the
 * adapter's contents. Copying takes two calls in order. onSwipeEdit stores the source list's name
 * in presenter state and opens a name dialog, then the dialog's onClick passes the typed name to
 * presenter.onCopy. Deleting removes the list from the manager, then from the adapter, and then
 * asks the presenter to re-check the count.
 */
package be.galnerio.bluemobileandroid.screen.productlistoverview;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.model.ProductList;
import be.galnerio.bluemobileandroid.mvp.screen.NavigationDrawerActivity;
import be.galnerio.bluemobileandroid.screen.annotation.AutoloadOnInstanceState;
import be.galnerio.bluemobileandroid.screen.annotation.Autosave;
import be.galnerio.bluemobileandroid.screen.annotation.MenuResource;
import be.galnerio.bluemobileandroid.screen.annotation.Title;
import be.galnerio.bluemobileandroid.view.EditTextDialogFragment;
import be.galnerio.bluemobileandroid.view.InputDialogFragment;
import be.galnerio.bluemobileandroid.view.ValueDataHolderEditText;
import be.galnerio.bluemobileandroid.view.swipe.SwipeListener;
import be.galnerio.bluemobileandroid.view.swipe.SwipeMenuCreator;
import be.galnerio.bluemobileandroid.view.swipe.SwipeMenuItemClickListener;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.inject.Inject;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@AutoloadOnInstanceState
@Autosave
@MenuResource(R.menu.menu_productlist_overview)
@Title(R.string.product_list_overview_title)
@ContentView(R.layout.activity_productlist_overview)
public class ProductListOverviewActivity extends NavigationDrawerActivity<ProductListOverviewPresenter, ProductListOverviewView, ProductListOverviewState> implements ProductListOverviewView, InputDialogFragment.Listener, SwipeListener<ProductList> {

    /**
     * The logger uses a fixed name string rather than the class.
     */
    Logger log = LoggerFactory.getLogger("ProductListOverviewActivity");
    @Inject
    ProductListOverviewArrayAdapter adapter;
    @Inject
    EditTextDialogFragment productListRenamerFragment;
    @Inject
    ProductListOverviewPresenter presenter;
    @InjectView(R.id.productlist_overview_listView)
    SwipeMenuListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView.setAdapter(adapter);

        int copyResId = R.string.product_list_overview_copy;
        int deleteResId = R.string.product_list_overview_delete;
        // The swipe menu is built from the copy and delete labels. This activity is passed as the
        // SwipeListener, so the chosen item arrives in onSwipeEdit or onSwipeDelete below.
        listView.setMenuCreator(new SwipeMenuCreator(this,copyResId,deleteResId));
        listView.setOnMenuItemClickListener(new SwipeMenuItemClickListener<>(adapter,this,listView));
        listView.setOnItemClickListener(new ProductListOverviewListClickListener());
    }



    @Override
    public ProductListOverviewPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void setProductLists(List<ProductList> productLists) {
        // Clearing before addAll makes the adapter hold exactly the given lists. The adapter's
        // notifyDataSetChanged override also sorts them by name before redrawing.
        adapter.clear();
        adapter.addAll(productLists);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(Object inputValue) throws InputDialogFragment.ValidationException {

        // The value comes from the ValueDataHolderEditText set in onSwipeEdit, and the cast below
        // throws ClassCastException if it is not a String. A ValidationException from onCopy
        // propagates to the dialog, for example when the manager rejects the name.
        log.debug("new name: " + inputValue);
        presenter.onCopy((String) inputValue);
    }

    @Override
    public void onSwipeEdit(int position, ProductList selectedItem) {
        FragmentManager fragmentManager = getFragmentManager();
        // The source name must be stored before the dialog opens, because onCopy reads it from
        // state only when the user confirms.
        presenter.getState().setSelectedProductListName(selectedItem.getName());

        Bundle fragmentArguments = new Bundle();
        fragmentArguments.putInt(InputDialogFragment.TITLE_TEXT, R.string.product_list_overview_copy_dialog_title);
        fragmentArguments.putInt(EditTextDialogFragment.HINT_TEXT, R.string.product_list_overview_copy_hint);
        // The same injected fragment is reused for every copy, so its arguments and value holder
        // are set fresh each time.
        productListRenamerFragment.setArguments(fragmentArguments);
        productListRenamerFragment.setValueDataHolder(new ValueDataHolderEditText(this));
        productListRenamerFragment.show(fragmentManager, "fragment_product_list_overview_copy");
    }

    @Override
    public void onSwipeDelete(int position, ProductList selectedItem) {
        // The manager is updated first so that checkProductListsIsEmpty counts the remaining
        // lists. For example, with two lists, deleting one leaves one and triggers a reload of the
        // view.
        presenter.removeProductList(selectedItem);
        adapter.remove(selectedItem);
        presenter.checkProductListsIsEmpty();
        // The success string is a format pattern that takes the deleted list's name as its
        // argument.
        this.showToast(String.format(getResources().getString(R.string.product_list_overview_delete_success),selectedItem.getName()));
    }

    class ProductListOverviewListClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            log.debug("product list overview: " + id);
            // The item is fetched by position from the list's adapter; the row id is only logged.
            ProductList productList = (ProductList) listView.getAdapter().getItem(position);
            presenter.onProductListClicked(productList);
        }
    }

}
