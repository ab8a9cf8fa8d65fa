/*
 * The branches are checked in a fixed order and the first match wins, so a CommonServerError takes
 * the first branch even if it is also one of the later types. A null error or any type matching no
 * branch keeps the initial empty code and message.
 */
package unnamed;

import android.util.Pair;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.obraren.tool.network.volley.CommonServerError;

/**
 * Turns a {@link VolleyError} into a pair of error code and error message.
 */
public class VolleyErrorHelper {

    public static Pair<String, String> toErrorPair(VolleyError volleyError) {
        String errorCode = "";
        String errorMsg = "";
        if (volleyError instanceof CommonServerError) {
            // The server's code is turned into a string by concatenation, and its message is taken
            // as is.
            errorCode = ((CommonServerError) volleyError).getCode() + "";
            errorMsg = ((CommonServerError) volleyError).getMessage();
        }else if(volleyError instanceof TimeoutError){

            errorCode = StringDecoder.decode("");
            errorMsg = StringDecoder.decode("");
        } else if (volleyError instanceof ParseError) {
            errorCode = StringDecoder.decode("");
            errorMsg = StringDecoder.decode("");
        } else if (volleyError instanceof AuthFailureError) {

            errorCode = StringDecoder.decode("");
            errorMsg = StringDecoder.decode("");
        } else if (volleyError instanceof NetworkError) {
            errorCode = StringDecoder.decode("");
            errorMsg = StringDecoder.decode("");
        } else if (volleyError instanceof ServerError) {
            // A plain ServerError supplies only the HTTP status code of its network response, and
            // the message stays empty.
            errorCode = volleyError.networkResponse.statusCode + "";
        }
        return new Pair<>(errorCode, errorMsg);
    }
}
