/*
 * Round-trips each DAO through instances from the RoboGuice injector: the stored user, the product
 * lists kept per client id, the locale and the language list. The tests show that saving replaces
 * what was stored before rather than adding to it. The public list helper, which builds a one-item
 * ProductList, is also used by ContextManagerImplTest.
 */
package be.galnerio.bluemobileandroid.core.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import be.galnerio.bluemobileandroid.model.Language;
import be.galnerio.bluemobileandroid.model.Product;
import be.galnerio.bluemobileandroid.model.ProductList;
import be.galnerio.bluemobileandroid.model.ProductListItem;
import be.galnerio.bluemobileandroid.model.User;

import com.google.inject.Injector;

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
public class DaoTest {

    Injector injector = RoboGuice.getInjector(RuntimeEnvironment.getApplication());

    @Test
    public void userKeepsOnlyTrueAuthorities() {
        UserDao dao = injector.getInstance(UserDao.class);
        // Stock is saved as false. After loading, only order_commands remains, so authorities that
        // are false are dropped and not stored as false.
        HashMap<String, Boolean> authorities = new HashMap<>();
        authorities.put("order_commands", true);
        authorities.put("stock", false);
        dao.save(new User("C1", "K1", "Co", "Holder", 2, "S1", "CAT", true, authorities));

        User user = dao.get();
        assertEquals(Arrays.asList("C1", "K1", "Co", "Holder", 2, "S1", "CAT", true),
                Arrays.asList(user.getClientId(), user.getCardNumber(), user.getCompanyName(), user.getCardHolderName(),
                        user.getPinFailNumber(), user.getStoreId(), user.getCatalogId(), user.isDiy()));
        assertEquals(Collections.singletonMap("order_commands", true), user.getAuthorities());

        // After delete, get returns null rather than an empty user.
        dao.delete();
        assertNull(dao.get());
    }

    @Test
    public void listsWithItemsPerClient() {
        ProductListDao dao = injector.getInstance(ProductListDao.class);
        dao.save(Arrays.asList(list("A", "P1", 3), list("B", "P2", 1)), "C1");
        dao.save(Collections.singletonList(list("Other", "P9", 9)), "C2");
        // A second save for C1 replaces C1's two earlier lists, leaving only A2, while C2's list
        // stays untouched. Saving is therefore per client.
        dao.save(Collections.singletonList(list("A2", "P3", 5)), "C1");

        List<ProductList> lists = dao.getAllForClient("C1");
        assertEquals(1, lists.size());
        assertEquals("A2", lists.get(0).getName());
        // The item's part number and quantity survive the round trip through the list's items.
        ProductListItem item = lists.get(0).getItems().get(0);
        assertEquals("P3", item.getProduct().getPartNumber());
        assertEquals(5, item.getQuantity());
        assertEquals(1, dao.getAllForClient("C2").size());

        // deleteAll clears every client's lists, not just one client's.
        dao.deleteAll();
        assertTrue(dao.getAllForClient("C1").isEmpty());
        assertTrue(dao.getAllForClient("C2").isEmpty());
    }

    @Test
    public void localeAndLanguages() {
        LocaleDao localeDao = injector.getInstance(LocaleDao.class);
        // Before anything is saved, load returns null.
        assertNull(localeDao.load());
        localeDao.save(new Locale("fr", "BE"));
        assertEquals(new Locale("fr", "BE"), localeDao.load());

        LanguageDao languageDao = injector.getInstance(LanguageDao.class);
        languageDao.save(Arrays.asList(new Language("nl", "-1"), new Language("fr", "-2")));
        // The second save replaces the first pair of languages, so one language, de with code -3,
        // is loaded.
        languageDao.save(Collections.singletonList(new Language("de", "-3")));
        List<Language> languages = languageDao.load();
        assertEquals(1, languages.size());
        assertEquals("de", languages.get(0).getLanguage());
        assertEquals("-3", languages.get(0).getCode());
    }

    /**
     * Builds a list holding one item with the given part number and quantity.
     */
    public static ProductList list(String name, String partNumber, int quantity) {
        ProductList list = new ProductList(name);
        list.setItems(Collections.singletonList(new ProductListItem(new Product(partNumber), quantity)));
        return list;
    }
}
