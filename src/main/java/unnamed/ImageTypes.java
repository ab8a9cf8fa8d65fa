package unnamed;

import java.util.Locale;

/** Which file names are photos (by their extension). */
public final class ImageTypes {
    private static final String[] EXTENSIONS = {".jpg", ".jpeg", ".png", ".webp", ".bmp", ".gif", ".heic"};

    private ImageTypes() {
    }

    public static boolean isImageFile(String name) {
        if (name == null) {
            return false;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String ext : EXTENSIONS) {
            if (lower.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }
}
