/*
 * Shows an animation screen and can move its background view up or down using a float extra. After
 * 2.5 seconds it opens NewQuickenActivity with one string extra and finishes itself.
 */
package com.lorvaria.cleaner.module.home.wallpaper

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import com.lorvaria.base.base.activity.BaseActivity
import com.lorvaria.cleaner.R
import com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken.NewQuickenActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.StringDecoder

class WallpaperAnimActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallpaper_anim)
        // A missing extra reads as 0f, and 0f keeps the layout's own vertical bias.
        val topMargin = intent.getFloatExtra(StringDecoder.decode(""), 0f)
        if (topMargin != 0f) {
            val set = ConstraintSet()
            set.clone(findViewById<ConstraintLayout>(R.id.rootView))
            // The bias is the margin as a fraction of the app screen height. For example, a
            // topMargin of 480 on a 1920-pixel screen gives a bias of 0.25.
            set.setVerticalBias(R.id.view_bg,topMargin/ScreenUtils.getAppScreenHeight())
            set.applyTo(findViewById<ConstraintLayout>(R.id.rootView))
        }
        // lifecycleScope cancels this coroutine if the activity is destroyed before the delay
        // ends, so no navigation happens in that case.
        lifecycleScope.launch {
            delay(2500)
            val intent = Intent(this@WallpaperAnimActivity, NewQuickenActivity::class.java)
            intent.putExtra(StringDecoder.decode(""),
                StringDecoder.decode(""))
            startActivity(intent)
            // Finishing removes this screen from the back stack, so Back from the next screen does
            // not return here.
            finish()
        }
    }
}
