/*
 * Holds one process-wide flag; isEnabled stays true until setDisabled(true) is called.
 */
package unnamed

import kotlin.jvm.JvmStatic

object FeatureToggle {
    private var disabled: Boolean = false

    @JvmStatic
    fun isEnabled(): Boolean = !disabled

    @JvmStatic
    fun setDisabled(disable: Boolean) {
        disabled = disable
    }
}
