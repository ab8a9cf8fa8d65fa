/*
 * Router interceptor that can hold back navigations carrying a specific launch flag. process takes
 * the flag from a URI query parameter when the postcard has a URI, and uses an empty string
 * otherwise. It then compares the flag with LAUNCH_FLAG. A match while AdStateHelper reports
 * active is logged and dropped; every other postcard is passed on through the callback.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

@Interceptor(name = "启动主界面拦截器", priority = 100)
public class LaunchInterceptor implements IInterceptor {

    public static final String LAUNCH_FLAG = StringDecoder.decode("");

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Uri uri = postcard.getUri();
        String path = postcard.getPath();
        String launchFlag;

        if (uri == null) {
            boolean launchByNotification = postcard.getExtras().getBoolean(StringDecoder.decode(""));
            if (path != null) {
                boolean isMainActivity = path.contains(StringDecoder.decode(""));
            }
            launchFlag = "";
        } else {
            boolean launchByRoute = uri.toString().contains(StringDecoder.decode(""));
            boolean launchMainActivity = uri.toString().contains(StringDecoder.decode(""));
            // getQueryParameter gives null when the parameter is missing, and
            // LAUNCH_FLAG.equals(null) is false, so such links always continue.
            launchFlag = uri.getQueryParameter(StringDecoder.decode(""));
        }

        if (LAUNCH_FLAG.equals(launchFlag)) {
            if (!AdStateHelper.isActive(AppHolder.getContext())) {
                DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
            } else {
                DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
                // This returns without calling onContinue or onInterrupt, so this interceptor
                // leaves the navigation unfinished.
                return;
            }
        }

        callback.onContinue(postcard);
    }
}
