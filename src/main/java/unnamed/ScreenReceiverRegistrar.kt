/*
 * Listens for decoded broadcast actions and forwards some of them to
 * BroadcastEventHandler.handleBroadcast. registerReceiver builds the intent filter and registers a
 * ScreenStateReceiver on the given context. onReceive then drops empty actions, sends one action
 * through the keyguard check so the handler fires only while unlocked, and passes another straight
 * through. The receiver holds no state between broadcasts.
 */
package unnamed

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

object ScreenReceiverRegistrar {

    fun registerReceiver(context: Context) {
        // A fresh receiver is created on every call, and this object keeps no reference to it.
        val screenReceiver = ScreenStateReceiver()
        //创建IntentFilter
        val filter = IntentFilter()
        filter.addAction(StringDecoder.decode(""))
        filter.addAction(StringDecoder.decode(""))
        filter.addAction(StringDecoder.decode(""))
        //注册
        context.registerReceiver(screenReceiver, filter)
    }

    class ScreenStateReceiver : BroadcastReceiver() {
        /**
         * 判断手机是否上锁
         *
         * @return true手机被锁定，false手机解锁
         */
        private fun isKeyguardLocked(context: Context): Boolean {
            var result = false

            // On API 16 and later the platform KeyguardManager is queried directly; older versions
            // reach the same query through reflection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                val manager = context.getSystemService(StringDecoder.decode(""))
                //判断是否锁屏
                result = (manager as KeyguardManager).inKeyguardRestrictedInputMode()
            } else {
                try {
                    //反射获取KeyguardManager
                    val keyguardMgrClass = Class.forName(StringDecoder.decode(""))
                    val keyguardGgrClazz = keyguardMgrClass.getConstructor(Context::class.java)
                    keyguardGgrClazz.isAccessible = true
                    val keyguardMgr = keyguardGgrClazz.newInstance(context)
                    val inKeyguardRestrictedInputMode = keyguardMgrClass.getMethod(StringDecoder.decode(""))
                    result = inKeyguardRestrictedInputMode.invoke(keyguardMgr) as Boolean
                } catch (e: Exception) {
                    // Any reflection failure ends here and leaves result false, so the device is
                    // treated as unlocked.
                    e.printStackTrace()
                }
            }
            return result
        }

        override fun onReceive(context: Context, intent: Intent) {
            // The analytics hook is notified before any filtering, so every delivered broadcast is
            // reported, even ignored ones.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            val action = intent.action
            // Broadcasts whose action is null or empty are ignored.
            if (TextUtils.isEmpty(action)) {
                return
            }

            if (action == StringDecoder.decode("")) {
                if (!isKeyguardLocked(context)) {
                    BroadcastEventHandler.handleBroadcast()
                }
            } else if (TextUtils.equals(StringDecoder.decode(""), action)) {
                BroadcastEventHandler.handleBroadcast()
            }
        }

    }
}
