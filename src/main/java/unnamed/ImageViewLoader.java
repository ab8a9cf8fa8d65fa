/*
 * ImageLoader that either hands a path to the shared ImageLoaderEngine or, for a request, builds
 * ImageLoadOptions from the request's options and sets the image on the view itself. In the
 * request path the drawable comes from AppHolder.getDrawable using the view's own context, and the
 * built options decide the scale type and the fallback image.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImageViewLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String path, Context context) {
        ImageLoaderEngine.getInstance().displayImage(path, imageView);
    }

    @Override
    public void loadImageRequest(ImageView imageView, ImageRequest request, Context context) {
        // A missing view, request, context, options or path ends the call without touching the
        // view.
        if (imageView == null || request == null || context == null) {
            return;
        }
        ImageRequest.ImageOptions imageOptions = request.getOptions();
        if (imageOptions == null || imageOptions.path == null) {
            return;
        }
        ImageLoadOptions.Builder builder = new ImageLoadOptions.Builder();
        // 配置加载图片
        Integer placeholderId = imageOptions.placeholderId;
        // A resource id takes precedence over a drawable, and the drawable is consulted only when
        // the id is null; the loading image below follows the same rule.
        if (placeholderId != null) {
            builder.placeholderId(placeholderId);
        } else {
            Drawable placeholder = imageOptions.drawable;
            if (placeholder != null) {
                builder.placeholderDrawable(placeholder);
            }
        }
        // 配置正在加载图片
        Integer loadingId = imageOptions.loadingId;
        if (loadingId != null) {
            builder.loadingId(loadingId);
        } else {
            Drawable loadingDrawable = imageOptions.loadingDrawable;
            if (loadingDrawable != null) {
                builder.loadingDrawable(loadingDrawable);
            }
        }
        // 配置是否渐变
        if (imageOptions.crossFade == false) {
            builder.crossFade(false);
        }
        if (imageOptions.centerCrop == false) {
            builder.centerCrop(false);
        }
        // 配置图片大小
        if (imageOptions.size != null) {
            // The size is written into the view's existing layout params, then a new layout pass
            // is requested.
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = imageOptions.size.width;
            lp.height = imageOptions.size.height;
            imageView.requestLayout();
        }

        ImageLoadOptions options = builder.build();
        if (options.isCenterCrop()) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        Drawable drawable = AppHolder.getDrawable(imageView.getContext(), imageOptions.path);

        // 读不出图片时显示占位图
        if (drawable == null && options.getEmptyRes() != 0) {
            imageView.setImageResource(options.getEmptyRes());
        } else {
            imageView.setImageDrawable(drawable != null ? drawable : options.getPlaceholderDrawable());
        }

    }

}
