package be.galnerio.bluemobileandroid.screen.auth;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.ContextManager;
import be.galnerio.bluemobileandroid.core.event.UpdateLoginTimeEvent;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Warning dialog with a countdown; every way it closes cancels the timer. Only its button posts
 * UpdateLoginTimeEvent: closing by itself at the end of the session must not extend it.
 */
public class LogoutWarningDialogFragment extends DialogFragment {

    Logger log = LoggerFactory.getLogger("LogoutWarningDialogFragment");

    @Inject
    EventBus eventBus;

    CountDownTimer loginTimer;

    /**
     * Formats a duration as a Date, for example 90000 ms as 01:30; in UTC, so that no zone offset
     * shifts the minutes.
     */
    DateFormat formatter = new SimpleDateFormat("mm:ss");

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_logout_warning, container);
        log.debug("on create view");
        // A window feature must be requested before the dialog gets its content, which happens
        // after this method returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        TextView warningCountDown = (TextView) view.findViewById(R.id.logout_warning_countdown);
        Button warningButton = (Button) view.findViewById(R.id.logout_warning_ok);
        warningButton.setOnClickListener(new WarningOnClickListener());
        // The timer runs LOGOUT_WARNING_TIMEOUT (780000 ms), but onTick counts down from 120000 ms,
        // so the dialog closes itself after about two minutes, long before onFinish.
        loginTimer = new WarningCountDownTimer(ContextManager.LOGOUT_WARNING_TIMEOUT, ContextManager.SEC, warningCountDown);
        loginTimer.start();
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Null if the dialog is dismissed before onCreateView ran.
        if (loginTimer != null) {
            loginTimer.cancel();
        }
    }

    // --------------------------------------------------------------------------------------------
    // local classes...
    // --------------------------------------------------------------------------------------------

    class WarningOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            eventBus.post(new UpdateLoginTimeEvent());
            dismiss();
        }
    }

    class WarningCountDownTimer extends CountDownTimer {

        TextView warningCountDown;
        long creationTime = System.currentTimeMillis();

        public WarningCountDownTimer(long millisInFuture, long countDownInterval, TextView warningCountDown) {
            super(millisInFuture, countDownInterval);
            this.warningCountDown = warningCountDown;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // remaining time of a two minute countdown since creation
            long timeMilli = 120000L - (System.currentTimeMillis() - creationTime);
            Date date = new Date(timeMilli);
            warningCountDown.setText(formatter.format(date));
            // Under one second the display would read 00:00, so the dialog closes here; for
            // example, 119500 ms elapsed leaves 500 ms.
            if (timeMilli < ContextManager.SEC) {
                dismissAllowingStateLoss();
            }
        }

        @Override
        public void onFinish() {
            dismissAllowingStateLoss();
        }
    }
}
