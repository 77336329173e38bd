/*
 * Checks how the presenter's formatOpening rewrites a store's opening text in place. Escaped and
 * real br tags become line breaks, with empty lines dropped. Dutch day abbreviations become the
 * app's day strings unless the locale is Dutch, and "closed" becomes the app's closed string in
 * both cases.
 */
package be.galnerio.bluemobileandroid.screen.storedetail;

import static org.junit.Assert.assertEquals;

import be.galnerio.bluemobileandroid.R;
import be.galnerio.bluemobileandroid.core.contextmanager.LocaleManager;
import be.galnerio.bluemobileandroid.model.Tec;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import roboguice.RoboGuice;

/**
 * The rewriting of a store's opening hours (the shop sends Dutch day names with HTML breaks).
 */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailPresenterTest {

    StoreDetailActivity activity;

    @Test
    public void openingHoursLoseTheirMarkupAndGetTheAppsDayNames() {
        activity = Robolectric.buildActivity(StoreDetailActivity.class).create().get();
        LocaleManager localeManager = RoboGuice.getInjector(activity).getInstance(LocaleManager.class);
        localeManager.setAvailableLanguageIds(Arrays.asList("-11", "-12"));
        String raw = "&lt;br&gt;maa 7u00-12u00<br><br>din 7u00-17u00<br>woe&lt;br&gt;zon closed<br>";

        localeManager.setLocale(new Locale("fr", "BE"));
        assertEquals(s(R.string.store_detail_mon) + " 7u00-12u00\n" + s(R.string.store_detail_tue) + " 7u00-17u00\n"
                + s(R.string.store_detail_wed) + "\n" + s(R.string.store_detail_sun) + " " + s(R.string.store_detail_closed), format(raw));

        // language id -11 (Dutch): the day names stay as sent
        localeManager.setLocale(new Locale("nl", "BE"));
        assertEquals("maa 7u00-12u00\ndin 7u00-17u00\nwoe\nzon " + s(R.string.store_detail_closed), format(raw));
    }

    /**
     * formatOpening changes the Tec it is given, so the result is read back from the same object.
     */
    String format(String opening) {
        Tec tec = new Tec();
        tec.setOpening(opening);
        activity.getPresenter().formatOpening(tec);
        return tec.getOpening();
    }

    String s(int id) {
        return activity.getString(id);
    }
}
