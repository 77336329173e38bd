/*
 * Renders a list of SimpleTec as rows that show only the store name, reusing recycled row views
 * where the list offers them.
 */
package be.galnerio.bluemobileandroid.screen.storesearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.model.SimpleTec;

import com.google.inject.Inject;

import java.util.List;

public class StoreSearchListFragmentArrayAdapter extends ArrayAdapter<SimpleTec> {

    LayoutInflater inflater;

    @Inject
    public StoreSearchListFragmentArrayAdapter(Context context, List<SimpleTec> stores) {
        // The list is copied into an array, so the adapter holds a fixed-size view. Calling add or
        // remove on the adapter itself would throw.
        super(context, R.layout.row_store_search, stores.toArray(new SimpleTec[stores.size()]));
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates only when no recycled row is offered. Otherwise the old row is reused and just
        // its name text is replaced.
        if (view == null) {
            view = inflater.inflate(R.layout.row_store_search, parent, false);
        }
        SimpleTec store = getItem(position);

        ((TextView) view.findViewById(R.id.row_store_search_storeName)).setText(store.getName());

        return view;
    }
}
