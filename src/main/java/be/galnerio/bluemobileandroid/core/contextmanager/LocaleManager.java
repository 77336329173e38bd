/*
 * Contract for reading and changing the current locale and the language ids on offer; BlueModule
 * binds it to ContextManagerImpl.
 */
package be.galnerio.bluemobileandroid.core.contextmanager;

import java.util.List;
import java.util.Locale;

public interface LocaleManager {
    void setLocale(Locale locale);

    Locale getLocale();

    String getLanguageId();

    void setAvailableLanguageIds(List<String> availableLanguageIds);
}
