/*
 * Interpolates linearly between two integers for animations and truncates toward zero: fraction
 * 0.5 from 10 to 15 gives 12.5, which becomes 12.
 */
package unnamed;

import com.nineoldandroids.animation.TypeEvaluator;

public class IntegerEvaluator implements TypeEvaluator<Integer> {

    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        int i = startValue.intValue();
        return (int) (i + fraction * (endValue.intValue() - i));
    }
}
