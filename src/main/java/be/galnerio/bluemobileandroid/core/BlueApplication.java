/*
 * Sets up process-wide services when the app process starts. The static block configures RoboGuice
 * and logcat logging before any instance exists. onCreate then obtains the injector, registers the
 * persisted model classes with ActiveAndroid, replaces the default typefaces and tries to install
 * an HTTP response cache. The font step pulls its helper from the injector, so the injector has to
 * be fetched first.
 */
package be.galnerio.bluemobileandroid.core;

import android.app.Application;

import be.galnerio.bluemobileandroid.model.dto.Authority;
import be.galnerio.bluemobileandroid.model.dto.Language;
import be.galnerio.bluemobileandroid.model.dto.Locale;
import be.galnerio.bluemobileandroid.model.dto.ProductList;
import be.galnerio.bluemobileandroid.model.dto.ProductListItem;
import be.galnerio.bluemobileandroid.model.dto.User;

import ch.qos.logback.classic.android.BasicLogcatConfigurator;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.google.inject.Injector;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import roboguice.RoboGuice;

public class BlueApplication extends Application {

    Logger log = LoggerFactory.getLogger("BlueApplication");

    Injector injector;

    static {
        // Runs once at class load, before onCreate, so annotation databases are turned off and
        // logcat logging is configured before the first injector or logger is used.
        RoboGuice.setUseAnnotationDatabases(false);
        BasicLogcatConfigurator.configureDefaultContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initializeFonts, which takes the fonts helper from this injector.
        injector = RoboGuice.getInjector(this);

        initializeActiveAndroid();
        initializeFonts();

        enableHttpResponseCache();
    }

    void initializeFonts() {
        BlueFontsOverrider fontsOverrider = injector.getInstance(BlueFontsOverrider.class);
        fontsOverrider.setDefaultFont(this, "DEFAULT", "fonts/DINOT-Regular.ttf");
        fontsOverrider.setDefaultFont(this, "DEFAULT_BOLD", "fonts/DINOT-Bold.ttf");
        fontsOverrider.setDefaultFont(this, "MONOSPACE", "fonts/Verdana.ttf");
        fontsOverrider.setDefaultFont(this, "SANS_SERIF", "fonts/DINOT-Light.ttf");
        fontsOverrider.setDefaultFont(this, "SERIF", "fonts/DINOT-Medium.ttf");
    }

    void initializeActiveAndroid() {
        Configuration.Builder configurationBuilder = new Configuration.Builder(this);
        // ActiveAndroid gets this explicit list of model classes, so a persisted model type left
        // out of it is not registered by this configuration.
        configurationBuilder.addModelClasses(Language.class, Locale.class, ProductListItem.class,
                ProductList.class, User.class, Authority.class);
        ActiveAndroid.initialize(configurationBuilder.create());
    }

    private void enableHttpResponseCache() {
        // 10 * 1024 * 1024 = 10,485,760 bytes, a 10 MiB cap for the cache.
        long httpCacheSize = 10 * 1024 * 1024;
        try {
            File httpCacheDir = new File(this.getCacheDir(), "http");
            // HttpResponseCache is reached by reflection so the code still runs where that class
            // is absent. Any failure, such as class not found, missing method or invocation error,
            // is caught below and only logged, and requests then go uncached.
            Class.forName("android.net.http.HttpResponseCache").
                    getMethod("install", File.class, long.class).
                    invoke(null, httpCacheDir, httpCacheSize);
        } catch (Exception httpResponseCacheNotAvailable) {
            log.debug("HTTP response cache is unavailable.");
        }

    }
}
