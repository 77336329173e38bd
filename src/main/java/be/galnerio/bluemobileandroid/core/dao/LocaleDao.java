/*
 * Stores the chosen locale as a language and country row in an ActiveAndroid table and reads it
 * back.
 */
package be.galnerio.bluemobileandroid.core.dao;

import be.galnerio.bluemobileandroid.model.dto.Locale;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocaleDao {
    Logger log = LoggerFactory.getLogger("LocaleDao");

    public void clear() {
        new Delete().from(Locale.class).execute();
    }

    /**
     * Inserts a new row without clearing. Callers that want one stored locale call clear first,
     * because load reads only the first row.
     */
    public void save(java.util.Locale locale) {
        log.debug("save model: {}", locale);
        Locale localeDto = new Locale(locale.getLanguage(), locale.getCountry());
        localeDto.save();
    }

    public java.util.Locale load() {
        Locale localeDto = new Select().from(Locale.class).executeSingle();
        // Returns null when no row exists. Only language and country are kept; the variant is not.
        return localeDto != null ? new java.util.Locale(localeDto.language, localeDto.country) : null;
    }
}
