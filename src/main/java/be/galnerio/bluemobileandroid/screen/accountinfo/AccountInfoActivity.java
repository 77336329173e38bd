/*
 * Shows the logged-in account's customer id, card number, company and card holder on a
 * navigation-drawer screen, filling four injected text views when the presenter calls populate.
 */
package be.galnerio.bluemobileandroid.screen.accountinfo;

import android.widget.TextView;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.mvp.screen.NavigationDrawerActivity;
import be.galnerio.bluemobileandroid.screen.annotation.Title;

import com.google.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_account_info)
@Title(value = R.string.account_info_title)
public class AccountInfoActivity extends NavigationDrawerActivity<AccountInfoPresenter, AccountInfoView, AccountInfoState> implements AccountInfoView {

    Logger log = LoggerFactory.getLogger("AccountInfoActivity");

    @Inject
    AccountInfoPresenter presenter;

    /**
     * Returns the injected presenter so the base activity can work with it.
     */
    @Override
    public AccountInfoPresenter getPresenter() {
        return this.presenter;
    }

    @InjectView(R.id.account_info_customer_id)
    TextView customerIdTextView;
    @InjectView(R.id.account_info_card_number)
    TextView cardNumberTextView;
    @InjectView(R.id.account_info_company_name)
    TextView companyNameTextView;
    @InjectView(R.id.account_info_card_holder_name)
    TextView cardHolderNameTextView;

    @Override
    public void stopLoading() {
    }

    @Override
    public void populate(String customerId, String cardNumber, String company, String cardHolderName) {
        customerIdTextView.setText(customerId);
        cardNumberTextView.setText(cardNumber);
        companyNameTextView.setText(company);
        cardHolderNameTextView.setText(cardHolderName);
    }
}
