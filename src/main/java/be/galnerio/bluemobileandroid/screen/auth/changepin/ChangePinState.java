/*
 * Carries data from authentication to the PIN screen through plain getter and setter pairs that do
 * no checks, so a value never set stays null, or false for the two booleans. Besides modifyPin it
 * holds card, company, store, catalog, country, diy and authorities values; User has no country
 * field, so country is the one value here that a User cannot keep.
 */
package be.galnerio.bluemobileandroid.screen.auth.changepin;

import be.galnerio.bluemobileandroid.mvp.screen.State;

import java.util.HashMap;

/**
 * modifyPin is true when an existing PIN is changed; otherwise the other values, taken from the
 * authentication result, make the new user once the PIN is set.
 */
public class ChangePinState implements State {
    boolean modifyPin;
    String customerId;
    String cardNumber;
    String cardHolderName;
    String companyName;
    String storeId;
    String catalogId;
    String country;
    boolean diy;
    /**
     * The map is stored by reference; handing the same map to User's constructor would make both
     * objects share it, since User does not copy it either.
     */
    HashMap<String, Boolean> authorities;

    public boolean isModifyPin() {
        return modifyPin;
    }

    public void setModifyPin(boolean modifyPin) {
        this.modifyPin = modifyPin;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isDiy() {
        return diy;
    }

    public void setDiy(boolean diy) {
        this.diy = diy;
    }

    public HashMap<String, Boolean> getAuthorities() {
        return authorities;
    }

    public void setAuthorities(HashMap<String, Boolean> authorities) {
        this.authorities = authorities;
    }
}
