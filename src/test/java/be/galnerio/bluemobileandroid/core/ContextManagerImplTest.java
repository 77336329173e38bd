/*
 * Checks how ContextManagerImpl reacts to bus events, and checks its locale, language and country
 * helpers. The manager, the EventBus and every DAO come from the application's RoboGuice injector,
 * so an event posted on that bus reaches the manager and its effects can be read back from the
 * DAOs. Each test posts or sets something first and then checks the stored state. JUnit creates a
 * new instance for each test method, so these fields are fetched again for every test.
 */
package be.galnerio.bluemobileandroid.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import be.galnerio.bluemobileandroid.core.ContextManager.Countries;
import be.galnerio.bluemobileandroid.core.dao.DaoTest;
import be.galnerio.bluemobileandroid.core.dao.LanguageDao;
import be.galnerio.bluemobileandroid.core.dao.LocaleDao;
import be.galnerio.bluemobileandroid.core.dao.ProductListDao;
import be.galnerio.bluemobileandroid.core.dao.UserDao;
import be.galnerio.bluemobileandroid.core.event.PasswordRegisteredEvent;
import be.galnerio.bluemobileandroid.core.event.PinFailEvent;
import be.galnerio.bluemobileandroid.core.event.UnregisterUserEvent;
import be.galnerio.bluemobileandroid.model.User;

import com.google.inject.Injector;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import roboguice.RoboGuice;

@RunWith(RobolectricTestRunner.class)
public class ContextManagerImplTest {

    Injector injector = RoboGuice.getInjector(RuntimeEnvironment.getApplication());
    ContextManagerImpl contextManager = injector.getInstance(ContextManagerImpl.class);
    EventBus eventBus = injector.getInstance(EventBus.class);

    /**
     * EventBus calls public onEvent methods by their parameter type, so this recorder collects
     * UnregisterUserEvent only and ignores the PinFailEvents posted next to it.
     */
    public static class Recorder {
        public List<Object> events = new ArrayList<>();

        public void onEvent(UnregisterUserEvent event) {
            events.add(event);
        }
    }

    /**
     * Builds a user with zero PIN failures; only the client id varies, which is all the tests
     * below need to tell users apart.
     */
    static User user(String clientId) {
        return new User(clientId, "K1", "Co", "Holder", 0, "S1", "CAT", false, new HashMap<String, Boolean>());
    }

    @Test
    public void thirdPinFailureUnregisters() {
        injector.getInstance(UserDao.class).save(user("C1"));
        Recorder recorder = new Recorder();
        eventBus.register(recorder);

        // Two failures must not unregister the user. The third posts exactly one
        // UnregisterUserEvent, and the stored user then reads 3 failures, so the limit is reached
        // on the third attempt and not after it.
        eventBus.post(new PinFailEvent());
        eventBus.post(new PinFailEvent());
        assertTrue(recorder.events.isEmpty());
        eventBus.post(new PinFailEvent());
        assertEquals(1, recorder.events.size());
        assertEquals(3, injector.getInstance(UserDao.class).get().getPinFailNumber());
    }

    @Test
    public void passwordRegisteredKeepsOnlyThatClientsListsAndStoresUserAndLocale() {
        ProductListDao listDao = injector.getInstance(ProductListDao.class);
        // Lists are stored for two clients, so the test can show that registering C1 drops C2's
        // list and keeps C1's.
        listDao.save(Collections.singletonList(DaoTest.list("Mine", "P1", 1)), "C1");
        listDao.save(Collections.singletonList(DaoTest.list("Theirs", "P2", 2)), "C2");
        // Only the language is set here. The event's "BE" supplies the country, so nl plus BE is
        // stored as nl_BE.
        contextManager.setLocale(new Locale("nl"));

        eventBus.post(new PasswordRegisteredEvent(user("C1"), "BE"));

        assertEquals("Mine", listDao.getAllForClient("C1").get(0).getName());
        assertTrue(listDao.getAllForClient("C2").isEmpty());
        assertEquals("C1", injector.getInstance(UserDao.class).get().getClientId());
        assertEquals(new Locale("nl", "BE"), injector.getInstance(LocaleDao.class).load());
    }

    @Test
    public void languageIdsMapByLastCharacter() {
        contextManager.setLocale(new Locale("fr"));
        // With the locale set to fr, the id L-2 is chosen. Only two of the three ids reach
        // LanguageDao, so one id (presumably L-9) yields no language.
        contextManager.setAvailableLanguageIds(Arrays.asList("L-1", "L-2", "L-9"));

        assertEquals("L-2", contextManager.getLanguageId());
        assertEquals(2, injector.getInstance(LanguageDao.class).load().size());
    }

    @Test
    public void countryByUserIdPrefix() {
        // T maps to FR, U to LU and C to CH. Both the empty prefix and an unknown X fall back to
        // BE.
        assertEquals(Arrays.asList(Countries.FR, Countries.LU, Countries.CH, Countries.BE, Countries.BE),
                Arrays.asList(Countries.valueByPrefix("T"), Countries.valueByPrefix("U"),
                        Countries.valueByPrefix("C"), Countries.valueByPrefix(""), Countries.valueByPrefix("X")));
    }
}
