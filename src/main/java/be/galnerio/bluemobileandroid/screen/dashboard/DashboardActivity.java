/*
 * Dashboard screen with three tappable buttons: product search, store search and product list
 * overview. Each button hands its click to DashboardPresenter, which does the navigation. On every
 * resume the three icons are resized to one square size derived from the screen width. Their
 * layouts then get equal left gaps and a fixed top margin, so the icons spread evenly across the
 * current width. setIconSize must run before setMargins because the gap calculation needs the
 * chosen icon size.
 */
package be.galnerio.bluemobileandroid.screen.dashboard;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.helper.StyleHelper;
import be.galnerio.bluemobileandroid.mvp.screen.NavigationDrawerActivity;
import be.galnerio.bluemobileandroid.screen.annotation.Title;

import com.google.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@Title(R.string.dashboard_title) @ContentView(R.layout.activity_dashboard)
public class DashboardActivity extends NavigationDrawerActivity<DashboardPresenter, DashboardView, DashboardState> implements DashboardView {
    /**
     * Number of icons per row when the screen is not in landscape; getLeftMargin divides the free
     * width into this count plus one gaps.
     */
    public static final int NUMBER_OF_ICONS_IN_PORTRAIT_ORIENTATION = 2;
    public static final int NUMBER_OF_ICONS_IN_LANDSCAPE_ORIENTATION = 3;
    /**
     * Passed to StyleHelper.createDashboardIconWidth together with the screen width to get the
     * icon size.
     */
    public static final float HALF_SCREEN_PERCENT = 80;
    /**
     * Top margin in dp, converted to pixels for the current screen density before use.
     */
    public static final float DENSITY_INDEPENDENT_PIXELS = 25;

    @Inject DashboardPresenter presenter;
    @Inject StyleHelper styleHelper;

    @InjectView(R.id.dashboard_product_finder_button_linear_layout) LinearLayout productFinderLayout;
    @InjectView(R.id.dashboard_store_finder_button_linear_layout) LinearLayout storeFinderLayout;
    @InjectView(R.id.dashboard_product_list_overview_button_linear_layout) LinearLayout productListOverviewLayout;

    @InjectView(R.id.dashboard_product_finder_button) ImageView productFinderImageView;
    @InjectView(R.id.dashboard_store_finder_button) ImageView storeFinderImageView;
    @InjectView(R.id.dashboard_product_list_overview_button) ImageView listButtonImageView;

    Logger log = LoggerFactory.getLogger("DashboardActivity");

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, which must have set up the layout so the injected views are
        // not null; the whole layout is clickable, not only its icon.
        productFinderLayout.setOnClickListener(new ProductSearchOnClickListener());
        storeFinderLayout.setOnClickListener(new StoreSearchOnClickListener());
        productListOverviewLayout.setOnClickListener(new ProductListOverviewOnClickListener());
    }

    @Override protected void onResume() {
        super.onResume();
        // Recomputed on each resume rather than once in onCreate, so sizes follow whatever width
        // and orientation the screen has at that moment.
        int iconWidthAndHeight = setIconSize();
        setMargins(iconWidthAndHeight);
    }

    private int setIconSize() {
        int iconWidthAndHeight = StyleHelper.createDashboardIconWidth(getScreenWith(),HALF_SCREEN_PERCENT);
        styleHelper.resizeImageView(productFinderImageView, iconWidthAndHeight, iconWidthAndHeight);
        styleHelper.resizeImageView(storeFinderImageView, iconWidthAndHeight, iconWidthAndHeight);
        styleHelper.resizeImageView(listButtonImageView, iconWidthAndHeight, iconWidthAndHeight);
        return iconWidthAndHeight;
    }

    private void setMargins(int iconWidthAndHeight) {
        int topMargin = (int) styleHelper.dpToPxConvert(DENSITY_INDEPENDENT_PIXELS, context);
        int leftMargin = getLeftMargin(iconWidthAndHeight);
        // Only the left and top margins carry values and right and bottom are zero, so the spacing
        // between icons comes from each layout's left margin.
        styleHelper.setLayoutMargin(productFinderLayout, leftMargin, topMargin, 0, 0);
        styleHelper.setLayoutMargin(storeFinderLayout, leftMargin, topMargin, 0, 0);
        styleHelper.setLayoutMargin(productListOverviewLayout, leftMargin, topMargin, 0, 0);
    }

    /**
     * Splits the width the icons leave over into equal gaps, one before each icon, with the
     * remaining gap falling after the last one; integer division drops any remainder. In portrait
     * with width 1080 and icon 300: (1080 - 2*300) / 3 = 160. In landscape with width 1920 and
     * icon 400: (1920 - 3*400) / 4 = 180. The result is negative if the icons together are wider
     * than the screen.
     */
    private int getLeftMargin(int iconWidthAndHeight) {
        int leftMargin;
        if (getScreenOrientation() != Configuration.ORIENTATION_LANDSCAPE) {
            leftMargin = ((getScreenSize().x) - (iconWidthAndHeight * NUMBER_OF_ICONS_IN_PORTRAIT_ORIENTATION)) / (NUMBER_OF_ICONS_IN_PORTRAIT_ORIENTATION+1);
        }
        else {
            leftMargin = ((getScreenSize().x) - (iconWidthAndHeight * NUMBER_OF_ICONS_IN_LANDSCAPE_ORIENTATION)) / (NUMBER_OF_ICONS_IN_LANDSCAPE_ORIENTATION+1);
        }
        return leftMargin;
    }

    @Override public DashboardPresenter getPresenter() {
        return presenter;
    }

    @Override public void stopLoading() {

    }

    class ProductSearchOnClickListener implements View.OnClickListener{
        @Override public void onClick(View v) {
            presenter.onProductSearchClicked();
        }
    }
    class StoreSearchOnClickListener implements View.OnClickListener{
        @Override public void onClick(View v) {
            presenter.onStoreSearchClicked();
        }
    }
    class ProductListOverviewOnClickListener implements View.OnClickListener{
        @Override public void onClick(View v) {
            presenter.onProductListOverviewClicked();
        }
    }
}
