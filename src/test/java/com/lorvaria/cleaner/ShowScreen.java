package com.lorvaria.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.lorvaria.server.ProductServerStub;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app under Robolectric, its host, as a launcher would, and prints each screen it shows: the activity, then
 * its view tree (class, id name, text, visibility), with the product server's stand-in up on a loopback port; a screen
 * that crashes ends the run with its crash printed. Run: mvn -q test -Dtest=ShowScreen
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {

    @Test
    public void show() throws Exception {
        ProductServerStub server = ProductServerStub.start();
        // what the server answers at its root (the code's paths are hidden): a promotion channel to the prejudge, and
        // the position config naming the GDT stand-in's splash
        server.answer("", "{\"code\":0,\"msg\":\"\",\"data\":[],\"activityChannel\":\"promo\",\"isNatureChannel\":false,"
                + "\"stgId\":\"all\",\"adConfig\":[{\"adId\":\"g-splash\",\"adPlatform\":\"GDT\",\"adType\":7,\"ecpm\":20,\"priority\":1}]}");
        System.setProperty("cleaner.server.url", server.getUrl());
        System.out.println("== product server stand-in at " + server.getUrl());
        try {
            showScreens();
        } finally {
            System.out.println("== ad SDK: " + (SceneAdSdk.isInit() ? "started in full" : "pre-started only"));
            System.out.println("== requests the server received: " + server.getReceived().size());
            server.getReceived().forEach(request -> System.out.println("   " + request.method + " " + request.path));
            server.stop();
            System.clearProperty("cleaner.server.url");
        }
    }

    private static void showScreens() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screens = 0; intent != null && screens < 5; screens++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            try {
                intent = showScreen(cls, intent);
            } catch (RuntimeException crash) {
                // the screen crashed, as it would on a device: it ends the run
                Throwable cause = crash;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                System.out.println("== " + cls.getName() + " crashed: " + cause);
                for (StackTraceElement frame : cause.getStackTrace()) {
                    if (frame.getClassName().startsWith("com.lorvaria.") || frame.getClassName().startsWith("com.obraren.")
                            || frame.getClassName().startsWith("unnamed.")) {
                        System.out.println("   at " + frame);
                        break;
                    }
                }
                return;
            }
        }
    }

    /**
     * Shows the screen and lets it run, answering what it asks as a user who agrees: each dialog's positive button, and
     * a return from a page outside the app it opened for a result. Returns the next screen's intent, or null.
     */
    private static Intent showScreen(Class<? extends Activity> cls, Intent intent) {
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        print(activity);
        for (int step = 0; step < 5; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                System.out.println("== dialog over " + activity.getClass().getSimpleName() + " (pressing its positive button)");
                print(dialog.getWindow().getDecorView(), 0);
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // every start is listed here, a plain one with request code -1
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            if (started == null) {
                if (activity.isFinishing()) {
                    return null;
                }
            } else if (started.intent.getComponent() != null) {
                return started.intent;
            } else if (started.requestCode >= 0) {
                System.out.println("(opened outside the app for result " + started.requestCode + ": " + started.intent
                        + "; back to " + activity.getClass().getSimpleName() + ")");
                shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
            } else {
                System.out.println("(started outside the app: " + started.intent + ")");
                return null;
            }
        }
        return null;
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), 0);
    }

    private static void print(View view, int depth) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        line.append(view.getVisibility() == View.VISIBLE ? " visible" : view.getVisibility() == View.GONE ? " gone" : " invisible");
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }
}
