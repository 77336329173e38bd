/*
 * Maps the stored or device locale to a country and its list of languages, and turns a picker
 * index into the app locale. init narrows the view's labels, finds the index of the current
 * language, selects it and applies it. Each later wheel change comes back through onValueChange,
 * which sets the locale, records the index in the state and updates the resources.
 */
package be.galnerio.bluemobileandroid.screen.languageselection;

import android.content.Intent;

import be.galnerio.bluemobileandroid.mvp.screen.blue.BluePresenter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LanguageSelectionPresenter extends BluePresenter<LanguageSelectionView, LanguageSelectionState> {

    public static final Map<String, String[]> languages = new HashMap<>();
    static {
        languages.put("BE", new String[]{"nl", "fr", "de"});
        languages.put("CH", new String[]{"fr", "de"});
        languages.put("LU", new String[]{"fr", "de"});
        languages.put("FR", new String[]{"fr"});
    }

    public static final String[] countries = {"BE", "CH", "LU"};

    Logger log = LoggerFactory.getLogger("LanguageSelectionPresenter");

    @Override
    public void init(Intent intent) {
        view.setLanguageCaption(languages.get(getCountry()));

        int numOfLocale;
        if (localeManager.getLocale() != null) {
            numOfLocale = getNumberOfLanguage(localeManager.getLocale().getLanguage());
        } else {
            numOfLocale = getNumberOfLanguage(resourceManager.getConfiguration().locale.getLanguage());
        }
        view.setValue(numOfLocale);

        log.debug("number of language: " + numOfLocale);

        onValueChange(numOfLocale);
        view.refresh();
    }

    /**
     * Returns the position of lang in the country's list, or 0 when it is absent. For BE, "fr"
     * gives 1 and "en" gives 0, so the first language is chosen.
     */
    protected int getNumberOfLanguage(String lang) {
        String country = getCountry();
        for (int i = 0; i < languages.get(country).length; i++) {
            if (languages.get(country)[i].equals(lang)) {
                return i;
            }
        }
        return 0;
    }

    String getCountry() {
        String country;
        // Without a stored locale the device country is used, but only if it is BE, CH or LU; any
        // other country, such as FR, becomes BE.
        if (localeManager.getLocale() == null) {
            country = resourceManager.getConfiguration().locale.getCountry();
            if (!Arrays.asList(countries).contains(country)) {
                log.debug("country is BE");
                country = "BE";
            }
        } else {
            country = localeManager.getLocale().getCountry();
        }
        return country;
    }

    public void onValueChange(int newVal) {
        log.debug("newVal: " + newVal);
        log.debug("country: " + getCountry());
        log.debug("languages size: " + languages.get(getCountry()).length);

        // Example: country CH with newVal 1 selects "de", giving Locale("de", "CH").
        localeManager.setLocale(new Locale(languages.get(getCountry())[newVal], getCountry()));
        state.setLanguagePickerValue(newVal);
        resourceManager.updateLanguage();
    }

    /**
     * Takes over the restored state and moves the wheel back to its saved index.
     */
    public void onRestoreInstanceState(LanguageSelectionState state) {
        this.state = state;
        view.setValue(state.getLanguagePickerValue());
    }
}
