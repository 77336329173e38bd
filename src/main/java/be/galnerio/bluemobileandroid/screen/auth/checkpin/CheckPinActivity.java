/*
 * Reuses the PIN entry screen to confirm the current PIN, with the forgotten-PIN link hidden and
 * unclickable. The injected presenter is returned from getPresenter. When the screen restarts, the
 * presenter is asked whether it should navigate back.
 */
package be.galnerio.bluemobileandroid.screen.auth.checkpin;

import android.os.Bundle;
import android.view.View;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.screen.annotation.Title;
import be.galnerio.bluemobileandroid.screen.auth.pin.PinActivity;

import com.google.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import roboguice.inject.ContentView;

@Title(R.string.check_pin_title)
@ContentView(R.layout.activity_pin)
public class CheckPinActivity
        extends PinActivity
        implements CheckPinView {

    @Inject
    CheckPinPresenter presenter;

    Logger log = LoggerFactory.getLogger("CheckPinActivity");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pinTitle.setText(R.string.check_pin_title);
        // Clearing the listener means the link does nothing even if something makes it visible
        // again.
        forgottenPin.setOnClickListener(null);
    }

    @Override
    public CheckPinPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void stopLoading() {}

    @Override
    public void resumeEverything() {
        super.resumeEverything();
        // The link is hidden again after the superclass resume, as well as in onStart.
        forgottenPin.setVisibility(View.GONE);
    }

    // hide forgot pin on this screen
    @Override
    public void onStart() {
        super.onStart();
        forgottenPin.setVisibility(View.GONE);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // When the user returns to this screen, the presenter can pop back if the caller was
        // marked as back navigation.
        getPresenter().navigationCheck();
    }
}
