/*
 * Contract for putting an image into an ImageView, either from a URL string or from an
 * ImageRequest.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image loading utility interface.
 */
public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Context context);

    void loadImageRequest(ImageView imageView, ImageRequest request, Context context);
}
