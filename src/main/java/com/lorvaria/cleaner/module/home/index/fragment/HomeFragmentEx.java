/*
 * Drives a home screen with a junk-scan header and two grids of shortcuts, all fed by LiveData
 * from a HomeFragmentViewModel. onCreateView binds every view in initView before initData attaches
 * the observers, so updateTopScan and the list updaters can touch views and adapters without null
 * checks. The scan state in HomeTopScanData picks the header text, the button look, the
 * blue/orange background crossfade and the title-bar scroll tint. A tap on the clean button first
 * passes through a capped permission request, then either restarts a scan or opens the clean page.
 * onResume refreshes data on later visits and may show an ad once per stop cycle, and locked tool
 * items play an unlock ad before their route result is posted back.
 */
package com.lorvaria.cleaner.module.home.index.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvaria.base.CommonApp;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.base.view.CleanRippleButtonView;
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment;
import com.lorvaria.cleaner.cyclonespeed.R;
import com.lorvaria.cleaner.module.home.index.data.HomeMiddleFeatureItem;
import com.lorvaria.cleaner.module.home.index.data.HomeToolsItem;
import com.lorvaria.cleaner.module.home.index.data.HomeTopScanData;
import com.lorvaria.cleaner.module.home.index.model.HomeFragmentViewModel;
import com.lorvaria.cleaner.utils.ad.PreAd30007Util;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.starbaba.base_clean.core.CleanEngine;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdStateHelper;
import unnamed.AppNavigator;
import unnamed.CacheExpiry;
import unnamed.DebugLog2;
import unnamed.DebugLogger;
import unnamed.ActivityLifecycleGuard;
import unnamed.KeyedEventChannel;
import unnamed.EventTracker3;
import unnamed.EventTracker4;
import unnamed.JunkSizeParser;
import unnamed.MainThreadExecutor;
import unnamed.Permission;
import unnamed.PermissionChecker;
import unnamed.RuntimePermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceFlags;
import unnamed.Router;
import unnamed.SettingsPrefs;
import unnamed.StringDecoder;
import unnamed.UnitValue;

/**
 * ARouter can build this fragment from this path, as well as through newInstance.
 */
@Route(path = "/variant/HomeFragmentEx")
public class HomeFragmentEx extends LazyAndroidXFragment implements RuntimePermissionHelper.PermissionCallback,View.OnClickListener{

    /**
     * Last state applied by updateTopScan. It stays null until the first emission, and clearClick
     * reads its state to choose between a rescan and the clean page.
     */
    private HomeTopScanData mHomeTopScanData;
    private LinearLayout mLLTitle;
    private HomeFragmentViewModel homeFragmentViewModel;
    private NestedScrollView mNestedScrollView;
    private TextView tvCleawnComplete;
    private TextView tvCleaningApp;
    private ImageView cleanEndImg;
    private CleanRippleButtonView tvClean;
    private LottieAnimationView scanLottieView, lottieViewPermissionWarn;
    private TextView tvCleanTitle, tvCleanTitleTip;
    private ImageView lottieViewBg, lottieViewBgBlue, lottieViewBgOrange;
    private RecyclerView middleFeatureRv, bottomToolsRv;
    /**
     * The adapter is built around this same list, so updates clear and refill it in place rather
     * than swapping the reference.
     */
    private List<HomeMiddleFeatureItem> middleFeatureData = new ArrayList<>();
    private List<HomeToolsItem> bottomToolsData = new ArrayList<>();
    private BaseQuickAdapter<HomeMiddleFeatureItem, BaseViewHolder> middleFeatureAdapter;
    private BaseQuickAdapter<HomeToolsItem, BaseViewHolder> bottomToolsAdapter;
    /**
     * Kept from the latest crossfade so the finished-state branch of updateTopScan can cancel a
     * running animation before it forces the alphas.
     */
    public ObjectAnimator hideObjectAnimation;
    public ObjectAnimator showObjectAnimation;
    /**
     * The first onResume skips refreshData because the observers have just been attached; every
     * later resume refreshes.
     */
    private boolean isFirstVisitPage = true;
    private ImageView ivMe;
    private AdWorker mAdWorker;
    private AdWorker mUnlockAdWorker;
    private TextView tvMe;
    private View viewClickClean;
    private LottieAnimationView fingerLottie;
    private FrameLayout flPermissionDesc;
    /**
     * When true, clearClick writes the first cache value and resets this to false, so each set
     * affects a single click.
     */
    private Boolean mClickLottie = false;
    /**
     * Once true, state-2 updates stop starting the finger guide animation.
     */
    private Boolean hasShowMask = false;
    private ImageView ivLogo;
    private Boolean videoEnd = false;
    /**
     * Set true by every clean click and cleared 3045 ms after each start of the scan Lottie
     * animation.
     */
    private Boolean isScanningAnimation = true;
    private LinearLayout llVirus;
    public ScheduledThreadPoolExecutor scheduled = new ScheduledThreadPoolExecutor(2);
    /**
     * Runtime permissions requested each time the clean button is tapped, subject to the count
     * caps in requestPermission.
     */
    private String[] mPermissions = new String[]{
        StringDecoder.decode(""),
        StringDecoder.decode("")
};
    /**
     * Set by newInstance. showAd30007 compares it with a decoded value and nulls it on a match, so
     * that skip happens once.
     */
    public String fromePage = "";

