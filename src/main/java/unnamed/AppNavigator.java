/*
 * Static helpers that launch the app's screens and outside intents. The Router-based methods build
 * a route, attach typed extras and navigate. The rest build Intents for in-app activities, the
 * browser, mail, the store or another package, and most hand them to startActivitySafely, which
 * turns any launch exception into a false return. Several helpers query PackageManager first and
 * show a toast when nothing can handle the intent. The noop methods at the end have empty bodies,
 * and the two boolean ones return false.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.appmanager.AppManageActivity;
import com.lorvaria.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newantivirus.NewAntivirusActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler.NewCpuCoolerActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.lorvaria.cleaner.module.home.weixin.CleanDetailActivity;
import com.lorvaria.cleaner.module.home.weixin.WechatCleanActivity;
import com.obraren.sceneadsdk.support.functions.FunctionEntrance;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Navigation helper class for the application.
 */
public class AppNavigator {
    /**
     * Intent extra name shared by the junk-clean launchers for their path, target or source
     * string; it is decoded once, when the class loads.
     */
    public static final String EXTRA_KEY = StringDecoder.decode("");
    
    public static boolean sLaunched = false;
    public static int sCounter = 0;

    /**
     * Builds the path from the stored device id, looked up with the debug-build flag, plus a fixed
     * decoded suffix.
     */
    public static String getStoragePath(Context context) {
        return DeviceReportBuilder.getStoredDeviceId(DebuggableBuild.isDebug())
                + StringDecoder.decode("");
    }

    public static void navigateWithStoragePath(Context context) {
        navigateWithStrings(getStoragePath(context), StringDecoder.decode(""));
    }

    /**
     * Opens a routed page with three fixed boolean extras (true, false, true) and the two strings.
     * Each extra must be added before navigation(), which sends the request.
     */
    public static void navigateWithStrings(String key, String value) {
        Router.getInstance()
                .build(StringDecoder.decode(""))
                .withBoolean(StringDecoder.decode(""), true)
                .withBoolean(StringDecoder.decode(""), false)
                .withBoolean(StringDecoder.decode(""), true)
                .withString(StringDecoder.decode(""), key)
                .withString(StringDecoder.decode(""), value)
                .navigation();
    }

    /**
     * The int argument is widened to long by withLong, so the receiving page must read it as a
     * long.
     */
    public static void navigateWithLong(int value) {
        Router.getInstance()
                .build(StringDecoder.decode(""))
                .withLong(StringDecoder.decode(""), value)
                .navigation();
    }

    public static void navigateWithInt(Context context, int value) {
        Router.getInstance()
                .build(StringDecoder.decode(""))
                .withInt(StringDecoder.decode(""), value)
                .navigation();
    }

    /**
     * Sends all five parameters on one route; the argument order differs from the extra order,
     * with flag1 written third.
     */
    public static void navigateWithParams(boolean flag1, long value1, long value2, int value3, String value4) {
        Router.getInstance()
                .build(StringDecoder.decode(""))
                .withLong(StringDecoder.decode(""), value1)
                .withLong(StringDecoder.decode(""), value2)
                .withBoolean(StringDecoder.decode(""), flag1)
                .withInt(StringDecoder.decode(""), value3)
                .withString(StringDecoder.decode(""), value4)
                .navigation();
    }

