/*
 * A test launcher screen that gives each TextView in activity_main one click action, and most of
 * them open a feature screen. Most buttons start their target with an explicit Intent. The
 * app-manager button starts its screen only inside the callback it hands to PermissionUtils. The
 * network and boost buttons instead build a Router route from decoded strings, attach extras and
 * call navigation(). The listeners share nothing but the captured activity reference.
 */
package com.lorvaria.cleaner.launch

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lorvaria.cleaner.app.R
import com.lorvaria.cleaner.module.home.appmanager.AppManageActivity
import com.lorvaria.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity
import com.lorvaria.cleaner.module.home.newfunction.funcion.newantivirus.NewAntivirusActivity
import com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler.NewCpuCoolerActivity
import com.lorvaria.cleaner.module.home.shortvideo.ShortVideoCleanActivity
import com.lorvaria.cleaner.module.home.weixin.WechatCleanActivity
import com.lorvaria.cleaner.utils.PermissionUtils
import unnamed.RuntimePermissionHelper
import unnamed.Router
import unnamed.StringDecoder

class TestMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Kept in a local so every listener passes the same Activity as both the Intent context
        // and the launcher.
        val activity = this
        findViewById<TextView>(R.id.tvAppManager).setOnClickListener {
            // The launch sits inside the callback, so AppManageActivity opens only if
            // PermissionUtils invokes it.
            PermissionUtils.getInstance().requestPermission(activity) {
                activity.startActivity(Intent(activity, AppManageActivity::class.java))
            }
        }
        findViewById<TextView>(R.id.tvPhotoAlbum).setOnClickListener {
            activity.startActivity(Intent(activity, DuplicatePhotoActivity::class.java))
        }
        findViewById<TextView>(R.id.tvVirus).setOnClickListener {
            activity.startActivity(Intent(activity, NewAntivirusActivity::class.java))
        }
        findViewById<TextView>(R.id.tvPermission).setOnClickListener {
            // The callback body is empty, so this button only triggers the permission request and
            // opens nothing.
            RuntimePermissionHelper.requestAllPermissions(activity) {

            }
        }
        findViewById<TextView>(R.id.tvWeChat).setOnClickListener {
            activity.startActivity(Intent(activity, WechatCleanActivity::class.java))
        }
        findViewById<TextView>(R.id.tvShortVideo).setOnClickListener {
            activity.startActivity(Intent(activity, ShortVideoCleanActivity::class.java))
        }
        findViewById<TextView>(R.id.tvNetwork).setOnClickListener {
            // Builds a route from a decoded path, adds four boolean extras and two string extras
            // under decoded keys, and navigation() performs the jump.
            Router.getInstance().build(StringDecoder.decode(""))
                .withBoolean(StringDecoder.decode(""), true)
                .withBoolean(StringDecoder.decode(""), false)
                .withBoolean(StringDecoder.decode(""), true)
                .withBoolean(StringDecoder.decode(""), true)

                .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), StringDecoder.decode("")
                ).navigation()
        }
        // Both this button and the cool-down button open NewCpuCoolerActivity with a bare Intent,
        // so the target cannot tell from the Intent which one was tapped.
        findViewById<TextView>(R.id.tvPowerSaving).setOnClickListener {
            activity.startActivity(Intent(activity, NewCpuCoolerActivity::class.java))
        }
        findViewById<TextView>(R.id.tvCoolDown).setOnClickListener {
            activity.startActivity(Intent(activity, NewCpuCoolerActivity::class.java))
        }
        findViewById<TextView>(R.id.tvBoost).setOnClickListener {
            // Builds a decoded route carrying one int extra of 1 and five decoded string pairs,
            // then navigates.
            Router.getInstance().build(StringDecoder.decode(""))
                .withInt(StringDecoder.decode(""), 1)

                .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                .navigation()
        }
    }
}
