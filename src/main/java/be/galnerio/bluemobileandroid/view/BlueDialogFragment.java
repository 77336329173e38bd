/*
 * Base dialog fragment that, on attach, treats its host activity as the typed listener and as a
 * BlueActivity, then gets the presenter from that listener. Subclasses can use listener, activity
 * and presenter only from onAttach onward. The host must implement BlueDialogFragmentListener and
 * extend BlueActivity, or the casts in onAttach throw ClassCastException.
 */
package be.galnerio.bluemobileandroid.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import be.galnerio.bluemobileandroid.mvp.Presenter;
import be.galnerio.bluemobileandroid.mvp.screen.blue.BlueActivity;

public abstract class BlueDialogFragment<P extends Presenter, L extends BlueDialogFragment.BlueDialogFragmentListener> extends DialogFragment {

    protected L listener;
    protected P presenter;
    protected BlueActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.listener = (L) activity;
        this.activity = (BlueActivity) activity;
        this.presenter = (P) listener.getPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only removes the title bar and returns null, so subclasses must supply the content view.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return null;
    }

    static public interface  BlueDialogFragmentListener<P extends Presenter> {
        P getPresenter();
    }
}
