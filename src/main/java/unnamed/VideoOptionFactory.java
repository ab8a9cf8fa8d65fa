package unnamed;

import com.bytedance.msdk.api.TTVideoOption;

/** The video options of the mediation loaders: videos start muted. */
public final class VideoOptionFactory {
    private VideoOptionFactory() {
    }

    public static TTVideoOption create() {
        return new TTVideoOption.Builder().setMuted(true).build();
    }
}
