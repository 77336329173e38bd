/*
 * Supplies SuperToast instances bound to the injected Context, each new one placed at the top of
 * the screen and centred horizontally.
 */
package be.galnerio.bluemobileandroid.core.di;

import android.content.Context;
import android.view.Gravity;

import com.github.johnpersano.supertoasts.SuperToast;
import com.google.inject.Inject;
import com.google.inject.Provider;

public class SuperToastProvider implements Provider<SuperToast> {

	Context context;
	
	@Inject
	public SuperToastProvider(Context context) {
		this.context = context;
	}
	
	@Override
	public SuperToast get() {
		SuperToast superToast = new SuperToast(context);                
		// The offsets are 0 sideways and 200 downward from the top edge.
		superToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 200);
		return superToast;
	}
}
