/*
 * Presenter base for location-aware screens. LocationActivity passes itself in through
 * setLocationManager during onCreate, and the presenter reads fixes through it. Subclasses
 * implement onLocationRefresh, which the activity calls with true on each new fix and with false
 * after location permission is granted.
 */
package be.galnerio.bluemobileandroid.mvp.screen;

import be.galnerio.bluemobileandroid.mvp.View;
import be.galnerio.bluemobileandroid.mvp.manager.HasLocationManager;
import be.galnerio.bluemobileandroid.mvp.manager.LocationManager;
import be.galnerio.bluemobileandroid.mvp.screen.blue.BluePresenter;

public abstract class LocationPresenter<V extends View, S extends State> extends BluePresenter<V, S> implements HasLocationManager {

    protected LocationManager locationManager;

    @Override
    public void setLocationManager(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    public abstract void onLocationRefresh(boolean fromPermissionCallback);

}
