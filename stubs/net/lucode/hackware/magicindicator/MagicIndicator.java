// Stand-in for net.lucode.hackware.magicindicator.MagicIndicator (the MagicIndicator library, not served): a plain
// FrameLayout that takes the pager's callbacks and keeps where the pager is; it draws no indicator.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {
    private int selectedPosition;
    private int scrollState;
    private float scrollOffset;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollOffset = position + positionOffset;
    }

    public void onPageSelected(int position) {
        selectedPosition = position;
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getScrollState() {
        return scrollState;
    }

    public float getScrollOffset() {
        return scrollOffset;
    }
}
