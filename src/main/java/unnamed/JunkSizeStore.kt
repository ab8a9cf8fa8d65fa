package unnamed

import android.content.Context
import com.lorvaria.base.CommonApp

/** Total junk size (bytes) found by the last scan; 0 before any scan. */
object JunkSizeStore {
    private const val PREFS = "junk_size_store"
    private const val KEY_TOTAL = "total_size"

    fun getTotalSize(): Long =
        CommonApp.getInstance().context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_TOTAL, 0L)
}
