package com.lorvaria.cleaner.cyclonespeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvaria.cleaner.cyclonespeed.R;

public abstract class LayoutModuleHomeHeadBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivNoRubbish;

  @NonNull
  public final ImageView ivRubbish;

  @NonNull
  public final LinearLayout llScanRubbishSize;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvCleanComplete;

  @NonNull
  public final TextView tvScanRubbishSize;

  @NonNull
  public final TextView tvScanRubbishSizeUnit;

  @NonNull
  public final TextView tvScaningDesc;

  @NonNull
  public final TextView tvTitle;

  public LayoutModuleHomeHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, ImageView ivBg, ImageView ivNoRubbish, ImageView ivRubbish,
      LinearLayout llScanRubbishSize, LottieAnimationView lottieAnimationView, TextView tvClean,
      TextView tvCleanComplete, TextView tvScanRubbishSize, TextView tvScanRubbishSizeUnit,
      TextView tvScaningDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivBg = ivBg;
    this.ivNoRubbish = ivNoRubbish;
    this.ivRubbish = ivRubbish;
    this.llScanRubbishSize = llScanRubbishSize;
    this.lottieAnimationView = lottieAnimationView;
    this.tvClean = tvClean;
    this.tvCleanComplete = tvCleanComplete;
    this.tvScanRubbishSize = tvScanRubbishSize;
    this.tvScanRubbishSizeUnit = tvScanRubbishSizeUnit;
    this.tvScaningDesc = tvScaningDesc;
    this.tvTitle = tvTitle;
  }

  public static LayoutModuleHomeHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutModuleHomeHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutModuleHomeHeadBinding)ViewDataBinding.bind(component, view, R.layout.layout_module_home_head);
  }

  @NonNull
  public static LayoutModuleHomeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutModuleHomeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutModuleHomeHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_module_home_head, null, false, component);
  }

  @NonNull
  public static LayoutModuleHomeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutModuleHomeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutModuleHomeHeadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_module_home_head, root, attachToRoot, component);
  }
}
