package unnamed

/**
 * Whether a reminder (the wallpaper ball's red state) is due: it is once the given quiet time has passed since the
 * function was last used. Each key names one reminder and its quiet time.
 */
object RedDotPolicy {
    private const val WALLPAPER_BALL = "wallpaper_ball"
    private val quietTimes = mapOf(WALLPAPER_BALL to 30 * 60 * 1000L)

    fun getKey(): String = WALLPAPER_BALL

    fun check(lastUsedTime: Long, key: String?): Boolean {
        val quiet = quietTimes[key] ?: 0L
        return System.currentTimeMillis() - lastUsedTime >= quiet
    }
}
