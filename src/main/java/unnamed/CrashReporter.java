package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.obraren.tool.statistics.internal.crashreport.ReportingInteractionMode;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Catches uncaught exceptions while started and writes each one as a report file under files/crash-reports/, then
 * hands the exception on to the handler that was there before.
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashReporter";
    private static final CrashReporter INSTANCE = new CrashReporter();

    private Context context;
    private Uri reportUri;
    private ReportingInteractionMode interactionMode;
    private Bundle notificationConfig;
    private Thread.UncaughtExceptionHandler previous;
    private boolean started;

    private CrashReporter() {
    }

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void setReportUri(Uri uri) {
        this.reportUri = uri;
    }

    public void setInteractionMode(ReportingInteractionMode mode) {
        this.interactionMode = mode;
    }

    public void setNotificationConfig(Bundle config) {
        this.notificationConfig = config;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void start() {
        if (started) {
            return;
        }
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        started = true;
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        started = false;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        try {
            writeReport(thread, error);
        } catch (Throwable t) {
            Log.e(TAG, "could not write the crash report", t);
        }
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }

    private void writeReport(Thread thread, Throwable error) throws Exception {
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "crash-reports");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, System.currentTimeMillis() + ".txt");
        try (PrintWriter out = new PrintWriter(new FileWriter(file))) {
            out.println("thread: " + thread.getName());
            out.println("report uri: " + reportUri);
            out.println("mode: " + interactionMode);
            error.printStackTrace(out);
        }
        Log.e(TAG, "crash report written to " + file, error);
    }
}
