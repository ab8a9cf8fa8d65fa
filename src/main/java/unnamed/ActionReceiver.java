/*
 * Registers a broadcast receiver for two decoded action names whose data uses one decoded scheme,
 * and turns each matching broadcast into a listener call. The register method builds the receiver
 * and its filter, and registers them only when a context is given. The receiver takes a string
 * from the intent's data and routes it by action to onAction or onDataAction.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 动作接收器
 */
public class ActionReceiver {
    /**
     * 注册动作接收器
     */
    public static BroadcastReceiver register(
            @Nullable Context context,
            @Nullable final ActionListener listener) {
        BroadcastReceiver broadcastReceiver =  new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast is reported to the analytics SDK's push auto-track helper before
                // it is handled.
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String dataText = intent.getDataString();
                // The data string is split on a decoded separator. When there are exactly two
                // pieces, the second is kept; one piece or three or more fall back to the whole
                // string. Null data gives a null result and empty data an empty one.
                String[] arr = dataText == null || dataText.isEmpty() ? null : dataText.split(StringDecoder.decode(""));
                String url = (arr != null && arr.length == 2) ? arr[1] : dataText;
                if (StringDecoder.decode("").equals(intent.getAction())) {
                    if (listener != null) {
                        listener.onAction(url);
                    }
                } else if (StringDecoder.decode("").equals(intent.getAction())) {
                    if (listener != null) {
                        listener.onDataAction(url);
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(""));
        intentFilter.addAction(StringDecoder.decode(""));
        // With a data scheme in the filter, Android matches only intents whose data uses that
        // scheme, so broadcasts without data never reach onReceive.
        intentFilter.addDataScheme(StringDecoder.decode(""));


        if (context != null) {
            context.registerReceiver(broadcastReceiver, intentFilter);
        }


        // The receiver is returned even when context is null and nothing was registered; the
        // caller keeps it in order to unregister it.
        return broadcastReceiver;
    }

    public interface ActionListener {
        void onAction(String action);

        void onDataAction(String action);
    }
}
