package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its method signatures, which SDK 35's
 * android-all lacks, so every shadowed WallpaperManager call fails to link. This empty class lets it link on SDK 35.
 */
public final class WallpaperDescription {
}
