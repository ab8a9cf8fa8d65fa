/*
 * Holds mutable text, path, URI, enabled flag and duration for one media entry, reported as list
 * item type 22.
 */
package unnamed

import android.net.Uri

class MediaItem : ListItem {
    var name = ""
    var description = ""
    var summary = ""
    var author = ""

    var path = ""
    var uri: Uri? = null

    var enabled: Boolean = false
    var duration: Long = 0

    override val itemType: Int
        get() = 22

    companion object {
        @JvmField
        val TAG = StringDecoder.decode("")
        @JvmField
        val DEFAULT_TEXT = StringDecoder.decode("")
    }
}
