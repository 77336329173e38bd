/*
 * Persists the language list through ActiveAndroid and converts between the Language model and its
 * Language DTO table. The list save wipes the table first, so the stored rows match the last list
 * that was saved. Load builds fresh model objects in query order.
 */
package be.galnerio.bluemobileandroid.core.dao;

import be.galnerio.bluemobileandroid.model.dto.Language;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

public class LanguageDao {
    public void clear() {
        new Delete().from(Language.class).execute();
    }

    /**
     * Replaces rather than appends because clear runs before the loop. Saving a two-item list over
     * three stored rows leaves two rows, and an empty list leaves the table empty.
     */
    public void save(List<be.galnerio.bluemobileandroid.model.Language> models) {
        clear();
        for (be.galnerio.bluemobileandroid.model.Language model : models) {
            save(model);
        }
    }

    /**
     * Package-private single-row insert that does not clear; the list save relies on having
     * cleared first.
     */
    void save(be.galnerio.bluemobileandroid.model.Language model) {
        Language dto = new Language();
        dto.language = model.getLanguage();
        dto.code = model.getCode();
        dto.save();
    }

    public List<be.galnerio.bluemobileandroid.model.Language> load() {
        List<Language> languagesDto = new Select().from(Language.class).execute();
        List<be.galnerio.bluemobileandroid.model.Language> languages = new ArrayList<>();
        for (Language languageDto : languagesDto) {
            languages.add(new be.galnerio.bluemobileandroid.model.Language(languageDto.language, languageDto.code));
        }
        return languages;
    }
}
