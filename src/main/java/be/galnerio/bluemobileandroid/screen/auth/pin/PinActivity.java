/*
 * Asks for the PIN, hides its controls while the presenter checks the card, and shows a
 * non-cancelable re-registration alert when the card is blocked. Taps on next or the Enter key
 * send the entered text to PinPresenter.onNext, and the forgotten-PIN link calls onForgottenPin.
 * hideEverything and resumeEverything swap the input controls with a progress layout that is built
 * in code and added to the main layout. The alert's button calls back into the presenter's
 * onReRegister.
 */
package be.galnerio.bluemobileandroid.screen.auth.pin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.screen.annotation.NotAuthenticated;
import be.galnerio.bluemobileandroid.screen.annotation.Title;
import be.galnerio.bluemobileandroid.screen.auth.AbstractAuthActivity;
import be.galnerio.bluemobileandroid.view.AlertDialogOnShowListener;

import com.google.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@NotAuthenticated
@Title(R.string.pin_title)
@ContentView(R.layout.activity_pin)
public class PinActivity extends AbstractAuthActivity<PinPresenter, PinView, PinState> implements PinView {

    Logger log = LoggerFactory.getLogger("PinActivity");

    @Inject
    PinPresenter presenter;

    @InjectView(R.id.pin_pinEditText)
    EditText pinEditText;

    @InjectView(R.id.pin_title)
    public TextView pinTitle;

    @InjectView(R.id.pin_nextButton)
    Button nextButton;

    @InjectView(R.id.pin_forgottenPinTextView)
    protected TextView forgottenPin;

    /**
     * Built once in onCreate and reused, so each alert call sets its message and button again
     * before creating a dialog.
     */
    protected AlertDialog.Builder alertDialogBuilder;

    @InjectView(R.id.pin_pinMainLayout)
    LinearLayout mainLayout;

    /**
     * Not injected; onCreate creates it and adds it to the main layout. hideEverything and
     * resumeEverything dereference it, so it must exist before either is called.
     */
    RelativeLayout screenLoadingProgressBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeEditTextColor(pinEditText);
        alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);

        nextButton.setOnClickListener(new NextButtonClickListener());
        forgottenPin.setOnClickListener(new ForgottenPinClickListener());
        pinEditText.setOnKeyListener(new PinEditTextKeyListener());

        screenLoadingProgressBarLayout = createScreenLoadingProgressBar();
        mainLayout.addView(screenLoadingProgressBarLayout);
    }

    @Override
    public PinPresenter getPresenter() {
        return presenter;
    }

    class NextButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getPresenter().onNext(pinEditText.getText().toString());
        }
    }

    class ForgottenPinClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getPresenter().onForgottenPin();
        }
    }

    class PinEditTextKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down half of Enter submits, so a single press does not call onNext
            // twice.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                getPresenter().onNext(pinEditText.getText().toString());
            }
            // Returning false leaves the key event unconsumed, so the EditText still handles Enter
            // itself.
            return false;
        }
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void clearEditText() {
        log.debug("Clear Edit Text");
        pinEditText.getText().clear();
    }

    /**
     * Hides every input and shows only the progress layout, so no PIN can be entered while the
     * card check is pending.
     */
    @Override
    public void hideEverything() {
        pinTitle.setVisibility(View.GONE);
        pinEditText.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        forgottenPin.setVisibility(View.GONE);
        screenLoadingProgressBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses hideEverything exactly: the four inputs come back and the progress layout is
     * removed from view.
     */
    @Override
    public void resumeEverything() {
        pinTitle.setVisibility(View.VISIBLE);
        pinEditText.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        forgottenPin.setVisibility(View.VISIBLE);
        screenLoadingProgressBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void showCardBolckedReRegistrateAlert() {
        alertDialogBuilder.setMessage(R.string.pin_error_card_blocked);
        // The dialog is not cancelable, so dismissing it by back or outside touch is not possible
        // and the re-register button is the way out.
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(R.string.pin_error_re_register,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        getPresenter().onReRegister();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setOnShowListener(new AlertDialogOnShowListener(getResources(), alertDialog));
        alertDialog.show();
        doKeepDialog(alertDialog);
    }
}
