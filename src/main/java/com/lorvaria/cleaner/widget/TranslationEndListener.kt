/*
 * Wraps a no-argument callback as an Animator.AnimatorListener that runs it only from
 * onAnimationEnd and ignores the other events.
 */
package com.lorvaria.cleaner.widget

import android.animation.Animator

class TranslationEndListener(val onEnd: () -> Unit) : Animator.AnimatorListener{
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        onEnd.invoke()
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }
}
