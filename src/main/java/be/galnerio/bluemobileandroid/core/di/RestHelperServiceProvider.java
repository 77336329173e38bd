/*
 * Creates the Retrofit client for the helper service on the API endpoint. Each get call
 * reconfigures the reused builder field with the injected OkHttpClient and HEADERS_AND_ARGS
 * logging tagged with the helper service name, then builds a new adapter and service proxy.
 */
package be.galnerio.bluemobileandroid.core.di;

import be.galnerio.bluemobileandroid.rest.BlueRestHelperService;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.squareup.okhttp.OkHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.client.OkClient;

public class RestHelperServiceProvider implements Provider<BlueRestHelperService> {

	Logger log = LoggerFactory.getLogger("BlueRestHelperServiceProvider");

	OkHttpClient okHttpClient;
	
	RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder();

	
	@Inject
	public RestHelperServiceProvider(OkHttpClient okHttpClient) {
		this.okHttpClient = okHttpClient;
	}
	
	@Override
	public BlueRestHelperService get() {
		RestAdapter restAdapter = restAdapterBuilder.setEndpoint("https://api.service.example")
				.setClient(new OkClient(okHttpClient))
				.setLogLevel(RestAdapter.LogLevel.HEADERS_AND_ARGS)
                .setLog(new AndroidLog("BlueRestHelperService"))
				.build();
		return restAdapter.create(BlueRestHelperService.class);
	}
	
}
