/*
 * Measures elapsed milliseconds per named module. startTimer stores the current time under a tag
 * in a shared concurrent map, and stopTimer subtracts that time from now, logs the result with the
 * process name and reports it as a LAUNCH_COST_TIME statistics event. startTimer must run before
 * stopTimer for the same tag; otherwise the lookup unboxes null, the exception is caught and -1 is
 * returned. All state is static and shared across threads.
 */
package unnamed;

import android.util.Log;

import com.lorvaria.base.utils.LogUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalysisTimer {

    public static final String TAG = "Don_analysis";

    /**
     * 各模块的开始时间
     */
    public static ConcurrentMap<String, Long> timings = new ConcurrentHashMap<>();

    /**
     * Every startTimer call overwrites this, so it holds the latest start across all tags rather
     * than one per tag.
     */
    public static long startTime = System.currentTimeMillis();


    public static void logStart(String msg) {
        long time = System.currentTimeMillis();
        Log.d(TAG, msg + " ===================================================开始时间：" + time);
    }

    public static void logMessage(String msg) {
        String logTag = TAG;
        String processName = ProcessNames.getProcessName();

        LogUtils.log(logTag, "进程名: " + processName + "  " + msg);
    }

    /**
     * 开始时间重置
     *
     * @param tag 唯一标识
     */
    public static void startTimer(String tag) {
        startTime = System.currentTimeMillis();
        timings.put(tag, startTime);
    }

    /**
     * 统计时间
     *
     * @param tag 唯一标识
     */
    public static long stopTimer(String tag) {
        // Stays -1 when the map is empty or the tag was never started.
        long diff = -1;
        if (timings == null) {
            logMessage("统计出错");
        } else if (timings.size() <= 0) {
            logMessage("统计出错 == ");
        } else {
            try {
                long startTime = timings.get(tag);
                // For example, a start at 1000 and a stop at 1250 give 250, which is sent as
                // process_state.
                diff = (System.currentTimeMillis() - startTime);
                logMessage("模块名称：" + tag + " 耗时：" + diff + "ms");
                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject.put("process_state", diff);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Statistics.trackEvent("LAUNCH_COST_TIME", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return diff;
    }


}
