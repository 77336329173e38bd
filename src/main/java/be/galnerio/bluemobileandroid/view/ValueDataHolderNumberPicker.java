/*
 * Number picker that serves as an Integer ValueDataHolder, mapping the value data to the picker's
 * current value. A value of 1 counts as the default, so InputDialogFragment applies an initial
 * value only while the picker shows 1.
 */
package be.galnerio.bluemobileandroid.view;

import android.content.Context;
import android.util.Log;

public class ValueDataHolderNumberPicker extends BlueNumberPicker implements ValueDataHolder<Integer> {

    public static final int DEFAULT_VALUE = 1;

    public ValueDataHolderNumberPicker(Context context) {
        super(context);
    }

    @Override
    public Integer getValueData() {
        return getValue();
    }

    @Override
    public void setValueData(Integer valueData) {
        Log.d("TEST", "value data: " + valueData);
        // valueData must not be null, because it is unboxed to an int for setValue.
        setValue(valueData);
    }

    @Override
    public boolean isOnDefaultValue() {
        return DEFAULT_VALUE == getValue();
    }
}
