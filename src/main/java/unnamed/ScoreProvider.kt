package unnamed

import android.app.ActivityManager
import android.content.Context
import java.math.BigDecimal
import java.math.RoundingMode

/** The number the wallpaper ball shows: how much of the phone's memory is in use, in percent. */
object ScoreProvider {

    fun getAmount(): BigDecimal {
        val am = AppHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            ?: return BigDecimal.ZERO
        val info = ActivityManager.MemoryInfo()
        am.getMemoryInfo(info)
        if (info.totalMem <= 0L) {
            return BigDecimal.ZERO
        }
        val used = BigDecimal.valueOf(info.totalMem - info.availMem)
        return used.multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(info.totalMem), 0, RoundingMode.HALF_UP)
    }
}
