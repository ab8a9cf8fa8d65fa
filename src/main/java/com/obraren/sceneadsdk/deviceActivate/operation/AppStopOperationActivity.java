package com.obraren.sceneadsdk.deviceActivate.operation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The SDK's the app-stop notice page (the app no longer runs its service), as far as the code opens it: started from the application context. Its content is not in
 * the tree.
 */
public class AppStopOperationActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AppStopOperationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
