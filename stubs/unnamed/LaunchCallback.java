package unnamed;

import android.content.Context;
import android.content.Intent;

/** Stand-in for the KeepLive library's notification click listener (com.fanjun.keeplive, not served). */
public interface LaunchCallback {
    void onNotificationClick(Context context, Intent intent);
}
