/*
 * Backs the overview list with one row per ProductList, showing its name and item count. It
 * re-sorts the rows by name, ignoring case, each time notifyDataSetChanged is called.
 */
package be.galnerio.bluemobileandroid.screen.productlistoverview;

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

public class ProductListOverviewArrayAdapter extends ArrayAdapter<ProductList> {
    LayoutInflater inflater;

    @Inject
    public ProductListOverviewArrayAdapter(Context context) {
        super(context, R.layout.row_productlist_overview);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given and inflates only otherwise.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_productlist_overview, parent, false);
        }
        ProductList productList = getItem(position);

        TextView listName = (TextView) convertView.findViewById(R.id.row_productlist_overview_productlistName);
        TextView itemCount = (TextView) convertView.findViewById(R.id.row_productlist_overview_itemCount);

        listName.setText(productList.getName());
        // The count is converted to a string because setText with an int would treat it as a
        // string resource id.
        itemCount.setText(String.valueOf(productList.getItems().size()));

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // ArrayAdapter.sort calls notifyDataSetChanged when auto-notify is on, which would call
        // back into this override without end. Auto-notify is therefore switched off around the
        // sort.
        setNotifyOnChange(false);
        sort(new Comparator<ProductList>() {
            @Override
            public int compare(ProductList lhs, ProductList rhs) {
                // Compares names ignoring case; for example "beta", "Alpha" and "alpha2" sort as
                // Alpha, alpha2, beta.
                return lhs.getName().compareToIgnoreCase(rhs.getName());
            }
        });
        setNotifyOnChange(true);
        super.notifyDataSetChanged();
    }
}
