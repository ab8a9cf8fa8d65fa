/*
 * Requests Android runtime permissions for activities and fragments and reports each outcome to a
 * PermissionCallback as a result code. The public entry points first check current grants with
 * PermissionRequester. They then either answer at once or pass group codes to requestPermissions,
 * which turns the codes into permission strings and requests them as one batch.
 * handleStartPermissions picks its path from flags that AdStateHelper reads for the first and
 * later launches, and posts a PermissionEvent on the default EventBus. The static dialogShowing
 * flag lets only one first-start home dialog be shown at a time.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.lorvaria.cleaner.module.permission.CommonPermissionDialog;
import com.lorvaria.cleaner.module.permission.FirstStartHomePermissionDialog;
import com.lorvaria.cleaner.module.permission.FirstStartPermissionStyle3Dialog;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc : 动态获取权限帮助类
 */
public class RuntimePermissionHelper {

    /**
     * These are group codes for requestPermissions, not callback results. Code 0 adds one
     * permission, 1 adds two and 2 adds one. They do not match PermissionCallback's codes, where 1
     * means granted.
     */
    public static final int RESULT_GRANTED_CODE          = 0;
    public static final int RESULT_DENIED_CODE           = 1;
    public static final int RESULT_RATIONALE_CODE        = 2;

    /**
     * 1天的时间
     */
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    /**
     * Maps a permission string to the label that requestPermissions passes to
     * EventTracker4.trackEvent. A permission with no entry here is tracked with a null label.
     */
    private final static HashMap<String, String> permissionNames = new HashMap<>();

