package unnamed

import android.content.Context
import com.lorvaria.base.CommonApp

/** On/off switch of the screen-on pull-up of the app; on until turned off. */
object PullUpSwitch {
    private const val PREFS = "pull_up_switch"
    private const val KEY_ENABLED = "enabled"

    private fun prefs() = CommonApp.getInstance().context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun isEnabled(): Boolean = prefs().getBoolean(KEY_ENABLED, true)

    fun setEnabled(enabled: Boolean) {
        prefs().edit().putBoolean(KEY_ENABLED, enabled).apply()
    }
}
