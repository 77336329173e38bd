package be.galnerio.bluemobileandroid.model;

/**
 * A language the user's account offers: the language code (e.g. "nl") and the shop's language id
 * (e.g. "-11"). LanguageDao maps it to the dto.Language row.
 */
public class Language {
    String language;
    String code;

    public Language(String language, String code) {
        this.language = language;
        this.code = code;
    }

    public String getLanguage() {
        return language;
    }

    public String getCode() {
        return code;
    }
}
