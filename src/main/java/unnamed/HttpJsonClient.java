/*
 * Sends form-encoded POST requests with HttpURLConnection and turns the JSON reply into an
 * ApiResult through a ResponseParser. postForResult calls postForm, which opens a configured
 * connection, writes the body built by buildQuery and reads the reply as UTF-8 only on HTTP 200;
 * any other status becomes an IOException. parseResponse then converts the JSON to the parser's
 * first type argument and hands the parser either a success with the object or a failure with
 * null.
 */
package unnamed;

import android.util.Log;

import com.nfgame.sdk.ApiResult;
import com.nfgame.sdk.ApiResultFactory;
import com.nfgame.sdk.JsonConverter;
import com.nfgame.sdk.RequestParams;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpJsonClient {
    /**
     * Network errors, timeouts and non-200 statuses all become a failure result with code 0 and
     * the exception message.
     */
    public static <HTTP_RESPONSE, FUNCTION_RETURN> ApiResult<FUNCTION_RETURN> postForResult(String url, RequestParams params, ResponseParser<HTTP_RESPONSE, FUNCTION_RETURN> parser) {
        try {
            String response = postForm(url, params);
            return parseResponse(response, parser);
        } catch (IOException e) {
            Log.e("nfGameService", e.getMessage(), e);
            return (parser.parseResponse(ApiResultFactory.fail(null, 0, e.getMessage()), null));
        }
    }

    public static <HTTP_RESPONSE, FUNCTION_RETURN> ApiResult<FUNCTION_RETURN> parseResponse(String response, ResponseParser<HTTP_RESPONSE, FUNCTION_RETURN> parser) {
        Object object;
        try {
            // The target type is the parser's first generic type argument, found by TypeResolver.
            object = JsonConverter.parse(response, TypeResolver.getTypeArgument(parser, 0));
        } catch (Exception e) {
            Log.e("nfGameService", e.getMessage(), e);
            // Unparsable JSON gives a failure that keeps the raw response text.
            return parser.parseResponse(ApiResultFactory.fail(response, 0, "Invalid Json: " + response), null);
        }
        if (object != null) {
            return parser.parseResponse(ApiResultFactory.success(response), (HTTP_RESPONSE) object);
        } else {
            // A null parse result returns null without calling the parser, so callers must check
            // for null.
            return null;
        }
    }

    /**
     * Reads in 1024-char chunks until end of stream; the stream is not closed here, and postForm
     * closes it.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        StringBuilder result = new StringBuilder();
        int delta;
        char[] buffer = new char[1024];
        InputStreamReader reader = new InputStreamReader(inputStream, Charset.forName("UTF-8"));
        while ((delta = reader.read(buffer, 0, buffer.length)) != -1) {
            result.append(buffer, 0, delta);
        }

        return result.toString();
    }

    public static String postForm(String url, RequestParams params) throws IOException {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            connection = openConnection(url, "POST");
            connection.setDoOutput(true);
            String queryString = buildQuery(params);
            // Content-Length is the UTF-8 byte count, not the character count; one Chinese
            // character counts as three bytes.
            byte[] body = queryString.getBytes(Charset.forName("UTF-8"));
            connection.setRequestProperty("Content-Length", String.valueOf(body.length));
            connection.connect();
            OutputStream output = connection.getOutputStream();
            output.write(body);
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                return readStream(inputStream);
            } else {
                // Non-200 responses throw, and the finally block still releases the connection.
                throw new IOException("Error Response: " + code);
            }
        } finally {
            // Runs on both success and failure, so the input stream is closed and the connection
            // disconnected either way.
            closeQuietly(inputStream);
            disconnectAll(connection);
        }
    }

    public static HttpURLConnection openConnection(String url, String method) throws IOException {
        URL targetUrl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) targetUrl.openConnection();
        connection.setRequestProperty("Accept", "*/*");
        connection.setRequestProperty("Connection", "Keep-Alive");
        // setRequestProperty replaces an existing value, so this Accept value is the one sent.
        connection.setRequestProperty("Accept", "application/json;charset=UTF-8");
        connection.setRequestMethod(method);
        // Applied to both connect and read, in milliseconds.
        int timeout = 5000;
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setUseCaches(false);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        return connection;
    }

    /**
     * Values are URL-encoded by UrlCodec and keys are not; pairs are joined with "&" and no
     * trailing separator, so {a=1, b=2} gives "a=1&b=2" in the map's iteration order.
     */
    public static String buildQuery(Map<String, Object> params) {
        List<String> queryParams = new ArrayList<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = UrlCodec.encodeUrl(entry.getValue());
            queryParams.add(StringFormatter.format("{}={}", key, value));
        }
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < queryParams.size(); i++) {
            query.append(queryParams.get(i));
            if (i != queryParams.size() - 1) {
                query.append("&");
            }
        }
        return query.toString();
    }

    /**
     * Skips null entries and ignores IOException from close, so cleanup never throws.
     */
    public static void closeQuietly(Closeable... res) {
        if (res != null) {
            for (Closeable c : res) {
                if (c != null) {
                    try {
                        c.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    /**
     * Skips null entries, so it is safe to call in a finally block before a connection was opened.
     */
    public static void disconnectAll(HttpURLConnection... connections) {
        if (connections != null) {
            for (HttpURLConnection conn : connections) {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }

}
