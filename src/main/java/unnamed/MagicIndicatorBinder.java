/*
 * Keeps a MagicIndicator in step with a ViewPager by forwarding the pager's scroll-state, scroll
 * and selection callbacks to it unchanged.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MagicIndicatorBinder {

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {

        // Each call adds another listener that is never removed, so binding the same pair twice
        // forwards every event twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
    }
}
