package com.obraren.sceneadsdk.activityUsageTimeUpload;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.obraren.sceneadsdk.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityUsageTracker;

/**
 * Uploads one usage record of {@link ActivityUsageTracker} (time on the tracked page, opens today) as an SDK
 * statistics event.
 */
public class UploadWorker extends Worker {

    public UploadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        JSONObject data = new JSONObject();
        try {
            data.put("usage_ms", getInputData().getInt(ActivityUsageTracker.KEY_USAGE_MS, 0));
            data.put("open_count", getInputData().getInt(ActivityUsageTracker.KEY_OPEN_COUNT, 0));
        } catch (JSONException e) {
            return Result.failure();
        }
        StatisticsManager.getIns(getApplicationContext()).doStatistics("activity_usage_time", data);
        return Result.success();
    }
}
