/*
 * Creates the Google Analytics tracker described by the global_tracker XML resource for the
 * injected Application.
 */
package be.galnerio.bluemobileandroid.core.di;

import android.app.Application;

import be.galnerio.bluemobileandroid.R;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.inject.Inject;
import com.google.inject.Provider;

public class GoogleAnalyticsProvider implements Provider<Tracker> {

    Application application;

    @Inject
    public GoogleAnalyticsProvider(Application application) {
        this.application = application;
    }

    @Override
    synchronized public Tracker get() {
        return GoogleAnalytics.getInstance(application).newTracker(R.xml.global_tracker);
    }
}