    private ConstraintLayout clPermission;
    /**
     * True at creation and after every onStop. showAd30007 sets it false when it shows its ad,
     * which limits that ad to one per visible period.
     */
    private boolean invisible = true;

    @Override
    public void lazyInit() {

    }
    @Override
    public void onStop() {
        super.onStop();
        invisible = true;;
    }


    /**
     * A buttonState of 1 marks a locked tool: the unlock ad runs and no navigation happens. Any
     * other state navigates directly. The click is tracked on both paths.
     */
    private void onBottomToolsItemClick(BaseQuickAdapter adapter, View view, int position){
        HomeToolsItem item = bottomToolsData.get(position);
        if(item.getButtonState()==1){
            showUnlockAd(item.getRouterUri().toString());
        }else {
            // One specific tool title gets one string extra and two boolean extras added to its
            // route; every other tool navigates with no extras.
            if(item.getTitle().equals(StringDecoder.decode(""))){
                Router.getInstance().buildByUri(item.getRouterUri())
                        .withString(StringDecoder.decode(""),StringDecoder.decode(""))
                        .withBoolean(StringDecoder.decode(""),true)
                        .withBoolean(StringDecoder.decode(""),true)
                        .navigation();
            }else {
                Router.getInstance().buildByUri(item.getRouterUri()).navigation();
            }
            // This is an else-if chain, so when a route matches both substrings only the first
            // cache write happens.
            if(item.getRouterUri().toString().contains(StringDecoder.decode(""))){
                CacheExpiry.putString(getContext(),StringDecoder.decode(""),StringDecoder.decode(""));
            }else if(item.getRouterUri().toString().contains(StringDecoder.decode(""))){
                CacheExpiry.putString(getContext(),StringDecoder.decode(""),StringDecoder.decode(""));
            }
        }

        EventTracker4.trackClick(StringDecoder.decode(""),item.getTitle(),"");
    }


