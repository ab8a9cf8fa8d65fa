package unnamed

import kotlin.jvm.JvmStatic

object DefaultVersionHolder {
    @JvmStatic
    fun defaultVersion(): VersionInfo = VersionInfo(1, 5, 10)
}
