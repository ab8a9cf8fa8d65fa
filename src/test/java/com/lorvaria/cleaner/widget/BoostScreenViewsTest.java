package com.lorvaria.cleaner.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import kotlin.Unit;

/** The boost screen's layout holds the shared title bar, the scan view and the finish view. */
@RunWith(RobolectricTestRunner.class)
public class BoostScreenViewsTest {

    @Test
    public void boostScreenInflatesItsViewsWithTheirAttributes() {
        NewQuickenActivity activity = Robolectric.buildActivity(NewQuickenActivity.class).setup().get();

        BaseCustomTitleBar titleBar = activity.findViewById(R.id.title_bar);
        assertEquals(activity.getString(R.string.screen_title_quicken), titleBar.getTitleTextView().getText().toString());
        assertEquals(Color.WHITE, titleBar.getTitleTextView().getCurrentTextColor());
        assertEquals(View.GONE, titleBar.getUnderLine().getVisibility());
        assertEquals(View.VISIBLE, titleBar.getBackImage().getVisibility());

        BoostScanView scan = activity.findViewById(R.id.boost_scan_view);
        boolean[] finished = new boolean[1];
        scan.startScan(() -> { finished[0] = true; return Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(finished[0]);
        assertTrue(((TextView) scan.findViewById(R.id.tv_memory_acceleration)).getText().toString().endsWith("%"));
        assertEquals(View.GONE, scan.findViewById(R.id.iv_rotation).getVisibility());

        AnimationFinishView finish = activity.findViewById(R.id.animation_finish_view);
        finish.showResult(() -> Unit.INSTANCE, "done", "faster", true);
        assertEquals("done", ((TextView) finish.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, finish.findViewById(R.id.ll_boost_finish_desc).getVisibility());
    }
}
