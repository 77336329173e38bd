/*
 * Keeps the signed-in card holder's data in plain fields, all set once by the constructor. Client
 * id, card number, company and card holder name have only getters, while the PIN failure count,
 * store, catalog and diy flag also have setters and so can change during the session.
 */
package be.galnerio.bluemobileandroid.model;

import java.util.HashMap;

/**
 * The registered user held in memory. UserDao maps it to the dto.User row (cardNumber is stored
 * as cardId) and keeps only the authorities that are true.
 */
public class User {
    String clientId;
    String cardNumber;
    String companyName;
    String cardHolderName;
    /**
     * The setter stores any int, with no lower or upper bound and no reset; counting failures is
     * up to the caller.
     */
    int pinFailNumber;
    String storeId;
    String catalogId;
    boolean diy;
    /**
     * Returned as is, so UserDao fills it through getAuthorities().put.
     */
    HashMap<String, Boolean> authorities;

    public User(String clientId, String cardNumber, String companyName, String cardHolderName, int pinFailNumber, String storeId, String catalogId, boolean diy, HashMap<String, Boolean> authorities) {
        this.clientId = clientId;
        this.cardNumber = cardNumber;
        this.companyName = companyName;
        this.cardHolderName = cardHolderName;
        this.pinFailNumber = pinFailNumber;
        this.storeId = storeId;
        this.catalogId = catalogId;
        this.diy = diy;
        // The map is kept by reference, not copied, so later puts by the caller or through
        // getAuthorities show up in this User; a null map stays null.
        this.authorities = authorities;
    }

    public String getClientId() {
        return clientId;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public int getPinFailNumber() {
        return pinFailNumber;
    }

    public void setPinFailNumber(int pinFailNumber) {
        this.pinFailNumber = pinFailNumber;
    }

    public String getStoreId() {
        return storeId;
    }

    /**
     * storeId and catalogId are independent; setting one does not update the other.
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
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

    @Override
    public String toString() {
        // toString lists all nine fields, card number and authorities included.
        return "User{" +
                "clientId='" + clientId + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", companyName='" + companyName + '\'' +
                ", cardHolderName='" + cardHolderName + '\'' +
                ", pinFailNumber=" + pinFailNumber +
                ", storeId='" + storeId + '\'' +
                ", catalogId='" + catalogId + '\'' +
                ", diy=" + diy +
                ", authorities=" + authorities +
                '}';
    }
}
