/*
 * Static entry point that prepares the X5 web-view environment, runs SdkInitializer and
 * initializes GameSdkCore with the caller's callback. It then forwards payment and user-info
 * uploads to GameSdkCore unchanged, and keeps the context in a public static field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.nfgame.opensdk.AppUserInfo;
import com.nfgame.sdk.GameSdkCore;
import com.tencent.smtt.sdk.QbSdk;

public class GameSdkFacade {

    public static final String LOG_TAG = "H5GameSdk";
    public static Context appContext;

    public static void init(Context appContext, InitCallback callback) {
        // The X5 environment is initialized only while appContext is still null. Later calls still
        // replace the context and rerun both other inits.
        if (GameSdkFacade.appContext == null) {
            QbSdk.initX5Environment(appContext, null);
        }
        GameSdkFacade.appContext = appContext;
        SdkInitializer.initialize();
        GameSdkCore.init(appContext, callback);
    }

    public static void pay(Activity activity, int amount, String orderNo, String title) {
        GameSdkCore.pay(activity, amount, orderNo, title);
    }

    public static void uploadUserInfo(Context context, AppUserInfo userInfo) {
        GameSdkCore.uploadUserInfo(context, userInfo);
    }
}
