// The start command's program: under Robolectric, with the shop stand-in running and routed to,
// it starts the app as a phone does (the Application from the manifest, then the MAIN/LAUNCHER
// activity, then every activity the app starts by itself), prints the visible texts of the screen
// in front and writes a PNG of it. Not part of the app.
package shopstub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

public class AppStart {
    /** How long the app may stay quiet (network answers included) before its screen counts as settled. */
    static final long QUIET_MS = 2000;

    public static void main(String[] args) {
        System.setProperty("shopstub.start.dir", args.length > 0 ? args[0] : "target/start");
        org.junit.runner.Result result = JUnitCore.runClasses(Phone.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("[start] failed: " + failure.getTrace());
        }
        // Robolectric leaves non-daemon threads behind
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Phone {

        @Test
        public void start() throws Exception {
            Application application = RuntimeEnvironment.getApplication();
            // a phone has an ANDROID_ID, Robolectric none
            Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a2c1b9d8e7a60");
            ShopServer server = ShopRouting.install(application);
            System.out.println("[start] " + application.getClass().getName() + " created, shop stand-in at " + server.baseUrl());

            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(application.getPackageName());
            List<ResolveInfo> found = application.getPackageManager().queryIntentActivities(launcher, 0);
            if (found.isEmpty()) {
                throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            }
            launcher.setClassName(application.getPackageName(), found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            List<ActivityController<? extends Activity>> stack = new ArrayList<>();
            Intent next = launcher;
            // Here at most 20 activities are started one after another, and the chain then stops;
            // Android itself sets no such limit on an app that keeps starting activities by
            // itself.
            for (int hops = 0; next != null && hops < 20; hops++) {
                System.out.println("[start] starting " + next.getComponent().getShortClassName());
                ActivityController<? extends Activity> previous = topResumed ? stack.get(stack.size() - 1) : null;
                if (previous != null) {
                    previous.pause();
                }
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                stack.add(controller);
                controller.setup();
                topResumed = true;
                if (previous != null) {
                    previous.stop();
                }
                next = settle(application, stack);
            }

            if (stack.isEmpty()) {
                throw new IllegalStateException("the app closed all its screens");
            }
            Activity front = stack.get(stack.size() - 1).get();
            System.out.println("[start] screen in front: " + front.getClass().getName());
            View decor = front.getWindow().getDecorView();
            for (String text : visibleTexts(decor, new ArrayList<String>())) {
                System.out.println("[screen] " + text);
            }
            File png = new File(System.getProperty("shopstub.start.dir"), "screen.png");
            png.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[start] " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        }

        boolean topResumed;

        /**
         * Runs the main looper until the app starts an activity or stays quiet. Activities that
         * finished are destroyed; the one below comes back only when nothing new was started.
         * Returns the started intent, or null.
         */
        Intent settle(Application application, List<ActivityController<? extends Activity>> stack) throws InterruptedException {
            long quietUntil = System.currentTimeMillis() + QUIET_MS;
            while (System.currentTimeMillis() < quietUntil) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent started = shadowOf(application).getNextStartedActivity();
                if (started != null && started.getComponent() == null) {
                    ResolveInfo target = application.getPackageManager().resolveActivity(started, 0);
                    // An intent that matches no activity, or one in another package, is only
                    // logged and dropped, and the loop goes on waiting. On a phone, startActivity
                    // throws ActivityNotFoundException when nothing matches, and an activity in
                    // another app would be opened.
                    if (target == null || !application.getPackageName().equals(target.activityInfo.packageName)) {
                        System.out.println("[start] leaves the app: " + started);
                        continue;
                    }
                    started.setClassName(target.activityInfo.packageName, target.activityInfo.name);
                }
                for (int i = stack.size() - 1; i >= 0; i--) {
                    ActivityController<? extends Activity> controller = stack.get(i);
                    if (controller.get().isFinishing()) {
                        boolean top = i == stack.size() - 1;
                        if (top && topResumed) {
                            controller.pause().stop();
                        }
                        controller.destroy();
                        stack.remove(i);
                        System.out.println("[start] finished " + controller.get().getClass().getSimpleName());
                        if (top) {
                            topResumed = false;
                            if (started == null && !stack.isEmpty()) {
                                // Android brings back the activity below when the top one
                                // finishes. Here that happens only when nothing new was started in
                                // the same pass.
                                stack.get(stack.size() - 1).restart().resume();
                                topResumed = true;
                            }
                        }
                    }
                }
                if (started != null) {
                    return started;
                }
                Thread.sleep(20);
            }
            return null;
        }

        static List<String> visibleTexts(View view, List<String> texts) {
            if (!view.isShown()) {
                return texts;
            }
            if (view instanceof TextView) {
                String text = ((TextView) view).getText().toString().trim();
                if (!text.isEmpty()) {
                    texts.add(text.replace('\n', ' '));
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    visibleTexts(group.getChildAt(i), texts);
                }
            }
            return texts;
        }
    }
}
