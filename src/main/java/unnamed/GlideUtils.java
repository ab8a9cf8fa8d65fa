/*
 * Static wrappers over Glide's entry points. Each getRequestManager overload forwards to
 * Glide.with for a Context, Activity, framework Fragment, View, support Fragment or
 * FragmentActivity and casts the result to AppRequestManager. The other methods expose the Glide
 * singleton, its photo cache directory, and its test-only setup and teardown.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Glide 静态方法的封装。
 */
public final class GlideUtils {

    private GlideUtils() {
    }

    @NonNull
    public static AppRequestManager getRequestManager(@NonNull Context context) {
        // The cast works only if Glide is configured to produce AppRequestManager instances;
        // otherwise it throws ClassCastException. The same holds for every overload below.
        return (AppRequestManager) Glide.with(context);
    }

    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }
    
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Glide may return null here when no cache directory is available, so callers must check.
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPhotoCacheDirNamed(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Glide.init is meant to run before the first Glide.get, and tearDownGlide resets the
        // singleton so it can be initialised again.
        Glide.init(context, builder);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDownGlide() {
        Glide.tearDown();
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlideLegacy(Glide glide) {
        Glide.init(glide);
    }

    @NonNull
    public static AppRequestManager getRequestManager(@NonNull Activity activity) {
        return (AppRequestManager) Glide.with(activity);
    }

    @Deprecated
    @NonNull
    public static AppRequestManager getRequestManager(@NonNull Fragment fragment) {
        return (AppRequestManager) Glide.with(fragment);
    }

    @NonNull
    public static AppRequestManager getRequestManager(@NonNull View view) {
        return (AppRequestManager) Glide.with(view);
    }

    @NonNull
    public static AppRequestManager getRequestManager(@NonNull androidx.fragment.app.Fragment fragment) {
        return (AppRequestManager) Glide.with(fragment);
    }

    @NonNull
    public static AppRequestManager getRequestManager(@NonNull FragmentActivity fragmentActivity) {
        return (AppRequestManager) Glide.with(fragmentActivity);
    }

}
