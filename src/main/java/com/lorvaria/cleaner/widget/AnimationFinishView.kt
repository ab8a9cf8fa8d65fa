/*
 * Inflates the finish-screen layout into this LinearLayout. showResult fills in the title and
 * subtitle, makes the finish animation and description row visible, and chooses whether the
 * play-ad row appears. It then starts the Lottie finish animation and passes the caller's onEnd to
 * an AnimationEndListener, so onEnd runs when that animation ends.
 */
package com.lorvaria.cleaner.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo
import com.lorvaria.cleaner.module.home.boost.model.QuickenModel
import kotlinx.android.synthetic.main.animation_finish_view_layout.view.*
import unnamed.AdStateHelper

class AnimationFinishView(context: Context, attr: AttributeSet) :
    LinearLayout(context, attr) {

    var mQuickModel: QuickenModel? = null
    var appDatas: ArrayList<BoostAppInfo>? = null
    var appDatasIndex = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.animation_finish_view_layout, this, true)
    }

    /**
     * A null title or subTitle is shown as the text "null", because toString on a nullable String
     * yields that.
     */
    fun showResult(onEnd: () -> Unit, title: String?, subTitle: String?, showPlayAd: Boolean) {
        tv_title.text = title.toString()
        tv_sub_title.text = subTitle.toString()
        lottieview_finish.visibility = View.VISIBLE
        ll_boost_finish_desc.visibility = View.VISIBLE
        // When ads are disabled the play-ad row stays hidden, whatever showPlayAd says.
        if (AdStateHelper.isAdDisabled(context)) {
            ll_play_ad.visibility = View.GONE
        } else {
            ll_play_ad.visibility = if (showPlayAd) View.VISIBLE else View.GONE
        }
        lottieview_finish.playAnimation()
        // The listener is attached after playAnimation and is not removed here, so each call to
        // showResult adds one more.
        lottieview_finish.addAnimatorListener(AnimationEndListener(onEnd))
        ll_boost_finish_desc.visibility = View.VISIBLE
    }
}
