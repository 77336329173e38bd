/*
 * Specializes InputDialogFragment for whole numbers, using a ValueDataHolderNumberPicker that the
 * caller must set as the value holder. After the parent inflates the layout and inserts the
 * picker, it limits the picker to 1 through 10000 without wrap-around and sets its height to 120
 * dp in pixels. It then reapplies the VALUE_DATA argument if the picker is still on its default of
 * 1.
 */
package be.galnerio.bluemobileandroid.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NumberPickerDialogFragment extends InputDialogFragment<Integer, ValueDataHolderNumberPicker> {

    public static final String HINT_TEXT = "HINT_TEXT";
    Logger log = LoggerFactory.getLogger("TextInputDialogFragment");

    ValueDataHolderNumberPicker numberPicker;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.setRetainInstance(true);
        listener = (Listener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The cast succeeds only if the holder passed to setValueDataHolder is a
        // ValueDataHolderNumberPicker.
        numberPicker = (ValueDataHolderNumberPicker) valueDataHolder;
        log.debug("get value: " + numberPicker.getValue());
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(10000);
        numberPicker.setWrapSelectorWheel(false);
        final float dp = 120f;
        // Converts dp to pixels for the current screen; for example, at density 2.0, 120 dp
        // becomes 240 pixels.
        int px = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        numberPicker.getLayoutParams().height = px;

        // Repeats the parent's default check now that the range is set, so the argument value is
        // applied against the 1 to 10000 range.
        if (valueDataHolder.isOnDefaultValue()) {
            log.debug("lase data value data    (int): " + getArguments().get(VALUE_DATA));
            valueDataHolder.setValueData((Integer) getArguments().get(VALUE_DATA));
        }

        return view;
    }

    @Override
    public String toString() {
        return "NumberPickerDialogFragment{ " +
                "numberPicker: " + valueDataHolder + " }";
    }
}
