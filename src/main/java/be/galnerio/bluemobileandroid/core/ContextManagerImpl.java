/*
 * Holds the session state for one app-wide instance: the current locale, the stored user, the
 * language-id map, an LRU product cache and the login clock. Values are loaded lazily from the
 * DAOs on first read and written back through them on change. The constructor registers the
 * instance on the EventBus. It reacts to registration, PIN success or failure and activity events
 * by updating loginTime, persisting the user and restarting a countdown timer, which posts warning
 * and timeout events. loginTime is volatile and written under the instance lock because both the
 * timer callbacks and other methods read it.
 */
package be.galnerio.bluemobileandroid.core;

import android.os.CountDownTimer;
import android.util.LruCache;

import be.galnerio.bluemobileandroid.core.contextmanager.LocaleManager;
import be.galnerio.bluemobileandroid.core.contextmanager.PinManager;
import be.galnerio.bluemobileandroid.core.contextmanager.ProductCacheManager;
import be.galnerio.bluemobileandroid.core.contextmanager.UserManager;
import be.galnerio.bluemobileandroid.core.dao.LanguageDao;
import be.galnerio.bluemobileandroid.core.dao.LocaleDao;
import be.galnerio.bluemobileandroid.core.dao.ProductListDao;
import be.galnerio.bluemobileandroid.core.dao.SharedPreferencesDao;
import be.galnerio.bluemobileandroid.core.dao.UserDao;
import be.galnerio.bluemobileandroid.core.event.LogoutTimeoutEvent;
import be.galnerio.bluemobileandroid.core.event.LogoutTimeoutWarningEvent;
import be.galnerio.bluemobileandroid.core.event.PasswordRegisteredEmailEvent;
import be.galnerio.bluemobileandroid.core.event.PasswordRegisteredEvent;
import be.galnerio.bluemobileandroid.core.event.PinFailEvent;
import be.galnerio.bluemobileandroid.core.event.PinSuccessEvent;
import be.galnerio.bluemobileandroid.core.event.UnregisterUserEvent;
import be.galnerio.bluemobileandroid.core.event.UpdateLoginTimeEvent;
import be.galnerio.bluemobileandroid.model.Language;
import be.galnerio.bluemobileandroid.model.Product;
import be.galnerio.bluemobileandroid.model.ProductList;
import be.galnerio.bluemobileandroid.model.User;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class ContextManagerImpl implements ContextManager, LocaleManager, PinManager, ProductCacheManager, UserManager {

    Logger log = LoggerFactory.getLogger("ContextManagerImpl");

    /**
     * Millisecond values used by isLoggedIn and the timer, by default 900,000 (15 min) and 780,000
     * (13 min).
     */
    Integer logoutTimeout = LOGOUT_TIMEOUT;
    Integer logoutWarningTimeout = LOGOUT_WARNING_TIMEOUT;

    Locale locale;

    @Inject
    LocaleDao localeDao;

    @Inject
    UserDao userDao;

    @Inject
    LanguageDao languageDao;

    @Inject
    ProductListDao productListDao;

    @Inject
    ProductListManager productListManager;

    @Inject
    SharedPreferencesDao sharedPreferencesDao;

    CountDownTimer loginTimer;
    /**
     * Epoch millis of the last confirmed activity; null means no active session.
     */
    volatile Long loginTime;

    User user;

    Map<String, String> availableLanguages;

    LruCache<String, Product> productCache;

    @Inject
    EventBus eventBus;

    @Inject
    public ContextManagerImpl(EventBus eventBus) {
        log.debug("ContextManagerImpl constructor");
        // Holds at most PRODUCT_CACHE_SIZE (50) products keyed by part number; putting a 51st
        // drops the least recently used entry.
        productCache = new LruCache<String, Product>(PRODUCT_CACHE_SIZE);
        this.eventBus = eventBus;
        // Registration routes posted events to the onEvent methods below.
        eventBus.register(this);
    }


    @Override
    public Locale getLocale() {
        // if it is not instantiated, load it
        if (locale == null) {
            // If the DAO returns nothing, locale stays null and null is returned, and the next
            // call asks the DAO again.
            Locale localeFromDao = localeDao.load();
            if (localeFromDao != null) {
                this.locale = localeFromDao;
            }
        }
        return locale;
    }

    @Override
    public void setLocale(Locale locale) {
        // Products are evicted only when a previous language exists and differs, so nl_BE to nl_LU
        // keeps the cache while nl_BE to fr_BE clears it. The new locale must be non-null whenever
        // an old one with a language is set.
        if (this.locale != null && this.locale.getLanguage() != null) {
            if (!this.locale.getLanguage().equals(locale.getLanguage())) {
                productCache.evictAll();
            }
        }
        this.locale = locale;
        // Clearing before saving leaves a single stored locale.
        localeDao.clear();
        localeDao.save(locale);
    }

    @Override
    public boolean isRegistered() {
        // Counts as registered only when both a stored user and a stored PIN exist.
        return this.getUser() != null && sharedPreferencesDao.isPinExists();
    }

    @Override
    public void setPin(String pin) {
        sharedPreferencesDao.setPin(pin);
    }

    @Override
    public boolean isPinValid(String pin) {
        return sharedPreferencesDao.isPinEqual(pin);
    }


    @Override
    public synchronized Product getProductFromCache(String partnumber) {
        return productCache.get(partnumber);
    }

    @Override
    public synchronized void cacheProduct(Product product) {
        productCache.put(product.getPartNumber(), product);
    }

    @Override
    public String getLanguageId() {
        // if it is not instantiated, load it
        if (availableLanguages == null) {
            // Built once from the stored languages and reused afterwards; setAvailableLanguageIds
            // replaces it.
            List<Language> languages = languageDao.load();
            availableLanguages = new HashMap<String, String>();
            for (Language language : languages) {
                availableLanguages.put(language.getLanguage(), language.getCode());
            }
        }
        // Reads the locale field directly instead of calling getLocale, so the locale must already
        // be loaded or set. Returns null when the language has no id.
        return availableLanguages.get(locale.getLanguage());
    }

    @Override
    public User getUser() {
        if (user == null) {
            // Cached after the first non-null load; a null result makes the next call query the
            // DAO again.
            user = userDao.get();
        }
        return user;
    }

    @Override
    public void deleteUser() {
        log.debug("delete user");
        userDao.delete();
        // Cancelling stops any further warning or timeout events for the removed user.
        if (loginTimer != null) {
            log.debug("cancel loginTimer");
            loginTimer.cancel();
        }
        this.user = null;
        synchronized (this) {
            loginTime = null;
        }
    }

    @Override
    public synchronized boolean isLoggedIn() {
        if (loginTime != null) {
            // A session is live only while less than logoutTimeout has passed since loginTime.
            // Each live check slides the window by resetting loginTime and restarting the timer,
            // so every call counts as activity. Once the session has expired, false is returned
            // and loginTime is left as is.
            if (System.currentTimeMillis() - loginTime < logoutTimeout) {
                loginTime = System.currentTimeMillis();
                startTimer();
                return true;
            }
        }
        return false;
    }

    private synchronized void startTimer() {
        log.debug("start timer");
        if (loginTimer != null) {
            loginTimer.cancel();
        }
        // Runs 2 seconds past the timeout and ticks every second, so ticks still occur after
        // logoutTimeout has elapsed and the timeout event can be posted.
        loginTimer = new CountDownTimer(logoutTimeout + 2 * SEC, SEC) {
            private boolean warningSent = false;

            @Override
            public void onTick(long millisUntilFinished) {
                // With the defaults, the first tick after 13 minutes posts the warning once. Ticks
                // after 15 minutes reach the else branch and post LogoutTimeoutEvent on each tick
                // until the timer ends, so subscribers can receive it more than once.
                if (System.currentTimeMillis() - loginTime > logoutWarningTimeout && !warningSent) {
                    log.debug("post LogoutTimeoutWarningEvent event");
                    eventBus.post(new LogoutTimeoutWarningEvent());
                    warningSent = true;
                } else if (System.currentTimeMillis() - loginTime > logoutTimeout) {
                    log.debug("post LogoutTimeoutEvent event");
                    eventBus.post(new LogoutTimeoutEvent());
                }
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }


    public void onEvent(PasswordRegisteredEvent event) {
        log.debug("[EVENT: PasswordRegisteredEvent] captured");
        this.user = event.getUser();
        log.debug("user: {}", this.user);
        log.debug("country: {}", event.getCountry());
        // Keeps the current language and takes the country from the event, so nl_BE with country
        // LU becomes nl_LU. The locale must already be set here.
        this.locale = new Locale(locale.getLanguage(), event.getCountry());
        synchronized (this) {
            loginTime = System.currentTimeMillis();
        }
        // Reads the client's lists, wipes all stored lists and saves just those back under the
        // client id. The manager's in-memory copy is then dropped so its next read reloads.
        List<ProductList> productLists = productListDao.getAllForClient(this.user.getClientId());
        productListDao.deleteAll();
        productListDao.save(productLists, this.user.getClientId());
        productListManager.clearCache();
        // Delete then save keeps a single stored user record, the same pattern used wherever the
        // user is persisted here.
        userDao.delete();
        userDao.save(this.user);
        localeDao.clear();
        localeDao.save(this.locale);
        startTimer();
        eventBus.post(new PasswordRegisteredEmailEvent());
    }

    public void onEvent(PinFailEvent event) {
        log.debug("[EVENT: PinFailEvent] captured");
        // Assumes a stored user exists. The incremented count is saved before the limit check, so
        // it is kept in storage.
        User user = getUser();
        user.setPinFailNumber(user.getPinFailNumber() + 1);
        userDao.delete();
        userDao.save(user);
        // On the third failure (MAX_PIN_FAIL_NUMBER) the timer stops, the session ends and
        // UnregisterUserEvent is posted for subscribers to act on.
        if (user.getPinFailNumber() >= MAX_PIN_FAIL_NUMBER) {
            if (loginTimer != null) {
                log.debug("cancel loginTimer");
                loginTimer.cancel();
            }
            synchronized (this) {
                loginTime = null;
            }
            eventBus.post(new UnregisterUserEvent());
        }
    }

    public void onEvent(PinSuccessEvent event) {
        log.debug("[EVENT: PinSuccessEvent] captured");
        synchronized (this) {
            loginTime = System.currentTimeMillis();
        }
        User user = getUser();
        // A successful PIN resets the count, so only consecutive failures reach the limit.
        user.setPinFailNumber(0);
        userDao.delete();
        userDao.save(user);
        startTimer();
    }

    public void onEvent(UpdateLoginTimeEvent event) {
        log.debug("[EVENT: UpdateLoginTimeEvent] captured");
        // Refreshes the session through isLoggedIn's sliding window and ignores the result; an
        // expired session is not revived.
        isLoggedIn();
    }

    @Override
    public void notifyAboutUserChanged() {
        User user = getUser();
        userDao.delete();
        userDao.save(user);
    }

    @Override
    public void setAvailableLanguageIds(final List<String> languageIds) {
        Map<String, String> availableLanguages = new HashMap<String, String>();

        List<Language> languages = new ArrayList<Language>();

        for (String languageId : languageIds) {
            // Only the last character of each id is matched against the Languages codes, so an id
            // ending in 1, 2 or 3 maps to nl, fr or de, and any other id is dropped. An empty id
            // throws StringIndexOutOfBoundsException here.
            String lastChar = languageId.substring(languageId.length() - 1);
            for (ContextManager.Languages language : ContextManager.Languages.values()) {
                if (language.languageCode.equals(lastChar)) {
                    availableLanguages.put(language.name(), languageId);
                    languages.add(new Language(language.name(), languageId));
                }
            }
        }
        // Replaces the old map entirely, so languages missing from languageIds stop resolving in
        // getLanguageId. When two ids end in the same digit, the later one wins in the map, though
        // both are saved.
        this.availableLanguages = availableLanguages;
        languageDao.save(languages);
    }
}
