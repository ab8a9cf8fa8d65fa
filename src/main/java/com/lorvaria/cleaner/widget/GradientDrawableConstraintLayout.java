/*
 * A ConstraintLayout whose background is a top-to-bottom gradient from a start colour to an end
 * colour, both read from XML attributes with fixed defaults. The colours live in the fields and in
 * the colors array. setStartColor and setEndColor each update one field, write both colours into
 * the array and install a freshly built GradientDrawable. The static dark and light colour triples
 * are handed out as new arrays, in two orders.
 */
package com.lorvaria.cleaner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

/**
 * ConstraintLayout with a top-to-bottom two-colour gradient background.
 *
 */
public class GradientDrawableConstraintLayout extends ConstraintLayout {

  /**
   * Parsed once when the class loads; each getter below wraps them in a new array, so callers may
   * change the returned array freely.
   */
  public static final int darkColor1 = Color.parseColor(StringDecoder.decode(""));
  public static final int darkColor2 = Color.parseColor(StringDecoder.decode(""));
  public static final int darkColor3 = Color.parseColor(StringDecoder.decode(""));

  public static final int lightColor1 = Color.parseColor(StringDecoder.decode(""));
  public static final int lightColor2 = Color.parseColor(StringDecoder.decode(""));
  public static final int lightColor3 = Color.parseColor(StringDecoder.decode(""));

  /**
   * 渐变的颜色数组
   */
  private int[] colors;
  private int endColor, startColor;

  private GradientDrawable drawable;

  public GradientDrawableConstraintLayout(@NonNull Context context) {
    super(context, null);
    init(context, null);
  }

  public GradientDrawableConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public GradientDrawableConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  public GradientDrawableConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    initColor(context, attrs);
    // Resolves to View.setBackground(Drawable), not the private two-int overload used by the
    // colour setters.
    setBackground(drawable);
  }

  private void initColor(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientDrawableConstraintLayout);
    if (typedArray != null) {
      endColor = typedArray.getColor(R.styleable.GradientDrawableConstraintLayout_end_color, Color.parseColor(StringDecoder.decode("")));
      startColor = typedArray.getColor(R.styleable.GradientDrawableConstraintLayout_start_color, Color.parseColor(StringDecoder.decode("")));
      typedArray.recycle();
    }
    // Index 0, the start colour, is drawn at the top and index 1, the end colour, at the bottom
    // for TOP_BOTTOM.
    colors = new int[]{startColor, endColor};
    drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
  }

  /**
   * Takes end before start, matching how setStartColor and setEndColor pass their fields. It
   * rebuilds the drawable from the updated array and installs it.
   */
  private void setBackground(int end, int start) {
    colors[0] = start;
    colors[1] = end;
    drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
    setBackground(drawable);
  }

  public int[] getBootDarkColor() {
    return new int[]{darkColor1, darkColor2, darkColor3};
  }

  public int[] getBootLightColor() {
    return new int[]{lightColor1, lightColor2, lightColor3};
  }

  /**
   * The same three dark colours as getBootDarkColor, but in reverse order: 3, 2, 1.
   */
  public int[] getDarkColor() {
    return new int[]{darkColor3, darkColor2, darkColor1};
  }

  public int getEndColor() {
    return endColor;
  }

  public int[] getJunkCleanDarkColor() {
    return new int[]{darkColor1, darkColor2, darkColor3};
  }

  public int[] getJunkCleanLightColor() {
    return new int[]{lightColor1, lightColor2, lightColor3};
  }

  /**
   * The reverse of getBootLightColor and getJunkCleanLightColor: 3, 2, 1.
   */
  public int[] getLightColor() {
    return new int[]{lightColor3, lightColor2, lightColor1};
  }

  public int getStartColor() {
    return startColor;
  }

  public void setEndColor(int endColor) {
    this.endColor = endColor;
    setBackground(endColor, startColor);
  }

  public void setStartColor(int startColor) {
    this.startColor = startColor;
    setBackground(endColor, startColor);
  }

}