    static {
        permissionNames.put(StringDecoder.decode(""), StringDecoder.decode(""));
        permissionNames.put(StringDecoder.decode(""), StringDecoder.decode(""));
        permissionNames.put(StringDecoder.decode(""), StringDecoder.decode(""));
        permissionNames.put(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * 标识第一展示权限弹窗
     */
    public static boolean dialogShowing = false;

    /**
     * Logs the step and then turns off Umeng SDK logging; several start-up branches call it before
     * requesting permissions.
     */
    public static void disableUmengLog() {
        DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
        UMConfigure.setLogEnabled(false);
    }

    /**
     * Returns the shared static map itself, typed as a raw HashMap, so callers must cast values to
     * String and any change they make affects tracking.
     */
    public static HashMap getPermissionNames() {
        return permissionNames;
    }

    /**
     * Only checks grants and never requests them. A null or detached fragment gets DENIED at once.
     * The callback may be null only on that path, because the grant checks below call it without a
     * null check.
     */
    public static void checkFragmentPermissions(Fragment fragment, PermissionCallback callback) {
        if (fragment == null || !fragment.isAdded()) {
            if (callback != null) {
                callback.askPermissionResult(PermissionCallback.RESULT_CODE_DENIED);
            }
            return;
        }
        PermissionRequester permissionRequester;
        permissionRequester = new PermissionRequester(fragment);
        if (permissionRequester.isGranted(StringDecoder.decode("")) && permissionRequester.isGranted(StringDecoder.decode(""))) {
            callback.askPermissionResult(PermissionCallback.RESULT_CODE_GRANTED);
        }else {
            callback.askPermissionResult(PermissionCallback.RESULT_CODE_DENIED);
        }
    }



    /**
     * 权限请求，拒绝弹框
     */
    public static void requestPermissionsWithDialog(FragmentActivity activity, PermissionCallback callback, int...permissions) {
        // A GRANTED result is passed straight through. Any other code, denied or denied forever,
        // opens CommonPermissionDialog with the original callback and codes. If show() throws, the
        // caller gets DENIED instead.
        requestPermissions(activity, (resultCode) -> {
            if (resultCode == PermissionCallback.RESULT_CODE_GRANTED) {
                callback.askPermissionResult(PermissionCallback.RESULT_CODE_GRANTED);
            }else {
                CommonPermissionDialog dialog = new CommonPermissionDialog(activity, callback, permissions);
                try {
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.askPermissionResult(PermissionCallback.RESULT_CODE_DENIED);
                }
            }
        }, permissions);
    }


    /**
     * 第一次权限动态获取弹窗
     */
    public static boolean showFirstStartHomeDialog(FragmentActivity activity, PermissionCallback callback, Observer<FirstStartHomePermissionDialog> dialogListener) {
        // Returns true whenever the enabled flag is on and the suppressed flag is off, even when
        // no dialog is shown because one is already showing.
        boolean result = false;
        if (AdStateHelper.isHomePermissionDialogEnabled(activity)){
            if (!AdStateHelper.isHomePermissionDialogSuppressed(activity)){
                result = true;
                // When the dialog reports a result, it forwards the code, clears the enabled flag
                // so later calls return false, and releases dialogShowing.
                FirstStartHomePermissionDialog dialog = new FirstStartHomePermissionDialog(activity, (resultCode) -> {
                    callback.askPermissionResult(resultCode);
                    AdStateHelper.setHomePermissionDialogEnabled(activity, false);
                    dialogShowing = false;
                });
                if (!dialogShowing){
                    try {
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The listener receives the dialog and dialogShowing is set whether or not
                    // show() threw.
                    dialogListener.onChanged(dialog);
                    dialogShowing = true;
                }
            }
        }
        return result;
    }

    /**
     * 检查权限，部分未授权，弹框引导
     */
    private static void checkAndRequest(FragmentActivity activity, PermissionCallback callback) {
        // All three permissions must be granted to report GRANTED; any missing one leads to
        // requesting all four permission strings. The timing log is marked finished in both cases.
        PermissionRequester permissionRequester;
        permissionRequester = new PermissionRequester(activity);
        if (permissionRequester.isGranted(StringDecoder.decode("")) && permissionRequester.isGranted(StringDecoder.decode("")) && permissionRequester.isGranted(StringDecoder.decode(""))) {
            callback.askPermissionResult(PermissionCallback.RESULT_CODE_GRANTED);
        } else {
            requestAllPermissions(activity, callback);
        }
        TimingLogger.logFinishWithState(true);
    }

    /**
     * 第一次进首页权限处理
     */
    public static void handleStartPermissions(FragmentActivity activity, boolean isFirst, PermissionCallback callback) {
        try {
            // In the granted case the callback is called here directly. In the other cases the
            // result reaches the callback only through requestAllPermissions.
            if (isFirst) {//首次启动时
                if (!AdStateHelper.shouldRequestStartPermissions(activity)){//检查权限
                    PermissionRequester permissionRequester = new PermissionRequester(activity);
                    if (permissionRequester.isGranted(StringDecoder.decode("")) && permissionRequester.isGranted(StringDecoder.decode("")) && permissionRequester.isGranted(StringDecoder.decode(""))) {
                        DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
                        disableUmengLog();
                        PermissionEvent event = new PermissionEvent(new ArrayList<>(Arrays.asList(StringDecoder.decode(""))));
                        EventBus.getDefault().post(event);
                        callback.askPermissionResult(PermissionCallback.RESULT_CODE_GRANTED);
                    } else {
                        DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
                        TimingLogger.logFinishWithState(true);
                        disableUmengLog();
                        requestAllPermissions(activity, callback);
                        PermissionEvent event = new PermissionEvent(new ArrayList<>(Arrays.asList(StringDecoder.decode(""))));
                        EventBus.getDefault().post(event);
                    }
                }else {
                    DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
                    TimingLogger.logFinishWithState(true);
                    disableUmengLog();
                    PermissionEvent event = new PermissionEvent(new ArrayList<>(Arrays.asList(StringDecoder.decode(""))));
                    EventBus.getDefault().post(event);
                    requestAllPermissions(activity, callback);
                }
            } else {
                // On later launches, a start dialog that was shown before leads to the daily
                // check. Otherwise a FirstStartPermissionStyle3Dialog is shown, and its listener
                // requests all permissions.
                if (AdStateHelper.hasShownStartPermissionDialog(activity)) {
                    DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
                    PermissionEvent event = new PermissionEvent(new ArrayList<>(Arrays.asList(StringDecoder.decode(""))));
                    EventBus.getDefault().post(event);
                    disableUmengLog();
                    checkDailyPermissions(activity, callback);
                }else {
                    DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
                    FirstStartPermissionStyle3Dialog dialog = new FirstStartPermissionStyle3Dialog(activity, e -> {
                        disableUmengLog();
                        requestAllPermissions(activity, callback);
                        PermissionEvent event = new PermissionEvent(new ArrayList<>(Arrays.asList(StringDecoder.decode(""))));
                        EventBus.getDefault().post(event);
                        return null;
                    });
                    dialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
            callback.askPermissionResult(PermissionCallback.RESULT_CODE_DENIED);
            TimingLogger.logFinishWithState(false);
            PermissionEvent event = new PermissionEvent(new ArrayList<>(Arrays.asList(StringDecoder.decode(""))));
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 每天权限检查
     */
    private static void checkDailyPermissions(FragmentActivity activity, PermissionCallback callback) {
        PermissionRequester permissionRequester = new PermissionRequester(activity);
        if (permissionRequester.isGranted(StringDecoder.decode("")) && permissionRequester.isGranted(StringDecoder.decode("")) && permissionRequester.isGranted(StringDecoder.decode(""))) {
            callback.askPermissionResult(PermissionCallback.RESULT_CODE_GRANTED);
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            // The stored time is written before the request starts, so a request that fails still
            // waits another day. For example, with a last time of 0, a current time of 90,000,000
            // exceeds 86,400,000 and triggers a request. A current time of 80,000,000 reports
            // DENIED_FOREVER without asking.
            if (currentTimeMillis - AdStateHelper.getLastPermissionRequestTime(activity) > ONE_DAY_MILLIS) {
                DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
                AdStateHelper.setLastPermissionRequestTime(activity, currentTimeMillis);
                requestAllPermissions(activity, callback);
            } else {
                DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
                callback.askPermissionResult(PermissionCallback.RESULT_CODE_DENIED_FOREVER);
            }
        }
        TimingLogger.logFinishWithState(true);
    }

    /**
     * 获取基本权限
     */
    public static void requestBasicPermissions(FragmentActivity activity, PermissionCallback callback) {
        // Codes 0 and 1 expand to three permission strings.
        requestPermissions(activity, callback, RESULT_GRANTED_CODE, RESULT_DENIED_CODE);
    }

    /**
     * 获取权限
     */
    public static void requestAllPermissions(FragmentActivity activity, PermissionCallback callback) {
        // Codes 0, 1 and 2 expand to four permission strings, the largest set this class requests.
        requestPermissions(activity, callback, RESULT_GRANTED_CODE, RESULT_DENIED_CODE, RESULT_RATIONALE_CODE);
    }

    /**
     * 未授权时获取权限
     */
    public static void requestPermissionsIfMissing(FragmentActivity activity, PermissionCallback callback) {
        PermissionRequester permissionRequester = new PermissionRequester(activity);
        // Checks two permissions and, if either is missing, requests only group 1, which holds two
        // strings.
        if (permissionRequester.isGranted(StringDecoder.decode("")) && permissionRequester.isGranted(StringDecoder.decode(""))) {
            callback.askPermissionResult(PermissionCallback.RESULT_CODE_GRANTED);
        } else {
            requestPermissions(activity, callback, RESULT_DENIED_CODE);
        }
    }

    /**
     * 获取权限
     */
    public static void requestPermissions(FragmentActivity activity, PermissionCallback callback, int... permissions) {
        List<String> permissionList = new ArrayList<>();
        // Unknown codes are skipped and repeated codes add their strings again. Empty varargs
        // produce an empty array for the request.
        for (int permission : permissions) {
            if (permission == RESULT_GRANTED_CODE) {
                permissionList.add(StringDecoder.decode(""));
            } else if (permission == RESULT_DENIED_CODE) {
                permissionList.add(StringDecoder.decode(""));
                permissionList.add(StringDecoder.decode(""));
            } else if (permission == RESULT_RATIONALE_CODE) {
                permissionList.add(StringDecoder.decode(""));
            }
        }
        PermissionRequester permissionRequester = new PermissionRequester(activity);
        String[] array = permissionList.toArray(new String[permissionList.size()]);
        // A true emission is taken to mean the whole batch was granted. False leads to a rationale
        // check over the same array.
        permissionRequester.request(array).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean result) throws Exception {
                if (result) {
                    callback.askPermissionResult(PermissionCallback.RESULT_CODE_GRANTED);
                } else {
                    permissionRequester.shouldShowRequestPermissionRationale(activity, array).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean result) throws Exception {
                            // A true rationale answer maps to DENIED, meaning the user can be
                            // asked again. False maps to DENIED_FOREVER.
                            if (result) {
                                callback.askPermissionResult(PermissionCallback.RESULT_CODE_DENIED);
                            } else {
                                callback.askPermissionResult(PermissionCallback.RESULT_CODE_DENIED_FOREVER);
                            }
                        }
                    });
                }
                // Tracking runs after every result, including while the rationale check is still
                // pending. Each requested permission is logged with one of two status strings,
                // chosen by its current grant state.
                for (int i = 0; i < permissionList.size(); i++) {
                    String realPermission = permissionList.get(i);
                    EventTracker4.trackEvent((String) getPermissionNames().get(realPermission),
                            permissionRequester.isGranted(realPermission) ? StringDecoder.decode("") : StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        });
    }

    public static boolean hasPermissionRationale(Activity activity, boolean checkIdCard) {

        // Returns false for all arguments.
        return false;
    }

    /**
     * 申请权限回调
     */
    public interface PermissionCallback {

        /**
         * 已同意
         */
        int RESULT_CODE_GRANTED = 1;
        /**
         * 已拒绝
         */
        int RESULT_CODE_DENIED = 2;
        /**
         * 拒绝且不再请求
         */
        int RESULT_CODE_DENIED_FOREVER = 3;
        int RESULT_CODE_RATIONALE = 4;
        int RESULT_CODE_ERROR = 5;

        /**
         *
         * @param resultCode  1:已同意，2:已拒绝，3，拒绝且不再请求
         */
        void askPermissionResult(int resultCode);
    }
}
