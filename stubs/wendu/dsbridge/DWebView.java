// Stand-in for DSBridge-Android's wendu.dsbridge.DWebView (not served): a real android.webkit.WebView that keeps the
// JS API objects registered on it (addJavascriptObject) and dispatches a page's call, by method name with its JSON
// argument, to the object's method; a method taking a second (handler) parameter gets a CompletionHandler-shaped
// handler whose complete/setProgressData answer the call. Pages reach it through the "_dsbridge" JS interface as the
// DSBridge JS library does (call(method, argsJson)): an answer through the handler goes to the page's callback named
// in the argument's "_dscbstub" (called with the answer, deleted on complete). Native code uses callNative directly.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    /** Receives what a JS API method answers: results (complete) and progress (setProgressData). */
    public interface Answer {
        void onAnswer(Object value, boolean complete);
    }

    /**
     * DSBridge's file chooser hooks for a page's file input (its FileChooser interface, under the names the code
     * calls): a WebChromeClient set on the view that implements it is asked to choose the file.
     */
    public interface OooO00o {
        void OooO00o(android.webkit.ValueCallback valueCallback, String acceptType);

        void OooO0O0(android.webkit.ValueCallback<android.net.Uri> valueCallback, String acceptType, String capture);
    }

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                // the page's callback for a late answer: DSBridge's JS names it under "_dscbstub" in the argument
                JSONObject arg = parse(argStr);
                final String callback = (String) arg.remove("_dscbstub");
                Object result = callNative(methodName, arg.toString(), callback == null ? null : (value, complete) -> {
                    String script = callback + "(" + JSONObject.quote(value == null ? "" : String.valueOf(value)) + ");";
                    evaluateJavascript(complete ? script + "delete window." + callback : script);
                });
                return result == null ? null : String.valueOf(result);
            }
        }, "_dsbridge");
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        javaScriptNamespaceInterfaces.remove(namespace == null ? "" : namespace);
    }

    /**
     * Calls the registered method named {@code method} ("namespace.name" or "name") with the JSON argument, as a page
     * does. Returns the method's own return value; what it answers through its handler goes to {@code answer}.
     */
    public Object callNative(String method, String argJson, final Answer answer) {
        String namespace = "";
        String name = method;
        int dot = method.lastIndexOf('.');
        if (dot >= 0) {
            namespace = method.substring(0, dot);
            name = method.substring(dot + 1);
        }
        Object target = javaScriptNamespaceInterfaces.get(namespace);
        if (target == null) {
            throw new IllegalArgumentException("No JS object registered under namespace '" + namespace + "'");
        }
        JSONObject arg = parse(argJson);
        for (Method m : target.getClass().getMethods()) {
            if (!m.getName().equals(name) || m.getAnnotation(JavascriptInterface.class) == null) {
                continue;
            }
            Class<?>[] types = m.getParameterTypes();
            try {
                if (types.length == 1) {
                    return m.invoke(target, arg);
                }
                if (types.length == 2 && types[1].isInterface()) {
                    return m.invoke(target, arg, handler(types[1], answer));
                }
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new IllegalStateException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No JS method " + method);
    }

    private static JSONObject parse(String argJson) {
        try {
            return argJson == null || argJson.isEmpty() ? new JSONObject() : new JSONObject(argJson);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Argument is not a JSON object: " + argJson, e);
        }
    }

    private static Object handler(Class<?> type, final Answer answer) {
        InvocationHandler h = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method m, Object[] args) {
                String n = m.getName();
                Object value = args == null || args.length == 0 ? null : args[0];
                if (n.equals("complete")) {
                    if (answer != null) answer.onAnswer(value, true);
                } else if (n.equals("setProgressData")) {
                    if (answer != null) answer.onAnswer(value, false);
                } else if (n.equals("hashCode")) {
                    return System.identityHashCode(proxy);
                } else if (n.equals("equals")) {
                    return proxy == value;
                } else if (n.equals("toString")) {
                    return "DWebView handler";
                }
                return null;
            }
        };
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, h);
    }

    /** Runs a script in the page (DSBridge's evaluateJavascript(String), on the main thread). */
    public void evaluateJavascript(final String script) {
        post(() -> evaluateJavascript(script, null));
    }

    /** Calls a JS function the page registered, with its arguments (as DSBridge's callHandler). */
    public void callHandler(String method, Object[] args) {
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (i > 0) sb.append(',');
                Object a = args[i];
                sb.append(a instanceof String ? JSONObject.quote((String) a) : String.valueOf(a));
            }
        }
        loadUrl("javascript:" + method + "(" + sb + ")");
    }
}
