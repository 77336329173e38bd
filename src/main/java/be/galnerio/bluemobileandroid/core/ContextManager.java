package be.galnerio.bluemobileandroid.core;

import java.util.Locale;

public interface ContextManager {


    public static final String BLUE_BASE_URL = "https://mobile.shop.example";
    public static final String OLD_BLUE_BASE_URL = "https://legacy.shop.example";
    public static final String APP_BASE_URL = "https://app.shop.example";

    int SEC = 1000;
    /**
     * Durations are in milliseconds: LOGOUT_TIMEOUT = 15 * 60000 = 900000 and
     * LOGOUT_WARNING_TIMEOUT = 780000.
     */
    int MINUTE = SEC * 60;

    // after timeout user will be logouted
    int LOGOUT_TIMEOUT = MINUTE * 15;

    // should be equals with 2 min prior actual logout time (LOGOUT_TIMEOUT)
    // after timeout user will see a warning
    int LOGOUT_WARNING_TIMEOUT = LOGOUT_TIMEOUT - (MINUTE * 2);

    // How many products should be held in memory
    int PRODUCT_CACHE_SIZE = 50;
    // number of failed PIN attempts before the user is unregistered
    public int MAX_PIN_FAIL_NUMBER = 3;

    boolean isRegistered();

    boolean isLoggedIn();

    Locale getLocale();

    public static enum Countries {
        BE("", "€"), FR("T", "€"), LU("U", "€"), CH("C", "CHF");

        public final String userIdPrefix;

        public final String currency;

        private Countries(String userIdPrefix, String currency) {
            this.userIdPrefix = userIdPrefix;
            this.currency = currency;
        }

        /**
         * Any prefix that matches no country gives BE. A null prefix also gives BE, since
         * equals(null) is false.
         */
        public static Countries valueByPrefix(String userIdPrefix) {
            for (Countries country : values()) {
                if (country.userIdPrefix.equals(userIdPrefix)) {
                    return country;
                }
            }
            return BE;
        }
    }

    public static enum Languages {
        /**
         * languageCode is compared with the last character of a language id in
         * ContextManagerImpl.setAvailableLanguageIds.
         */
        nl("1"), fr("2"), de("3");
        public final String languageCode;

        private Languages(String languageCode) {
            this.languageCode = languageCode;
        }
    }

    /**
     * These codes must stay distinct so permission results can be told apart.
     */
    int CALL_PHONE_PERMISSION_REQUEST_CODE = 222;
    int CAMERA_PERMISSION_REQUEST_CODE = 333;
    int STORAGE_PERMISSION_REQUEST_CODE = 444;
    int ACCESS_COARSE_LOCATION_PERMISSION_REQUEST_CODE = 111;

    public static enum Colors {
        /**
         * ARGB values with full alpha.
         */
        WHITE(0xFFFFFFFF), VMBLUE(0xFF00385A);

        public final int intValue;

        private Colors(int intValue) {
            this.intValue = intValue;
        }
    }
}
