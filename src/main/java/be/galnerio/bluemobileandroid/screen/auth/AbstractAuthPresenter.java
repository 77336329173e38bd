/*
 * Shared base for authentication presenters. It holds the Intent extra keys they exchange, the
 * card status, password state and validity remark codes as string constants, and one static check
 * for blocked cards.
 */
package be.galnerio.bluemobileandroid.screen.auth;

import be.galnerio.bluemobileandroid.mvp.View;
import be.galnerio.bluemobileandroid.mvp.screen.State;
import be.galnerio.bluemobileandroid.mvp.screen.blue.BluePresenter;

public abstract class AbstractAuthPresenter<V extends View, S extends State>
        extends BluePresenter<V, S> {

    /**
     * ChangePinPresenter.init reads CHANGE_PIN_MODIFY and DIY as booleans, AUTHORITIES as a
     * serializable map, and the keys from CUSTOMER_ID to COUNTRY as strings.
     */
    public static final String CHANGE_PIN_MODIFY = "CHANGE_PIN_MODIFY";
    public static final String SESSION_KEY = "SESSION_KEY";
    public static final String PIN = "PIN";
    public static final String CUSTOMER_ID = "CUSTOMER_ID";
    public static final String CARD_NUMBER = "CARD_NUMBER";
    public static final String CARD_HOLDER_NAME = "CARD_HOLDER_NAME";
    public static final String COMPANY_NAME = "COMPANY_NAME";
    public static final String STORE_ID = "STORE_ID";
    public static final String CATALOG_ID = "CATALOG_ID";
    public static final String COUNTRY = "COUNTRY";
    public static final String DIY = "DIY";
    public static final String AUTHORITIES = "AUTHORITIES";

    public static final String CARD_STATUS_ACTIVE = "10";
    public static final String CARD_STATUS_NOT_ACTIVE = "05";

    public static final String PASSWORD_STATE_ACTIVE = "OK";
    public static final String PASSWORD_STATE_INITIAL = "INITIEEL";
    public static final String PASSWORD_STATE_NC = "NC";
    public static final String PASSWORD_STATE_BLANK = "BLANKO";

    /**
     * A card counts as blocked when its status starts with '9', so "91" gives true and "10" false;
     * null and the empty string give false, and the empty check keeps charAt(0) from throwing.
     */
    public static boolean isCardBlocked(String cardStatus) {
        boolean result = false;
        if (cardStatus != null) {
            if (cardStatus.equals("")) {
                return result;
            }
            if (cardStatus.charAt(0) == '9') {
                result = true;
            }
        }
        return result;
    }

    public static final String VALIDITY_REMARK_INCORRECT_CLIENT_OR_CARD = "012";
    public static final String VALIDITY_REMARK_CUSTOMER_NOT_ALLOWED = "002";
    public static final String VALIDITY_REMARK_COMPANY_UNKNOWN = "003";
    public static final String VALIDITY_REMARK_NO_SELECTION_AVAILABLE = "007";
}
