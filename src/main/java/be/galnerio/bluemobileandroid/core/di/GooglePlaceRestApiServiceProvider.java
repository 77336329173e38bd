/*
 * Builds the Retrofit client for GooglePlaceRestApiService on each get. It points at the
 * interface's BASE_URL and sends requests through the injected default OkHttpClient. Headers and
 * arguments are logged under the tag GooglePlaceRestApiService.
 */
package be.galnerio.bluemobileandroid.core.di;

import be.galnerio.bluemobileandroid.rest.GooglePlaceRestApiService;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.squareup.okhttp.OkHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.client.OkClient;

public class GooglePlaceRestApiServiceProvider implements Provider<GooglePlaceRestApiService> {
    Logger log = LoggerFactory.getLogger("BlueRestHelperServiceProvider");
    RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder();

    OkHttpClient okHttpClient;

    @Inject
    public GooglePlaceRestApiServiceProvider(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    @Override
    public GooglePlaceRestApiService get() {
        RestAdapter restAdapter = restAdapterBuilder
                .setEndpoint(GooglePlaceRestApiService.BASE_URL)
                .setClient(new OkClient(okHttpClient))
                .setLogLevel(RestAdapter.LogLevel.HEADERS_AND_ARGS)
                .setLog(new AndroidLog("GooglePlaceRestApiService"))
                .build();
        // Retrofit generates the implementation from the interface's annotations.
        return restAdapter.create(GooglePlaceRestApiService.class);
    }
}
