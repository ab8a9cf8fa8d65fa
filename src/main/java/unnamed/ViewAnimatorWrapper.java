/*
 * Adapts a View's ViewPropertyAnimator to the AnimatorBase interface by forwarding each setter and
 * control call to it. The animator is held only through a WeakReference, so every method fetches
 * it first and does nothing once it has been collected. Setters still return this for chaining,
 * while the two getters return -1 instead. Listeners written against the nineoldandroids interface
 * are wrapped so that platform animator events reach them.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;

public class ViewAnimatorWrapper extends AnimatorBase {

    /**
     * Only a weak reference is held, so this wrapper does not keep the animator alive, and no
     * field refers to the View itself.
     */
    private final WeakReference<ViewPropertyAnimator> animatorRef;

    public ViewAnimatorWrapper(View targetView) {
        // animate() is called once, so every later call goes to the animator instance obtained at
        // construction.
        animatorRef = new WeakReference<>(targetView.animate());
    }

    /**
     * Returned by getStartDelay and getDuration after the animator has been collected, in place of
     * a real value.
     */
    private static final long UNSET_VALUE = -1;

    @Override
    public AnimatorBase setAlpha(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            // alpha sets an absolute target, while setAlphaBy adds an offset to the current value.
            // The same absolute-versus-offset pairing holds for every X and XBy method pair below.
            animator.alpha(value);
        }
        return this;
    }

    @Override
    public AnimatorBase setAlphaBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.alphaBy(value);
        }
        return this;
    }

    @Override
    public void cancel() {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            // After the animator has been collected, cancel is a silent no-op rather than an
            // error.
            animator.cancel();
        }
    }

    @Override
    public long getStartDelay() {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            return animator.getStartDelay();
        }
        return UNSET_VALUE;
    }

    @Override
    public long getDuration() {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            return animator.getDuration();
        }
        return UNSET_VALUE;
    }

    @Override
    public AnimatorBase setRotation(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            // rotation turns about the Z axis; setRotationX and setRotationY target the other two
            // axes.
            animator.rotation(value);
        }
        return this;
    }

    @Override
    public AnimatorBase setRotationBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.rotationBy(value);
        }
        return this;
    }

    @Override
    public AnimatorBase setRotationX(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.rotationX(value);
        }
        return this;
    }

    @Override
    public AnimatorBase setRotationXBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.rotationXBy(value);
        }
        return this;
    }

    @Override
    public AnimatorBase setRotationY(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.rotationY(value);
        }
        return this;
    }

    @Override
    public AnimatorBase setRotationYBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.rotationYBy(value);
        }
        return this;
    }

    @Override
    public AnimatorBase setScaleX(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            // Example: on a view at scale 1, setScaleX(2) animates the view to scale 2, whereas
            // setScaleXBy(2) animates it to 3.
            animator.scaleX(value);
        }
        return this;
    }

    @Override
    public AnimatorBase setScaleXBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.scaleXBy(value);
        }
        return this;
    }

    @Override
    public AnimatorBase setScaleY(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.scaleY(value);
        }
        return this;
    }

    @Override
    public AnimatorBase setScaleYBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.scaleYBy(value);
        }
        return this;
    }

    @Override
    public AnimatorBase setInterpolator(Interpolator interpolator) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.setInterpolator(interpolator);
        }
        return this;
    }

    @Override
    public AnimatorBase setDuration(long duration) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            // The duration is passed unchanged, and the platform animator reads it in
            // milliseconds.
            animator.setDuration(duration);
        }
        return this;
    }

    @Override
    public AnimatorBase setAnimationListener(final com.nineoldandroids.animation.Animator.AnimatorListener listener) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            // A null listener clears any listener set earlier instead of being wrapped.
            if (listener == null) {
                animator.setListener(null);
            } else {
                // A new bridge is created on each call, and setListener replaces the previous
                // listener rather than adding another.
                animator.setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The wrapped listener receives null instead of an Animator, because the
                        // platform Animator is not of the nineoldandroids type, so listeners get
                        // no animator object to inspect.
                        listener.onAnimationStart(null);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        listener.onAnimationEnd(null);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        listener.onAnimationCancel(null);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        listener.onAnimationRepeat(null);
                    }
                });
            }
        }
        return this;
    }

    @Override
    public AnimatorBase setTranslationY(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.translationY(value);
        }
        return this;
    }

    @Override
    public void start() {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            // Starts the pending property animations at once, using whatever targets, duration,
            // delay and interpolator have been set so far.
            animator.start();
        }
    }

    @Override
    public AnimatorBase setStartDelay(long delay) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            // The delay applies to animations started after this call.
            animator.setStartDelay(delay);
        }
        return this;
    }

    @Override
    public AnimatorBase setTranslationX(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.translationX(value);
        }
        return this;
    }

    @Override
    public AnimatorBase setTranslationXBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.translationXBy(value);
        }
        return this;
    }

    @Override
    public AnimatorBase setX(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            // x and y set absolute positions within the parent, that is left or top plus
            // translation. setTranslationX and setTranslationY set only the offset.
            animator.x(value);
        }
        return this;
    }

    @Override
    public AnimatorBase setTranslationYBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.translationYBy(value);
        }
        return this;
    }

    @Override
    public AnimatorBase setXBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.xBy(value);
        }
        return this;
    }

    @Override
    public AnimatorBase setYBy(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.yBy(value);
        }
        return this;
    }

    @Override
    public AnimatorBase setY(float value) {
        ViewPropertyAnimator animator = animatorRef.get();
        if (animator != null) {
            animator.y(value);
        }
        return this;
    }
}
