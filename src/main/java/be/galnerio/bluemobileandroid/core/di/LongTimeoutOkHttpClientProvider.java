/*
 * Builds a new OkHttpClient on each get, with 20-second connect and read timeouts and the injected
 * HTTP cache when one exists.
 */
package be.galnerio.bluemobileandroid.core.di;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

public class LongTimeoutOkHttpClientProvider implements Provider<OkHttpClient> {

    Cache cache;

    @Inject
    public LongTimeoutOkHttpClientProvider(Cache cache) {
        this.cache = cache;
    }

    @Override
    public OkHttpClient get() {
        OkHttpClient okHttpClient = new OkHttpClient();
        // HttpCacheProvider returns null when the cache cannot be created; the client then runs
        // without a cache.
        if (cache != null) {
            okHttpClient.setCache(cache);
        }
        okHttpClient.setConnectTimeout(20, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(20, TimeUnit.SECONDS);
        return okHttpClient;
    }
}
