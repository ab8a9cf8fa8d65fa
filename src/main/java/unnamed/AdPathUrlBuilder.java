package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/**
 * Adds where a web page was opened from (its {@link SceneAdPath}: activity entrance and source) to the page's URL as
 * query parameters, so the page can tell its statistics where it was opened from.
 */
public final class AdPathUrlBuilder {
    static final String ENTRANCE = "activity_entrance";
    static final String SOURCE = "activity_source";

    private AdPathUrlBuilder() {
    }

    public static String buildUrl(String url, SceneAdPath path) {
        if (TextUtils.isEmpty(url) || path == null) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        boolean changed = false;
        if (!TextUtils.isEmpty(path.getActivityEntrance())) {
            builder.appendQueryParameter(ENTRANCE, path.getActivityEntrance());
            changed = true;
        }
        if (!TextUtils.isEmpty(path.getActivitySource())) {
            builder.appendQueryParameter(SOURCE, path.getActivitySource());
            changed = true;
        }
        return changed ? builder.build().toString() : url;
    }
}
