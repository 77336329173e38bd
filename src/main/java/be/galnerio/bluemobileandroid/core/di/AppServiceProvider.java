/*
 * Builds the Retrofit client for BlueAppService on each get. It uses the injected default
 * OkHttpClient as transport and logs headers and arguments to Android logging under the tag
 * AppService.
 */
package be.galnerio.bluemobileandroid.core.di;

import be.galnerio.bluemobileandroid.rest.BlueAppService;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.squareup.okhttp.OkHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.client.OkClient;

public class AppServiceProvider implements Provider<BlueAppService> {
    Logger log = LoggerFactory.getLogger("AppServiceProvider");
    /**
     * The builder is a field, so every get reconfigures and builds from the same builder instance.
     */
    RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder();

    OkHttpClient okHttpClient;

    @Inject
    public AppServiceProvider(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    @Override
    public BlueAppService get() {
        RestAdapter restAdapter = restAdapterBuilder
                .setEndpoint("https://app.catalog.example")
                .setClient(new OkClient(okHttpClient))
                .setLogLevel(RestAdapter.LogLevel.HEADERS_AND_ARGS)
                .setLog(new AndroidLog("AppService"))
                .build();
        // Retrofit generates the BlueAppService implementation from the interface's annotations.
        return restAdapter.create(BlueAppService.class);
    }
}
