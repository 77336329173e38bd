/*
 * Checks a customer id and card number pair. onContinue upper-cases both inputs, and
 * validateLengthOfCustomerIdAndcardNumber collects any length errors into a single toast. Only
 * when there are no errors does checkCustomerIdAndCardNumber send the device id and both values to
 * the REST helper. The asynchronous result goes through a fixed order of checks and ends in one of
 * four outcomes: a toast, an alert with customer-service contacts, a web-link alert, or navigation
 * to the password screen. Contact details come from the CustomerCountryCode picked by the first
 * letter of the customer id.
 */
package be.galnerio.bluemobileandroid.screen.auth.customeridandcardnumber;

import android.content.Intent;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.model.CheckCardAndClientResult;
import be.galnerio.bluemobileandroid.network.AbstractSimpleCallback;
import be.galnerio.bluemobileandroid.rest.BlueRestHelperService;
import be.galnerio.bluemobileandroid.screen.auth.AbstractAuthPresenter;
import be.galnerio.bluemobileandroid.screen.auth.password.PasswordActivity;

import com.google.inject.Inject;

import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.client.Response;

public class CustomerIdAndCardNumberPresenter
        extends AbstractAuthPresenter<CustomerIdAndCardNumberView, CustomerIdAndCardNumberState> {

    Logger log = LoggerFactory.getLogger("CustomerIdAndCardNumberPresenter");

    /**
     * These values are the format arguments for customer-service messages. The Belgian number's
     * space and dot fit the Belgian link pattern, so the view can turn it into a link.
     */
    public static final String CUSTOMER_SERVICE_PHONE_BELGIAN = "0800 12.345";
    public static final String CUSTOMER_SERVICE_PHONE_FRANCE = "0123456789";
    public static final String CUSTOMER_SERVICE_PHONE_LUXEMBURG = "+32 00 123.456";
    public static final String CUSTOMER_SERVICE_PHONE_SWITZERLAND = "+32 00 123.456";
    public static final String CUSTOMER_SERVICE_EMAIL = "service@support.example";
    /**
     * Four digits, a space, two digits, a dot and three digits, for example 0800 12.345.
     */
    public static final String LINKIFY_PHONE_REGEX_PATTERN_BELGIAN = "[0-9]{4}[ ][0-9]{2}[.][0-9]{3}";
    /**
     * Any run of ten digits, for example 0123456789.
     */
    public static final String LINKIFY_PHONE_REGEX_PATTERN_FRANCE = "[0-9]{10}";
    public static final String LINKIFY_PHONE_SCHEME = "tel:";

    // keyed by the first letter of the customer id, BE is the default
    public enum CustomerCountryCode {
        /**
         * valueOf is given exactly one character, so only the one-letter constants can be found by
         * it. BE has two letters and is reached only as the fallback.
         */
        BE(CUSTOMER_SERVICE_PHONE_BELGIAN, CUSTOMER_SERVICE_EMAIL),
        T(CUSTOMER_SERVICE_PHONE_FRANCE, CUSTOMER_SERVICE_EMAIL),
        U(CUSTOMER_SERVICE_PHONE_LUXEMBURG, CUSTOMER_SERVICE_EMAIL),
        C(CUSTOMER_SERVICE_PHONE_SWITZERLAND, CUSTOMER_SERVICE_EMAIL);

        final String phoneNumber;
        final String eMail;

        CustomerCountryCode(String phoneNumber, String eMail) {
            this.phoneNumber = phoneNumber;
            this.eMail = eMail;
        }
    }

    @Inject
    EventBus eventBus;

    @Inject
    BlueRestHelperService restHelperService;

    @Override
    public void init(Intent intent) {}

    /**
     * Builds one message with at most one customer-id error and one card-number error, and returns
     * true only when the message stays empty. Example: an empty customer id plus a short card
     * number gives the empty-id text, a newline, then the short-card-number text.
     */
    public boolean validateLengthOfCustomerIdAndcardNumber(String customerId, String cardNumber) {
        boolean resultOfValidation = false;
        // First check if the customer id and card number have the correct lengths.
        String message = "";
        if (customerId.length() == 0) {
            message+=resourceManager.getStringResource(R.string.customer_id_and_card_number_empty_customer_id);
        } else if (customerId.length() < resourceManager.getIntegerResource(R.integer.auth_customer_id_length)) {
            message+=resourceManager.getStringResource(R.string.customer_id_and_card_number_short_customer_id);
        }

        // The newline goes in only when a customer-id error exists and a card-number error is
        // about to follow. An empty card number also counts as short here, as long as the
        // configured length is above zero.
        if (cardNumber.length() < resourceManager.getIntegerResource(R.integer.auth_card_number_length) && message.equals("") == false ) {
            // indicating another error with newline prefix
            message+="\n";
        }

        if (cardNumber.length() == 0) {
            message+=resourceManager.getStringResource(R.string.customer_id_and_card_number_empty_card_number);
        } else if (cardNumber.length() < resourceManager.getIntegerResource(R.integer.auth_card_number_length)) {
            message+=resourceManager.getStringResource(R.string.customer_id_and_card_number_short_card_number);
        }

        if (message.length() == 0) {
            resultOfValidation = true;
        }else{
            log.debug("checkCustomerIdAndCardNumber - message: {}",message);
            // Show error toast, both fields have to have the correct length.
            view.showLongToast(message);
        }
        return resultOfValidation;
    }

    public void checkCustomerIdAndCardNumber(String customerId, String cardNumber) {
        // getAndroidId comes from the superclass; the device id is sent along with both entered
        // values.
        String androidID = getAndroidId();
        log.debug("checkCustomerIdAndCardNumber - Secure.ANDROID_ID: {}", androidID);
        log.debug("checkCustomerIdAndCardNumber - customerId: {}", customerId);
        log.debug("checkCustomerIdAndCardNumber - cardNumber: {}", cardNumber);

        // The call is asynchronous and the view is updated only from success. No failure override
        // is given here; the callback is built with the event bus.
        restHelperService.checkCardNumberAndClientNumber(androidID, customerId, cardNumber,
                new AbstractSimpleCallback<CheckCardAndClientResult>(eventBus) {
                    @Override
                    public void success(CheckCardAndClientResult checkCardAndClientResult, Response response) {
                        log.debug("checkCardAndClientResult: " + checkCardAndClientResult);
                        // Password state must not be null: it is upper-cased before any branch
                        // runs, so INITIEEL, NC, BLANKO and OK match in any case.
                        String passwordStateUpper = checkCardAndClientResult.getPasswordState().toUpperCase();

                        // The branches are tried in order and the first match decides, so a known
                        // validity remark wins over card and password states. Example: an unlisted
                        // remark with a blocked card falls through to the blocked-card alert.
                        if (checkCardAndClientResult.getValidityRemark() != null && checkCardAndClientResult.getValidityRemark().equals(VALIDITY_REMARK_INCORRECT_CLIENT_OR_CARD)) {
                            //Case: (INCORRECTE DATA)
                            // Show Toast message with text
                            view.showToast(resourceManager.getStringResource(R.string.customer_id_and_card_number_wrong_fields));
                        } else if (checkCardAndClientResult.getValidityRemark() != null && (checkCardAndClientResult.getValidityRemark().equals(VALIDITY_REMARK_CUSTOMER_NOT_ALLOWED) || checkCardAndClientResult.getValidityRemark().equals(VALIDITY_REMARK_COMPANY_UNKNOWN) || checkCardAndClientResult.getValidityRemark().equals(VALIDITY_REMARK_NO_SELECTION_AVAILABLE))) {
                            view.showPhoneEmailContainedAlert(createPhoneEmailContainedMessage(customerId, resourceManager.getStringResource(R.string.customer_id_and_card_number_customer_service)));
                        } else if (isCardBlocked(checkCardAndClientResult.getCardState())) {
                            view.showPhoneEmailContainedAlert(createPhoneEmailContainedMessage(customerId, resourceManager.getStringResource(R.string.customer_id_and_card_number_card_blocked)));
                        } else if ((checkCardAndClientResult.getCardState().equals(CARD_STATUS_NOT_ACTIVE) && passwordStateUpper.equals(PASSWORD_STATE_INITIAL)) || (checkCardAndClientResult.getCardState().equals(CARD_STATUS_ACTIVE) && passwordStateUpper.equals(PASSWORD_STATE_INITIAL))) {
                            view.showBlueDesktopLinkAlert();
                        } else if ((checkCardAndClientResult.getCardState().equals(CARD_STATUS_NOT_ACTIVE) && passwordStateUpper.equals(PASSWORD_STATE_NC)) || (checkCardAndClientResult.getCardState().equals(CARD_STATUS_ACTIVE) && passwordStateUpper.equals(PASSWORD_STATE_NC)) ) {
                            view.showLongToast(resourceManager.getStringResource(R.string.customer_id_and_card_number_password_wait_activate));
                        } else if ((checkCardAndClientResult.getCardState().equals(CARD_STATUS_NOT_ACTIVE) && passwordStateUpper.equals(PASSWORD_STATE_BLANK)) || (checkCardAndClientResult.getCardState().equals(CARD_STATUS_ACTIVE) && passwordStateUpper.equals(PASSWORD_STATE_BLANK))) {
                            view.showPhoneEmailContainedAlert(createPhoneEmailContainedMessage(customerId, resourceManager.getStringResource(R.string.customer_id_and_card_number_customer_service)));
                        } else if (checkCardAndClientResult.isValid() && checkCardAndClientResult.getValidityRemark() == null && checkCardAndClientResult.getCardState().equals(CARD_STATUS_ACTIVE) && passwordStateUpper.equals(PASSWORD_STATE_ACTIVE) &&
                                checkCardAndClientResult.isPasswordExists()) {
                            navigationManager.navigateTo(PasswordActivity.class, CUSTOMER_ID, customerId, CARD_NUMBER, cardNumber);
                        } else{
                            view.showPhoneEmailContainedAlert(createPhoneEmailContainedMessage(customerId, resourceManager.getStringResource(R.string.customer_id_and_card_number_customer_service)));
                        }
                    }
                });
    }

    public void onContinue(String customerId, String cardNumber) {
        // Upper-casing before validation means the same normalized values are both checked and
        // sent.
        customerId = customerId.toUpperCase();
        cardNumber = cardNumber.toUpperCase();

        if (validateLengthOfCustomerIdAndcardNumber(customerId, cardNumber)) {
            checkCustomerIdAndCardNumber(customerId, cardNumber);
        }
    }

    private String createPhoneEmailContainedMessage(String customerId, String message) {

        // Example: an id starting with U selects the U contacts. An id starting with 1 makes
        // valueOf throw, so BE is kept. An empty id would make substring throw, but validation
        // rejects empty ids before this point.
        CustomerCountryCode customerCountryCode = CustomerCountryCode.BE;
        try {
            customerCountryCode = CustomerCountryCode.valueOf(customerId.substring(0, 1).toUpperCase());
        } catch (IllegalArgumentException exception) {
            log.debug("customerCountryCode is Belgian.");
        }

        // The message is used as a format string; the phone number is its first argument and the
        // email its second.
        return String.format(message, customerCountryCode.phoneNumber, customerCountryCode.eMail);
    }
}
