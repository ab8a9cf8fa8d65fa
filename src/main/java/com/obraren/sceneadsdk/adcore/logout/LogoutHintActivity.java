package com.obraren.sceneadsdk.adcore.logout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The SDK's the account-cancel hint page (the account was cancelled at the server), as far as the code opens it: started from the application context. Its content is not in
 * the tree.
 */
public class LogoutHintActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, LogoutHintActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
