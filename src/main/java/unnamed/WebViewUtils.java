/*
 * Static WebView helpers. They configure settings, run and build JavaScript, post JSON bodies,
 * open URLs through intents, destroy views, and post error events on the default EventBus. Views
 * set up by initWebView are kept in a weak-reference registry so blockNetworkImages can change
 * every live one at once. Both methods that use the registry hold the class lock and prune cleared
 * references. String constants come from StringDecoder.decode.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebViewUtils {

    /**
     * Weak references let registered views be collected. The list is created on first
     * registration.
     */
    private static ArrayList<WeakReference<WebView>> webViews;

    /**
     * Finds the first occurrence of a decoded marker and inserts the replacement one character
     * after where the match starts. String replacements are wrapped in a decoded prefix and suffix
     * first. For a match at index 5, the text up to index 6 is kept, then the target, then the
     * rest. Content that is null or blank, or a null replacement, returns the content unchanged.
     */
    public static String fillPlaceholder(String content, Object replacement) {
        if (content == null || TextUtils.isEmpty(content.trim()) || replacement == null) {
            return content;
        }
        int index = content.indexOf(StringDecoder.decode(""));
        if (index != -1) {
            Object target;
            if (replacement instanceof String) {
                target = StringDecoder.decode("")
                        + replacement
                        + StringDecoder.decode("");
            } else {
                target = replacement;
            }
            index += 1;
            content = content.substring(0, index)
                    + target
                    + content.substring(index, content.length());
        }
        return content;
    }

    /**
     * Like fillPlaceholder, but every non-null replacement is inserted, in order. count only rises
     * for appended values, so a separator goes before each value after the first. For ("a", null,
     * 3), the result is wrapped "a", then the separator, then 3.
     */
    public static String fillPlaceholders(String content, Object... replacements) {
        if (content == null || TextUtils.isEmpty(content.trim()) || replacements == null) {
            return content;
        }
        int index = content.indexOf(StringDecoder.decode(""));
        if (index != -1) {
            StringBuffer target = new StringBuffer();
            target.append(content.substring(0, index + 1));
            int count = 0;
            for (Object replacement : replacements) {
                if (replacement == null) {
                    continue;
                }
                if (replacement instanceof String) {
                    replacement = StringDecoder.decode("")
                            + replacement
                            + StringDecoder.decode("");
                }
                if (count == 0) {
                    target.append(replacement);
                } else {
                    target.append(StringDecoder.decode(""));
                    target.append(replacement);
                }
                count++;
            }
            target.append(content.substring(index + 1, content.length()));
            content = target.toString();
        }
        return content;
    }

    public static void registerWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        // Finding the view already registered returns before pruning, so cleared entries wait for
        // a later call.
        synchronized (WebViewUtils.class) {
            if (WebViewUtils.webViews == null) {
                WebViewUtils.webViews = new ArrayList<>();
            }
            ArrayList<WeakReference<WebView>> needRemove = new ArrayList<>();
            for (WeakReference<WebView> ref : WebViewUtils.webViews) {
                if (ref == null) {
                    needRemove.add(ref);
                    continue;
                }
                if (ref.get() == null) {
                    needRemove.add(ref);
                    continue;
                }
                if (ref.get() == webView) {
                    return;
                }
            }
            WebViewUtils.webViews.removeAll(needRemove);
            WebViewUtils.webViews.add(new WeakReference<>(webView));
        }
    }

    public static void evaluateJsBoolean(WebView webView, String script, ValueCallback<Boolean> callback) {
        // An empty script reports false without touching the WebView.
        if (TextUtils.isEmpty(script)) {
            if (callback!=null){
                callback.onReceiveValue(false);
            }
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                // replaceAll treats the decoded strings as regular expressions. The cleaned script
                // is inserted twice into the decoded template.
                script = script.replaceAll(StringDecoder.decode(""), "")
                        .replaceAll(StringDecoder.decode(""), "");
                webView.evaluateJavascript(String.format(
                        StringDecoder.decode(""),
                        script,
                        script),
                        s -> {
                            if (callback != null) {
                                // The callback gets true only when the JavaScript result string
                                // equals the decoded value.
                                callback.onReceiveValue(TextUtils.equals(StringDecoder.decode(""), s));
                            }
                        });
            } catch (Exception e) {
                if (callback != null) {
                    // An exception, or an API level below 19, reports true.
                    callback.onReceiveValue(true);
                }
            }
        } else {
            if (callback != null) {
                callback.onReceiveValue(true);
            }
        }
    }

    /** The script that calls the page's function with the arguments (strings quoted, others as they print). */
    public static String buildJsCall(String function, Object... args) {
        // For example, buildJsCall("f", "a", 2) gives javascript:f("a",2). A null argument prints
        // as null, and null args give javascript:f().
        StringBuilder script = new StringBuilder("javascript:").append(function).append('(');
        for (int i = 0; args != null && i < args.length; i++) {
            if (i > 0) {
                script.append(',');
            }
            Object arg = args[i];
            script.append(arg instanceof String ? org.json.JSONObject.quote((String) arg) : String.valueOf(arg));
        }
        return script.append(')').toString();
    }

    public static void callJsHandler(DWebView webView, String msg) {
        try {
            // Null or blank messages are skipped. DWebView's one-argument evaluateJavascript runs
            // the message, and exceptions are only printed.
            if (webView != null && msg != null && !TextUtils.isEmpty(msg.trim())) {
                webView.evaluateJavascript(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 15) {
            // The view is detached from its parent before its children are removed and it is
            // destroyed. Its registry entry clears once the view is collected.
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(webView);
            }
        }
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * True for null or for a URL starting with any of four decoded prefixes.
     */
    private static boolean isInvalidUrl(String url) {
        if (url == null) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        }
        return false;
    }

    public static boolean openExternalUrl(Context context, String url) {
        // url must be non-null, because this startsWith runs before isInvalidUrl's null check. Two
        // prefixes return false; every other path returns true, including rejected URLs and failed
        // launches.
        if (url.startsWith(StringDecoder.decode(""))
                || url.startsWith(StringDecoder.decode(""))) {
            return false;
        }
        if (isInvalidUrl(url)) {
            return true;
        }
        try {
            // The intent action is decoded. A missing handling activity is caught and ignored.
            context.startActivity(new Intent(StringDecoder.decode(""), Uri.parse(url)));
        } catch (Exception e) {
            // no activity can handle the url
        }
        return true;
    }

    public static void postJson(WebView wv, String url, JSONObject data) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Two decoded keys are set to 0 and the payload goes under a third. A failed put is
            // printed, and posting continues with whatever was added.
            jsonObject.put(StringDecoder.decode(""), 0);
            jsonObject.put(StringDecoder.decode(""), 0);
            jsonObject.put(StringDecoder.decode(""), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getBytes() uses the platform default charset. The same bytes go to the real POST and to
        // the analytics hook.
        byte[] postData = jsonObject.toString().getBytes();
        wv.postUrl(url, postData);
        SensorsDataAutoTrackHelper.postUrl2(wv, url, postData);
    }

    public static void removeJsInterfaces(WebView webView) {
        if (webView == null) {
            return;
        }
        // Interfaces are removed only below API 17.
        if (Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface(StringDecoder.decode(""));
            webView.removeJavascriptInterface(StringDecoder.decode(""));
            webView.removeJavascriptInterface(StringDecoder.decode(""));
        }
    }

    public static void postEvent(int code, String message) {
        // Null messages are dropped. Otherwise a GenericError carrying the code and message goes
        // to the default EventBus.
        if (message == null) {
            return;
        }
        GenericError genericError = new GenericError(code, message);
        EventBus.getDefault().post(genericError);
    }

    public static void blockNetworkImages(boolean block) {
        synchronized (WebViewUtils.class) {
            // This does nothing until some view has been registered.
            if (WebViewUtils.webViews == null) {
                return;
            }
            ArrayList<WeakReference<WebView>> needRemove = new ArrayList<>();
            for (WeakReference<WebView> weakReference : WebViewUtils.webViews) {
                if (weakReference == null) {
                    needRemove.add(weakReference);
                    continue;
                }
                WebView webView = weakReference.get();
                if (webView == null) {
                    needRemove.add(weakReference);
                    continue;
                }
                WebSettings settings = webView.getSettings();
                if (settings == null) {
                    continue;
                }
                // Applied to every live registered view. Cleared references are removed after the
                // loop.
                settings.setBlockNetworkImage(block);
            }
            WebViewUtils.webViews.removeAll(needRemove);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void initWebView(Context context, WebView webView, boolean debuggable) {
        // A null context or view leaves everything untouched.
        if (webView == null || context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        if (Build.VERSION.SDK_INT >= 19) {
            // This setting applies to every WebView in the process, so the last call decides for
            // all of them.
            WebView.setWebContentsDebuggingEnabled(debuggable);
        }
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            // Returning here also skips registration, so blockNetworkImages never reaches this
            // view.
            return;
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDatabaseEnabled(true);
        // Database storage goes in an app-private directory with a decoded name, reached through
        // the application context.
        String dbPath = appContext
                .getDir(StringDecoder.decode(""), Context.MODE_PRIVATE)
                .getPath();
        webSettings.setDatabasePath(dbPath);
        webSettings.setGeolocationEnabled(true);
        webSettings.setTextZoom(100);
        // File URLs get general file access but cannot read other file or cross-origin content.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        registerWebView(webView);
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21 on, HTTP content inside HTTPS pages is blocked.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        removeJsInterfaces(webView);
    }
}
