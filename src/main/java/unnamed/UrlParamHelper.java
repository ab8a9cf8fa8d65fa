/*
 * Merges a map of query parameters into a URL string. Keys that already carry a non-empty value in
 * the URL are rewritten in the raw string by replaceParam, and the rest are appended afterwards
 * through Uri.Builder, which encodes them, in HashMap order.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlParamHelper {

    public static String addOrReplaceParams(String url, Map<String, String> params) {
        final Uri uri = Uri.parse(url);
        Map<String, String> paramsToAdd = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = uri.getQueryParameter(key);
            // A key present with an empty value counts as absent, so it is appended again rather
            // than replaced.
            if (TextUtils.isEmpty(value)) {
                paramsToAdd.put(key, entry.getValue());
            } else {
                String val = entry.getValue();
                url = replaceParam(url, key, val);
            }
        }
        if (paramsToAdd.size() > 0) {
            final Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : paramsToAdd.entrySet()) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = uriBuilder.toString();
        }
        return url;
    }

    private static String replaceParam(String url, String keyValue, String value) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(keyValue)) {
            String replaceKey = StringDecoder.decode("") + keyValue + StringDecoder.decode("");
            // replaceAll reads the pattern as a regular expression and treats dollar signs and
            // backslashes in the replacement as special, and it rewrites every match, with the
            // value inserted unencoded.
            url = url.replaceAll(replaceKey, keyValue + StringDecoder.decode("") + value);
        }
        return url;
    }
}
