package unnamed

import android.util.Log

/** Applies review (audit) mode: no pull-up of the app. */
object AuditModeHandler {
    fun apply() {
        PullUpSwitch.setEnabled(false)
        Log.d("AuditModeHandler", "review mode applied")
    }
}
