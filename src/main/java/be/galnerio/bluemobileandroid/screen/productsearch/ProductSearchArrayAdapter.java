/*
 * Binds SimpleProduct items to recycled row views that show a name, a part number and a thumbnail
 * loaded by Picasso, with a per-row spinner shown while a thumbnail loads.
 */
package be.galnerio.bluemobileandroid.screen.productsearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.model.SimpleProduct;

import com.google.inject.Inject;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ProductSearchArrayAdapter extends ArrayAdapter<SimpleProduct> {
    LayoutInflater inflater;
    Picasso picasso;

    @Inject
    public ProductSearchArrayAdapter(Context context, Picasso picasso) {
        super(context, R.layout.row_product_search);
        this.inflater = LayoutInflater.from(context);
        this.picasso = picasso;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;

        // Recycled rows come back with the previous item's content, so every field below is set
        // again for the new position.
        if(convertView == null) {
            rowView = inflater.inflate(R.layout.row_product_search, parent, false);
        } else {
            rowView = convertView;
        }

        final SimpleProduct product = getItem(position);

        final TextView name = (TextView) rowView.findViewById(R.id.row_product_search_name);
        name.setText(product.getName());

        TextView partNumber = (TextView) rowView.findViewById(R.id.row_product_search_partnumber);
        partNumber.setText(product.getPartNumber());

        final ImageView image = (ImageView) rowView.findViewById(R.id.row_product_search_icon);
        final ProgressBar progressBar = (ProgressBar) rowView.findViewById(R.id.row_product_search_progressBar);

        // Cancels any load still aimed at this recycled ImageView, so a slower request for an
        // earlier item cannot land after the new one. The placeholder then replaces the old image.
        picasso.cancelRequest(image);
        picasso.load(R.drawable.list_image_placeholder).into(image);

        // Without a thumbnail, the spinner is hidden and the placeholder stays. If the load fails,
        // the callback hides the spinner and sets the placeholder again.
        if(product.getThumbnail() != null) {
            progressBar.setVisibility(View.VISIBLE);
            picasso.cancelRequest(image);
            picasso.load(clearThumbnailUrl(product.getThumbnail())).placeholder(R.drawable.list_image_placeholder).fit().into(image, new Callback() {
                @Override
                public void onSuccess() {
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    progressBar.setVisibility(View.GONE);
                    picasso.load(R.drawable.list_image_placeholder).into(image);
                }
            });
        } else {
            progressBar.setVisibility(View.GONE);
        }


        return rowView;
    }

    public String clearThumbnailUrl(String thumbnailPath) {
        return thumbnailPath.substring(Math.max(0, thumbnailPath.indexOf("https://")));
    }
}
