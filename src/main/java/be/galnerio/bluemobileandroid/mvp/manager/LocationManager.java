/*
 * Location access contract: initialize subscribes and may show alerts, stop unsubscribes, and
 * getLocation and canGetLocation report the result. LocationActivity implements it.
 */
package be.galnerio.bluemobileandroid.mvp.manager;

import android.location.Location;

public interface LocationManager {

    public boolean canGetLocation();

    public Location getLocation();

    public void showSettingsAlert();

    public void setAutoInitialization(boolean autoInitialization);

    public void initialize();

    public void initialize(boolean showDialogAlert);

    public boolean isInitialized();

    public void stop();

}
