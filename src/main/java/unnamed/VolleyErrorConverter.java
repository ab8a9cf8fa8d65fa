package unnamed;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONException;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * Gives an OkHttp-side failure the Volley error type the SDK's listeners take: a server error stays as it is, a
 * timeout becomes {@link TimeoutError}, other I/O failures {@link NetworkError}, an unreadable answer {@link ParseError}.
 */
public final class VolleyErrorConverter {

    private VolleyErrorConverter() {
    }

    public static VolleyError toVolleyError(Exception e) {
        if (e instanceof VolleyError) {
            return (VolleyError) e;
        }
        VolleyError error;
        if (e instanceof InterruptedIOException) {
            error = new TimeoutError();
        } else if (e instanceof IOException) {
            error = new NetworkError(e);
        } else if (e instanceof JSONException || e instanceof NullPointerException) {
            error = new ParseError(e);
        } else {
            error = new VolleyError(e);
        }
        return error;
    }
}
