/*
 * Runs the boost scan screen. startScan plays a Lottie scan animation and spins two rotation
 * images. When the second spin ends, it sets a random memory percentage, refreshes the software
 * count from the hosting activity's QuickenModel, hides both spinners and calls onFinish. The
 * TextViewCallback set through setCallBack receives the software count view at that same moment.
 * Each animator is a lazy property, so it is built on first use, after init has inflated the
 * layout.
 */
package com.lorvaria.cleaner.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity
import kotlin.random.Random
import kotlinx.android.synthetic.main.view_boost_scan_layout.view.*
import unnamed.StringDecoder

class BoostScanView(context: Context, attr: AttributeSet) :
    LinearLayout(context, attr) {

    /**
     * Set through setCallBack. It stays null until then, and in that case the safe call at the end
     * of the scan skips it.
     */
    private var callBack: TextViewCallback? = null

    fun setCallBack(callBack: TextViewCallback?) {
        this.callBack = callBack
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_boost_scan_layout, this, true)
    }

    /**
     * The animated property name comes from StringDecoder.
     */
    val rotationAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(
            iv_rotation,
            StringDecoder.decode(""),
            0.0f,
            360f
        )

    }

    val rotationAnimator2: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(iv_rotation2, StringDecoder.decode(""), 0f, 360f)
    }

    /**
     * The start and end values are read once, on first access. If the row has not been laid out
     * yet, its width is 0, so the end value is also 0.
     */
    val translationAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(
            ll_memory_acceleration,
            StringDecoder.decode(""),
            ll_memory_acceleration.translationX,
            -ll_memory_acceleration.width.toFloat()
        )
    }

    /**
     * This slides the software row but takes its range from the memory row's translationX and
     * width.
     */
    val translationAnimator2: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(
            ll_software_acceleration,
            StringDecoder.decode(""),
            ll_memory_acceleration.translationX,
            -ll_memory_acceleration.width.toFloat()
        )
    }
    /**
     * Does something only when the view sits in a NewQuickenActivity, using that activity's
     * QuickenModel. For example, 12 apps shows "12款". A null or empty list leaves the text
     * unchanged.
     */
    private fun updateSoftwareCount(){
        if (context != null && context is NewQuickenActivity) {
            val viewModel: QuickenModel? = context?.let {
                ViewModelProvider(it as NewQuickenActivity)[QuickenModel::class.java]
            }
            if (viewModel?.appList?.value != null && (viewModel.appList.value?.size
                    ?: 0) > 0
            ) {
                tv_software.text = viewModel.appList.value?.size.toString() + "款"
            }
        }
    }
    private fun startTranslation(onEnd: () -> Unit) {
        translationAnimator.duration = 500
        translationAnimator2.duration = 500
        translationAnimator.startDelay = 250
        translationAnimator.start()
        translationAnimator2.startDelay = 500
        translationAnimator2.start()
        translationAnimator2.addListener(TranslationEndListener(onEnd))
    }

    fun startScan(onFinish: () -> Unit) {
        lottie_view_scan.playAnimation()
        // Each time the Lottie scan repeats, the software count is refreshed while the spinners
        // run.
        lottie_view_scan.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
               updateSoftwareCount()
            }

            override fun onAnimationEnd(animation: Animator?) {

            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }
        })
        rotationAnimator.repeatMode = ValueAnimator.RESTART
        // Four repeats plus the first run give five turns of 1000 ms each, about 5 s at constant
        // speed.
        rotationAnimator.repeatCount = 4
        rotationAnimator.duration = 1000
        rotationAnimator.interpolator = LinearInterpolator()
        rotationAnimator.start()

        rotationAnimator2.repeatMode = ValueAnimator.RESTART
        rotationAnimator2.repeatCount = 4
        rotationAnimator2.duration = 1000
        rotationAnimator2.start()
        rotationAnimator2.interpolator = LinearInterpolator()
        // Only this second rotation's end drives the finish steps. The first rotation's end
        // triggers nothing.
        rotationAnimator2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            @SuppressLint("")
            override fun onAnimationEnd(animation: Animator?) {
                // The callback gets tv_software before the final count refresh and before the view
                // is made visible.
                callBack?.onTextReady(tv_software)
                // Picks a random integer from 10 to 18 inclusive, for example "14%".
                tv_memory_acceleration.text =
                    (10..18).random(Random).toString() + "%"

                iv_rotation.visibility = View.GONE

                // Refreshing again here fills in the count even if the Lottie scan never repeated.
                updateSoftwareCount()

                tv_software.visibility = VISIBLE

                iv_rotation2.visibility = View.GONE

                onFinish.invoke()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
    }

    /**
     * Receives the software count text view once the scan rotation has ended.
     */
    interface TextViewCallback {
        fun onTextReady(textView: TextView)
    }
}
