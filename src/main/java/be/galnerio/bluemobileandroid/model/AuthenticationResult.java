/*
 * Holds the outcome of an authentication: whether it succeeded, card and holder details, authority
 * flags, store, catalog, language and country identifiers, and the list of languages on offer. It
 * is a plain bean with a getter and setter per field and no validation, so any field stays null or
 * false until it is set.
 */
package be.galnerio.bluemobileandroid.model;

import java.util.HashMap;
import java.util.List;

public class AuthenticationResult {
    boolean authSuccess;
    String cardStatus;
    String companyName;
    String cardHolderName;
    boolean diy;
    /**
     * Maps an authority key to a Boolean flag; looking up a missing key yields null, which throws
     * NullPointerException if unboxed to boolean.
     */
    HashMap<String, Boolean> authorities;
    String storeId;
    String catalogId;
    String languageId;
    String country;
    List<String> availableLanguageIds;

    public boolean isAuthSuccess() {
        return authSuccess;
    }

    public void setAuthSuccess(boolean authSuccess) {
        this.authSuccess = authSuccess;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    /**
     * Returns the stored map itself, so changes made by a caller also change this result.
     */
    public HashMap<String, Boolean> getAuthorities() {
        return authorities;
    }

    public boolean isDiy() {
        return diy;
    }

    public void setDiy(boolean diy) {
        this.diy = diy;
    }

    /**
     * Keeps the passed map by reference rather than copying it.
     */
    public void setAuthorities(HashMap<String, Boolean> authorities) {
        this.authorities = authorities;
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

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public List<String> getAvailableLanguageIds() {
        return availableLanguageIds;
    }

    public void setAvailableLanguageIds(List<String> availableLanguageIds) {
        this.availableLanguageIds = availableLanguageIds;
    }

    @Override
    public String toString() {
        // Prints all eleven fields, with string fields wrapped in single quotes, so card holder
        // and company names appear wherever this string is written out.
        return "AuthenticationResult{" +
                "authSuccess=" + authSuccess +
                ", cardStatus='" + cardStatus + '\'' +
                ", companyName='" + companyName + '\'' +
                ", cardHolderName='" + cardHolderName + '\'' +
                ", diy=" + diy +
                ", authorities=" + authorities +
                ", storeId='" + storeId + '\'' +
                ", catalogId='" + catalogId + '\'' +
                ", languageId='" + languageId + '\'' +
                ", country='" + country + '\'' +
                ", availableLanguageIds=" + availableLanguageIds +
                '}';
    }
}
