package be.galnerio.bluemobileandroid.model;

import java.util.List;

/**
 * The user's store, catalog, country and language ids; the last character of a language id
 * selects the language (1 = nl, 2 = fr, 3 = de).
 */
public class UserDataResult extends ProtectedResult {
    String storeId;
    String catalogId;
    boolean diy;
    String country;
    List<String> availableLanguageIds;

    public String getStoreId() {
        return storeId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public boolean isDiy() {
        return diy;
    }

    public String getCountry() {
        return country;
    }

    public List<String> getAvailableLanguageIds() {
        return availableLanguageIds;
    }
}
