/*
 * Base activity that is its own location source: it listens to Android's system location service
 * and hands itself to its presenter as the LocationManager. createLocationManager checks
 * permissions and providers, subscribes to network and possibly GPS updates, and caches the last
 * known fix in location. onLocationChanged keeps that field current and tells the presenter
 * through onLocationRefresh. initialize adds either a runtime permission request or a settings
 * dialog to that check, and a granted permission re-enters initialize. onPause calls stop to
 * unsubscribe and clear initialized, and onResume re-initializes without any prompts when
 * autoInitialization is set.
 */
package be.galnerio.bluemobileandroid.mvp.screen;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.ContextManager;
import be.galnerio.bluemobileandroid.mvp.View;
import be.galnerio.bluemobileandroid.mvp.manager.LocationManager;
import be.galnerio.bluemobileandroid.view.AlertDialogOnShowListener;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LocationActivity<P extends LocationPresenter<V, S>, V extends View, S extends State> extends NavigationDrawerActivity<P, V, S> implements LocationListener, LocationManager {

    Logger log = LoggerFactory.getLogger("LocationActivity");

    /**
     * Most recent fix, taken from getLastKnownLocation or from onLocationChanged. It may be null,
     * and getLocation clears it when it holds exactly 0,0.
     */
    protected Location location;

    /**
     * When true, onResume calls initialize(false) while initialized is false. It is false by
     * default and only setAutoInitialization changes it.
     */
    boolean autoInitialization;

    /**
     * Android's system location service, fetched in onCreate. Its full name separates it from this
     * project's LocationManager interface, which this class implements.
     */
    protected android.location.LocationManager locationManager;

    /**
     * Keeps the 'no real location' toast to once per activity instance. Nothing here resets it.
     */
    boolean noRealLocationDataMessageShown;

    /**
     * True when both coarse and fine permissions were granted at the last createLocationManager
     * call.
     */
    protected boolean isPermission = false;
    protected boolean isGPSEnabled = false;
    protected boolean isNetworkEnabled = false;
    /**
     * True only after a createLocationManager run that had permission and at least one enabled
     * provider and did not throw.
     */
    protected boolean canGetLocation = false;
    /**
     * Set by createLocationManager even when it fails and cleared by stop. onResume reads it to
     * avoid subscribing again.
     */
    protected boolean initialized = false;

    /**
     * Blocks a second permission request while one is pending. It is reset in
     * onRequestPermissionsResult.
     */
    boolean requestPermissionAlertOpened = false;

    /**
     * The Builder class for the AlertDialog.
     */
    protected AlertDialog.Builder alertDialogBuilder;

    /**
     * The dialog last built by either alert method. Because the field is shared, a new alert is
     * built only when no earlier one from either method is showing.
     */
    protected AlertDialog alertDialog;

    /**
     * Receives the analytics events sent by both alert methods.
     */
    @Inject
    protected Tracker analyticsTracker;

    /**
     * Passed to requestLocationUpdates as the minimum distance between updates, in metres.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;

    /**
     * Passed to requestLocationUpdates as the minimum time between updates, in milliseconds. It is
     * a hint of 100 ms per provider.
     */
    private static final long MIN_TIME_BW_UPDATES = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Makes the presenter's location calls such as initialize, getLocation and stop land in
        // the methods of this activity.
        getPresenter().setLocationManager(this);

        // One themed builder serves both alert methods. Each method sets title, message and
        // buttons again before create.
        alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);

        locationManager = (android.location.LocationManager) this.getSystemService(LOCATION_SERVICE);
    }

    /**
     * Re-checks access, subscribes this activity as listener and returns the cached fix. The
     * result is null when permission is missing and nothing was cached, or when neither provider
     * has a last known location.
     */
    public Location createLocationManager() {
        try {

            // Both permissions must be granted. Having only one counts as no permission.
            isPermission  =  (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
            // getting GPS status
            isGPSEnabled = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);

            // getting network status
            isNetworkEnabled = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);

            // With no permission, or with both providers off, no updates are requested and
            // location keeps whatever value it already had.
            if (!isPermission || (!isGPSEnabled && !isNetworkEnabled)) {
                this.canGetLocation = false;
            } else {
                // First get location from Network Provider
                if (isNetworkEnabled) {
                    // Network is tried first and this activity is the listener, so later fixes
                    // arrive in onLocationChanged.
                    locationManager.requestLocationUpdates(
                            android.location.LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    // Overwrites the cached fix with the network's last known location, which may
                    // be null.
                    location = locationManager
                            .getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
                }

                // If GPS enabled, get latitude/longitude using GPS Services
                if (isGPSEnabled) {
                    // GPS is only a fallback. If the network step produced a fix, or location
                    // already held one from an earlier call with network off, GPS is neither
                    // subscribed nor queried.
                    if (location == null) {
                        locationManager.requestLocationUpdates(
                                android.location.LocationManager.GPS_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        location = locationManager.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
                    }
                }

                // Set even when both last known locations were null, because a fix may still
                // arrive later through onLocationChanged.
                this.canGetLocation = true;
            }
        } catch (SecurityException error) {
            // Reached when permission is withdrawn between the check and the request.
            // canGetLocation keeps its previous value, because the assignment to true was skipped.
            log.error(error.getMessage(), error);
            showToast(R.string.security_error_location);
        } catch (Exception error) {
            // Any other failure is only logged, with no feedback to the user.
            log.error(error.getLocalizedMessage(), error);

        }
        // Marked initialized even after an exception, so onResume will not retry until stop clears
        // the flag.
        this.initialized = true;
        log.debug("location manager initialized");

        return location;
    }
    
    @Override
    public void stop() {
        try {
            // When the service is null, nothing is unsubscribed and initialized is left as it was.
            if (locationManager != null) {

                // One call removes the subscriptions for both providers, because the same listener
                // was registered for each.
                locationManager.removeUpdates(this);

                // Clearing the flag lets onResume subscribe again when autoInitialization is set.
                this.initialized = false;
                log.debug("location manager stopped");

            }
        } catch (SecurityException error) {
            // A security failure while unsubscribing is treated as lost location access.
            this.canGetLocation = false;
            log.error(error.getMessage(), error);
            showToast(R.string.security_error_location);
        }
    }

    public void setAutoInitialization(boolean autoInitialization) {
        this.autoInitialization = autoInitialization;
    }

    /**
     * Returns null, with a one-time toast, when there is no fix or when the fix sits at exactly
     * 0,0. For example, latitude 0.0 with longitude 0.0 gives null, while latitude 0.0 with
     * longitude 4.35 is returned unchanged.
     */
    public Location getLocation() {
        if(location == null){
            showNoRealLocationInformationToastIfNotYetShown();
        } else {
            if((location.getLongitude() == 0.0) && (location.getLatitude() == 0.0)){
                showNoRealLocationInformationToastIfNotYetShown();
                // Cleared so that later calls return null until onLocationChanged or
                // createLocationManager supplies a new fix.
                location = null;
            }
        }
        return location;
    }

    private void showNoRealLocationInformationToastIfNotYetShown() {
        log.debug("location_no_real_location_information");
        if(!noRealLocationDataMessageShown) {
            showToast(getString(R.string.location_no_real_location_information));
            noRealLocationDataMessageShown = true;
        }
    }

    public boolean canGetLocation() {
        return this.canGetLocation;
    }

    /**
     * The analytics event is sent on every call, even while a dialog is already showing. Only the
     * dialog itself is deduplicated.
     */
    public void showSettingsAlert() {
        analyticsTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Location")
                .setAction("Show Location Alert")
                .setLabel("The user is not permitted to send the GPS coordinates yet.")
                .build()
        );
        // A new dialog is built only when none exists or the last one is no longer visible, so
        // repeated calls do not stack dialogs.
        if (alertDialog == null || (alertDialog != null && !alertDialog.isShowing())) {

            alertDialogBuilder.setTitle(getString(R.string.location_show_settings_alert_title));
            alertDialogBuilder.setMessage(getString(R.string.location_show_settings_alert_message));
            // Opens the system's location source settings, where the user can turn on a provider.
            alertDialogBuilder.setPositiveButton(getString(R.string.location_show_settings_alert_settings), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });

            alertDialogBuilder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            // create uses the builder's current settings, so all setters must run before it.
            alertDialog = alertDialogBuilder.create();

            alertDialog.setOnShowListener(new AlertDialogOnShowListener(getResources(), alertDialog));

            // Showing Settings Dialog Message
            alertDialog.show();
        }
    }

    /**
     * Called after a denial when Android no longer asks for a rationale. At that point another
     * request would not show the system prompt, so this alert only informs the user and offers an
     * OK button.
     */
    public void showLocationPermissionNeverAskAgainAlert() {
        analyticsTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Location")
                .setAction("Show Location Permission Never Ask Again Alert")
                .setLabel("The user has checked never ask again checkbox and has denied to access device's location, so this alert has been created.")
                .build()
        );
        // Same rule as showSettingsAlert: a dialog already showing from either method suppresses
        // this one.
        if (alertDialog == null || (alertDialog != null && !alertDialog.isShowing())) {

            alertDialogBuilder.setTitle(getString(R.string.location_show_location_permission_never_ask_again_alert_title));
            alertDialogBuilder.setMessage(getString(R.string.location_show_location_permission_never_ask_again_alert_message));
            alertDialogBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            alertDialog = alertDialogBuilder.create();

            alertDialog.setOnShowListener(new AlertDialogOnShowListener(getResources(), alertDialog));

            // Showing Permission Dialog Message
            alertDialog.show();
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void initialize() {
        // This entry point allows prompts, unlike the silent initialize(false) that onResume uses.
        this.initialize(true);
    }

    @Override
    public void initialize(boolean showAlert) {
        // Re-subscribes every time, so the permission and provider flags read below are fresh.
        createLocationManager();

        // Prompts only when access failed and the caller allows UI.
        if(!canGetLocation() && showAlert){
            // Missing permission comes first. The settings dialog appears only once permission
            // exists but both providers are off.
            if(!isPermission){
                if(!requestPermissionAlertOpened) {
                    // The request code must match the case in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, ContextManager.ACCESS_COARSE_LOCATION_PERMISSION_REQUEST_CODE);
                    // Stays true until onRequestPermissionsResult, so calls made in between do
                    // nothing.
                    requestPermissionAlertOpened = true;
                }
            } else {
                showSettingsAlert();
            }
        }
    }
    @Override
    public void onLocationChanged(Location location) {
        System.out.println("ON LOCATION CHANGED" + location);
        // Replaces the cached fix. This can restore a location that getLocation had cleared.
        this.location = location;
        // Passes true here. The permission-result path passes false after a grant.
        getPresenter().onLocationRefresh(true);
    }

    /**
     * Provider status, enable and disable events are ignored. Only fixes are used.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    protected void onResume() {
        // Runs before super.onResume with showAlert false, so resuming never opens dialogs or
        // permission prompts. Because onPause clears initialized, every resume with
        // autoInitialization set subscribes again.
        if (autoInitialization && !initialized) {
            initialize(false);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Unsubscribes on every pause, so no fixes are delivered while the activity is in the
        // background.
        stop();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only this activity's location request code is handled. Any other code is ignored.
        switch (requestCode) {
            case ContextManager.ACCESS_COARSE_LOCATION_PERMISSION_REQUEST_CODE: {
                // Reset first so that a later initialize may ask again.
                requestPermissionAlertOpened = false;

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Only grantResults[0], the coarse permission, is checked here. initialize
                    // requires both permissions, so if fine was denied it sees no permission and,
                    // with the flag just reset, requests again.
                    initialize(true);
                    // permission was granted
                    getPresenter().onLocationRefresh(false);
                } else {
                    // permission denied
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.ACCESS_COARSE_LOCATION);

                    // After a denial, a false rationale answer means the system prompt will not
                    // appear again, so only the informational alert remains.
                    if (!showRationale) {
                        // go to app settings
                        showLocationPermissionNeverAskAgainAlert();

                    }

                }

            }

        }
    }
}