    public static void launchAntivirus(Context context) {
        Intent intent = new Intent(context, NewAntivirusActivity.class);
        // NEW_TASK lets this launch work from a non-Activity context such as an Application or
        // Service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * Starts whatever activity handles the decoded action; if none does, startActivitySafely
     * swallows the exception and the void return drops the result.
     */
    public static void launchAction(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    public static boolean launchAppManager(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AppManageActivity.class);
        // setFlags replaces all flags while addFlags ORs onto them; on a fresh Intent both leave
        // only NEW_TASK set.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivitySafely(context, intent);
    }

    public static boolean launchCpuCooler(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NewCpuCoolerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startActivitySafely(context, intent);
    }

    /**
     * Builds the same intent as launchJunkCleanForTarget: the string under EXTRA_KEY plus a
     * decoded boolean extra set to true.
     */
    public static boolean launchJunkCleanForPath(Context context, String path) {
        Intent intent = new Intent();
        intent.setClass(context, NewJunkCleanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_KEY, path);
        intent.putExtra(StringDecoder.decode(""), true);
        return startActivitySafely(context, intent);
    }

    public static boolean launchJunkCleanForTarget(Context context, String target) {
        Intent intent = new Intent();
        intent.setClass(context, NewJunkCleanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_KEY, target);
        intent.putExtra(StringDecoder.decode(""), true);
        return startActivitySafely(context, intent);
    }

    /** Opens the junk clean screen; {@code from} tells it where the user came from. */
    public static boolean startCleanPage(Context context, String from) {
        Intent intent = new Intent();
        intent.setClass(context, NewJunkCleanActivity.class);
        // Only a non-Activity context needs NEW_TASK, since from an Activity the screen joins the
        // caller's task. Unlike the other junk-clean launchers, no boolean extra is added.
        if (!(context instanceof android.app.Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_KEY, from);
        return startActivitySafely(context, intent);
    }

    /**
     * Like launchJunkCleanForPath but without the boolean extra, so the screen receives only the
     * EXTRA_KEY string.
     */
    public static boolean launchWithExtra(Context context, String path) {
        Intent intent = new Intent();
        intent.setClass(context, NewJunkCleanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_KEY, path);
        return startActivitySafely(context, intent);
    }

    /**
     * Same launch as launchCpuCooler, except that the result of startActivitySafely is discarded.
     */
    public static void launchCpuCoolerNewTask(Context context) {
        Intent intent = new Intent(context, NewCpuCoolerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    public static void launchCleanDetail(Context context, int value) {
        // No NEW_TASK flag is added, so this relies on the caller passing an Activity context.
        Intent intent = new Intent(context, CleanDetailActivity.class);
        intent.putExtra(StringDecoder.decode(""), value);
        startActivitySafely(context, intent);
    }

    public static void launchWechatClean(Context context) {
        Intent intent = new Intent(context, WechatCleanActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    public static void launchDuplicatePhoto(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DuplicatePhotoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * Resolves the package's launcher activity and starts it. Returns quietly when the context is
     * null, when the package is not installed (NameNotFoundException leaves packageInfo null), or
     * when no activity matches.
     */
    public static void launchPackage(Context context, String packageName) {
        if (context == null) {
            return;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            Intent resolveIntent = new Intent(StringDecoder.decode(""), null);
            resolveIntent.addCategory(StringDecoder.decode(""));
            resolveIntent.setPackage(packageInfo.packageName);
            // Matches only this package's activities for the decoded action and category, then
            // uses the first match's package and class name as an explicit component.
            List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(resolveIntent, 0);
            // A package may have no matching launcher activity
            ResolveInfo resolveInfo = resolveInfoList.isEmpty() ? null : resolveInfoList.iterator().next();
            if (resolveInfo != null) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                String activityPackageName = activityInfo.packageName;
                String activityName = activityInfo.name;
                Intent launchIntent = new Intent(StringDecoder.decode(""));
                launchIntent.addCategory(StringDecoder.decode(""));
                ComponentName cn = new ComponentName(activityPackageName, activityName);
                launchIntent.setComponent(cn);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Called directly rather than through startActivitySafely, so a launch exception
                // here reaches the caller.
                context.startActivity(launchIntent);
            }
        }
    }

    /**
     * Returns false for a null url, for a url no activity can view (after a toast), or for a
     * failed launch; it returns true only if startActivitySafely starts an activity.
     */
    public static boolean openUrlInBrowser(Context context, String url) {
        boolean result = false;
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(""), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which are the
            // ones an implicit startActivity can pick.
            List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfoList.size() == 0) {
                Toast.makeText(context, context.getString(R.string.feedback_no_brower_app_tips), Toast.LENGTH_SHORT).show();
                return false;
            } else {
                try {
                    result = startActivitySafely(context, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Sends mail with a resource title and the caller's content. sendFeedbackMailWithContent is
     * the same except that it takes its body from a string resource.
     */
    public static void sendFeedbackMail(Context context, String content) {
        Intent data = new Intent(StringDecoder.decode(""));
        data.setData(Uri.parse(StringDecoder.decode("")));

        String title = context.getResources().getString(R.string.feedback_mail_title);
        data.putExtra(StringDecoder.decode(""), title);
        data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        data.putExtra(StringDecoder.decode(""), content);
        // Queries before starting, so a device without a mail app gets a toast instead of a silent
        // failure.
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(data, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfoList.size() == 0) {
            Toast.makeText(context, context.getString(R.string.feedback_no_mail_app_tips), Toast.LENGTH_SHORT).show();
        } else {
            startActivitySafely(context, data);
        }
    }

    public static void openPrivacyPolicy(Context context) {
        FunctionEntrance.launchPolicyPage(context);
    }

    public static void openUserAgreement(Context context) {
        FunctionEntrance.launchAgreementPage(context);
    }

    /**
     * Builds the store URI by appending this app's package name to a decoded prefix. No handler
     * check is made, so a missing store app only yields a printed stack trace.
     */
    public static void openAppStoreListing(Context context) {
        String packageName = StringDecoder.decode("") + context.getPackageName();
        Uri uri = Uri.parse(packageName);
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        startActivitySafely(context, intent);
    }

    public static void sendFeedbackMailWithContent(Context context) {
        Intent data = new Intent(StringDecoder.decode(""));
        data.setData(Uri.parse(StringDecoder.decode("")));

        String title = context.getResources().getString(R.string.feedback_mail_title);
        data.putExtra(StringDecoder.decode(""), title);
        data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String content = context.getResources().getString(R.string.feedback_mail_content);
        data.putExtra(StringDecoder.decode(""), content);

        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(data, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfoList.size() == 0) {
            Toast.makeText(context, context.getString(R.string.feedback_no_mail_app_tips), Toast.LENGTH_SHORT).show();
        } else {
            startActivitySafely(context, data);
        }
    }

    /**
     * Prefixes url with a decoded string before parsing; a null context or url returns without
     * doing anything.
     */
    public static void openWebUrl(Context context, String url) {
        if (context == null || url == null) {
            return;
        }
        Uri uri = Uri.parse(StringDecoder.decode("") + url);
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
    }

    /**
     * Central launch wrapper: any Exception from startActivity, such as ActivityNotFoundException
     * or a non-Activity context without NEW_TASK, is printed and turned into false instead of
     * reaching the caller.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Empty bodies: the void methods have no effect, and isNoopSupported and isNoopEnabled always
     * return false.
     */
    public static void noopContextText(@NotNull Context context, @NotNull String text) {}
    public static void noopIntent(Intent intent) {}
    public static void noopLaunch(Context context) {}
    public static boolean isNoopSupported(Context context) { return false; }
    public static void noopOpen(Context context) {}
    public static boolean isNoopEnabled(Context context) { return false; }
    public static void noopShow(Context context) {}
    public static void noopVoid() {}
    public static void noopOpenWithText(@NotNull Context context, @NotNull String text) {}
    public static void noopStart(Context context) {}
    public static void noopNavigate(Context context) {}
    public static void noopDisplay(Context context) {}
    public static void noopEnter(Context context) {}
    public static void noopJump(Context context) {}
    public static void noopTimed(boolean flag, long duration, long time) {}
    public static void noopVisit(Context context) {}
    public static void noopPresent(Context context) {}
}
