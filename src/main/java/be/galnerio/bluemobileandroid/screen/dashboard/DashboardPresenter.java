/*
 * Presenter for the dashboard. Each of its three click handlers asks the inherited
 * navigationManager to open one activity: product search, store search or product list overview.
 * It reads and keeps no screen state.
 */
package be.galnerio.bluemobileandroid.screen.dashboard;

import android.content.Intent;

import be.galnerio.bluemobileandroid.mvp.screen.blue.BluePresenter;
import be.galnerio.bluemobileandroid.screen.productlistoverview.ProductListOverviewActivity;
import be.galnerio.bluemobileandroid.screen.productsearch.ProductSearchActivity;
import be.galnerio.bluemobileandroid.screen.storesearch.StoreSearchActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DashboardPresenter extends BluePresenter<DashboardView, DashboardState> {
    Logger log = LoggerFactory.getLogger("DashboardPresenter");

    /**
     * The launching intent is ignored; nothing in it is read.
     */
    @Override public void init(Intent intent) {

    }

    public void onProductSearchClicked() {
        navigationManager.navigateTo(ProductSearchActivity.class);

    }

    public void onStoreSearchClicked() {
        navigationManager.navigateTo(StoreSearchActivity.class);
    }

    public void onProductListOverviewClicked() {
        navigationManager.navigateTo(ProductListOverviewActivity.class);
    }
}
