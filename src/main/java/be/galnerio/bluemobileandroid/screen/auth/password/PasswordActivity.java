/*
 * Collects the password for a customer and card on the authentication screen and hands it to the
 * presenter when the user taps next. The presenter is injected, the widgets are bound from the
 * layout, and onCreate wires a show-password toggle, a clickable forgotten-password link and the
 * next button. The toggle swaps how the field is displayed without losing the caret, and the next
 * button passes the raw text to PasswordPresenter.onNext.
 */
package be.galnerio.bluemobileandroid.screen.auth.password;

import android.os.Bundle;
import android.text.Html;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

@NotAuthenticated
@Title(R.string.password_title)
@ContentView(R.layout.activity_password)
public class PasswordActivity extends AbstractAuthActivity<PasswordPresenter, PasswordView, PasswordState> implements PasswordView {

    Logger log = LoggerFactory.getLogger("PasswordActivity");

    @Inject
    PasswordPresenter presenter;

    @InjectView(R.id.password_passwordEditText)
    EditText passwordEditText;

    @InjectView(R.id.password_showPasswordCheckBox)
    CheckBox showPasswordCheckBox;

    @InjectView(R.id.password_forgottenPasswordTextView)
    TextView forgottenPasswordTextView;

    @InjectView(R.id.password_nextButton)
    Button nextButton;

    public PasswordActivity() {
        super();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Colouring is applied once the views are bound by the super.onCreate call above.
        changeEditTextColor(passwordEditText);

        showPasswordCheckBox.setOnCheckedChangeListener(new ShowPasswordCheckBoxChangeCheckedListener());
        // The anchor is built from two string resources, one for the target and one for the
        // visible text.
        forgottenPasswordTextView.setText(Html.fromHtml("<a href=\"" + getString(R.string.password_forgotten_password_link) + "\">" + getString(R.string.password_forgotten_password_text) + "</a>"));
        // Without a LinkMovementMethod the anchor would render but not respond to taps.
        forgottenPasswordTextView.setMovementMethod(LinkMovementMethod.getInstance());

        nextButton.setOnClickListener(new NextButtonClickListener());
    }

    @Override
    public PasswordPresenter getPresenter() {
        return presenter;
    }

    /**
     * Switches the password field between masked and plain display each time the check box
     * changes.
     */
    class ShowPasswordCheckBoxChangeCheckedListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // preserve cursor position
            int cursorPosition = passwordEditText.getSelectionEnd();

            // Checked shows the characters as typed and unchecked masks them again.
            if(isChecked) {
                passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            // Puts the caret back at the offset saved before the swap so that toggling does not
            // move it.
            passwordEditText.setSelection(cursorPosition);
        }
    }

    class NextButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The password is sent as typed, with no trimming or empty check here, so an empty
            // field still reaches onNext.
            presenter.onNext(passwordEditText.getText().toString());
        }
    }

    @Override
    public void stopLoading() {
    }
}
