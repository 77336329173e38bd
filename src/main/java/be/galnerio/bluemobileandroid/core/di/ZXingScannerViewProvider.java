/*
 * Creates a new ZXing barcode scanner view for the injected Context on each get call, so callers
 * never share a view instance.
 */
package be.galnerio.bluemobileandroid.core.di;

import android.content.Context;

import com.google.inject.Inject;
import com.google.inject.Provider;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ZXingScannerViewProvider implements Provider<ZXingScannerView>{

	Context context;
	
	@Inject
	public ZXingScannerViewProvider(Context context) {
		this.context = context;
	}
	
	@Override
	public ZXingScannerView get() {
		return new ZXingScannerView(context);
	}
}
