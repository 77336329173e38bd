/*
 * Builds the rows of the product list screen: name, part number, quantity, a thumbnail loaded with
 * Picasso, a unit price column and a line total. Both price methods cast getContext() to
 * ProductListActivity to read the presenter's net price mode, so the adapter must be created with
 * that activity as its Context. When a net price equals the presenter's no-stock marker, the row
 * shows a not-available text and a sticky ShowToastEvent is posted on the EventBus, at most once
 * every 3 seconds.
 */
package be.galnerio.bluemobileandroid.screen.productlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.event.ShowToastEvent;
import be.galnerio.bluemobileandroid.helper.FormatHelper;
import be.galnerio.bluemobileandroid.model.Product;
import be.galnerio.bluemobileandroid.model.ProductListItem;

import com.google.inject.Inject;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProductListArrayAdapter extends ArrayAdapter<ProductListItem> {

    Logger log = LoggerFactory.getLogger("ProductListArrayAdapter");

    LayoutInflater inflater;
    Picasso picasso;
    FormatHelper formatHelper;
    EventBus eventBus;

    @Inject
    public ProductListArrayAdapter(Context context, Picasso picasso, FormatHelper formatHelper, EventBus eventBus) {
        super(context, R.layout.row_productlist);
        inflater = LayoutInflater.from(context);
        this.picasso = picasso;
        this.formatHelper = formatHelper;
        this.eventBus = eventBus;
    }

    /**
     * Rows are recycled through convertView, so every field, price, image and progress bar is
     * written again on each call to clear values left from an earlier row.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null)
            rowView = inflater.inflate(R.layout.row_productlist, parent, false);

        ProductListItem productListItem = getItem(position);
        Product product = productListItem.getProduct();

        drawPrices(rowView, product);
        drawSumPrice(rowView, productListItem);

        ((TextView) rowView.findViewById(R.id.row_productlist_name)).setText(product.getName());
        ((TextView) rowView.findViewById(R.id.row_productlist_partnumber)).setText(product.getPartNumber());
        ((TextView) rowView.findViewById(R.id.row_productlist_quantity)).setText(String.valueOf(productListItem.getQuantity()));

        ImageView iconView = (ImageView) rowView.findViewById(R.id.row_productlist_icon);
        final ProgressBar progressBar = (ProgressBar) rowView.findViewById(R.id.row_productlist_progressBar);
        // Cancels any pending load aimed at a recycled ImageView, so an image meant for an earlier
        // row cannot land here, and shows the placeholder first.
        picasso.cancelRequest(iconView);
        picasso.load(R.drawable.list_image_placeholder).into(iconView);
        if (product.getThumbnail() != null) {
            // The progress bar stays visible until the load ends. On an error it is hidden and the
            // placeholder is loaded again.
            progressBar.setVisibility(View.VISIBLE);
            picasso.cancelRequest(iconView);
            picasso.load(clearThumbnailUrl(product.getThumbnail()))
                    .placeholder(R.drawable.list_image_placeholder)
                    .fit()
                    .into(iconView, new Callback() {
                        @Override
                        public void onSuccess() {
                            progressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            progressBar.setVisibility(View.GONE);
                            picasso.load(R.drawable.list_image_placeholder).into(iconView);
                        }
                    });

        } else {
            progressBar.setVisibility(View.GONE);
        }
        return rowView;
    }

    /**
     * In net mode with a net price, the right column shows the net price, or the not-available
     * text for the no-stock marker, and the left column shows the list price. Otherwise the left
     * column is blanked and the right shows the list price. Only the first entry of getPrice() is
     * used.
     */
    private void drawPrices(View view, Product product) {
        ProductListActivity activity = (ProductListActivity) getContext();
        boolean showNetPrice = activity.getPresenter().isShowNetPrices();
        if (showNetPrice && product.getNetPrice() != null) {
            TextView netPriceTextView = (TextView) view.findViewById(R.id.row_productlist_right_price);
            TextView priceTextView = (TextView) view.findViewById(R.id.row_productlist_left_price);
            if (ProductListPresenter.NET_PRICE_NO_STOCK.equals(product.getNetPrice())) {
                netPriceTextView.setText(activity.getStringResource(R.string.product_list_na));
            } else {
                netPriceTextView.setText(formatHelper.formatPrice(product.getNetPrice()));
            }
            if (product.getPrice() != null)
                priceTextView.setText(formatHelper.formatPrice(product.getPrice()[0].getPriceValue()));
            else
                priceTextView.setText("");

        } else {
            ((TextView) view.findViewById(R.id.row_productlist_left_price)).setText("");
            TextView priceTextView = (TextView) view.findViewById(R.id.row_productlist_right_price);
            if (product.getPrice() != null)
                priceTextView.setText(formatHelper.formatPrice(product.getPrice()[0].getPriceValue()));
            else
                priceTextView.setText("");

        }
    }

    /**
     * The line total is the unit price times the quantity. For example, a net price of "2.50" with
     * quantity 4 gives 10.0, which is formatted from the string "10.0". Without a price array the
     * total is blank, even in net mode.
     */
    private void drawSumPrice(View view, ProductListItem productListItem) {
        ProductListActivity activity = (ProductListActivity) getContext();
        boolean showNetPrice = activity.getPresenter().isShowNetPrices();

        Product product = productListItem.getProduct();

        if (product.getPrice() != null) {
            TextView sumPriceTextView = (TextView) view.findViewById(R.id.row_productlist_price_sum);

            if (showNetPrice && product.getNetPrice() != null) {
                if (ProductListPresenter.NET_PRICE_NO_STOCK.equals(product.getNetPrice())) {
                    sumPriceTextView.setText(activity.getStringResource(R.string.product_list_na));
                    // only show the no-stock toast again after 3 seconds
                    ShowToastEvent lastShowToastEvent = eventBus.getStickyEvent(ShowToastEvent.class);
                    // The sticky event stays in the EventBus, so getStickyEvent returns the last
                    // one posted. If it was created at t, nothing is posted at t+2500 ms, but a
                    // new event is posted at t+3001 ms.
                    if (lastShowToastEvent == null || System.currentTimeMillis() - 3000 > lastShowToastEvent.getCreationTime()) {
                        eventBus.postSticky(new ShowToastEvent(R.string.product_list_no_stock));
                    }

                } else {

                    Double sumPrice = Double.parseDouble(product.getNetPrice()) * productListItem.getQuantity();
                    sumPriceTextView.setText(formatHelper.formatPrice("" + sumPrice));
                }
            } else {
                Double sumPrice = Double.parseDouble(product.getPrice()[0].getPriceValue()) * productListItem.getQuantity();
                sumPriceTextView.setText(formatHelper.formatPrice("" + sumPrice));
            }
        } else {
            ((TextView) view.findViewById(R.id.row_productlist_price_sum)).setText("");
        }
    }

    public String clearThumbnailUrl(String original) {
        int start = original.indexOf("https://");
        if (start < 0) {
            return original;
        }
        return original.substring(start);
    }
}
