/*
 * Mutable data holder in the rest model for a client number, a card number, a device identifier
 * and a language, each exposed through a getter and setter pair. toString renders every field in
 * quotes, so an unset field appears as 'null'.
 */
package be.galnerio.bluemobileandroid.model.rest;

public class EmailData {
    String clientNumber;
    String cardNumber;
    String deviceIdentifier;
    String lang;


    public String getClientNumber() {
        return clientNumber;
    }

    public void setClientNumber(String clientNumber) {
        this.clientNumber = clientNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    @Override
    public String toString() {
        return "EmailData{" +
                "clientNumber='" + clientNumber + '\'' +
                ", cardNumber='" + cardNumber + '\'' +
                ", deviceIdentifier='" + deviceIdentifier + '\'' +
                ", lang='" + lang + '\'' +
                '}';
    }
}
