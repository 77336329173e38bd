/*
 * Checks FormatHelper's formatPrice under a de_BE default locale, and its clearImageUrl on a plain
 * http address.
 */
package be.galnerio.bluemobileandroid.helper;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import roboguice.RoboGuice;

/** Prices: rounded to two decimals, the currency put in front, thousands grouped with dots. */
@RunWith(RobolectricTestRunner.class)
public class FormatHelperTest {

    @Test
    public void priceIsRoundedWithTheCurrencyInFront() {
        // The default locale is set before the helper is fetched. The expected text puts a
        // no-break space (U+00A0) between the euro sign and the amount, and 1234.567 becomes
        // 1.234,57.
        Locale.setDefault(new Locale("de", "BE"));
        FormatHelper formatHelper = RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(FormatHelper.class);

        assertEquals("€\u00A01.234,57", formatHelper.formatPrice("1234.567"));
    }

    @Test
    public void imageUrlWithoutTheSecureSchemeIsKept() {
        // The helper is made with new, without injection, so clearImageUrl needs nothing injected.
        assertEquals("http://127.0.0.1/img/12345.png", new FormatHelper().clearImageUrl("http://127.0.0.1/img/12345.png"));
    }
}
