/*
 * Base activity for the authentication screens. It builds on BlueActivity and hides the support
 * action bar right after the parent onCreate has run. It also gives subclasses a helper that tints
 * an EditText background with the injected cyan colour, picking the tinting technique from the
 * running SDK level.
 */
package be.galnerio.bluemobileandroid.screen.auth;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.EditText;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.mvp.View;
import be.galnerio.bluemobileandroid.mvp.screen.State;
import be.galnerio.bluemobileandroid.mvp.screen.blue.BlueActivity;
import be.galnerio.bluemobileandroid.mvp.screen.blue.BluePresenter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import roboguice.inject.InjectResource;

public abstract class AbstractAuthActivity<P extends BluePresenter<V, S>, V extends View, S extends State>
        extends BlueActivity<P, V, S> {
    Logger log = LoggerFactory.getLogger("AbstractAuthActivity");

    /**
     * Read once per instance and compared below against LOLLIPOP (API 21).
     */
    int sdkVersion = android.os.Build.VERSION.SDK_INT;

    @InjectResource(R.color.vm_cyan)
    int cyan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
    }

    @SuppressWarnings("deprecation")
    protected void changeEditTextColor(EditText editText) {
        // From API 21 a colour filter on the existing background is enough; older levels wrap it
        // with DrawableCompat so setTint applies, then set the wrapped drawable back.
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            editText.getBackground().setColorFilter(cyan, PorterDuff.Mode.SRC_ATOP);
        } else {
            Drawable wrappedDrawable = DrawableCompat.wrap(editText.getBackground());
            DrawableCompat.setTint(wrappedDrawable, cyan);
            editText.setBackgroundDrawable(wrappedDrawable);
        }
    }

}
