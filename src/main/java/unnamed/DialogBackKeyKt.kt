/*
 * Dialog extension that stops the back key from reaching a dialog's default handling, so pressing
 * back does not dismiss it.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent

/**
 * 阻止返回键
 */
fun Dialog.blockBackKey() {
    // Any previously set key listener is replaced; back presses are consumed, and other keys
    // return false and reach the dialog's normal handling.
    this.setOnKeyListener(::isBackKey)
}

/**
 * 判断是否是返回键
 */
private fun isBackKey(dialogInterface: DialogInterface?, i: Int, keyEvent: KeyEvent?): Boolean {
    // The key code alone decides the result, so both the press and the release of back are
    // consumed; the event itself is never read.
    return i == KeyEvent.KEYCODE_BACK
}
