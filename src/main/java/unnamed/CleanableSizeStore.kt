package unnamed

import android.content.Context
import com.lorvaria.base.CommonApp

/** Size (bytes) still cleanable after the last clean, with the time it was recorded; (0, 0) before any clean. */
object CleanableSizeStore {
    private const val PREFS = "cleanable_size_store"
    private const val KEY_SIZE = "size"
    private const val KEY_TIME = "time"

    fun getSizeInfo(): Pair<Long, Long> {
        val sp = CommonApp.getInstance().context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return Pair(sp.getLong(KEY_SIZE, 0L), sp.getLong(KEY_TIME, 0L))
    }
}
