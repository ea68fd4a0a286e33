/*
 * Walks the app from its launcher activity through at most eight screens in one Robolectric test.
 * Each screen is built and set up, then settled until it starts the next activity, and finally
 * printed and drawn by show. Permission requests and the privacy consent are handled while
 * waiting, so they are never followed as a next screen; the consent still takes its own screenshot
 * number. ACIDS decides which start data files StartServer answers from.
 */
package com.welvidor.natives.ivp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvidor.natives.ivp.common.bean.entity.User;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.util.ObjectBoxHolder;
import loopback.LoopbackServer;

/**
 * Starts the app as a user would: the loopback stand-in server answers from the data files beside
 * this class (src/test/resources/start/ACID.json, the whole answer of that ACID; ${server} stands for
 * the server's own address), the hosts of every zone
 * point at it, and the launcher of the manifest opens. Each screen the app goes to is followed; its
 * texts are printed and a screenshot is saved under target/start/. The privacy consent is accepted
 * when it shows. With -Dstart.account=account:password that account is the saved login, so the start
 * logs in by itself.
 *
 * Robolectric runs Android only inside its JUnit runner, so main() hands this class to JUnitCore:
 * {@code mvn -q test-compile exec:java}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * ACIDs whose files under /start/ are answered. StartServer.start skips an ACID without a
     * file, so a screen's data needs both a file and its number listed here.
     */
    private static final int[] ACIDS = {1002, 1009, 1020, 1040, 1091, 2161, 2163, 2165, 2188, 2315, 2337, 2339, 2340, 2341, 2342,
            2343, 2349, 2363, 2370, 2373, 2412, 2414};

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        // Only the traces are printed; the exit status below carries success or failure.
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric's main thread is not a daemon: without exit the JVM never ends.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        LoopbackServer server = StartServer.start(ACIDS);
        // The value is split at the first colon, so "a:b:c" gives account "a" and password "b:c".
        // A value without a colon makes indexOf return -1, and substring then throws.
        String account = System.getProperty("start.account");
        if (account != null) {
            User user = new User();
            // A fixed id makes ObjectBox's put replace the object stored under that id, so each
            // run overwrites the same saved login.
            user.setId(1);
            user.setAccount(account.substring(0, account.indexOf(':')));
            user.setPassword(account.substring(account.indexOf(':') + 1));
            ObjectBoxHolder.getBoxStore().boxFor(User.class).put(user);
        }

        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent from the manifest. Each round of the loop replaces it with the
        // activity the current screen started.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/start");
        dir.mkdirs();
        int screen = 0;
        // Eight screens at most, counting consent screenshots, so a screen that keeps starting
        // others cannot loop forever.
        while (next != null && screen < 8) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            next = null;
            // Up to 40 settles, each about 200 ms of real time and 2 s of looper clock. A screen
            // gets some 8 seconds to start its successor before it is recorded as the last one.
            for (int tick = 0; tick < 40 && next == null; tick++) {
                settle();
                next = shadowOf(app).getNextStartedActivity();
                // A permission request arrives as a started activity with this action. It is
                // answered in place and not followed as a screen.
                if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    grantPermissions(app, activity);
                    next = null;
                }
                // Checked only while no next activity is known. After a consent click the loop
                // keeps waiting on the same activity.
                if (next == null && pressConsent(activity, dir, screen)) {
                    screen++;
                }
            }
            // screen++ runs after use, so screenshots are numbered in the order they were taken.
            show(activity.getWindow().getDecorView(), activity.getClass().getSimpleName(), dir, screen++);
            // The loop ends with next null either way. This only tells an app that finished apart
            // from one that stayed on its screen.
            if (next == null && activity.isFinishing()) {
                System.out.println("the app closed");
            }
        }
        server.shutdown();
    }

    /** Lets the network threads answer and runs what they post to the main thread. */
    private static void settle() throws InterruptedException {
        // Each real sleep gives the network threads time to answer, then idleFor advances the main
        // looper's clock 400 ms and runs what falls due, delayed posts included. Five rounds make
        // 200 ms real and 2 s of clock.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
        SystemClock.sleep(0);
    }

    /** The permissions the screen asks for, granted as the user would. */
    private static void grantPermissions(Application app, Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("== permissions asked and granted: " + String.join(", ", request.requestedPermissions));
        // Granting in the shadow application makes later permission checks pass. The fresh result
        // array is all zeros, which is PackageManager.PERMISSION_GRANTED for every permission.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }

    /** The first-start privacy consent, when it shows: printed, saved, then accepted. */
    private static boolean pressConsent(Activity activity, File dir, int screen) {
        if (!(activity instanceof FragmentActivity)) {
            return false;
        }
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // getView is null for a dialog fragment whose view is not yet created, so those are
            // skipped. The consent is recognised by its agree button, not by its class.
            if (fragment instanceof DialogFragment && fragment.getView() != null) {
                View agree = fragment.getView().findViewById(R.id.btn_privacy_agree);
                Dialog dialog = ((DialogFragment) fragment).getDialog();
                if (agree != null && dialog != null && dialog.isShowing()) {
                    // Saved before the click, so the screenshot shows the consent still open.
                    show(dialog.getWindow().getDecorView(), fragment.getClass().getSimpleName(), dir, screen);
                    agree.performClick();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Prints the visible texts, then draws the view tree into a bitmap and writes it as a PNG
     * named screen-name.png in dir.
     */
    private static void show(View root, String name, File dir, int screen) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== screen " + screen + ": " + name);
        for (String text : texts) {
            System.out.println("   " + text);
        }
        // createBitmap throws for a zero width or height, which a view not yet laid out has, so
        // each is at least 1.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, screen + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // Wrapped unchecked so show needs no throws clause; a failed write stops the walk.
            throw new IllegalStateException(e);
        }
        System.out.println("   screenshot: " + file);
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view skips its whole subtree, so only what the user sees is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                // Newlines become spaces so each text prints on one line.
                texts.add(text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
