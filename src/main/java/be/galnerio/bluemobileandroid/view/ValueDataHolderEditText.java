/*
 * EditText that serves as a String ValueDataHolder by reading and writing its own text. It counts
 * as on its default when the text is empty, and that is when InputDialogFragment fills it from its
 * arguments.
 */
package be.galnerio.bluemobileandroid.view;

import android.content.Context;
import android.widget.EditText;

public class ValueDataHolderEditText extends EditText implements ValueDataHolder<String> {

    public static final String DEFAULT_VALUE = "";

    public ValueDataHolderEditText(Context context) {
        super(context);
    }

    @Override
    public String getValueData() {
        return getText().toString();
    }

    @Override
    public void setValueData(String valueData) {
        setText(valueData);
    }

    @Override
    public boolean isOnDefaultValue() {
        return DEFAULT_VALUE.equals(this.getValueData());
    }
}
