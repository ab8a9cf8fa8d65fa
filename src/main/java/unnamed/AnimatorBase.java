package unnamed;

import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;

/**
 * The view property animator that ViewAnimatorWrapper (the nineoldandroids ViewPropertyAnimatorICS copy) implements,
 * with the copy's member names (nineoldandroids' ViewPropertyAnimator names them alpha(), x(), ...).
 */
public abstract class AnimatorBase {
    public abstract AnimatorBase setAlpha(float value);
    public abstract AnimatorBase setAlphaBy(float value);
    public abstract void cancel();
    public abstract long getStartDelay();
    public abstract long getDuration();
    public abstract AnimatorBase setRotation(float value);
    public abstract AnimatorBase setRotationBy(float value);
    public abstract AnimatorBase setRotationX(float value);
    public abstract AnimatorBase setRotationXBy(float value);
    public abstract AnimatorBase setRotationY(float value);
    public abstract AnimatorBase setRotationYBy(float value);
    public abstract AnimatorBase setScaleX(float value);
    public abstract AnimatorBase setScaleXBy(float value);
    public abstract AnimatorBase setScaleY(float value);
    public abstract AnimatorBase setScaleYBy(float value);
    public abstract AnimatorBase setInterpolator(Interpolator interpolator);
    public abstract AnimatorBase setDuration(long duration);
    public abstract AnimatorBase setAnimationListener(Animator.AnimatorListener listener);
    public abstract AnimatorBase setTranslationY(float value);
    public abstract void start();
    public abstract AnimatorBase setStartDelay(long delay);
    public abstract AnimatorBase setTranslationX(float value);
    public abstract AnimatorBase setTranslationXBy(float value);
    public abstract AnimatorBase setX(float value);
    public abstract AnimatorBase setTranslationYBy(float value);
    public abstract AnimatorBase setXBy(float value);
    public abstract AnimatorBase setYBy(float value);
    public abstract AnimatorBase setY(float value);
}
