package unnamed;

/** Where the current wallpaper prompt came from (an analytics value). */
public final class WallpaperSource {
    public static String current;

    private WallpaperSource() {
    }
}
