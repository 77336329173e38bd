/*
 * Shows a title-less dialog that hosts a caller-supplied ValueDataHolder view above an OK button
 * and a Cancel button. setValueDataHolder must be called before the view is created. The arguments
 * carry the initial value under VALUE_DATA and optional string resource ids under TITLE_TEXT and
 * OK_TEXT. OK hands the holder's value to the host activity's Listener and closes the dialog only
 * if no ValidationException is thrown; otherwise the message appears as a long toast. The fragment
 * is retained, so the same holder view is moved into each newly inflated layout.
 */
package be.galnerio.bluemobileandroid.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.mvp.screen.blue.BlueActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InputDialogFragment<V, VDH extends ValueDataHolder<V>> extends DialogFragment {

    public static final String VALUE_DATA = "VALUE_DATA";
    public static final String TITLE_TEXT = "TITLE_TEXT";
    public static final String OK_TEXT = "OK_TEXT";

    Logger log = LoggerFactory.getLogger("InputDialogFragment");

    protected TextView title;
    ValueDataHolder<V> valueDataHolder;
    LinearLayout inputViewContainer;

    /**
     * Thrown by a Listener to reject the value; its message is shown to the user and the dialog
     * stays open.
     */
    public static class ValidationException extends Exception {
        public ValidationException(String detailMessage) {
            super(detailMessage);
        }
    }

    /**
     * Implemented by the host activity, which receives the entered value when OK is pressed.
     */
    public static interface Listener {
        public void onClick(Object valueData) throws ValidationException;
    }
    Listener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Retaining the instance keeps valueDataHolder and the user's current input across
        // activity recreation.
        this.setRetainInstance(true);
        // The host activity must implement Listener, or this cast throws ClassCastException.
        listener = (Listener) activity;
    }

    public void setValueDataHolder(ValueDataHolder<V> valueDataHolder) {
        this.valueDataHolder = valueDataHolder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.fragment_input, container);
        inputViewContainer = (LinearLayout) view.findViewById(R.id.input_fragment_input_view_container);
        // Must run after inputViewContainer is found, because the holder view is added into it.
        setupValueDataHolder();

        setupTitle(view);
        setupOkButton(view);
        setupCancelButton(view);

        return view;
    }

    private void setupValueDataHolder() {
        // The holder must also be an Android View for this cast to succeed.
        View valueDataHolderView = (View) valueDataHolder;
        // After recreation the retained holder view is still attached to the old layout. A view
        // can have only one parent, so it is detached before being added here.
        if (valueDataHolderView.getParent() != null) {
            ViewGroup parent = (ViewGroup) valueDataHolderView.getParent();
            parent.removeView(valueDataHolderView);
        }
        inputViewContainer.addView(valueDataHolderView);
        // The argument value is applied only while the holder is on its default, so input the user
        // already entered survives recreation; for example, an empty edit text is filled from
        // VALUE_DATA.
        if (valueDataHolder.isOnDefaultValue()) {
            valueDataHolder.setValueData((V) getArguments().get(VALUE_DATA));
        }
    }

    private void setupTitle(View view) {
        title = (TextView) view.findViewById(R.id.input_fragment_title);
        // Bundle.getInt returns 0 when the key is absent, so zero keeps the layout's own title.
        if (getArguments().getInt(TITLE_TEXT) != 0) {
            title.setText(getArguments().getInt(TITLE_TEXT));
        }
    }

    private void setupCancelButton(View view) {
        Button cancelButton = (Button) view.findViewById(R.id.input_fragment_cancel);
        cancelButton.setOnClickListener(new CancelOnClickListener());
    }

    private void setupOkButton(View view) {
        Button okButton = (Button) view.findViewById(R.id.input_fragment_ok);
        // As with the title, 0 leaves the layout's own button label in place.
        if (getArguments().getInt(InputDialogFragment.OK_TEXT) != 0) {
            okButton.setText(getArguments().getInt(InputDialogFragment.OK_TEXT));
        }
        okButton.setOnClickListener(new OkOnClickListener());
    }

    public class OkOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                // The dismiss call is skipped when the listener throws, so the user can correct
                // the value.
                listener.onClick(valueDataHolder.getValueData());
                getDialog().dismiss();
            } catch (ValidationException e) {
                log.info(e.getMessage(), e);
                ((BlueActivity) getActivity()).showLongToast(e.getMessage());
            }
        }
    }

    public class CancelOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getDialog().dismiss();
        }
    }

    /**
     * Clears the dismiss message so the retained dialog is not dismissed when its view is destroyed.
     */
    @Override
    public void onDestroyView() {
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }
}
