/*
 * Error screen shown without the action bar, with a single try-again button. Its click goes to
 * GeneralErrorScreenPresenter, which navigates back. The presenter also rechecks in the background
 * while the screen is resumed, and it leaves the screen on its own once a check succeeds.
 */
package be.galnerio.bluemobileandroid.screen.generalerrorscreen;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.mvp.screen.blue.BlueActivity;
import be.galnerio.bluemobileandroid.screen.annotation.NotAuthenticated;
import be.galnerio.bluemobileandroid.screen.annotation.Title;

import com.google.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@NotAuthenticated(conditional = true) @Title(R.string.general_error_screen_title) @ContentView(R.layout.activity_general_error_screen)
public class GeneralErrorScreenActivity extends BlueActivity<GeneralErrorScreenPresenter, GeneralErrorScreenView, GeneralErrorScreenState> implements GeneralErrorScreenView {
    @Inject GeneralErrorScreenPresenter presenter;
    /**
     * The only interactive control on the screen; its listener is attached in onCreate.
     */
    @InjectView(R.id.error_tryAgainButton) Button tryAgainButton;
    Logger log = LoggerFactory.getLogger("GeneralErrorScreenActivity");

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        tryAgainButton.setOnClickListener(new TryAgainOnClickListener());
    }

    @Override public GeneralErrorScreenPresenter getPresenter() {
        return presenter;
    }

    @Override public void stopLoading() {

    }

    /**
     * Holds no state and only hands the click to the presenter, so the activity itself never
     * navigates.
     */
    class TryAgainOnClickListener implements View.OnClickListener{
        @Override public void onClick(View view) {
            presenter.onTryAgain();
        }
    }
}
