/*
 * Downloads a URL through Volley as a single byte array, writes it to a local file, and reports
 * write progress and failures to a listener on the main thread. parseNetworkResponse passes the
 * body through unchanged; deliverResponse then copies it to filePath in 10 KB chunks. Network
 * errors reach the listener through the error listener given to super. Completion is signalled
 * only by a progress callback of 100.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileDownloadRequest extends Request<byte[]> {

    private String filePath;
    private FileDownloadRequestListener listener;

    public FileDownloadRequest(String url, String filePath, FileDownloadRequestListener listener) {
        super(Method.GET, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley's error may arrive off the main thread, so onFail is posted to the main
                // looper, just as the write path posts its callbacks.
                new Handler(Looper.getMainLooper()).post(() -> listener.onFail(error.getMessage()));
            }
        });
        DebugLog2.logInfo(StringDecoder.decode("") + url);
        this.filePath = filePath;
        this.listener = listener;
        // Caching is off, so a repeated request downloads again and the body is not stored in
        // Volley's cache.
        setShouldCache(false);
        applyRetryPolicy();
    }

    private void applyRetryPolicy() {
        // 60 second timeout, 0 retries and backoff 0: a slow or failed download fails once and is
        // not repeated.
        int timeout = 60 * 1000;
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(timeout, 0, 0);
        setRetryPolicy(retryPolicy);
    }

    private void notifyProgress(int progress) {
        listener.onProgress(progress, filePath);
    }

    private void notifyError(IOException e) {
        listener.onFail(e.getMessage());
    }

    @Override
    public void deliverResponse(byte[] bytes) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        try {
            // The whole body is already in memory, so the percentage measures how much has been
            // written to disk, not how much has been downloaded.
            long total = bytes.length;

            InputStream inputStream = new ByteArrayInputStream(bytes);
            File file = new File(filePath);
            // An existing file is replaced; if the parent directory is missing, opening the stream
            // throws an IOException, which goes to notifyError.
            if(file.exists()) {
                file.delete();
                file.createNewFile();
            }
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));

            byte[] buff = new byte[10240];
            long readLength = 0l;
            int len = 0;
            long time = 0;
            while ((len = inputStream.read(buff)) != -1) {
                readLength += len;
                outputStream.write(buff, 0, len);
                long curTime = System.currentTimeMillis();
                // For example, total 50000 and readLength 20480 give 40.96, which truncates to 40;
                // an empty body ends the loop at once, with no progress at all.
                int writePercent = (int) (readLength * 1.0f / total * 100);

                // At most one update every 200 ms, plus the final 100 so the listener sees the
                // end; writePercent is effectively final, so the lambda can capture it.
                if(curTime > time + 200 || writePercent == 100) {
                    time = curTime;
                    mainHandler.post(() -> notifyProgress(writePercent));
                }
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            mainHandler.post(() -> notifyError(e));
        }
    }

    @Override
    public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }



}
