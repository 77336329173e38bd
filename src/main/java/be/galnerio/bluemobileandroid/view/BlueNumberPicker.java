package be.galnerio.bluemobileandroid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * The app's number picker, created in code and inflated from layouts.
 */
public class BlueNumberPicker extends NumberPicker {

    public BlueNumberPicker(Context context) {
        super(context);
    }

    public BlueNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
