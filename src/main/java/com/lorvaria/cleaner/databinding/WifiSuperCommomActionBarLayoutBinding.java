/*
 * Binds the action bar layout's child views to typed fields so callers can reach them without
 * their own lookups. inflate creates the layout from its resource and hands the root to bind. bind
 * finds twelve views by id under that root and passes them to the private constructor. The root
 * must be a LinearLayout. A missing id makes bind throw a NullPointerException that names that
 * view's resource.
 */
package com.lorvaria.cleaner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;

import unnamed.StringDecoder;

public final class WifiSuperCommomActionBarLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout. getRoot returns it, and it is the view callers add to or remove
   * from a hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final LinearLayout leftImageLayout;

  @NonNull
  public final LinearLayout rightImageLayout;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final ImageView rightTextArrow;

  @NonNull
  public final LinearLayout rightTextLayout;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final ImageView titleBarLeftView;

  @NonNull
  public final ImageView titleBarRightView;

  @NonNull
  public final View titleBarUnderLine;

  @NonNull
  public final TextView titleTx;

  @NonNull
  public final View topSpace;

  /**
   * Private, so instances come only from bind, and only after every view has been found.
   */
  private WifiSuperCommomActionBarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImg, @NonNull LinearLayout leftImageLayout,
      @NonNull LinearLayout rightImageLayout, @NonNull TextView rightText,
      @NonNull ImageView rightTextArrow, @NonNull LinearLayout rightTextLayout,
      @NonNull RelativeLayout titleBarLayout, @NonNull ImageView titleBarLeftView,
      @NonNull ImageView titleBarRightView, @NonNull View titleBarUnderLine,
      @NonNull TextView titleTx, @NonNull View topSpace) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.leftImageLayout = leftImageLayout;
    this.rightImageLayout = rightImageLayout;
    this.rightText = rightText;
    this.rightTextArrow = rightTextArrow;
    this.rightTextLayout = rightTextLayout;
    this.titleBarLayout = titleBarLayout;
    this.titleBarLeftView = titleBarLeftView;
    this.titleBarRightView = titleBarRightView;
    this.titleBarUnderLine = titleBarUnderLine;
    this.titleTx = titleTx;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiSuperCommomActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into LayoutParams
    // until a caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiSuperCommomActionBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than the parent. The
    // parent is still used to build LayoutParams, and bind gets the right view either way.
    View root = inflater.inflate(R.layout.wifi_super_commom_action_bar_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true the caller must pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiSuperCommomActionBarLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // id is set before each lookup, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.left_image_layout;
      LinearLayout leftImageLayout = rootView.findViewById(id);
      if (leftImageLayout == null) {
        break missingId;
      }

      id = R.id.right_image_layout;
      LinearLayout rightImageLayout = rootView.findViewById(id);
      if (rightImageLayout == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.right_text_arrow;
      ImageView rightTextArrow = rootView.findViewById(id);
      if (rightTextArrow == null) {
        break missingId;
      }

      id = R.id.right_text_layout;
      LinearLayout rightTextLayout = rootView.findViewById(id);
      if (rightTextLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_layout;
      RelativeLayout titleBarLayout = rootView.findViewById(id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_left_view;
      ImageView titleBarLeftView = rootView.findViewById(id);
      if (titleBarLeftView == null) {
        break missingId;
      }

      id = R.id.title_bar_right_view;
      ImageView titleBarRightView = rootView.findViewById(id);
      if (titleBarRightView == null) {
        break missingId;
      }

      id = R.id.title_bar_under_line;
      View titleBarUnderLine = rootView.findViewById(id);
      if (titleBarUnderLine == null) {
        break missingId;
      }

      id = R.id.title_tx;
      TextView titleTx = rootView.findViewById(id);
      if (titleTx == null) {
        break missingId;
      }

      id = R.id.top_space;
      View topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new WifiSuperCommomActionBarLayoutBinding((LinearLayout) rootView, backImg,
          leftImageLayout, rightImageLayout, rightText, rightTextArrow, rightTextLayout,
          titleBarLayout, titleBarLeftView, titleBarRightView, titleBarUnderLine, titleTx,
          topSpace);
    }
    // getResourceName returns a name in the form package:type/entry. For example, a missing
    // R.id.title_tx gives a name ending in "id/title_tx".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a decoded prefix with the resource name appended.
    throw new NullPointerException(StringDecoder.decrypt("").concat(missingId));
  }
}
