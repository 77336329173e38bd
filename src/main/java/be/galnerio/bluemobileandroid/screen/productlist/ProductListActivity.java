/*
 * Shows one product list, with the list name in the subheader, a row per item through
 * ProductListArrayAdapter, and a total in the footer. Row taps, swipe edit and delete, taps on the
 * name and the menu entries are all passed to ProductListPresenter, which answers through the
 * ProductListView methods such as setProductList, setTotal and refresh. The rename dialog and the
 * quantity dialog share one result callback, onClick, which tells them apart by the type of value
 * returned. On denial, storage permission results for request code 44 lead to an alert whose shown
 * flag is kept in the presenter's state.
 */
package be.galnerio.bluemobileandroid.screen.productlist;

import android.Manifest;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.ProductListManager;
import be.galnerio.bluemobileandroid.helper.FormatHelper;
import be.galnerio.bluemobileandroid.model.ProductList;
import be.galnerio.bluemobileandroid.model.ProductListItem;
import be.galnerio.bluemobileandroid.mvp.screen.MenuItemHandler;
import be.galnerio.bluemobileandroid.mvp.screen.NavigationDrawerActivity;
import be.galnerio.bluemobileandroid.screen.annotation.AutoloadOnCreate;
import be.galnerio.bluemobileandroid.screen.annotation.Autosave;
import be.galnerio.bluemobileandroid.screen.annotation.MenuResource;
import be.galnerio.bluemobileandroid.screen.annotation.Title;
import be.galnerio.bluemobileandroid.view.AlertDialogOnShowListener;
import be.galnerio.bluemobileandroid.view.EditTextDialogFragment;
import be.galnerio.bluemobileandroid.view.InputDialogFragment;
import be.galnerio.bluemobileandroid.view.NumberPickerDialogFragment;
import be.galnerio.bluemobileandroid.view.ValueDataHolderEditText;
import be.galnerio.bluemobileandroid.view.ValueDataHolderNumberPicker;
import be.galnerio.bluemobileandroid.view.swipe.SwipeListener;
import be.galnerio.bluemobileandroid.view.swipe.SwipeMenuCreator;
import be.galnerio.bluemobileandroid.view.swipe.SwipeMenuItemClickListener;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import roboguice.inject.ContentView;
import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_productlist)
@Title(R.string.product_list_overview_title)
@MenuResource(R.menu.menu_productlist)
@Autosave
@AutoloadOnCreate
public class ProductListActivity extends NavigationDrawerActivity<ProductListPresenter, ProductListView, ProductListState>
        implements ProductListView, InputDialogFragment.Listener, SwipeListener<ProductListItem> {

    Logger log = LoggerFactory.getLogger("ProductListActivity");

    @Inject
    ProductListPresenter presenter;

    @InjectView(R.id.productlist_listView)
    SwipeMenuListView listView;

    @InjectView(R.id.productlist_total)
    TextView total;

    @InjectView(R.id.productlist_subheader)
    TextView subHeader;

    @Inject
    FormatHelper formatHelper;

    @Inject
    ProductListArrayAdapter adapter;

    @InjectResource(R.string.product_list_show_netprice)
    String showNetPriceTitle;

    @InjectResource(R.string.product_list_hide_netprice)
    String hideNetPriceTitle;

    /**
     * Rename dialog opened by TitleClickListener; the String it returns arrives in onClick.
     */
    @Inject
    EditTextDialogFragment productListRenamerFragment;

    /**
     * Quantity dialog opened by onSwipeEdit; the Integer it returns arrives in onClick.
     */
    @Inject
    NumberPickerDialogFragment quantityChangeFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injected views are only used after super.onCreate has run.
        listView.setOnItemClickListener(new ProductDetailActivityListener());
        listView.setAdapter(adapter);
        // The swipe menu has an edit item and a delete item; this activity is passed as the
        // SwipeListener, so its onSwipeEdit and onSwipeDelete receive those actions.
        listView.setMenuCreator(new SwipeMenuCreator(this, R.string.product_list_edit, R.string.product_list_delete));
        listView.setOnMenuItemClickListener(new SwipeMenuItemClickListener<>(adapter, this, listView));
        subHeader.setOnClickListener(new TitleClickListener());

        // Each menu action is registered under its menu item id in the inherited menuItemHandlers
        // map.
        menuItemHandlers.put(R.id.menu_productlist_netprice, new NetPriceMenuItemHandler());
        menuItemHandlers.put(R.id.menu_productlist_send, new SendMenuItemHandler());
        menuItemHandlers.put(R.id.menu_productlist_technnicalsheet, new TechnicalSheetMenuItemHandler());
    }

    @Override
    public ProductListPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void stopLoading() {
        // ignore
    }

    /**
     * The options menu may not exist yet, so the lookup is skipped while menu is null;
     * onPrepareOptionsMenu calls this again once it exists. The item is visible only when the
     * presenter's isTechnicalSheetCountMoreThanZero returns true.
     */
    @Override
    public void setTechnicalSheetMenuItemVisible() {
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.menu_productlist_technnicalsheet);
            boolean visible = presenter.isTechnicalSheetCountMoreThanZero();
            log.debug("setPin technical sheet menu item visible: {}", visible);
            item.setVisible(visible);
        }

    }

    /**
     * Runs before the menu is shown, so the technical sheet item's visibility is rechecked every
     * time.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        setTechnicalSheetMenuItemVisible();
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The adapter's contents are replaced, not merged: it is cleared before the new items are
     * added, so no stale rows remain.
     */
    @Override
    public void setProductList(ProductList productList) {
        subHeader.setText(productList.getName());
        this.adapter.clear();
        this.adapter.addAll(productList.getItems());
        log.debug("ADAPTER SIZE: {}", this.adapter.getCount());
    }

    @Override
    public void setTotal(double totalInp) {
        // The double becomes a string through Double.toString, so 12.5 is passed as "12.5". For
        // values of 10^7 or more the string is in scientific notation, such as "1.0E7".
        this.total.setText(formatHelper.formatPrice("" + totalInp));
    }

    @Override
    public void setTotalToNA() {
        this.total.setText(getStringResource(R.string.product_list_na));
    }

    /**
     * notifyDataSetChanged makes the list redraw every visible row, which picks up changes such as
     * the net price mode. After that the menu item is rechecked.
     */
    @Override
    public void refresh() {
        log.debug("refresh");
        this.adapter.notifyDataSetChanged();
        setTechnicalSheetMenuItemVisible();
    }

    @Override
    public void showNetPriceNotAllowToast() {
        showToast(R.string.product_list_authority_issue);
    }


    /**
     * A String result means a rename and an Integer result means a new quantity. The subheader
     * changes only if onRename returns without throwing. A WrongProductListNameException is
     * rethrown as the dialog's ValidationException with the same message.
     */
    @Override
    public void onClick(Object inputValue) throws InputDialogFragment.ValidationException {
        if (inputValue instanceof String) {
            try {
                String newName = (String) inputValue;
                presenter.onRename(newName);
                subHeader.setText(newName);
            } catch (ProductListManager.WrongProductListNameException e) {
                throw new InputDialogFragment.ValidationException(e.getMessage());
            }
        } else if (inputValue instanceof Integer) {
            Integer quantity = (Integer) inputValue;
            log.debug("quantity: {}", quantity);
            // The quantity applies to the row whose part number onSwipeEdit stored in the
            // presenter state.
            presenter.onChangeQuantityOnSelectedRow(quantity);
        }
    }

    /**
     * The part number is stored first so that the later Integer result in onClick can find this
     * row. The dialog opens with the item's current quantity.
     */
    @Override
    public void onSwipeEdit(int position, ProductListItem selectedItem) {
        getPresenter().getState().setSelectedItemPartnumber(selectedItem.getProduct().getPartNumber());

        FragmentManager fragmentManager = getFragmentManager();
        Bundle fragmentArguments = new Bundle();
        fragmentArguments.putInt(InputDialogFragment.TITLE_TEXT, R.string.product_list_change_product_count_title);
        fragmentArguments.putInt(InputDialogFragment.VALUE_DATA, selectedItem.getQuantity());
        quantityChangeFragment.setArguments(fragmentArguments);
        quantityChangeFragment.setValueDataHolder(new ValueDataHolderNumberPicker(this));
        quantityChangeFragment.show(fragmentManager, "fragment_change_quantity");

    }

    /**
     * The item is removed both from the presenter's list, by part number, and from the adapter.
     * The part number is then formatted into the toast text, and the menu item is rechecked
     * because the list has changed.
     */
    @Override
    public void onSwipeDelete(int position, ProductListItem selectedItem) {
        presenter.removeProductFromProductList(selectedItem.getProduct().getPartNumber());
        adapter.remove(selectedItem);

        showToast(String.format(getResources().getString(R.string.product_list_product_deleted), selectedItem.getProduct().getPartNumber()));
        setTechnicalSheetMenuItemVisible();
    }

    /**
     * The title and message come from the given PermissionAlertState. The shown flag is set to
     * true just before show and back to false on OK, so the state records whether the alert is on
     * screen.
     */
    public void showStoragePermissionAlert(ProductListPresenter.PermissionAlertState permissionAlertState) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ProductListActivity.this, R.style.AlertDialogTheme);
        alertDialogBuilder.setTitle(getString(permissionAlertState.title));
        alertDialogBuilder.setMessage(getString(permissionAlertState.message));
        alertDialogBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getPresenter().getState().setShowStoragePermissionAlert(false);
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setOnShowListener(new AlertDialogOnShowListener(getResources(), alertDialog));
        getPresenter().getState().setShowStoragePermissionAlert(true);
        alertDialog.show();
    }

    /**
     * An empty grantResults array or a denial takes the alert branch. When
     * shouldShowRequestPermissionRationale is false, as after "don't ask again", the presenter
     * first switches the alert state, so both the analytics event and the alert use the new state.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // storage permission request
            case 44: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted!
                    getPresenter().onPermissionAllow();
                } else {
                    // permission denied!
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        getPresenter().sendAnalyticsEventWhenStoragePermissionAlert(getPresenter().getState().getPermissionAlertState());
                        showStoragePermissionAlert(getPresenter().getState().getPermissionAlertState());
                    } else {
                        getPresenter().swichPermissionAlertState();
                        getPresenter().sendAnalyticsEventWhenStoragePermissionAlert(getPresenter().getState().getPermissionAlertState());
                        showStoragePermissionAlert(getPresenter().getState().getPermissionAlertState());
                    }
                }
                // Any other request code is ignored.
                return;
            }
        }
    }


    /**
     * The tapped row's item is read from the list view's adapter at that position, and the
     * presenter gets its part number.
     */
    class ProductDetailActivityListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ProductListItem productListItem = (ProductListItem) listView.getAdapter().getItem(position);
            presenter.onProductClicked(productListItem.getProduct().getPartNumber());
        }
    }

    /**
     * Opens the rename dialog with the presenter's current list name filled in.
     */
    class TitleClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            FragmentManager fragmentManager = getFragmentManager();
            Bundle fragmentArguments = new Bundle();
            fragmentArguments.putInt(InputDialogFragment.TITLE_TEXT, R.string.product_list_rename_title);
            fragmentArguments.putString(InputDialogFragment.VALUE_DATA, presenter.getProductList().getName());
            productListRenamerFragment.setArguments(fragmentArguments);
            productListRenamerFragment.setValueDataHolder(new ValueDataHolderEditText(ProductListActivity.this));
            productListRenamerFragment.show(fragmentManager, "fragment_rename_productlist");
        }
    }

    /**
     * The show/hide state is kept only in the menu item's title. For example, if the title is the
     * show-net-price text, net prices are turned on and the title becomes the hide text; any other
     * title turns them off and restores the show text.
     */
    class NetPriceMenuItemHandler implements MenuItemHandler {

        @Override
        public boolean handle(MenuItem menuItem) {
            boolean showNetPrices = getStringResource(R.string.product_list_show_netprice).equals(menuItem.getTitle());
            presenter.onShowNetPrice(showNetPrices);
            menuItem.setTitle(showNetPrices ?
                    R.string.product_list_hide_netprice :
                    R.string.product_list_show_netprice);
            return true;
        }
    }

    /**
     * Shows the entries of the send chooser array; the tapped index, starting at 0, goes to
     * presenter.onSendList.
     */
    class SendMenuItemHandler implements MenuItemHandler {

        @Override
        public boolean handle(MenuItem menuItem) {
            android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(ProductListActivity.this.context, R.style.AlertDialogTheme);
            alertDialogBuilder.setTitle(R.string.product_list_send_chooser_title)
                    .setItems(R.array.product_list_send_chooser_items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.onSendList(which);
                        }
                    });

            android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            return true;
        }
    }

    /**
     * Hands the technical sheet request to the presenter and consumes the menu click.
     */
    private class TechnicalSheetMenuItemHandler implements MenuItemHandler {

        @Override
        public boolean handle(MenuItem menuItem) {
            presenter.onSendTechnicalSheets();
            return true;
        }
    }
}
