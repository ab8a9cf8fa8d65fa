/*
 * Gives Java callers a static default KotlinVersion, newly built on each call.
 */
package unnamed

import kotlin.jvm.JvmStatic

object DefaultVersionHolder {
    @JvmStatic
    fun defaultVersion(): KotlinVersion = KotlinVersion(1, 5, 10)
}
