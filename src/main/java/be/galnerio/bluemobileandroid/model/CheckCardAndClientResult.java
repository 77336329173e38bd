/*
 * Plain bean describing a card and client check: an overall validity flag with a remark, the card
 * state, and whether a password exists together with its state. It does not implement Result and
 * adds no logic beyond accessors and toString.
 */
package be.galnerio.bluemobileandroid.model;

public class CheckCardAndClientResult {
    boolean valid;
    String validityRemark;
    String cardState;
    /**
     * passwordExists and passwordState are stored independently; nothing here keeps them
     * consistent with each other.
     */
    boolean passwordExists;
    String passwordState;

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getValidityRemark() {
        return validityRemark;
    }

    public void setValidityRemark(String validityRemark) {
        this.validityRemark = validityRemark;
    }

    public String getCardState() {
        return cardState;
    }

    public void setCardState(String cardState) {
        this.cardState = cardState;
    }

    public boolean isPasswordExists() {
        return passwordExists;
    }

    public void setPasswordExists(boolean passwordExists) {
        this.passwordExists = passwordExists;
    }

    public String getPasswordState() {
        return passwordState;
    }

    public void setPasswordState(String passwordState) {
        this.passwordState = passwordState;
    }

    @Override
    public String toString() {
        // Booleans are printed bare and strings in single quotes, with a null string shown as
        // 'null'.
        return "CheckCardAndClientResult{" +
                "valid=" + valid +
                ", validityRemark='" + validityRemark + '\'' +
                ", cardState='" + cardState + '\'' +
                ", passwordExists=" + passwordExists +
                ", passwordState='" + passwordState + '\'' +
                '}';
    }
}
