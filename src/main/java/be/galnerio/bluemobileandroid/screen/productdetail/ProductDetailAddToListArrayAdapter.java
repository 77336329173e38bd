/*
 * Lists the user's product lists by name for the add-to-list dialog, sorted by name ignoring case
 * whenever the data is reported as changed.
 */
package be.galnerio.bluemobileandroid.screen.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.model.ProductList;

import com.google.inject.Inject;

import java.util.Comparator;
import java.util.List;

public class ProductDetailAddToListArrayAdapter
        extends ArrayAdapter<ProductList>
{

    LayoutInflater inflater;

    @Inject
    public ProductDetailAddToListArrayAdapter(final Context context, final List<ProductList> productLists) {
        super(context, R.layout.row_product_detail_add_to_list, productLists);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        // A recycled row is reused when one is given; otherwise a new row is inflated without
        // attaching it to the parent.
        if (view == null) {
            view = inflater.inflate(R.layout.row_product_detail_add_to_list, parent, false);
        }

        ProductList productList = getItem(position);

        TextView listName = (TextView) view.findViewById(R.id.row_product_detail_add_to_list_name);
        listName.setText(productList.getName());

        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // sort would itself call notifyDataSetChanged while notify-on-change is on, re-entering
        // this override; turning it off first gives one sort followed by one notify. For example,
        // the names beta and Alpha end up ordered as Alpha, beta.
        this.setNotifyOnChange(false);

        sort(new Comparator<ProductList>()
        {
            @Override
            public int compare(final ProductList lhs, final ProductList rhs) {
                return lhs.getName().compareToIgnoreCase(rhs.getName());
            }
        });

        this.setNotifyOnChange(true);
        super.notifyDataSetChanged();
    }
}
