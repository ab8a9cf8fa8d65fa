// Synthetic view properties of res/layout/animation_finish_view_layout.xml, as kotlin-android-extensions generates them.
package kotlinx.android.synthetic.main.animation_finish_view_layout.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.lorvaria.cleaner.R

val View.lottieview_finish: LottieAnimationView get() = findViewById(R.id.lottieview_finish)
val View.tv_title: TextView get() = findViewById(R.id.tv_title)
val View.tv_sub_title: TextView get() = findViewById(R.id.tv_sub_title)
val View.ll_boost_finish_desc: LinearLayout get() = findViewById(R.id.ll_boost_finish_desc)
val View.ll_play_ad: LinearLayout get() = findViewById(R.id.ll_play_ad)
