package be.galnerio.bluemobileandroid.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Text input. Besides the InputDialogFragment arguments, HINT_TEXT is a string resource id for the
 * field's hint, with 0 leaving it without one.
 */
public class EditTextDialogFragment extends InputDialogFragment<String, ValueDataHolderEditText> {

    public static final String HINT_TEXT = "HINT_TEXT";
    Logger log = LoggerFactory.getLogger("TextInputDialogFragment");

    ValueDataHolderEditText editText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        editText = (ValueDataHolderEditText) valueDataHolder;
        log.debug("get value: " + editText.getValueData());
        // getInt returns 0 for an absent key, so no hint is set then.
        if (getArguments().getInt(HINT_TEXT) != 0) {
            editText.setHint(getArguments().getInt(HINT_TEXT));
        }

        return view;
    }
}
