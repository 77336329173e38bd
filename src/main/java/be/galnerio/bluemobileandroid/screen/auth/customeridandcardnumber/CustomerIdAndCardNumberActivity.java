/*
 * Login step where the user types a customer id and a card number. The Next button passes both raw
 * texts to the presenter, which validates them and reports back through the view interface. Those
 * callbacks build alert dialogs from an inflated TextView, with either email and phone links or
 * web links, all through one shared dialog builder. Back presses are swallowed. A Google API
 * client records an app-index view between onStart and onStop.
 */
package be.galnerio.bluemobileandroid.screen.auth.customeridandcardnumber;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.screen.annotation.NotAuthenticated;
import be.galnerio.bluemobileandroid.screen.annotation.Title;
import be.galnerio.bluemobileandroid.screen.auth.AbstractAuthActivity;
import be.galnerio.bluemobileandroid.view.AlertDialogOnShowListener;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.inject.Inject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@NotAuthenticated
@Title(R.string.customer_id_and_card_number_title)
@ContentView(R.layout.activity_customer_id_and_card_number)
public class CustomerIdAndCardNumberActivity
        extends AbstractAuthActivity<CustomerIdAndCardNumberPresenter, CustomerIdAndCardNumberView, CustomerIdAndCardNumberState>
        implements CustomerIdAndCardNumberView {

    Logger log = LoggerFactory.getLogger("CustomerIdAndCardNumberActivity");

    @Inject
    CustomerIdAndCardNumberPresenter presenter;

    @InjectView(R.id.customer_id_and_card_number_custIdEditText)
    EditText customerId;

    @InjectView(R.id.customer_id_and_card_number_cardNumEditText)
    EditText cardNumber;

    @InjectView(R.id.customer_id_and_card_number_nextButton)
    Button nextButton;

    /**
     * One builder is reused for every alert; each showAlert call resets cancelable, the button and
     * the view before it creates a new dialog.
     */
    protected AlertDialog.Builder alertDialogBuilder;
    LayoutInflater inflater;
    private GoogleApiClient client;

    // strips the spaces and dots from a matched Belgian phone number
    static class BelgianPhoneNumberTransformFilter implements Linkify.TransformFilter {

        /**
         * Turns matched text such as 0800 12.345 into 080012345, and that result is appended to
         * the tel: scheme as the dial string.
         */
        @Override
        public String transformUrl(final Matcher match, String url) {
            return url.replaceAll(" ", "").replace(".","");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        changeEditTextColor(customerId);
        changeEditTextColor(cardNumber);

        alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        // Both alert methods use this inflater, so onCreate must have run before either of them is
        // called.
        inflater = LayoutInflater.from(context);

        nextButton.setOnClickListener(new ContinueButtonClickListener());

        // The client is built here but connected only in onStart and disconnected in onStop.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    public CustomerIdAndCardNumberPresenter getPresenter() { return presenter; }

    @Override
    public void stopLoading() {}

    @Override
    public void showPhoneEmailContainedAlert(String message) {
        // The view is inflated with a null parent because it becomes the dialog content through
        // setView.
        TextView textView = (TextView) inflater.inflate(R.layout.textview_alertdialog, null);
        textView.setText(message);
        textView.setTextColor(ContextCompat.getColor(context, R.color.gray_text));

        // Links are added after setText because this Linkify pass works on the text the view
        // already holds.
        creatingLinksForPhoneEmailTextView(textView);
        showAlert(textView);
    }

    @Override
    public void showBlueDesktopLinkAlert() {
        TextView textView = (TextView) inflater.inflate(R.layout.textview_alertdialog, null);
        SpannableString message = new SpannableString(getString(R.string.customer_id_and_card_number_not_password));
        // Web addresses in the string become clickable spans before the text is set.
        // LinkMovementMethod below makes those spans respond to taps.
        Linkify.addLinks(message, Linkify.WEB_URLS);
        textView.setText(message);
        textView.setTextColor(ContextCompat.getColor(context, R.color.gray_text));
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        showAlert(textView);
    }

    public void showAlert(TextView textView) {
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton(R.string.dismiss, null);
        alertDialogBuilder.setView(textView);


        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setOnShowListener(new AlertDialogOnShowListener(getResources(), alertDialog));
        alertDialog.show();

        doKeepDialog(alertDialog);
    }

    /**
     * Back is ignored, so the back key cannot leave this step.
     */
    @Override
    public void onBackPressed() {
        //Do Nothing.
    }

    public void creatingLinksForPhoneEmailTextView(TextView view) {
        // The patterns are compiled from the presenter's constants on every call, so the view and
        // the presenter share one definition of the phone formats.
        Pattern patternBelgian = Pattern.compile(CustomerIdAndCardNumberPresenter.LINKIFY_PHONE_REGEX_PATTERN_BELGIAN);
        Pattern patternFrance = Pattern.compile(CustomerIdAndCardNumberPresenter.LINKIFY_PHONE_REGEX_PATTERN_FRANCE);

        BelgianPhoneNumberTransformFilter belgianPhoneNumberTransformFilter = new BelgianPhoneNumberTransformFilter();

        // The generic email and phone pass runs first. The two custom passes then add tel: links
        // for the spaced-and-dotted Belgian format and for runs of ten digits. Only the Belgian
        // matches need the filter that strips separators.
        Linkify.addLinks(view, Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        Linkify.addLinks(view, patternBelgian, CustomerIdAndCardNumberPresenter.LINKIFY_PHONE_SCHEME, null, belgianPhoneNumberTransformFilter);
        Linkify.addLinks(view, patternFrance, CustomerIdAndCardNumberPresenter.LINKIFY_PHONE_SCHEME, null, null);
    }

    class ContinueButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The texts are passed unmodified; upper-casing and the length checks happen in the
            // presenter's onContinue.
            presenter.onContinue(customerId.getText().toString(), cardNumber.getText().toString());
        }
    }

    /**
     * Describes this page for app indexing. It is built again in both onStart and onStop, so start
     * and end receive actions with the same values.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("CustomerIdAndCardNumber Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The client is connected before the indexing start call that uses it.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        // End is reported before disconnecting, which reverses the order used in onStart.
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
}
