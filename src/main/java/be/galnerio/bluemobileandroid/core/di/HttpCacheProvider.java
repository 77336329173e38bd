/*
 * Creates a 10 MB OkHttp disk cache in the HttpCache subdirectory of the app's cache directory,
 * and returns null when creation throws.
 */
package be.galnerio.bluemobileandroid.core.di;

import android.app.Application;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.squareup.okhttp.Cache;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpCacheProvider implements Provider<Cache> {
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private static final int CACHE_SIZE_10MB = 10 * 1024 * 1024;
    Logger log = LoggerFactory.getLogger("HttpCacheProvider");
    Application application;

    @Inject
    public HttpCacheProvider(Application application) {
        this.application = application;
    }

    @Override
    public Cache get() {
        // Android may clear the app cache directory when storage runs low, so cached responses can
        // vanish.
        File cacheDirectory = new File(application.getApplicationContext().getCacheDir().getAbsolutePath(), "HttpCache");
        Cache cache = null;
        try {
            cache = new Cache(cacheDirectory, CACHE_SIZE_10MB);
        } catch (IOException e) {
            log.error("Can not create http cache!");
        }
        // Null on failure, which LongTimeoutOkHttpClientProvider checks. The binding is unscoped,
        // so each injection builds a new Cache over the same directory.
        return cache;
    }
}
