/*
 * Lets an activity hand its LocationManager to a presenter.
 */
package be.galnerio.bluemobileandroid.mvp.manager;

public interface HasLocationManager {

    public void setLocationManager(LocationManager locationManager);

}
