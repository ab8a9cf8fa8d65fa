package android.app.wallpaper;

/**
 * Test host only. Robolectric 4.18's ShadowWallpaperManager names this API 36 class in its members, and the SDK 35
 * android-all jar has no such class, so WallpaperManager can't even load without it. Nothing here uses it.
 */
public final class WallpaperDescription {
}
