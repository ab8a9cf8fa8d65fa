/*
 * Holds four strings that StringDecoder decodes once, when each holder object loads; @JvmField
 * exposes them to Java as static fields.
 */
package unnamed

interface AppConstants4 {

    companion object {

        @JvmField
        val PRIMARY_TEXT = StringDecoder.decode("")

        @JvmField
        val SECONDARY_TEXT = StringDecoder.decode("")
    }

    object Defaults {
        @JvmField
        val TAG = StringDecoder.decode("")
        @JvmField
        val NAME = StringDecoder.decode("")
    }
}