    /**
     * Maps a scan state to the header UI. State 1 means scanning, state 2 means a result is ready,
     * and any other value means finished. isChange is true when the state differs from the
     * previous one, or whenever the finished branch runs. For example, previous 1 and new 2
     * reloads the Lottie with the non-state-1 asset. On the very first call with state 1 or 2,
     * isChange stays false because nothing was stored before.
     */
    private void updateTopScan(HomeTopScanData homeTopScanData) {
        boolean isChange = false;
        if (mHomeTopScanData != null && homeTopScanData.getState() != mHomeTopScanData.getState()) {
            isChange = true;
        }
        // State 1 takes its size text and unit from getFileSizeText/getUnitStr and hides the
        // finished-state image and label.
        if (homeTopScanData.getState() == 1) {
            tvCleanTitle.setText(homeTopScanData.getFileSizeText());
            tvCleanTitleTip.setText(homeTopScanData.getUnitStr());
            tvCleanTitle.setVisibility(View.VISIBLE);
            lottieViewBg.setVisibility(View.GONE);
                cleanEndImg.setVisibility(View.GONE);
                tvCleawnComplete.setVisibility(View.GONE);
            tvCleaningApp.setText(StringDecoder.decode(""));
            tvClean.setVisibility(View.VISIBLE);
            scanLottieView.setVisibility(View.VISIBLE);
            tvClean.setTvBtnText(StringDecoder.decode(""));
            tvCleaningApp.setVisibility(View.VISIBLE);
            cleanEndImg.setVisibility(View.GONE);
            tvCleawnComplete.setVisibility(View.GONE);
            tvClean.setBackgroundResource(R.drawable.btn_clean_scaning);
            mLLTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            // The scroll listener is replaced on each update so the title tint follows the current
            // state; state 1 uses the blue tint.
            mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, x, y, oldx, oldy) -> onScrollTitleAlphaBlue(scrollView, x, y, oldx, oldy));
        } else if (homeTopScanData.getState() == 2) {
            // State 2: the button breathes and the background crossfades from blue to orange over
            // 500 ms.
            tvClean.startBreathAnim();
            // When getFileSizeUnit is null the previous size text stays on screen.
            if (homeTopScanData.getFileSizeUnit() != null) {
                tvCleanTitle.setText(homeTopScanData.getFileSizeUnit().getFirst());
                tvCleanTitleTip.setText(homeTopScanData.getFileSizeUnit().getSecond());
            }
            tvCleanTitleTip.setVisibility(View.VISIBLE);
            tvCleaningApp.setText(StringDecoder.decode(""));
            tvClean.setTvBtnText(StringDecoder.decode(""));
            hideShowViewConversion(lottieViewBgBlue, lottieViewBgOrange, 500L);
            tvCleaningApp.setVisibility(View.VISIBLE);
            tvClean.setVisibility(View.VISIBLE);
            cleanEndImg.setVisibility(View.GONE);
            tvCleawnComplete.setVisibility(View.GONE);
            tvClean.setBackgroundResource(R.drawable.btn_clean_one_key_scan);
            // canShowGuideMask returns false, so this branch goes to the else path, and the finger
            // guide starts unless hasShowMask was set.
            if (canShowGuideMask()) {
                hasShowMask = true;
                KeyedEventChannel.post(StringDecoder.decode(""),Boolean.class,true);
            }else {
                if (!hasShowMask) {
                    showFingerAnim();
                }
            }
            mLLTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, x, y, oldx, oldy) -> onScrollTitleOrange(scrollView, x, y, oldx, oldy));
        } else {
            tvClean.stopBreathAnim();
            scanLottieView.setVisibility(View.VISIBLE);
            // Running crossfade animators are cancelled first; otherwise they would keep writing
            // alpha after the reset to blue 1 and orange 0 below.
            if(hideObjectAnimation != null && hideObjectAnimation.isRunning()){
                hideObjectAnimation.cancel();
            }
            if(showObjectAnimation != null&& showObjectAnimation.isRunning()){
                showObjectAnimation.cancel();
            }
            lottieViewBgOrange.setAlpha(0);
            lottieViewBgBlue.setAlpha(1);
            tvCleanTitle.setVisibility(View.GONE);
            tvCleanTitleTip.setVisibility(View.GONE);
            tvCleaningApp.setVisibility(View.GONE);
            tvClean.setVisibility(View.VISIBLE);
            tvClean.setTvBtnText(StringDecoder.decode(""));
            tvClean.setBackgroundResource(R.drawable.btn_clean_scan_again);
            cleanEndImg.setImageResource(R.drawable.acceleration_guard_clean_end_ball);
            cleanEndImg.setVisibility(View.VISIBLE);
            tvCleawnComplete.setVisibility(View.VISIBLE);
            mLLTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
            mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, x, y, oldx, oldy) -> onScrollTitleAlphaBlueAlt(scrollView, x, y, oldx, oldy));
            isChange = true;
        }
        if (isChange) {
            scanLottieView.cancelAnimation();
            // Only state 1 picks the first asset; every other state that reaches here loads the
            // second one.
            scanLottieView.setAnimation(StringDecoder.decode(homeTopScanData.getState() == 1 ? "" : ""));
            scanLottieView.playAnimation();
        }

        // Stored after the comparison so the next call compares against this update.
        this.mHomeTopScanData = homeTopScanData;

    }


    /**
     * notifyDataSetChanged rebinds every row; an empty list clears the grid.
     */
    private void updateMiddleFeatures(List<HomeMiddleFeatureItem> list) {
        middleFeatureData.clear();
        middleFeatureData.addAll(list);
        middleFeatureAdapter.notifyDataSetChanged();
    }

    private void updateBottomTools(List<HomeToolsItem> list) {
        bottomToolsData.clear();
        bottomToolsData.addAll(list);
        bottomToolsAdapter.notifyDataSetChanged();
    }
    /**
     * Tracks the click, navigates by route path, then records a cache marker when the path
     * contains one of two decoded substrings (first match wins).
     */
    private void onMiddleFeatureItemClick(BaseQuickAdapter adapter, View view, int position) {

        EventTracker4.trackClick(StringDecoder.decode(""),middleFeatureData.get(position).getTitle(),"");
        String routerUri = middleFeatureData.get(position).getRouterPath();
        Router.getInstance().buildByPath(routerUri)
                .navigation();
        if(routerUri.contains(StringDecoder.decode(""))){
            CacheExpiry.putString(getContext(),StringDecoder.decode(""),StringDecoder.decode(""));
        }else if(routerUri.contains(StringDecoder.decode(""))){
            CacheExpiry.putString(getContext(),StringDecoder.decode(""),StringDecoder.decode(""));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(View rootView) {
        llVirus=rootView.findViewById(R.id.ll_virus);
        lottieViewBgBlue=rootView.findViewById(R.id.lottie_view_bg_blue);
        lottieViewBgOrange=rootView.findViewById(R.id.lottie_view_bg_orange);
        // These starting alphas match the pre-crossfade state that the finished branch of
        // updateTopScan and clearClick restore.
        lottieViewBgOrange.setAlpha(0);
        lottieViewBgBlue.setAlpha(1);
        tvClean = rootView.findViewById(R.id.tv_clean);
        viewClickClean = rootView.findViewById(R.id.view_click_clean);
        tvCleawnComplete = rootView.findViewById(R.id.tv_cleawn_complete);
        lottieViewBg = rootView.findViewById(R.id.lottie_view_bg);
        tvClean.setOnClickListener(this::onClick);
        llVirus.setOnClickListener(this::onClick);
        mLLTitle = rootView.findViewById(R.id.llTitle);
        mNestedScrollView = rootView.findViewById(R.id.scrollView);
        middleFeatureRv = rootView.findViewById(R.id.rv_feature);
        bottomToolsRv = rootView.findViewById(R.id.rv_bottom_feature);
        tvCleanTitle = rootView.findViewById(R.id.tv_clean_title);
        tvCleanTitleTip = rootView.findViewById(R.id.tv_clean_title_tip);
        tvCleaningApp = rootView.findViewById(R.id.tv_cleaning_app);

        cleanEndImg = rootView.findViewById(R.id.clean_end_img);

        fingerLottie = rootView.findViewById(R.id.lottie_view_clean);
        scanLottieView = rootView.findViewById(R.id.lottie_view);
        lottieViewPermissionWarn = rootView.findViewById(R.id.lottie_view_permission_warn);
        flPermissionDesc = rootView.findViewById(R.id.fl_permission_desc);
        lottieViewPermissionWarn.setOnClickListener(this::onClick);
        flPermissionDesc.setOnClickListener(this::onClick);
        clPermission=rootView.findViewById(R.id.cl_permission);

        mLLTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
        // Default blue tint before any scan data arrives; updateTopScan replaces this listener.
        mNestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, x, y, oldx, oldy) -> onScrollTitleAlpha(scrollView, x, y, oldx, oldy));
        scanLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Clears isScanningAnimation 3045 ms after every start of the animation, including
                // restarts triggered by state changes.
                MainThreadExecutor.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isScanningAnimation) {
                            isScanningAnimation = false;
                        }
                    }
                }, 3045);

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        tvClean.initAnim();
        ivMe = rootView.findViewById(R.id.img_me);
        tvMe = rootView.findViewById(R.id.tv_me);
        ivMe.setOnClickListener(this::onClick);
        tvMe.setOnClickListener(this::onClick);
        viewClickClean.setOnClickListener(this::onClick);
        AdStateHelper.initState();
        initMiddleFeature();
        initBottomTools();
        // This branch is not taken while canShowGuideMask returns false. If taken, the listener
        // posts once on the first pre-draw, then removes itself, and returns true so the frame
        // still draws.
        if (canShowGuideMask()){
            if (tvClean != null) {
                    tvClean.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        KeyedEventChannel.post(StringDecoder.decode(""),Boolean.class,true);
                        tvClean.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
            }
        }

    }


    /**
     * Two-column tool grid whose click handler routes through onBottomToolsItemClick.
     */
    private void initBottomTools() {
        bottomToolsAdapter = new BaseQuickAdapter<HomeToolsItem, BaseViewHolder>(R.layout.item_home_tools, bottomToolsData) {
            @Override
            public void convert(BaseViewHolder helper, HomeToolsItem item) {
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_msg, item.getMsgSpannable())
                        .setImageResource(R.id.iv_icon, item.getIcon());
            }
        };
        bottomToolsRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        bottomToolsRv.setAdapter(bottomToolsAdapter);
        bottomToolsRv.addItemDecoration(new ColumnSpacingDecoration());
        bottomToolsAdapter.setOnItemClickListener((adapter, view, position) -> onBottomToolsItemClick(adapter, view, position));
    }

    /**
     * Gives each column a 6dp inner margin: even positions get right padding and odd ones get left
     * padding, so the gap between columns is 12dp and the outer edges get none. For example,
     * position 3 gives 3 % 2 = 1, so left padding. A NO_POSITION of -1 gives -1 in Java, which
     * matches no case and leaves outRect unchanged.
     */
    public class ColumnSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            switch (position % 2) {
                case 0:
                    outRect.set(0, 0, (int) (getContext().getResources().getDimension(R.dimen.cpt_6dp)), 0);
                    break;

                case 1:
                    outRect.set((int) (getContext().getResources().getDimension(R.dimen.cpt_6dp)), 0, 0, 0);
                    break;
            }

        }
    }

    private void initData() {

        // The observers use the view lifecycle owner, so they stop at onDestroyView and are
        // attached again for a fresh view. They must run after initView because every callback
        // touches bound views or adapters.
        homeFragmentViewModel = new HomeFragmentViewModel(this);
        homeFragmentViewModel.getTopScanData().observe(getViewLifecycleOwner(), data -> updateTopScan(data));
        homeFragmentViewModel.getMiddleFeaturesList().observe(getViewLifecycleOwner(), list -> updateMiddleFeatures(list));
        homeFragmentViewModel.getBottomToolsList().observe(getViewLifecycleOwner(), list -> updateBottomTools(list));
    }

    private void initMiddleFeature() {
        // Three-column feature grid with no spacing decoration.
        middleFeatureRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        middleFeatureAdapter = new BaseQuickAdapter<HomeMiddleFeatureItem, BaseViewHolder>(R.layout.item_home_middle_feature, middleFeatureData) {
            @Override
            public void convert(BaseViewHolder helper, HomeMiddleFeatureItem item) {
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_msg, item.getMsg())
                        .setImageResource(R.id.iv_icon, item.getIcon());
            }
        };
        middleFeatureRv.setAdapter(middleFeatureAdapter);
        middleFeatureAdapter.setOnItemClickListener((adapter, view, position) -> onMiddleFeatureItemClick(adapter, view, position));
    }


    /**
     * fromPage goes into a field, not the Bundle. A fragment the framework re-creates through the
     * no-argument constructor therefore gets the empty default.
     */
    public static LazyAndroidXFragment newInstance(String fromPage) {
        Bundle b = new Bundle();
        HomeFragmentEx tab = new HomeFragmentEx();
        tab.fromePage = fromPage;
        tab.setArguments(b);
        return tab;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment host attaches the returned view to the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_home_ex, container, false);
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }




    /**
     * 扫描过程回调，在主线程刷新顶部显示的大小
     */
    private UnitValue onCleanDataChanged(Long percent, Boolean isFinish) {
        MainThreadExecutor.runOnMain(() -> updateCleanTitle(percent));

        return null;
    }

    /**
     * Alpha follows the scroll offset up to 255, then stays opaque. For example, y = 100 gives
     * alpha 100 (about 39%), and y = 300 gives 255.
     */
    private void onScrollTitleOrange(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y < 255) {
            mLLTitle.setBackgroundColor(Color.argb(y, 255, 126, 64));
        } else {
            mLLTitle.setBackgroundColor(Color.argb(255, 255, 126, 64));
        }
    }

    /**
     * Same alpha ramp as the orange tint, applied to the blue used during scanning.
     */
    private void onScrollTitleAlphaBlue(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y < 255) {
            mLLTitle.setBackgroundColor(Color.argb(y, 9, 182, 254));
        } else {
            mLLTitle.setBackgroundColor(Color.argb(255, 9, 182, 254));
        }
    }

    /**
     * Identical blue ramp, installed for the finished state.
     */
    private void onScrollTitleAlphaBlueAlt(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y < 255) {
            mLLTitle.setBackgroundColor(Color.argb(y, 9, 182, 254));
        } else {
            mLLTitle.setBackgroundColor(Color.argb(255, 9, 182, 254));
        }
    }

    /**
     * Identical blue ramp, installed by initView before any data arrives.
     */
    private void onScrollTitleAlpha(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y < 255) {
            mLLTitle.setBackgroundColor(Color.argb(y, 9, 182, 254));
        } else {
            mLLTitle.setBackgroundColor(Color.argb(255, 9, 182, 254));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker4.trackPageShow(StringDecoder.decode(""));
        EventTracker4.trackPageEnter(StringDecoder.decode(""));
        // The null check covers a resume with no view model created yet.
        if (!isFirstVisitPage && homeFragmentViewModel != null) {
            homeFragmentViewModel.refreshData();
        }
        isFirstVisitPage = false;
        showAd30007();
        showPermissionEntrance();
    }

    /**
     * When ads are disabled or the cached flag is set, the method returns and the permission
     * banner keeps its current visibility. Otherwise the banner shows only when the denied count
     * is non-zero.
     */
    private void showPermissionEntrance() {
        if(AdStateHelper.isAdDisabled(getContext())||PreferenceFlags.isCachedFlag()){
            return;
        }
        if (PermissionChecker.Companion.getDeniedCount(getContext()) == 0) {
            clPermission.setVisibility(View.GONE);
        } else {
            clPermission.setVisibility(View.VISIBLE);
        }
    }

    /**
     * formatSize runs twice on the same value, once for the number text and once for the unit.
     */
    private void updateCleanTitle(Long percent) {
        tvCleanTitle.setText(JunkSizeParser.INSTANCE.formatSize(percent).getFirst());
        tvCleanTitleTip.setText(JunkSizeParser.INSTANCE.formatSize(percent).getSecond());
    }

    /**
     * Only state 3 restarts a scan in place, resetting the background to blue, generating junk
     * data and starting the button's scan animation. Every other state opens the clean page. The
     * cache value written depends on mClickLottie.
     */
    private void clearClick() {
        isScanningAnimation = true;
        if (mClickLottie) {
            mClickLottie = false;
            CacheExpiry.putString(getContext(),StringDecoder.decode(""),StringDecoder.decode(""));
        } else {
            CacheExpiry.putString(getContext(),StringDecoder.decode(""),StringDecoder.decode(""));
        }
        trackAppClickEvent();
        if (mHomeTopScanData.getState() == 3) {
            lottieViewBgOrange.setAlpha(0);
            lottieViewBgBlue.setAlpha(1);
            homeFragmentViewModel.generateRandomJunk();
            scanLottieView.setVisibility(View.VISIBLE);
            tvClean.startScanAnim();
        } else {
            AppNavigator.startCleanPage(getContext(), "");
        }
    }

    /**
     * A tap skips the permission dialog and goes straight to clearClick once 3 requests have
     * completed, or once 1 has completed when isHonor is true. The count rises only in onComplete,
     * so an error path calls neither clearClick nor the increment. For example, with a count of 2
     * the dialog runs, completion stores 3, and the next tap skips it.
     */
    private void requestPermission() {
        final int requestCount = SettingsPrefs.getPermissionRequestCount();
        if (requestCount >= 3) {
            clearClick();
            return;
        }
        if (isHonor()&&requestCount>=1) {
            clearClick();
            return;
        }
        new PermissionRequester(this).requestEach(
                mPermissions).subscribe(new Observer<Permission>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Permission permission) {
                // requestEach emits once per permission in mPermissions, and each granted one
                // starts a junk scan.
                refreshScanRubbish(permission);

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {
                clearClick();
                SettingsPrefs.setPermissionRequestCount(requestCount+1);
            }
        });
    }

    /**
     * Class.forName never returns null, so the result is true exactly when the decoded class
     * loads; ClassNotFoundException is caught and gives false.
     */
    private boolean isHonor(){
        try {
            return Class.forName(StringDecoder.decode(""))!=null;
        }catch (Exception e){
            return false;
        }

    }

    private void refreshScanRubbish(Permission permission) {
        if (permission.granted) {
            CleanEngine.Companion.scanJunk(CommonApp.getInstance().getContext(),(percent, isFinish) -> onCleanDataChanged(percent, isFinish));
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_click_clean:
            case R.id.tv_clean:
                requestPermission();
                break;
            case R.id.img_me:
            case R.id.tv_me:
                if (SettingsPrefs.isMeClickTrackEnabled()) {
                    EventTracker4.trackEvent(StringDecoder.decode(""));
                }
                Router.getInstance().buildByPath(StringDecoder.decode(""))
                        .navigation();
                break;
            case R.id.ll_virus:
                Router.getInstance().buildByUri(Uri.parse(StringDecoder.decode("")))
                        .navigation();
                break;
            case R.id.fl_permission_desc:
            case R.id.lottie_view_permission_warn:
                EventTracker3.trackEvent(StringDecoder.decode(""));
                Router.getInstance().buildByPath(StringDecoder.decode(""))
                        .navigation();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Both views are made visible so the fade is visible. The hide animation uses the given
     * duration while the show animation is fixed at 500 ms, so with 500L they finish together. A
     * null view makes this return before any animator is created, leaving the fields holding older
     * animators.
     */
    private void hideShowViewConversion(View currentView, View otherView, Long duration) {
        if (currentView == null || otherView == null) {
            return;
        }
        currentView.setVisibility(View.VISIBLE);
        otherView.setVisibility(View.VISIBLE);
        hideObjectAnimation = ObjectAnimator.ofFloat(currentView, StringDecoder.decode(""), 1f, 0f);
        hideObjectAnimation.setDuration(duration);
        showObjectAnimation = ObjectAnimator.ofFloat(otherView, StringDecoder.decode(""), 0f, 1f);
        showObjectAnimation.setDuration(500);
        showObjectAnimation.start();
        hideObjectAnimation.start();
    }

    private boolean canShowGuideMask() {
        return false;
    }

    @SensorsDataInstrumented
    private void onFingerLottieClick(View view) {
        tvClean.performClick();
        fingerLottie.cancelAnimation();
        fingerLottie.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * 显示引导手指
     */
    private void showFingerAnim() {
        // Runs while the cached flag (default true) holds true, and writes false at the end. Later
        // calls skip while that value persists.
        if (CacheExpiry.getBoolean(getContext(),StringDecoder.decode(""),true)) {
            tvClean.stopBreathAnim();
            fingerLottie.setVisibility(View.VISIBLE);
            fingerLottie.playAnimation();
            fingerLottie.setOnClickListener((View view) -> onFingerLottieClick(view));
            fingerLottie.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Replays the finger animation 1 s after each end for as long as the view
                    // stays visible; hiding it in onFingerLottieClick stops the loop.
                    MainThreadExecutor.postDelayed(()->{
                            if (fingerLottie.getVisibility() == View.VISIBLE) {
                                fingerLottie.playAnimation();
                            }
                    },1000);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            CacheExpiry.putBoolean(CommonApp.getInstance().getContext(),StringDecoder.decode(""),false);
        }

    }


    private void trackAppClickEvent() {
        // The label is chosen from the button's current text, which updateTopScan sets per state.
        String textBtn = tvClean.getTvBtn().getText().toString();
        if (StringDecoder.decode("").equals(textBtn)) {
            EventTracker4.trackClick(StringDecoder.decode(""),StringDecoder.decode(""),"");
        } else {
            EventTracker4.trackClick(StringDecoder.decode(""),StringDecoder.decode(""),"");
        }
    }

    /**
     * Skip checks run in order: an intent extra on the activity, a one-time fromePage match, the
     * lifecycle guard, then the invisible flag. getActivity is called without a null check and is
     * expected to be attached during onResume.
     */
    private void showAd30007(){
        if (getActivity().getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
            DebugLogger.logWithTag(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        DebugLogger.log(StringDecoder.decode("") + fromePage);
        if (!TextUtils.isEmpty(fromePage) && (fromePage.equals(StringDecoder.decode("")))) {
            // After being set to null, TextUtils.isEmpty treats it as empty, so later resumes pass
            // this check.
            fromePage = null;
            return;
        }

        if(ActivityLifecycleGuard.getInstance().shouldBlockAd()){
            LogUtils.logi(StringDecoder.decode(""));
            return;
        }
        if(invisible) {
            invisible = false;
            PreAd30007Util.INSTANCE.showAd(getActivity());
        }
    }


    /**
     * Gated by the ad-disabled and cached flags. A suppressed flag clears both itself and the
     * pending flag and returns. The pending flag is consumed before loading, so one pending
     * request leads to at most one load attempt.
     */
    private void showScreenAd() {
        if (AdStateHelper.isAdDisabled(getContext()) || PreferenceFlags.isCachedFlag()) {
            LogUtils.logi(StringDecoder.decode(""));
            return;
        }
        if (SettingsPrefs.isScreenAdSuppressed()) {
            LogUtils.logi(StringDecoder.decode("") );
            SettingsPrefs.setScreenAdSuppressed(false); //重置标志
            SettingsPrefs.setScreenAdPending(false);
            return;
        }

        if (!SettingsPrefs.isScreenAdPending()) {
            LogUtils.logi(StringDecoder.decode(""));
            return;
        }

        SettingsPrefs.setScreenAdPending(false);

        // The worker is created lazily and reused. Failure, close and show-failure set it to null,
        // so the next call builds a fresh one, and onAdLoaded shows it on this fragment's
        // activity.
        if (mAdWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(null);
            SceneAdRequest request = new SceneAdRequest(StringDecoder.decode(""));
            mAdWorker = new AdWorker(getContext(), request, adWorkerParams, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    mAdWorker.show(HomeFragmentEx.this.getActivity());
                    LogUtils.logi(StringDecoder.decode(""));
                }

                @Override
                public void onAdFailed(String s) {
                    super.onAdFailed(s);
                    mAdWorker = null;
                    LogUtils.logi(StringDecoder.decode(""));
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    mAdWorker = null;
                    LogUtils.logi(StringDecoder.decode(""));
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    LogUtils.logi(StringDecoder.decode(""));
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    super.onAdShowFailed(errorInfo);
                    mAdWorker = null;
                    LogUtils.logi(StringDecoder.decode(""));
                }
            });
        }

        mAdWorker.load();
    }

    /**
     * Creates a new worker on every call, replacing any previous reference. Only onAdClosed posts
     * the unlock result for this route to the view model, while the failure paths show a toast.
     * requireNonNull throws if the fragment is detached.
     */
    private void showUnlockAd(String routerUri) {
        String adPosId = StringDecoder.decode("");
        SceneAdRequest loadParam = new SceneAdRequest(adPosId);
        mUnlockAdWorker = new AdWorker(Objects.requireNonNull(getActivity()), loadParam);
        mUnlockAdWorker.setAdListener(new SimpleAdListener() {
            @Override
            public void onAdClosed() {
                homeFragmentViewModel.postUnlockResult(routerUri);
                ToastUtils.showShort(StringDecoder.decode(""));
            }

            @Override
            public void onAdFailed(String s) {
                DebugLog2.logInfo(StringDecoder.decode("") + s);
                ToastUtils.showShort(StringDecoder.decode(""));
            }

            @Override
            public void onAdLoaded() {
                mUnlockAdWorker.show(getActivity());
            }

            @Override
            public void onAdShowFailed() {
                DebugLog2.logInfo(StringDecoder.decode(""));
                ToastUtils.showShort(StringDecoder.decode(""));
            }

        });
        mUnlockAdWorker.load();
    }


    /**
     * A no-op; permission outcomes are handled by the Observer in requestPermission.
     */
    @Override
    public void askPermissionResult(int requestCode) {

    }
}
