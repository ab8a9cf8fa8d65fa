/*
 * A RelativeLayout title bar that reads its look from XML attributes when constructed, inflates
 * its own child layout into itself once inflation finishes, and then applies the stored look to
 * those children. The constructor only fills final fields from the styleable attributes.
 * onFinishInflate looks up every child view and calls applyStyle, so the child view fields stay
 * null until then. Setters that check for null do nothing before that point. hideUnderLine,
 * setBackButtonHide, setOnBackClickListener, setRightText, setTopMargin and adjustTopSpace use the
 * children directly and need inflation to have finished.
 */
package com.lorvaria.cleaner.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.blankj.utilcode.util.ActivityUtils;
import com.lorvaria.cleaner.R;

import unnamed.TextStyleHelper;
import unnamed.CacheStore;

/**
 * TitleBar 基类
 *
 */
public class BaseCustomTitleBar extends RelativeLayout {

  private final Drawable backIcon;
  private final boolean hideBack;
  private View rootView;
  private ImageView backImage;
  private TextView titleTextView;
  private final String title;
  private int titleColor;
  private final boolean isMediumText;
  /**
   * Holds a resource id, not a colour value: it is read with getResourceId (default R.color.white)
   * and applied with setBackgroundResource.
   */
  private final int titleBarBackgroundColor;
  private final int backImgColor;
  private final boolean isDefaultTopMargin;
  private final float titleBarHeight;
  private View underLine;
  /**
   * Marks that no tb_height was given: getDimension returns it when the attribute is absent, and
   * applyStyle then leaves the layout's own height alone.
   */
  private static final float EMPTY = -1;
  private final boolean hideUnderLineFlag;
  /**
   * Title text size in pixels; 0, the default, keeps the size from the inflated layout.
   */
  private float titleSize;

  private RelativeLayout titleBarLayout;

  public void hideUnderLine() {
    underLine.setVisibility(GONE);
  }

  /**
   * Pushes every attribute read in the constructor onto the inflated children. It runs from
   * onFinishInflate, before the first layout pass, so height changes made through the layout
   * params are used by that first pass.
   */
  public void applyStyle() {
    titleTextView.setText(title);
    titleTextView.setTextColor(titleColor);
    if (titleSize != 0) {
      titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
    }
    if (isMediumText) {
      TextStyleHelper.setMediumText(titleTextView);
    }
    // The back_icon drawable goes into leftImageView, not backImage, and leftImageLayout's
    // visibility is not changed here.
    if (backIcon != null) {
      leftImageView.setImageDrawable(backIcon);
    }
    // A back_img_color of 0, the default, leaves the back image without a colour filter.
    if (backImgColor != 0) {
      backImage.setColorFilter(backImgColor);
    }
    setBackgroundResource(titleBarBackgroundColor);

    // Only an explicit tb_height overrides the layout; for example, 48dp resolves through
    // getDimension to 144 pixels at density 3.0 and is truncated to int.
    if (!(titleBarHeight == EMPTY)) {
      titleBarLayout.getLayoutParams().height = (int) titleBarHeight;
    }

    // tb_is_default_top_margin defaults to true, so status-bar spacing is added unless the XML
    // turns it off.
    if (isDefaultTopMargin) {
      adjustTopSpace();
    }

    if (hideUnderLineFlag) {
      underLine.setVisibility(View.GONE);
    } else {
      underLine.setVisibility(View.VISIBLE);
    }

    setBackButtonHide(hideBack);
  }

  /**
   * 非全屏时顶部留出状态栏高度
   */
  public void adjustTopSpace() {
    Activity activity = ActivityUtils.getTopActivity();
    int status = activity.getWindow().getAttributes().flags;
    // Masking out FLAG_FULLSCREEN changes the value only when that bit was set. With flags 0x400,
    // the masked value is 0 and differs, so the window counts as full screen and topSpace keeps
    // its height.
    boolean isFull = (status & ~WindowManager.LayoutParams.FLAG_FULLSCREEN) != status;
    if (!isFull) {
      // When not full screen, the spacer takes the status bar height so the title row sits below
      // the status bar.
      topSpace.getLayoutParams().height = CacheStore.getStatusBarHeight(getContext());
    }
  }

  public void boldTitleText() {
    if (titleTextView != null) {
      TextStyleHelper.setBoldText(titleTextView);
    }
  }

  /**
   * Unlike setTitleText, this also records the colour in titleColor; both do nothing before
   * inflation.
   */
  public void setTitleAndColor(String titleText, int color) {

    if (titleTextView != null) {
      titleTextView.setText(titleText);
      titleColor = color;
      titleTextView.setTextColor(color);
    }
  }

  /**
   * 获取 back ImageView
   */
  public ImageView getBackImage() {
    return backImage;
  }

  public LinearLayout getLeftImageLayout() {
    return leftImageLayout;
  }

  public ImageView getLeftImageView() {
    return leftImageView;
  }

  public LinearLayout getRightImageLayout() {
    return rightImageLayout;
  }

  public ImageView getRightImageView() {
    return rightImageView;
  }

  public ImageView getRightTextArrowImage() {
    return rightTextArrowImage;
  }

  public LinearLayout getRightTextLayout() {
    return rightTextLayout;
  }

  public TextView getRightTextView() {
    return rightTextView;
  }

