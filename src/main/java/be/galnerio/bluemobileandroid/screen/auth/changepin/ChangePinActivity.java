/*
 * Screen where the user types a four-character PIN twice. Both injected input fields are tinted
 * cyan, and the next button hands their two raw texts to ChangePinPresenter.onNext, which
 * validates, saves and navigates. The presenter can replace the title text through setTitle when
 * the screen is opened in modify mode.
 */
package be.galnerio.bluemobileandroid.screen.auth.changepin;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.screen.annotation.NotAuthenticated;
import be.galnerio.bluemobileandroid.screen.annotation.Title;
import be.galnerio.bluemobileandroid.screen.auth.AbstractAuthActivity;

import com.google.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * conditional is left at false; the Title resource is the create text, which setTitle below can
 * overwrite in the layout's own title view.
 */
@NotAuthenticated
@Title(R.string.change_pin_title_create)
@ContentView(R.layout.activity_change_pin)
public class ChangePinActivity extends AbstractAuthActivity<ChangePinPresenter, ChangePinView, ChangePinState>
        implements ChangePinView {

    Logger log = LoggerFactory.getLogger("ChangePinActivity");

    @Inject
    ChangePinPresenter presenter;

    @InjectView(R.id.change_pin_title)
    TextView titleTextView;

    @InjectView(R.id.change_pin_pin1EditText)
    EditText pin1EditText;

    @InjectView(R.id.change_pin_pin2EditText)
    EditText pin2EditText;

    @InjectView(R.id.change_pin_nextButton)
    Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeEditTextColor(pin1EditText);
        changeEditTextColor(pin2EditText);
        nextButton.setOnClickListener(new NextButtonClickListener());
    }

    @Override
    public ChangePinPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void stopLoading() {
        // nothing to do here
    }

    @Override
    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    class NextButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Texts are passed untrimmed, and the presenter compares them for equality before
            // checking their length.
            presenter.onNext(pin1EditText.getText().toString(), pin2EditText.getText().toString());
        }
    }

}
