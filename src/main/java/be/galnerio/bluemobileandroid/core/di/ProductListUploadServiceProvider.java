/*
 * Creates the Retrofit client for the product list upload service, which talks to its own upload
 * host. Each get call reconfigures the reused builder field with the injected OkHttpClient and
 * HEADERS_AND_ARGS logging under the upload service tag, then builds a new proxy.
 */
package be.galnerio.bluemobileandroid.core.di;

import be.galnerio.bluemobileandroid.rest.BlueProductListUploadService;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.squareup.okhttp.OkHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RestAdapter;
import retrofit.android.AndroidLog;
import retrofit.client.OkClient;

public class ProductListUploadServiceProvider implements Provider<BlueProductListUploadService> {

	Logger log = LoggerFactory.getLogger("ProductListReportServiceProvider");

	OkHttpClient okHttpClient;
	
	RestAdapter.Builder restAdapterBuilder = new RestAdapter.Builder();

	
	@Inject
	public ProductListUploadServiceProvider(OkHttpClient okHttpClient) {
		this.okHttpClient = okHttpClient;
	}
	
	@Override
	public BlueProductListUploadService get() {
		
		
		// Every setting is applied again before build, so whatever an earlier call left in the
		// shared builder is overwritten.
		RestAdapter restAdapter = restAdapterBuilder.setEndpoint("https://upload.service.example")
				.setClient(new OkClient(okHttpClient))
				.setLogLevel(RestAdapter.LogLevel.HEADERS_AND_ARGS)
                .setLog(new AndroidLog("BlueProductListUploadService"))
				.build();
		return restAdapter.create(BlueProductListUploadService.class);
	}
	
}
