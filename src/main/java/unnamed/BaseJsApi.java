package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * Base of a JS API object registered on a page's web view: keeps the context, the web view (weakly, the page owns it)
 * and the web container the page runs in; {@link #destroy()} lets them go when the page closes.
 */
public abstract class BaseJsApi {
    protected Context mContext;
    protected WeakReference<WebView> webViewReference;
    protected WebContainer container;

    public BaseJsApi(Context context, WebView webView, WebContainer container) {
        this.mContext = context;
        this.webViewReference = new WeakReference<>(webView);
        this.container = container;
    }

    public void destroy() {
        mContext = null;
        webViewReference.clear();
        container = null;
    }
}
