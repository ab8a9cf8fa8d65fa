/*
 * Turns an exception into a short toast and reports whether the exception was a Volley error. The
 * no-message and Object entry points all lead into showErrorWithMessage. That method picks text
 * from string resources by Volley error subtype and falls back to a generic network tip for blank
 * text. It also posts the toast to the main looper when it is called from another thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lorvaria.cleaner.R;
import com.obraren.tool.network.volley.CommonServerError;

public class ErrorToastHelper {

    public static boolean showError(Context context, Exception e){
        return showErrorWithMessage(context, e, null);
    }

    public static boolean showErrorWithMessage(final Context context, Exception e, String message){
        if(context == null){
            return false;
        }
        boolean isError = false;//是否是网络错误

        // Only Volley errors replace the caller's message; any other exception keeps it, is
        // toasted, and makes the method return false.
        if(e != null && e instanceof VolleyError) {
            isError = true;
            if(e instanceof CommonServerError) {
                CommonServerError error = (CommonServerError) e;
                // A CommonServerError with code -100 returns true at once, before any toast is
                // shown.
                if (error.getErrorCode() == -100)
                    return true;
                message = error.getMessage();
            } else if (e instanceof TimeoutError) {
                message = context.getString(R.string.network_error_timeout_tips);
            } else if (e instanceof ServerError) {
                message = context.getString(R.string.network_error_server_error_tips);
            } else if (e instanceof ParseError) {
                message = context.getString(R.string.network_error_parse_error_tips);
            } else if (e instanceof NetworkError) {
                message = context.getString(R.string.network_error_common_error_tips);
            } else if (e instanceof AuthFailureError) {
                message = context.getString(R.string.network_error_common_error_tips);
            }  else {
                message = context.getString(R.string.network_error_common_error_tips);
            }
        }

        // Null, empty or whitespace-only text, e.g. "  ", is replaced by the generic network tip.
        if(message == null || TextUtils.isEmpty(message.trim())){
            message = context.getString(R.string.network_error_common_error_tips);
        }

        // Off the main thread the toast is posted to a main-looper Handler, with a final copy of
        // the message for the Runnable.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            final String finalMessage = message;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if(context != null) {
                        Toast.makeText(context, finalMessage, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        return isError;
    }

    public static boolean showObjectError(Context context, Object e){
        return showObjectErrorWithMessage(context, e, null);
    }

    public static boolean showObjectErrorWithMessage(Context context, Object e, String message){
        Exception exception = null;
        // A non-Exception object becomes null, so the call only toasts the given message or the
        // generic tip and returns false.
        if(e != null && e instanceof Exception){
            exception = (Exception) e;
        }
        return showErrorWithMessage(context, exception, message);
    }
}
