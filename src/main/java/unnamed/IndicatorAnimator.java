/*
 * Drives one or more MagicIndicator views as if a pager were scrolling, with no real pager behind
 * them. setCurrentItem either jumps straight to the target or runs a ValueAnimator from the
 * current position to it. Each animation frame is split into a whole position and a fractional
 * offset and sent to every indicator's onPageScrolled; scroll states go to
 * onPageScrollStateChanged and the target goes to onPageSelected. The single animator field is
 * shared across calls, so a new smooth move starts from the running animation's value instead of
 * jumping back. getPositionData extrapolates item positions beyond either end of a list.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

@TargetApi(11)
public class IndicatorAnimator {

    public IndicatorAnimator() {
    }

    public IndicatorAnimator(MagicIndicator indicator) {
        mIndicators.add(indicator);
    }

    /**
     * Animation length in milliseconds. It applies to every smooth move started after it is set.
     */
    private int scrollDuration = 150;
    private List<MagicIndicator> mIndicators = new ArrayList<>();
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private ValueAnimator animator;
    private int mCurrentPosition;
    /**
     * When an animation ends it sends scroll state 0, which is idle in ViewPager's numbering, and
     * clears the field, so the next smooth move starts from mCurrentPosition.
     */
    private Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            notifyIndicatorSelected(0);
            animator = null;
        }
    };
    /**
     * Example: animated value 2.3 gives position 2 and offset 0.3. For negative values the cast
     * truncates toward zero, so -0.3 first gives position 0; the correction makes it position -1
     * with offset 0.7, keeping the offset non-negative.
     */
    private ValueAnimator.AnimatorUpdateListener mUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float offset = (float) animation.getAnimatedValue();
            int position = (int) offset;
            float positionOffset = offset - position;
            if (offset < 0) {
                position = position - 1;
                positionOffset = offset - position;
            }
            notifyIndicatorScrolled(position, positionOffset, 0);
        }
    };

    private void notifyIndicatorScrolled(int position, float positionOffset, int positionOffsetPixels) {
        dispatchScrolled(position, positionOffset, positionOffsetPixels);
    }

    private void notifyIndicatorSelected(int position) {
        dispatchSelected(position);
    }

    private void dispatchScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (MagicIndicator magicIndicator : mIndicators) {
            magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    private void dispatchSelected(int position) {
        for (MagicIndicator magicIndicator : mIndicators) {
            magicIndicator.onPageScrollStateChanged(position);
        }
    }

    private void dispatchPreSelect(int position) {
        for (MagicIndicator titleContainer : mIndicators) {
            titleContainer.onPageSelected(position);
        }
    }

    /**
     * Returns the stored entry for an index inside the list. Outside it, returns a copy of the
     * nearest end entry shifted sideways by whole item widths. Example: with 3 items, index 4
     * gives offset 4 - 3 + 1 = 2, so left becomes last.left + 2 * width; index -1 shifts the first
     * entry one width to the left. Top and bottom are copied unchanged. An empty list throws
     * IndexOutOfBoundsException.
     */
    public static PositionData getPositionData(List<PositionData> list, int index) {
        if (index >= 0 && index <= list.size() - 1) {
            return list.get(index);
        }
        PositionData result = new PositionData();
        PositionData offsetData;
        int offset;
        if (index < 0) {
            offset = index;
            offsetData = list.get(0);
        } else {
            offset = index - list.size() + 1;
            offsetData = list.get(list.size() - 1);
        }
        result.left = offsetData.left + offset * offsetData.getWidth();
        result.top = offsetData.top;
        result.right = offsetData.right + offset * offsetData.getWidth();
        result.bottom = offsetData.bottom;
        result.contentLeft = offsetData.contentLeft + offset * offsetData.getWidth();
        result.contentTop = offsetData.contentTop;
        result.contentRight = offsetData.contentRight + offset * offsetData.getWidth();
        result.contentBottom = offsetData.contentBottom;
        return result;
    }

    public void setCurrentItemSmooth(int position) {
        setCurrentItem(position, true);
    }

    public void addIndicator(MagicIndicator magicIndicator) {
        mIndicators.add(magicIndicator);
    }

    /**
     * Returns early when the target equals mCurrentPosition. This also covers a repeat call while
     * an animation toward that same target is still running.
     */
    public void setCurrentItem(int position, boolean smoothScroll) {
        if (mCurrentPosition == position) {
            return;
        }
        // 直接跳到最终位置
        if (!smoothScroll) {
            // 先触发预先选中
            dispatchPreSelect(position);
            // 动画进行中时，先滚回当前位置
            if (animator != null && animator.isRunning()) {
                dispatchScrolled(mCurrentPosition, 0, 0);
            }
            // 通知滚动状态，并滚动到最终位置
            dispatchSelected(0);
            dispatchScrolled(position, 0, 0);
        } else {
            // 动画未运行时，先通知滚动状态
            if (animator == null || !animator.isRunning()) {
                // State 2, settling in ViewPager's numbering, is sent only when no animation is
                // running, so a chained smooth move does not repeat it.
                dispatchSelected(2);
            }
            dispatchPreSelect(position);
            // 触发位置滚动动画
            float startValue = mCurrentPosition;
            if (animator != null) {
                // 使用上一次的动画进度
                startValue = (float) animator.getAnimatedValue();
                animator.cancel();
                animator = null;
            }
            animator = new ValueAnimator();
            animator.setFloatValues(startValue, position);
            animator.addUpdateListener(mUpdateListener);
            animator.addListener(animatorListener);
            animator.setInterpolator(interpolator);
            animator.setDuration(scrollDuration);
            animator.start();
        }
        // Set right away, before any animation finishes, so the next call compares against the
        // target.
        mCurrentPosition = position;
    }

    public void setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }

    /**
     * null restores the default accelerate-decelerate curve instead of leaving the animator
     * without one.
     */
    public void setInterpolator(Interpolator interpolator) {
        if (interpolator == null) {
            this.interpolator = new AccelerateDecelerateInterpolator();
        } else {
            this.interpolator = interpolator;
        }
    }

}
