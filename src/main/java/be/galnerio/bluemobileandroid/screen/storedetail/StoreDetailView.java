/*
 * Screen calls the presenter makes to show a store, map it and leave.
 */
package be.galnerio.bluemobileandroid.screen.storedetail;

import be.galnerio.bluemobileandroid.model.Tec;
import be.galnerio.bluemobileandroid.mvp.View;

public interface StoreDetailView extends View {

    void setTec(Tec tec);

    void showStoreOnMap(Tec tec);

    void navigateToBack();
}
