/*
 * A lifecycle callback that sends a launch event to SensorsEventTracker whenever an activity
 * starts after a pause older than the stored report interval. onActivityPaused records the last
 * active time that isReportDue compares against. A due start also records an install time if none
 * is stored, and clears the flag in flagStore. The event property carries reported, which is false
 * only for the first report sent by this tracker instance.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionTracker implements Application.ActivityLifecycleCallbacks {

    private static final String tag = StringDecoder.decode("");


    /**
     * False until this instance sends its first event, then true for every later one.
     */
    private boolean reported = false;

    private DeviceStore deviceStore = new DeviceStore();
    private FlagStore flagStore = new FlagStore();
    private TimeStore timeStore = new TimeStore();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        try {
            if (isReportDue()) {
                ensureInstallTime();
                if (flagStore.isFlagged()) {
                    flagStore.setFlagged(false);
                }


                JSONObject properties = new JSONObject();
                properties.put(StringDecoder.decode(""), reported);
                // reported is read before it is set below, so the first event of this instance
                // carries false.
                SensorsEventTracker.getInstance().trackWithProperties(StringDecoder.decode(""), properties);

                reported = true;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void ensureInstallTime() {
        String installTime = deviceStore.getInstallTime();

        if (TextUtils.isEmpty(installTime)) {
            deviceStore.setInstallTime(DateFormatUtils.formatMillis(System.currentTimeMillis(), StringDecoder.decode("")));
        }
    }


    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Every pause refreshes the last active time, so a start soon after a pause is not
        // reported.
        timeStore.setLastActiveTime(System.currentTimeMillis());
    }

    @Override
    public void onActivityStopped(Activity activity) {


    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {


    }

    @Override
    public void onActivityDestroyed(Activity activity) {


    }

    /**
     * 是否该统计启动事件
     */
    private boolean isReportDue() {
        long currentTime = System.currentTimeMillis();
        // 小于2000年1月1日0时0分0秒的时间认为是无效的，用做保护
        currentTime = Math.max(currentTime, 946656000000L);
        // 最后活跃时间
        long lastActiveTime = timeStore.getLastActiveTime();
        // 上报时间间隔
        long reportInterval = timeStore.getReportInterval();

        // Math.abs makes a clock moved back past the last active time also count as elapsed time.
        // For example, with an interval of 30,000, last active 1,000,000 and now 1,040,000, the
        // gap of 40,000 exceeds 30,000, so the report is due.
        boolean isReportDue = Math.abs(currentTime - lastActiveTime) > reportInterval;

        LogUtils.logd(tag, StringDecoder.decode("") + isReportDue);

        return isReportDue;
    }
}