  /**
   * 获取 title TextView
   */
  public TextView getTitleTextView() {
    return titleTextView;
  }

  public View getTopSpace() {
    return topSpace;
  }

  public View getUnderLine() {
    return underLine;
  }

  private View topSpace;

  private LinearLayout leftImageLayout;
  private ImageView leftImageView;
  private LinearLayout rightImageLayout;
  private ImageView rightImageView;
  private LinearLayout rightTextLayout;
  private TextView rightTextView;
  private ImageView rightTextArrowImage;

  public BaseCustomTitleBar(Context context) {
    this(context, null);
  }

  public BaseCustomTitleBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BaseCustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    //获取属性的值
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BaseCustomTitleBar);
    //获取title的值
    title = ta.getString(R.styleable.BaseCustomTitleBar_title);
    titleColor = ta
        .getColor(R.styleable.BaseCustomTitleBar_title_color, Color.BLACK);
    isMediumText = ta.getBoolean(R.styleable.BaseCustomTitleBar_is_medium_text, false);
    titleBarBackgroundColor = ta.getResourceId(
        R.styleable.BaseCustomTitleBar_title_bar_background_color, R.color.white);
    backImgColor = ta
        .getColor(R.styleable.BaseCustomTitleBar_common_action_bar_back_img_color, 0);
    isDefaultTopMargin = ta.getBoolean(R.styleable.BaseCustomTitleBar_tb_is_default_top_margin,
        true);
    titleBarHeight = ta.getDimension(R.styleable.BaseCustomTitleBar_tb_height, EMPTY);
    hideUnderLineFlag = ta.getBoolean(R.styleable.BaseCustomTitleBar_hide_under_line, false);

    backIcon = ta.getDrawable(R.styleable.BaseCustomTitleBar_back_icon);
    hideBack = ta.getBoolean(R.styleable.BaseCustomTitleBar_hide_back, false);

    titleSize = ta.getDimension(R.styleable.BaseCustomTitleBar_title_size, 0f);
    ta.recycle(); //注意回收

  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();

    // Inflating with this as root attaches the layout's views as children, and inflate then
    // returns the root, so rootView is this title bar itself.
    rootView = LayoutInflater.from(getContext()).inflate(R.layout.wifi_super_commom_action_bar_layout, this);
    backImage = rootView.findViewById(R.id.back_img);
    titleTextView = rootView.findViewById(R.id.title_tx);

    titleBarLayout = rootView.findViewById(R.id.title_bar_layout);

    underLine = rootView.findViewById(R.id.title_bar_under_line);
    topSpace = rootView.findViewById(R.id.top_space);

    leftImageLayout = rootView.findViewById(R.id.left_image_layout);
    leftImageView = rootView.findViewById(R.id.title_bar_left_view);
    rightImageLayout = rootView.findViewById(R.id.right_image_layout);
    rightImageView = rootView.findViewById(R.id.title_bar_right_view);
    rightTextLayout = rootView.findViewById(R.id.right_text_layout);
    rightTextView = rootView.findViewById(R.id.right_text);
    rightTextArrowImage = rootView.findViewById(R.id.right_text_arrow);

    // Must follow every lookup above, because applyStyle uses the looked-up views without null
    // checks.
    applyStyle();
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
  }

  public void setBackButtonHide(boolean isHide) {
    if (isHide) {
      backImage.setVisibility(View.GONE);
    } else {
      backImage.setVisibility(View.VISIBLE);
    }
  }

  public void setLeftImage(int id) {
    if (leftImageView != null) {
      // A custom left image takes the place of the back arrow: the arrow is hidden and the left
      // slot is shown.
      backImage.setVisibility(View.GONE);
      leftImageLayout.setVisibility(View.VISIBLE);
      leftImageView.setImageResource(id);
    }
  }

  public void setOnBackClickListener(OnClickListener onClickListener) {
    backImage.setOnClickListener(onClickListener);
  }

  public void setRightImage(int id) {
    if (rightImageView != null) {
      rightImageLayout.setVisibility(View.VISIBLE);
      rightImageView.setImageResource(id);
    }
  }

  public void setRightText(String rightText) {
    rightTextLayout.setVisibility(View.VISIBLE);
    rightTextView.setText(rightText);
  }

  /**
   * 设置 TitleBar 背景颜色
   */
  public void setTitleBarBackgroundColor(@ColorInt int backgroundColor) {
    // rootView is only set in onFinishInflate, so earlier calls are ignored; after that, this
    // colours the title bar itself, since rootView is this view.
    if (rootView != null) {
      try {
        rootView.setBackgroundColor(backgroundColor);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 设置 TitleBar 背景drawable
   */
  public void setTitleBarBackgroundDrawable(Drawable backgroundDrawable) {
    if (rootView != null) {
      try {
        rootView.setBackground(backgroundDrawable);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public void setTitleBarHeight(int heightPixel) {
    if (titleBarLayout != null) {
      titleBarLayout.getLayoutParams().height = heightPixel;
    }
  }

  public void setTitleText(String title) {
    if (titleTextView != null) {
      titleTextView.setText(title);
    }
  }

  public void setTopMargin(int pixels) {
    // Replaces whatever height adjustTopSpace gave the spacer; for example, 0 removes the gap.
    topSpace.getLayoutParams().height = pixels;
  }
}
