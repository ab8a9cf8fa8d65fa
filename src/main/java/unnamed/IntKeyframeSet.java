/*
 * Computes an int between keyframes for an animation fraction, using KeyframeSet's keyframe list,
 * interpolator and evaluator. With exactly two keyframes it uses a cached fast path. With more, it
 * finds the pair around the fraction, applies the later keyframe's interpolator and maps the
 * fraction linearly within that pair, or hands it to the evaluator when one is set. Fractions at
 * or beyond 0 and 1 extrapolate from the first or last pair.
 */
package unnamed;

import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * This class holds a collection of IntKeyframe objects and calculates int values
 * between those keyframes for a given animation fraction.
 */
public class IntKeyframeSet extends KeyframeSet {
    /**
     * These three values are cached on the first two-keyframe evaluation and never refreshed, so
     * later changes to those keyframes' values are not seen.
     */
    private int firstValue;
    private int lastValue;
    private int deltaValue;
    private boolean firstTime = true;

    public IntKeyframeSet(Keyframes.IntKeyframe... keyframes) {
        super(keyframes);
    }

    /**
     * Example: two keyframes with values 10 and 30 and no interpolator or evaluator; fraction 0.25
     * gives 10 + (int)(0.25 * 20) = 15. The int cast truncates toward zero, so fraction 0.33 gives
     * 10 + 6 = 16.
     */
    public int evaluateInt(float fraction) {
        if (keyframeCount == 2) {
            if (firstTime) {
                firstTime = false;
                firstValue = ((Keyframes.IntKeyframe) keyframes.get(0)).getValueInt();
                lastValue = ((Keyframes.IntKeyframe) keyframes.get(1)).getValueInt();
                deltaValue = lastValue - firstValue;
            }
            // The set-wide interpolator is used only on this two-keyframe path. The other paths
            // use the later keyframe's own interpolator.
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            if (evaluator == null) {
                return firstValue + (int)(fraction * deltaValue);
            } else {
                return ((Number)evaluator.evaluate(fraction, firstValue, lastValue)).intValue();
            }
        }
        // Fractions below 0 reuse the first pair, so the linear formula extrapolates. Example:
        // keyframes at fractions 0 and 0.5 with values 0 and 100 map fraction -0.1 to interval
        // fraction -0.2 and value -20.
        if (fraction <= 0f) {
            final Keyframes.IntKeyframe prevKeyframe = (Keyframes.IntKeyframe) keyframes.get(0);
            final Keyframes.IntKeyframe nextKeyframe = (Keyframes.IntKeyframe) keyframes.get(1);
            int prevValue = prevKeyframe.getValueInt();
            int nextValue = nextKeyframe.getValueInt();
            final float prevFraction = prevKeyframe.getFraction();
            final float nextFraction = nextKeyframe.getFraction();
            final Interpolator interpolator = nextKeyframe.getInterpolator();
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            final float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            return evaluator == null ?
                    prevValue + (int)(intervalFraction * (nextValue - prevValue)) :
                    ((Number)evaluator.evaluate(intervalFraction, prevValue, nextValue)).intValue();
        } else if (fraction >= 1f) {
            final Keyframes.IntKeyframe prevKeyframe = (Keyframes.IntKeyframe) keyframes.get(keyframeCount - 2);
            final Keyframes.IntKeyframe nextKeyframe = (Keyframes.IntKeyframe) keyframes.get(keyframeCount - 1);
            int prevValue = prevKeyframe.getValueInt();
            int nextValue = nextKeyframe.getValueInt();
            final float prevFraction = prevKeyframe.getFraction();
            final float nextFraction = nextKeyframe.getFraction();
            final Interpolator interpolator = nextKeyframe.getInterpolator();
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction);
            }
            final float intervalFraction = (fraction - prevFraction) / (nextFraction - prevFraction);
            return evaluator == null ?
                    prevValue + (int)(intervalFraction * (nextValue - prevValue)) :
                    ((Number)evaluator.evaluate(intervalFraction, prevValue, nextValue)).intValue();
        }
        Keyframes.IntKeyframe prevKeyframe = (Keyframes.IntKeyframe) keyframes.get(0);
        // Pairs are scanned in order, so keyframe fractions are expected to ascend. The first
        // keyframe whose fraction exceeds the input closes the interval.
        for (int i = 1; i < keyframeCount; ++i) {
            Keyframes.IntKeyframe nextKeyframe = (Keyframes.IntKeyframe) keyframes.get(i);
            if (fraction < nextKeyframe.getFraction()) {
                final Interpolator interpolator = nextKeyframe.getInterpolator();
                if (interpolator != null) {
                    fraction = interpolator.getInterpolation(fraction);
                }
                final float intervalFraction = (fraction - prevKeyframe.getFraction()) /
                        (nextKeyframe.getFraction() - prevKeyframe.getFraction());
                int prevValue = prevKeyframe.getValueInt();
                int nextValue = nextKeyframe.getValueInt();
                return evaluator == null ?
                        prevValue + (int)(intervalFraction * (nextValue - prevValue)) :
                        ((Number)evaluator.evaluate(intervalFraction, prevValue, nextValue)).intValue();
            }
            prevKeyframe = nextKeyframe;
        }
        // shouldn't get here
        return ((Number)keyframes.get(keyframeCount - 1).getValue()).intValue();
    }

    @Override
    public Object getValue(float fraction) {
        return evaluateInt(fraction);
    }

    /**
     * Calls clone on each keyframe and builds a new set from those copies through the constructor,
     * so the copy's cached two-keyframe values start fresh.
     */
    @Override
    public IntKeyframeSet clone() {
        final ArrayList<Keyframes> keyframes = this.keyframes;
        int numKeyframes = this.keyframes.size();
        Keyframes.IntKeyframe[] newKeyframes = new Keyframes.IntKeyframe[numKeyframes];
        for (int i = 0; i < numKeyframes; ++i) {
            newKeyframes[i] = (Keyframes.IntKeyframe) keyframes.get(i).clone();
        }
        IntKeyframeSet newSet = new IntKeyframeSet(newKeyframes);
        return newSet;
    }
}
