/*
 * Hands out the Picasso image loader that Picasso.with returns for the injected Context on each
 * get call.
 */
package be.galnerio.bluemobileandroid.core.di;

import android.content.Context;

import com.google.inject.Inject;
import com.google.inject.Provider;
import com.squareup.picasso.Picasso;

public class PicassoProvider implements Provider<Picasso> {

	Context context;
	
	@Inject
	public PicassoProvider(Context context) {
		this.context = context;
	}
	
	@Override
	public Picasso get() {
		return Picasso.with(context);
	}
}
