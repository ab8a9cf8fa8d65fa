package com.lorvaria.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.lorvaria.cleaner.launch.CleanerADStartActivity;
import com.lorvaria.cleaner.widget.CleanWidget1x1Widget;
import com.lorvaria.cleaner.widget.CleanWidget3x1Widget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import unnamed.CacheTimeStore;
import unnamed.TestHost;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProviderWidgetManagerShadow.class)
public class CleanWidgetTest {

    private static ShadowAppWidgetManager widgets() {
        return shadowOf(AppWidgetManager.getInstance(ApplicationProvider.getApplicationContext()));
    }

    private static int iconRes(View root, int id) {
        return ReflectionHelpers.getField(root.findViewById(id), "mResource");
    }

    /** The providers keep their views for the process; a test's process ends with it (and its views' loopers stop). */
    @Before
    public void startWithoutViews() {
        ReflectionHelpers.setStaticField(CleanWidget1x1Widget.class, "widgetView", null);
        ReflectionHelpers.setStaticField(CleanWidget3x1Widget.class, "widgetView", null);
    }

    private static int parcelSize(RemoteViews views) {
        Parcel parcel = Parcel.obtain();
        views.writeToParcel(parcel, 0);
        int size = parcel.dataSize();
        parcel.recycle();
        return size;
    }

    private static long liveHandlerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof HandlerThread).count();
    }

    @Test
    public void updateColoursThe3x1ByTheLastCleanTime() {
        Application app = ApplicationProvider.getApplicationContext();
        int never = widgets().createWidget(CleanWidget3x1Widget.class, R.layout.widget_clean_3x1);
        View grey = widgets().getViewFor(never);
        TextView junkTitle = grey.findViewById(R.id.junk_clean_title);
        assertEquals(app.getColor(R.color.color_4f525d), junkTitle.getCurrentTextColor());
        assertEquals("", junkTitle.getText().toString());
        assertEquals(R.drawable.ic_91widget_junk_clean_purple, iconRes(grey, R.id.junk_clean_icon));
        assertEquals(View.GONE, grey.findViewById(R.id.junk_clean_bubble).getVisibility());

        CacheTimeStore.getInstance().saveCleanFinishTime(System.currentTimeMillis() - 60_000);
        int recent = widgets().createWidget(CleanWidget3x1Widget.class, R.layout.widget_clean_3x1);
        View red = widgets().getViewFor(recent);
        assertEquals(app.getColor(R.color.color_ff3434), ((TextView) red.findViewById(R.id.speed_up_title)).getCurrentTextColor());
        assertEquals(app.getColor(R.color.color_ff3434), ((TextView) red.findViewById(R.id.power_saving_title)).getCurrentTextColor());
        assertEquals(R.drawable.ic_91widget_power_saving_red, iconRes(red, R.id.power_saving_icon));
        assertEquals(View.VISIBLE, red.findViewById(R.id.junk_clean_bubble).getVisibility());
    }

    @Test
    public void laterUpdatesStartNoMoreRefreshThreads() {
        widgets().createWidget(CleanWidget1x1Widget.class, R.layout.widget_clean_1x1);
        widgets().createWidget(CleanWidget3x1Widget.class, R.layout.widget_clean_3x1);
        long threads = liveHandlerThreads();
        // each update broadcast reaches a new provider instance, as on a device
        widgets().createWidget(CleanWidget1x1Widget.class, R.layout.widget_clean_1x1);
        widgets().createWidget(CleanWidget3x1Widget.class, R.layout.widget_clean_3x1);
        assertEquals(threads, liveHandlerThreads());
    }

    @Test
    public void the3x1RefreshPushesAChangedStateOnly() {
        int wide = widgets().createWidget(CleanWidget3x1Widget.class, R.layout.widget_clean_3x1);
        CacheTimeStore.getInstance().saveCleanFinishTime(System.currentTimeMillis() - 60_000);
        assertTrue(TestHost.waitFor(10_000, 1_000, () -> iconRes(widgets().getViewFor(wide), R.id.junk_clean_icon)
                == R.drawable.ic_91widget_junk_clean_red));
        // the view keeps every action it was given: later refreshes of the same state add none
        int size = parcelSize(ReflectionHelpers.getStaticField(CleanWidget3x1Widget.class, "widgetView"));
        TestHost.waitFor(1_000, 10_000, () -> false);
        assertEquals(size, parcelSize(ReflectionHelpers.getStaticField(CleanWidget3x1Widget.class, "widgetView")));
    }

    @Test
    public void widgetClicksReachTheActionReceiverAndOpenTheSplash() {
        Application app = ApplicationProvider.getApplicationContext();
        NotifyProcess.startNotification();
        int small = widgets().createWidget(CleanWidget1x1Widget.class, R.layout.widget_clean_1x1);
        int wide = widgets().createWidget(CleanWidget3x1Widget.class, R.layout.widget_clean_3x1);

        for (View target : new View[]{widgets().getViewFor(small).findViewById(R.id.root),
                widgets().getViewFor(wide).findViewById(R.id.phone_boost)}) {
            target.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent splash = shadowOf(app).getNextStartedActivity();
            assertNotNull(splash);
            assertEquals(CleanerADStartActivity.class.getName(), splash.getComponent().getClassName());
            assertEquals(CleanerADStartActivity.JUMP_FROM_TYPE_NOTIFICATION, splash.getIntExtra(CleanerADStartActivity.JUMP_FROM, -1));
        }
    }
}
