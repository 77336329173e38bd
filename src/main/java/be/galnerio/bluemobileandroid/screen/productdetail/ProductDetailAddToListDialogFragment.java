/*
 * Dialog for adding the shown product, with a chosen quantity, to an existing product list or to a
 * new named list. onAttach takes the presenter from the host activity. onCreateView builds the
 * quantity picker, the new-list name field and the sorted list of existing lists from the
 * presenter's state. Each picker or text change is written straight into that state. A completed
 * add resets the name to empty and the quantity to 1, then dismisses the dialog.
 */
package be.galnerio.bluemobileandroid.screen.productdetail;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.model.ProductList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProductDetailAddToListDialogFragment
        extends DialogFragment
        implements TextView.OnEditorActionListener
{

    /**
     * Quantity range of the picker; the minimum is also the quantity restored after each add.
     */
    public static final int PRODUCT_QUANTITY_NUMBER_PICKER_MIN_VALUE = 1;
    public static final int PRODUCT_QUANTITY_NUMBER_PICKER_MAX_VALUE = 10000;

    ProductDetailAddToListListener listener;
    ListView productListsListView;
    /**
     * Taken from the host activity in onAttach; every listener below reads and writes its state.
     */
    ProductDetailPresenter presenter;

    Logger log = LoggerFactory.getLogger("ProductDetailAddToListDialogFragment");

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The cast fails unless the host activity implements ProductDetailAddToListListener.
        this.listener = (ProductDetailAddToListListener) activity;
        this.presenter = listener.getPresenter();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        ProductDetailState state = presenter.getState();
        // Removes the dialog's title bar; the feature must be requested before the content is
        // built.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.fragment_product_detail_add_to_list, container);

        NumberPicker productQuantityNumberPicker = (NumberPicker) view.findViewById(R.id.product_detail_add_to_list_quantity_number_picker);
        productQuantityNumberPicker.setMinValue(PRODUCT_QUANTITY_NUMBER_PICKER_MIN_VALUE);
        productQuantityNumberPicker.setMaxValue(PRODUCT_QUANTITY_NUMBER_PICKER_MAX_VALUE);
        // Starts from the quantity held in state, so a quantity chosen earlier but not yet used is
        // shown again.
        productQuantityNumberPicker.setValue(state.getProductQuantity());
        productQuantityNumberPicker.setOnValueChangedListener(new ProductQuantityOnValueChangeListener());
        // With wrapping off, scrolling past 10000 does not jump back to 1.
        productQuantityNumberPicker.setWrapSelectorWheel(false);

        TextView partNumberTextView = (TextView) view.findViewById(R.id.product_detail_add_to_list_product_title_text);
        partNumberTextView.setText(String.format(getResources().getString(R.string.product_detail_add_to_list_caption),
                state.getProduct().getPartNumber()));

        EditText newProductListNameTextView = (EditText) view.findViewById(R.id.product_detail_add_to_list_new_name_text);
        newProductListNameTextView.setText(state.getNewProductListName());
        newProductListNameTextView.addTextChangedListener(new NewProductNameTextChangeListener());

        ImageView addToListButton = (ImageView) view.findViewById(R.id.product_detail_add_to_list_add_image_button);
        addToListButton.setOnTouchListener(new AddToListOnTouchListener());

        productListsListView = (ListView) view.findViewById(R.id.product_detail_add_to_list_list_view);
        ProductDetailAddToListArrayAdapter productDetailAddToListArrayAdapter = new ProductDetailAddToListArrayAdapter(getActivity(),
                presenter.getProductLists());
        productListsListView.setAdapter(productDetailAddToListArrayAdapter);
        productListsListView.setOnItemClickListener(new AddToListOnItemClickListener());

        // Calls the adapter's override, which sorts the lists by name before the first draw.
        productDetailAddToListArrayAdapter.notifyDataSetChanged();

        return view;
    }

    @Override
    public String toString() {
        return "ProductDetailAddToListDialogFragment{listener=" + listener + ", productListsListView="
                + productListsListView + ", presenter=" + presenter + "}";
    }

    /**
     * Returning false leaves editor actions to the default handling.
     */
    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        return false;
    }

    public class ProductQuantityOnValueChangeListener
            implements NumberPicker.OnValueChangeListener
    {

        @Override
        public void onValueChange(final NumberPicker picker, final int oldVal, final int newVal) {
            presenter.getState().setProductQuantity(newVal);
        }

    }

    public class NewProductNameTextChangeListener
            implements TextWatcher
    {

        @Override
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            presenter.getState().setNewProductListName(s.toString());

        }

        @Override
        public void afterTextChanged(final Editable s) {

        }
    }

    public class AddToListOnTouchListener
            implements View.OnTouchListener
    {

        /**
         * Adds only when the finger is lifted, once per tap. Returning false leaves the event
         * unconsumed.
         */
        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            ProductDetailState state = presenter.getState();

            try {
                // If addToNewList throws, the exception is logged and the state and dialog stay
                // unchanged, so the user can try again.
                presenter.addToNewList(state.getNewProductListName(), state.getProduct(), state.getProductQuantity());
                state.setNewProductListName("");
                state.setProductQuantity(PRODUCT_QUANTITY_NUMBER_PICKER_MIN_VALUE);
                dismiss();
            } catch (Exception e) {
                log.info(e.getMessage(), e);
            }

            return false;
        }

    }

    public class AddToListOnItemClickListener
            implements AdapterView.OnItemClickListener
    {

        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            ProductDetailState state = presenter.getState();

            // Reads from the adapter, whose items were sorted in place, so the position matches
            // the row that was tapped.
            ProductList productList = (ProductList) productListsListView.getAdapter().getItem(position);
            presenter.addToList(productList, state.getProduct(), state.getProductQuantity());
            // Same reset and dismiss as after adding to a new list.
            state.setNewProductListName("");
            state.setProductQuantity(PRODUCT_QUANTITY_NUMBER_PICKER_MIN_VALUE);
            dismiss();
        }

    }
}
