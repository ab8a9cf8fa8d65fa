package unnamed;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import com.nostra13.universalimageloader.core.assist.ImageSize;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

/**
 * 不包装任何视图的图像目标，只提供尺寸和缩放类型
 */
public class NonViewImageAware implements ImageAware {

  public final ImageSize imageSize;
  public final String imageUri;
  public final ViewScaleType scaleType;

  /**
   * @param imageSize Image aware view width and height
   * @param scaleType {@linkplain ViewScaleType Scale type} for incoming {@link Bitmap}
   */
  public NonViewImageAware(ImageSize imageSize, ViewScaleType scaleType) {
    this(null, imageSize, scaleType);
  }

  /**
   * @param imageUri  Image URI
   * @param imageSize Image aware view width and height
   * @param scaleType {@linkplain ViewScaleType Scale type} for incoming {@link Bitmap}
   */
  public NonViewImageAware(String imageUri, ImageSize imageSize, ViewScaleType scaleType) {
    if (imageSize == null) throw new IllegalArgumentException("imageSize must not be null");
    if (scaleType == null) throw new IllegalArgumentException("scaleType must not be null");

    this.imageUri = imageUri;
    this.imageSize = imageSize;
    this.scaleType = scaleType;
  }

  @Override
  public int getWidth() {
    return imageSize.getWidth();
  }

  @Override
  public int getHeight() {
    return imageSize.getHeight();
  }

  @Override
  public ViewScaleType getScaleType() {
    return scaleType;
  }

  @Override
  public View getWrappedView() {
    return null;
  }

  @Override
  public boolean isCollected() {
    return false;
  }

  @Override
  public int getId() {
    return TextUtils.isEmpty(imageUri) ? super.hashCode() : imageUri.hashCode();
  }

  @Override
  public boolean setImageDrawable(Drawable drawable) {
    // Do nothing
    return true;
  }

  @Override
  public boolean setImageBitmap(Bitmap bitmap) {
    // Do nothing
    return true;
  }
}
