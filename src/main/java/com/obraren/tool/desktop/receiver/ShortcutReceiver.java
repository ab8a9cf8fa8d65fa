package com.obraren.tool.desktop.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** Receives the launcher's callback once the shortcut ShortcutHelper asked to pin has been added. */
public class ShortcutReceiver extends BroadcastReceiver {
    private static final String TAG = "ShortcutReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "shortcut pinned");
    }
}
