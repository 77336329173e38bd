package be.galnerio.bluemobileandroid.testutil;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import be.galnerio.bluemobileandroid.core.contextmanager.LocaleManager;
import be.galnerio.bluemobileandroid.core.contextmanager.PinManager;
import be.galnerio.bluemobileandroid.core.event.PasswordRegisteredEvent;
import be.galnerio.bluemobileandroid.helper.EncryptionHelper;
import be.galnerio.bluemobileandroid.model.User;

import com.google.inject.Injector;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import roboguice.RoboGuice;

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

    /**
     * A device registered as the stand-in's card V10001/40000001 (net prices allowed) and logged in,
     * in Dutch: the state the app's own registration leaves (key pair, PIN "1234", user, locale).
     */
    public static ShopServer logIn() {
        ShopServer server = start();
        Injector injector = RoboGuice.getInjector(RuntimeEnvironment.getApplication());
        injector.getInstance(LocaleManager.class).setLocale(new Locale("nl", "BE"));
        EncryptionHelper.Keys keys = injector.getInstance(EncryptionHelper.class).generateKeys();
        server.registrations().put(ANDROID_ID, new ShopServer.Registration("V10001", "40000001", keys.getPublicKey()));
        injector.getInstance(PinManager.class).setPin("1234");
        HashMap<String, Boolean> authorities = new HashMap<>();
        authorities.put("order_commands", true);
        User user = new User("V10001", "40000001", "ACME Bouw NV", "Jan Peeters", 0, "10151", "10051", false, authorities);
        injector.getInstance(EventBus.class).post(new PasswordRegisteredEvent(user, "BE"));
        return server;
    }

    /**
     * Idles the main looper, letting 20 ms pass each round (layout frames and Picasso's deliveries
     * need the clock to move), until the condition holds; fails after 10 s.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the shop stand-in");
            }
            Thread.sleep(20);
        }
    }

    /** The texts of the windows on screen, such as the app's toasts (SuperToast). */
    public static List<String> windowTexts() {
        shadowOf(Looper.getMainLooper()).idle();
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<String> texts = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            collectTexts(view, texts);
        }
        return texts;
    }

    static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
