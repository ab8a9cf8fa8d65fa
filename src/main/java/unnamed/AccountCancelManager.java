/*
 * Decides whether a stop-operation notice or an account-cancellation hint must be shown before the
 * host continues, and tells callers the outcome. The constructor restores its flags from shared
 * preferences, onActivateResult refreshes them from an activation response, and saveNoticeState
 * and saveCancelState write them back. checkAndNotify answers each CancelCallback at once, or
 * parks it in pendingListeners until onActivateResult releases it. Callbacks that may later
 * receive onConfirmed wait in cancelListeners until onPopupDismissed.
 */
package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.logout.LogoutHintActivity;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.sp.SharePrefenceUtils;
import com.obraren.sceneadsdk.deviceActivate.DeviceActivateBean;
import com.obraren.sceneadsdk.deviceActivate.operation.AppStopOperationActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountCancelManager {
    // ---- 静态字段------------
    private static AccountCancelManager instance;
    private static final String logTag = StringDecoder.decode("");

    // ---- 实例字段----------
    private DeviceActivateBean activateBean;
    /**
     * Callbacks that arrived before any activation result. notifyPending answers them and then
     * empties the list.
     */
    private List<CancelCallback> pendingListeners;
    /**
     * Callbacks waiting for a cancellation confirmation. Entries are added only while canCancel is
     * true, and onPopupDismissed drains the list.
     */
    private List<CancelCallback> cancelListeners;
    private Activity activity;
    private PopupCallback popupCallback;
    /**
     * True once a stop-operation notice is flagged, either restored from preferences or set by
     * onActivateResult. It outranks cancelAccount in checkAndNotify.
     */
    private boolean noticeShown = false;
    /**
     * Kept in memory only and never persisted; it is set whenever either hint activity is
     * launched.
     */
    private boolean hintShown = false;
    private boolean cancelAccount;
    private boolean canCancel;

    // ---- 私有构造----------
    private AccountCancelManager() {
        // 从持久化存储恢复通知状态
        noticeShown = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode("")).getBoolean(StringDecoder.decode(""), false);
        // 从持久化存储恢复注销状态
        SharePrefenceUtils userPrefs = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        // Both flags come from the same preference file, and their defaults are false, so nothing
        // is hinted until stored or activation data says otherwise.
        cancelAccount = userPrefs.getBoolean(StringDecoder.decode(""), false);
        canCancel = userPrefs.getBoolean(StringDecoder.decode(""), false);
        // Each single add and clear call on these lists is synchronized.
        pendingListeners = Collections.synchronizedList(new ArrayList<CancelCallback>());
        cancelListeners = Collections.synchronizedList(new ArrayList<CancelCallback>());
    }

    /**
     * Gives the same result to every parked callback in arrival order, then clears the list so a
     * later activation result cannot answer them a second time.
     */
    private void notifyPending(boolean showing) {
        for (CancelCallback listener : pendingListeners) {
            listener.onResult(showing);
        }
        pendingListeners.clear();
    }

    // ---- 公开静态方法----------
    public static AccountCancelManager getInstance() {
        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test stops two racing threads from both constructing one.
        if (instance == null) {
            synchronized (AccountCancelManager.class) {
                if (instance == null) {
                    instance = new AccountCancelManager();
                }
            }
        }
        return instance;
    }

    /**
     * Copies the bean's cancel flags into memory and storage; a null applyCancelTime is stored as
     * 0.
     */
    private void applyActivateBean(DeviceActivateBean bean) {
        boolean cancelAccount = bean.isCancelAccount;
        boolean canCancel = bean.isCanCancel;
        Long l = bean.applyCancelTime;
        long applyCancelTime = l != null ? l.longValue() : 0L;
        saveCancelState(cancelAccount, canCancel, applyCancelTime);
    }

    /**
     * Stores the notice flag together with activateBean's title and content. activateBean must
     * already be set, which onActivateResult does just before calling this.
     */
    private void saveNoticeState(boolean state) {
        noticeShown = state;
        SharePrefenceUtils prefs = new SharePrefenceUtils(SceneAdSdk.getApplication(), StringDecoder.decode(""));
        prefs.putBoolean(StringDecoder.decode(""), state);
        prefs.putString(StringDecoder.decode(""), activateBean.noticeTitle);
        prefs.putString(StringDecoder.decode(""), activateBean.noticeContent);
    }

    /**
     * 显示账号注销提示页
     */
    private void showLogoutHint() {
        LogUtils.logi(logTag, StringDecoder.decode(""));
        hintShown = true;
        LogoutHintActivity.start(SceneAdSdk.getApplication());
    }

    /**
     * 显示应用停止运营提示页
     */
    private void showAppStopHint() {
        LogUtils.logi(logTag, StringDecoder.decode(""));
        hintShown = true;
        AppStopOperationActivity.start(SceneAdSdk.getApplication());
    }

    /**
     * Keeps the activity and popup callback for onPopupDismissed only while no notice is flagged
     * and cancellation is allowed. Otherwise the call changes nothing, and any earlier stored
     * activity stays.
     */
    public void setActivity(Activity activity, PopupCallback listener) {
        if (noticeShown) {
            return;
        } else {
            // 不可注销时不保存 activity
            if (!canCancel) {
                return;
            }
            this.activity = activity;
            this.popupCallback = listener;
        }
    }

    /**
     * 检查注销与通知状态，并通过回调告知是否已显示提示
     */
    public void checkAndNotify(CancelCallback callback) {
        LogUtils.logi(logTag, StringDecoder.decode("") + noticeShown);
        // Checks run in priority order: notice, then cancellation, then login, then waiting for
        // activation. The first one that matches decides the answer.
        if (noticeShown) {
            showAppStopHint();
            callback.onResult(true);
            return;
        }
        if (cancelAccount) {
            // Only a cancellable account keeps the callback for a later onConfirmed. The logout
            // hint is shown, and the caller gets true, either way.
            if (canCancel) {
                cancelListeners.add(callback);
            }
            showLogoutHint();
            callback.onResult(true);
            return;
        }
        // 无已保存状态，检查用户是否已登录
        if (UserLoginManager.getInstance().isLoggedIn()) {
            LogUtils.logi(logTag, StringDecoder.decode(""));
            callback.onResult(false);
            return;
        }
        // 尚无激活结果时先挂起，等待激活回调
        if (activateBean == null && !AccountManager.getInstance().isPrivacyAgreed()) {
            pendingListeners.add(callback);
            LogUtils.logi(logTag, StringDecoder.decode(""));
            return;
        }
        // 其余情况不显示提示
        LogUtils.logi(logTag, StringDecoder.decode(""));
        callback.onResult(false);
    }

    /**
     * True exactly when checkAndNotify would take one of its two hint branches.
     */
    public boolean hasCancelOrNotice() {
        return noticeShown || cancelAccount;
    }

    /**
     * With isCancel true and a stored activity, the work goes to AccountManager's popup and
     * cancelListeners are not called. Without an activity, each waiting callback gets onConfirmed.
     */
    public void onPopupDismissed(boolean isCancel) {
        if (isCancel) {
            // 有 activity：交给 AccountManager 展示注销弹窗
            if (activity != null) {
                AccountManager.getInstance().showCancelPopup(activity, popupCallback);
            } else {
                // 无 activity：直接通知所有等待中的回调注销已确认
                for (CancelCallback cancelCallback : cancelListeners) {
                    cancelCallback.onConfirmed();
                }
            }
        }
        // Cleared even when isCancel is false, so those callbacks never receive onConfirmed.
        cancelListeners.clear();
        // 清除 activity 与回调引用
        activity = null;
        popupCallback = null;
    }

    public boolean isHintShown() {
        return hintShown;
    }

    public void setHintShown(boolean shown) {
        hintShown = shown;
    }

    /**
     * 保存注销状态，同时更新内存中的当前状态。
     *
     * @param isCancelled 是否已注销
     * @param canCancel   是否可注销
     * @param endTime     申请注销的时间
     */
    public void saveCancelState(boolean isCancelled, boolean canCancel, long endTime) {
        this.cancelAccount = isCancelled;
        this.canCancel = canCancel;
        // Updates memory first; CancelStore then persists all three values, including the time.
        CancelStore.getInstance(SceneAdSdk.getApplication()).saveState(isCancelled, canCancel, endTime);
    }

    public void onActivateResult(DeviceActivateBean bean) {
        LogUtils.logi(logTag, StringDecoder.decode(""));
        // A null bean, or any code other than 200, releases parked callbacks with false and leaves
        // stored state untouched.
        if (bean == null || bean.code != 200) {
            notifyPending(false);
            LogUtils.logi(logTag, StringDecoder.decode("") + (bean != null ? bean.code : null));
            return;
        }
        // Must be assigned before saveNoticeState, which reads the title and content from it.
        activateBean = bean;
        saveNoticeState(bean.isShowNotice);
        applyActivateBean(bean);
        // Hints are launched here only when callers are waiting. With none parked, the state is
        // saved and the next checkAndNotify shows the hint.
        if (pendingListeners != null && pendingListeners.size() > 0) {
            // 通知已挂起的监听器是否显示了提示
            if (bean.isShowNotice) {
                showAppStopHint();
            } else if (bean.isCancelAccount) {
                // This canCancel is the value applyActivateBean has just written.
                if (canCancel) {
                    for (CancelCallback l : pendingListeners) {
                        cancelListeners.add(l);
                    }
                }
                showLogoutHint();
            }
            // For example, isShowNotice false and isCancelAccount true launches the logout hint,
            // and every parked callback receives true.
            if (bean.isShowNotice || bean.isCancelAccount) {
                notifyPending(true);
            } else {
                notifyPending(false);
            }
        }
    }
}
