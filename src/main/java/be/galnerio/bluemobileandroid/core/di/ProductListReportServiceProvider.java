/*
 * Creates the Retrofit client for the product list report service. One RestAdapter.Builder field
 * is reused: each get call points it at the API endpoint, plugs in the injected OkHttpClient and
 * Android logging, then builds a fresh adapter and service proxy.
 */
package be.galnerio.bluemobileandroid.core.di;

import be.galnerio.bluemobileandroid.rest.BlueProductListReportService;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.squareup.okhttp.OkHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.client.OkClient;

public class ProductListReportServiceProvider implements Provider<BlueProductListReportService> {

	Logger log = LoggerFactory.getLogger("ProductListReportServiceProvider");

	OkHttpClient okHttpClient;
	
	RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder();

	
	@Inject
	public ProductListReportServiceProvider(OkHttpClient okHttpClient) {
		this.okHttpClient = okHttpClient;
	}
	
	@Override
	public BlueProductListReportService get() {
		
		
		// setLogLevel is called twice and the later call wins, so HEADERS_AND_ARGS is the level
		// used.
		RestAdapter restAdapter = restAdapterBuilder.setEndpoint("https://api.service.example")
                .setLogLevel(RestAdapter.LogLevel.FULL)
				.setClient(new OkClient(okHttpClient))
				.setLogLevel(RestAdapter.LogLevel.HEADERS_AND_ARGS)
                .setLog(new AndroidLog("BlueProductListReportService"))
		        .build();
		return restAdapter.create(BlueProductListReportService.class);
	}
	
}
