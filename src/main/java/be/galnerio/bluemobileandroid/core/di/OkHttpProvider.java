/*
 * Supplies an OkHttpClient for injection; each get call makes a new client and attaches the
 * injected response Cache only when it is non-null.
 */
package be.galnerio.bluemobileandroid.core.di;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

public class OkHttpProvider implements Provider<OkHttpClient> {

	Cache cache;
	
	@Inject
	public OkHttpProvider(Cache cache) {
		this.cache = cache;
	}
	
	@Override
	public OkHttpClient get() {
		OkHttpClient okHttpClient = new OkHttpClient();
		if (this.cache != null)
			okHttpClient.setCache(this.cache);
		return okHttpClient;
	}
}
