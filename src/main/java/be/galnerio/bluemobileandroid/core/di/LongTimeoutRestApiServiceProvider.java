/*
 * Builds the BlueRestApiService Retrofit client over the @Named("LongTimeout") OkHttpClient, so
 * its calls get 20-second connect and read timeouts. Unlike the other service providers here, it
 * sets no Retrofit log level or Android log.
 */
package be.galnerio.bluemobileandroid.core.di;

import be.galnerio.bluemobileandroid.rest.BlueRestApiService;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.name.Named;
import com.squareup.okhttp.OkHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class LongTimeoutRestApiServiceProvider implements Provider<BlueRestApiService> {
    Logger log = LoggerFactory.getLogger(LongTimeoutRestApiServiceProvider.class);
    RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder();

    OkHttpClient okHttpClient;

    @Inject
    public LongTimeoutRestApiServiceProvider(@Named("LongTimeout") OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    @Override
    public BlueRestApiService get() {
        // OkHttpClient reports the timeout in milliseconds, so this logs 20000 for the
        // long-timeout client.
        log.debug("okHttpClient.getConnectTimeout: {}", okHttpClient.getConnectTimeout());
        RestAdapter restAdapter = restAdapterBuilder
                .setEndpoint("https://api.catalog.example")
                .setClient(new OkClient(okHttpClient))
                .build();
        return restAdapter.create(BlueRestApiService.class);
    }
}
