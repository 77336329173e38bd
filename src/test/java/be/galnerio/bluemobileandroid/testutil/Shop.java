package be.galnerio.bluemobileandroid.testutil;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import shopstub.ShopRouting;
import shopstub.ShopServer;

/**
 * For the job tests: the shop stand-in with the app routed to it, and a wait for answers that
 * arrive on Retrofit's threads and are delivered on the main looper.
 */
public class Shop {
    /** The device's ANDROID_ID (Robolectric has none; a phone always has one). */
    public static final String ANDROID_ID = "5f3a2c1b9d8e7a60";

    /**
     * Gives the device its ANDROID_ID, starts the stand-in if needed, forgets what it recorded and
     * routes the app's calls to it.
     */
    public static ShopServer start() {
        Application application = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        ShopServer server = ShopRouting.install(application);
        server.registrations().clear();
        server.mails().clear();
        server.uploads().clear();
        return server;
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the shop stand-in");
            }
            Thread.sleep(20);
        }
    }
}
