/*
 * Shows the result page after a cleaning task. Routed extras fill a tips view. When config enables
 * reward ads for the result type, the page also shows a deep-clean panel whose four-second
 * countdown taps itself and leads to a rewarded video or a scan animation, then a result view.
 * onCreate sets the order: calculateState fixes currentState, which the tracking calls
 * concatenate; initView wires the views; the ads load unless review mode is on; then the timer
 * starts. Ad listeners set shared flags that later decide whether a deep-clean tap or a back press
 * shows an ad or moves straight on. finish() stores timestamps and, when the flow setting is on,
 * may route to another page.
 */
package com.lorvaria.cleaner.module.home.resultpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorvaria.base.base.activity.BaseActivity;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.ad.VideoAdWorker;
import com.lorvaria.cleaner.module.home.boost.view.DeepCleanResultView;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newdeep.view.NewDeepCleanView;
import com.lorvaria.cleaner.module.home.resultpage.view.NewResultTipsView;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.lorvaria.cleaner.view.AdTipView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.util.Random;

import unnamed.AdManager;
import unnamed.BackgroundUtils;
import unnamed.DebuggableBuild;
import unnamed.NetworkUtils;
import unnamed.CacheTimeStore;
import unnamed.StringDecoder;
import unnamed.UnitValue;
import unnamed.FeedAdRender;
import unnamed.Router;
import unnamed.AdStateHelper;
import unnamed.AnalyticsTracker;
import unnamed.TopFeedAdRender;
import unnamed.InteractionAdView;
import unnamed.EventTracker3;
import unnamed.StatusBarHelper;
import unnamed.EventTracker4;
import unnamed.CacheExpiry;
import unnamed.SettingsPrefs;
import unnamed.Callback1;

@Route(path = "/newResultPage/ResultPageActivity")
public class NewResultPageActivity extends BaseActivity {

    public static final String KEY_TITLE = StringDecoder.decode("");

    public static final String KEY_TIP = StringDecoder.decode("");

    public static final String KEY_RESULT_DESC = StringDecoder.decode("");

    public static final String KEY_RESULT_CONTENT = StringDecoder.decode("");

    public static final String KEY_RESULT_TYPE = StringDecoder.decode("");
    /**
     * Set true by the reward listener when loading or showing fails, or by preLoadRewardAd when
     * there is no network. onAdLoaded and the deep-clean tap reset it. While true, a tap plays the
     * scan animation instead of the video. It starts as false, so unboxing it in onDeepLayoutClick
     * is fine.
     */
    private Boolean recordAdLoadOrShowFail = false;

    private Context mContext;

    /**
     * When false and the flow setting is on, finish() also navigates to another route; when true,
     * finish() only closes this page.
     */
    @Autowired
    public boolean resultFinishCurrentPage;

    @Autowired(name = "key_tip")
    public String resultTip;

    @Autowired(name = "key_result_desc")
    public String resultDesc;

    @Autowired(name = "key_title")
    public String title;

    @Autowired(name = "scene_form")
    public String mFromWhere;

    /**
     * Chooses the statistics branches in onCreate, onDestroy and finish. Only 0 and 1 give
     * currentState a value and send deep-clean events.
     */
    @Autowired(name = "KEY_RESULT_TYPE")
    public int resultType;

    @Autowired(name = "key_result_content")
    public String resultContent;

    private TextView mTvNewsType;

    private FrameLayout mFlAdContainer;

    /**
     * Cached once in onCreate and used only to skip all ad loading there. The ad methods check
     * review mode again themselves.
     */
    private boolean isReview;

    /**
     * Null until the first onResume sets it true, and set false by backClick. The countdown's
     * onFinish reads it, so after the user backs out, a countdown still running does not tap the
     * panel.
     */
    private Boolean ifDeepClean;

    /**
     * 深度清理的数量
     */
    private TextView mDeepCleanSizeView;

    private NestedScrollView mNsvContent;
    private ViewGroup mResultLayout;
    private ViewGroup mDeepLayout;
    private ViewGroup mDeepLayoutBg;
    private ViewGroup mDeepCleanBtn;
    private FrameLayout mFlAdScreen;
    private TextView mTvDeepClean;
    private LottieAnimationView fingerLottie;
    private DeepCleanResultView mDeepCleanResult;
    /**
     * 重量级优化扫描动画view
     */
    private NewDeepCleanView mNewDeepCleanView;

    private NewResultTipsView mResultTips;
    private FrameLayout mFlAdBottom;

    /**
     * 记录返回插屏是否加载失败
     */
    private boolean isLoadScreenFailed = false;

    /**
     * 新闻类型是否已经显示
     */
    private boolean isNewsTypeShow = false;
    /**
     * 记录当前的状态
     */
    private String currentState = StringDecoder.decode("");
    /**
     * 深度清理倒计时
     */
    private CountDownTimer countDownTimer = new CountDownTimer(4000, 1000) {
        @Override
        @SuppressLint("")
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, so 2999 ms left shows 2.
            String seconds = String.valueOf((int) (millisUntilFinished / 1000));
            mTvDeepClean.setText(StringDecoder.decode("") + seconds + StringDecoder.decode(""));
        }

        @Override
        public void onFinish() {//倒计时计时结束的时候调用
            // Taps the panel only while ifDeepClean is true, that is, after a resume and before
            // any backClick.
            if (ifDeepClean) {
                mTvDeepClean.setText(StringDecoder.decode(""));

                // Goes through the same onDeepLayoutClick path as a real tap, including the
                // tracking and the choice between video and scan.
                mDeepLayout.performClick();
            }

        }
    };


    // 通投
    private AdWorker mAdWorker;

    // 返回广告
    private AdWorker mBackAdWorker;

    // 普通结果页插屏广告
    private AdWorker mInsertPageAdWorker = null;

    // 普通结果页小卡片广告
    private AdWorker mResultPageAdWorker = null;

    // 奖励激励广告
    private VideoAdWorker mRewardVideoWorker;

    // 二次通投
    private AdWorker mFlBottomAdWorker;


    /**
     * 页面跳转
     *
     * @param type
     * @param tip
     * @param from
     * @param title
     * @param desc
     * @param content
     * @param context
     * @param finish   是否只退出当前页
     */
    public static void start(int type, String tip, String from, String title, String desc, String content, Context context, boolean finish) {
        // Packs each argument as an extra and opens the route: type as an int, finish as a
        // boolean, the rest as strings. The @Autowired names above must match these keys.
        Router.getInstance()
                .build(StringDecoder.decode(""))
                .withInt(KEY_RESULT_TYPE, type)
                .withString(KEY_TIP, tip)
                .withString(StringDecoder.decode(""), from)
                .withString(KEY_TITLE, title)
                .withString(KEY_RESULT_DESC, desc)
                .withString(KEY_RESULT_CONTENT, content)
                .withBoolean(StringDecoder.decode(""), finish)
                .navigation(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there depends on it.
        setContentView(R.layout.activity_new_result_page);

        StatusBarHelper.apply(this, null);
        // In review mode nothing below loads an ad, and mRewardVideoWorker stays null. A
        // deep-clean tap then only sends tracking events, unless the fail flag is set.
        isReview = AdStateHelper.isReviewMode(this);
        mContext = this;

        EventTracker4.trackSimpleEvent(StringDecoder.decode(""));
        // This must run before initView and sensorTrackEvent, which build event names from
        // currentState.
        calculateState();

        initView();
        // 统计
        sensorTrackEvent();

        if (!isReview) {
            // 加载结果页广告
            loadAd();

            // 加载二次通投广告
            if (CommonSettingConfig.getInstance().isNewsTypeHidden() && !CommonSettingConfig.getInstance().isRewardAdForType(resultType)) {
                // The second feed ad loads only when config hides the news type and no reward ad
                // is set for this type. In the other cases mFlAdBottom keeps its layout
                // visibility.
                loadBottomAd();
            }

            // 加载返回广告
            preloadBackAd();

            // 预加载激励广告
            preLoadRewardAd();
        }

        // Logs whether finish() will close only this page.
        LogUtils.logInfo(StringDecoder.decode("") + resultFinishCurrentPage);
        //深度清理的效果
        countDownTimer.start();
        //结果页小卡片广告
        showResultPageScreenAd();
    }

    /**
     * 根据结果类型计算当前状态
     */
    private void calculateState() {
        // Types other than 0 and 1 match no case, so currentState keeps its initial value.
        switch (resultType) {

            case 0:

                currentState = StringDecoder.decode("");

                break;
            case 1:
                currentState = StringDecoder.decode("");
                break;
        }
    }


    /**
     * 初始化视图及深度清理布局
     */
    private void initView() {
        mResultTips = findViewById(R.id.view_result_tips);
        mFlAdContainer = findViewById(R.id.fl_ad_container);
        mFlAdBottom = findViewById(R.id.fl_ad_bottom);
        mFlAdScreen = findViewById(R.id.fl_ad_screen);
        mTvNewsType = findViewById(R.id.tv_news_type);
        mNsvContent = findViewById(R.id.nsv_content);
        mDeepCleanSizeView = findViewById(R.id.deep_clean_size);
        mResultLayout = findViewById(R.id.result_layout);
        mDeepLayoutBg = findViewById(R.id.deep_clean_bg);
        mDeepLayout = findViewById(R.id.deep_clean_layout);
        mDeepCleanBtn = findViewById(R.id.deep_clean_btn);
        mTvDeepClean = findViewById(R.id.tv_deep_clean);
        mDeepCleanResult = findViewById(R.id.deep_clean_end_layout);
        fingerLottie = findViewById(R.id.lottie_view_clean);
        mNewDeepCleanView = findViewById(R.id.deep_clean_scan_view);
        mNewDeepCleanView.setup(this, this, this);
        // An empty or missing title leaves the text that the layout supplies.
        if (!TextUtils.isEmpty(title)) {
            mTvNewsType.setText(title);
        }
        //滚动时是否需要隐藏新闻类型
        mNsvContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                hideNewsTypeOnScroll(v, scrollX, scrollY, oldScrollX, oldScrollY)
        );

        // With reward ads on for this type, this branch reveals the deep-clean panel, sends its
        // exposure events, prepares the ad tip and wires the click handlers. Any other type sends
        // only a page-show event.
        if (CommonSettingConfig.getInstance().isRewardAdForType(resultType)) {
            EventTracker3.trackState(StringDecoder.decode(""), currentState);
            if (SettingsPrefs.isFlowEnabled()) {
                EventTracker3.trackAdEvent(StringDecoder.decode(""), StringDecoder.decode(""), currentState + StringDecoder.decode(""));
            }
            EventTracker3.trackPageShow(currentState + StringDecoder.decode(""), mFromWhere);

            if (resultType == 0) {
                EventTracker3.trackDeepCleanEvent(StringDecoder.decode(""), currentState + StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
            } else if (resultType == 1) {
                EventTracker3.trackDeepCleanEvent(StringDecoder.decode(""), currentState + StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
            }
            // Created at most once. Its tip is shown later from the reward listener's onAdShowed.
            if (mAdTipView == null) {
                mAdTipView = new AdTipView(this);
                // Config picks one of two tip layouts before loadTip runs.
                if (CommonSettingConfig.getInstance().isStyle3AdTip()) {
                    mAdTipView.setLayoutRes(R.layout.business_common_ad_tip_style3);
                } else {
                    mAdTipView.setLayoutRes(R.layout.business_common_ad_tip_style2);
                }
                mAdTipView.loadTip(StringDecoder.decode(""), StringDecoder.decode(""), null);
            }
            //深度清理数量
            String random = "" + (100 + new Random().nextInt(400));
            // The number is 100 + nextInt(400), in the range 100 to 499; if nextInt returns 37,
            // both views show "137". The same string goes to both views, so the panel and the
            // later result agree.
            mDeepCleanSizeView.setText(random);
            mDeepCleanResult.setResultSize(random);
            // Clears the result layout's background so the deep-clean background view behind it
            // shows through.
            mResultLayout.setBackground(null);

            mDeepLayoutBg.setVisibility(View.VISIBLE);
            mDeepLayout.setVisibility(View.VISIBLE);
            // Taps, from the user or from the countdown, go to onDeepLayoutClick.
            mDeepLayout.setOnClickListener(v -> onDeepLayoutClick(v));
            // The finger animation forwards its tap to the panel, then stops animating.
            fingerLottie.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    mDeepLayout.performClick();
                    fingerLottie.cancelAnimation();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Closing the result view tracks the close and ends the page through
            // clickDeepCleanBack.
            mDeepCleanResult.setClickBack(() -> onDeepCleanResultBack());

        } else {
            // 普通结果页统计
            EventTracker3.trackPageShow(currentState + StringDecoder.decode(""), mFromWhere);
        }

        // The tips view is filled for every result type from the routed tip, description and
        // content, any of which may be null if the extra is absent.
        mResultTips.show(resultType, resultTip, resultDesc, resultContent);

        // The on-screen back icon goes through backClick, the same path as the hardware back key.
        findViewById(R.id.iv_action_back).setOnClickListener(view -> onBackIconClick(view));
    }

    /**
     * The callback type needs a UnitValue return, so this returns null after closing.
     */
    private UnitValue onDeepCleanResultBack() {
        clickDeepCleanBack();
        return null;
    }

    @SensorsDataInstrumented
    private void onBackIconClick(View view) {
        backClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDeepLayoutClick(View v) {
        // Cancelling first stops a later onFinish from tapping again after a manual tap.
        countDownTimer.cancel();
        //结果页-点击深度清理
        EventTracker3.trackAdEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        EventTracker3.trackState(StringDecoder.decode(""), currentState);

        // 结果页深度清理按钮的点击统计
        EventTracker4.trackSimpleEvent(StringDecoder.decode(""));
        // Only types 0 and 1 send a type-specific click event.
        switch (resultType) {
            case 0:
                EventTracker3.trackDeepCleanEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                break;
            case 1:
                EventTracker3.trackDeepCleanEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                break;
        }

        // Fallback when the reward ad failed or the network was down: this shows the scan
        // animation, and its finish callback shows the result and hides the scan. The flag is
        // reset so the next tap tries the video again. The return skips the video.
        if (recordAdLoadOrShowFail) {
            EventTracker3.trackAdEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            recordAdLoadOrShowFail = false;
            mNewDeepCleanView.setVisibility(View.VISIBLE);
            mNewDeepCleanView.setScanFinishedCallback(new Callback1<Boolean, UnitValue>() {
                @Override
                public UnitValue invoke(Boolean result) {
                    showDeepCleanResult();
                    mNewDeepCleanView.setVisibility(View.GONE);
                    return null;
                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Otherwise the video is shown. The result view appears from the reward listener's
        // onAdClosed, not from here. With no worker (review mode), nothing is shown.
        if (mRewardVideoWorker != null) {
            mRewardVideoWorker.show(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume allows the countdown to tap the panel again.
        ifDeepClean = true;
        if (mDeepCleanResult != null) {
            // Refreshes the result view's list each time the page returns to the foreground.
            mDeepCleanResult.refreshList();
        }
    }

    @Override
    public void onDestroy() {
        // Sends the exit statistics for each type, using values read through CacheExpiry. Type 2
        // and unlisted types send nothing. Types 0 and 1 also clear their shown flags in
        // SettingsPrefs.
        switch (resultType) {
            case 0:
                // 统计结果埋点
                String price = CacheExpiry.getValue(getApplicationContext(), StringDecoder.decode(""));
                EventTracker4.trackEventWithTag(StringDecoder.decode(""), "", price);
                SettingsPrefs.setNormalShownFlag(false);
                break;
            case 1:
                String reward = CacheExpiry.getValue(getApplicationContext(), StringDecoder.decode(""));

                EventTracker4.trackSimpleEvent(StringDecoder.decode(""));
                EventTracker4.trackSimpleEvent(StringDecoder.decode(""));

                EventTracker4.trackEventWithDetail(StringDecoder.decode(""), "", reward);
                SettingsPrefs.setRewardShownFlag(false);
                break;
            case 3:
                EventTracker4.trackEventWithSource(StringDecoder.decode(""), "", getString(R.string.sensor_home_into), StringDecoder.decode(""));
                break;
            case 4:
                String cpu = CacheExpiry.getValue(getApplicationContext(), StringDecoder.decode(""));
                EventTracker4.trackEventWithValue(StringDecoder.decode(""), "", cpu);
                break;
            case 5:
                String deep = CacheExpiry.getValue(getApplicationContext(), StringDecoder.decode(""));
                EventTracker4.trackTimedEvent(StringDecoder.decode(""), deep, StringDecoder.decode(""), 0L);
                break;
            case 6:
                String cpu1 = CacheExpiry.getValue(getApplicationContext(), StringDecoder.decode(""));
                EventTracker4.trackTimedEvent(StringDecoder.decode(""), cpu1, StringDecoder.decode(""), 0L);
                break;
        }


        // Releases the reward worker and drops the reference so it is not used after destroy.
        if (mRewardVideoWorker != null) {
            mRewardVideoWorker.destroy();
            mRewardVideoWorker = null;
        }

        // Cancelling keeps onFinish from touching this page's views after destroy.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * 返回处理
     */
    private void backClick() {
        // While the deep-clean result is showing, back closes the page through clickDeepCleanBack.
        // Otherwise it tracks, then shows the back ad if that worker exists and no load failure
        // was recorded. That ad's listener finishes the page on close, on click or on show
        // failure.
        if (mDeepCleanResult.getVisibility() == View.VISIBLE) {
            clickDeepCleanBack();
            return;
        }
        EventTracker4.trackEventWithExtra(StringDecoder.decode(""), StringDecoder.decode(""), "");
        if (!isLoadScreenFailed && mBackAdWorker != null) {
            mBackAdWorker.show(this);
        } else {
            finish();
        }
        // Cleared after either path so the countdown cannot tap the panel during the exit.
        ifDeepClean = false;
    }

    @Override
    public void onBackPressed() {
        // Same ad-or-exit choice as backClick, but it sends no event, does not clear ifDeepClean,
        // and finishes through super.onBackPressed.
        if (mDeepCleanResult.getVisibility() == View.VISIBLE) {
            clickDeepCleanBack();
            return;
        }
        if (!isLoadScreenFailed && mBackAdWorker != null) {
            mBackAdWorker.show(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and routes it through backClick instead of the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the close event for type 0 or 1, then finishes without any back ad.
     */
    private void clickDeepCleanBack() {
        switch (resultType) {
            case 0:
                EventTracker3.trackDeepCleanEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                break;
            case 1:
                EventTracker3.trackDeepCleanEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), mFromWhere);
                break;
        }

        EventTracker3.trackState(StringDecoder.decode(""), currentState);
        finish();
    }

    private AdTipView mAdTipView;

    /**
     * The scroll position arguments are not read. Once config hides the news type, any scroll
     * makes it invisible, and nothing here shows it again.
     */
    private void hideNewsTypeOnScroll(View v, int x, int y, int oX, int oY) {
        if (CommonSettingConfig.getInstance().isNewsTypeHidden()) {
            mTvNewsType.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 加载第一个结果页广告
     */
    private void loadAd() {
        // The worker is built once, but load() runs on every call. The custom renderer draws the
        // native ad into mFlAdContainer.
        if (mAdWorker == null) {
            SceneAdRequest request = new SceneAdRequest(StringDecoder.decode(""));
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setCusStyleRenderFactory((sceneId, context, container, nativeAd) -> new TopFeedAdRender(context, container));
            adWorkerParams.setBannerContainer(mFlAdContainer);
            mAdWorker = new AdWorker(this, request, adWorkerParams, new SimpleAdListener() {

                @Override
                public void onAdShowed() {
                    super.onAdShowed();

                    // Gives the container rounded corners only after an ad is actually displayed.
                    BackgroundUtils.setRoundBackground(mFlAdContainer, R.drawable.shape_home_flow_bg, 8f, 8f);
                }

                @Override
                public void onAdLoaded() {
                    // The top feed ad is shown as soon as it loads; the null check covers
                    // callbacks that arrive without a worker.
                    if (mAdWorker != null) {
                        mAdWorker.show(NewResultPageActivity.this);
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    // Debug builds show the failure message as a toast; release builds ignore it.
                    if (DebuggableBuild.isDebug()) {
                        Toast.makeText(mContext, StringDecoder.decode("") + msg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdShowFailed() {
                }

            });
        }
        // Reached both after the worker is created and when it already exists.
        mAdWorker.load();
    }

    /**
     * 二次通投广告
     */
    private void loadBottomAd() {
        // The bottom container is made visible before loading, so it takes space even if the ad
        // fails.
        mFlAdBottom.setVisibility(View.VISIBLE);
        if (mFlBottomAdWorker == null) {
            SceneAdRequest request = new SceneAdRequest(StringDecoder.decode(""));
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // Renders the native ad with FeedAdRender inside mFlAdBottom.
            adWorkerParams.setCusStyleRenderFactory((sceneId, context, adContainer, nativeAd) -> new FeedAdRender(context, adContainer));
            adWorkerParams.setBannerContainer(mFlAdBottom);
            mFlBottomAdWorker = new AdWorker(this, request, adWorkerParams, new SimpleAdListener() {

                @Override
                public void onAdShowed() {
                    super.onAdShowed();

                    BackgroundUtils.setRoundBackground(mFlAdBottom, R.drawable.shape_home_flow_bg, 8f, 8f);
                }

                @Override
                public void onAdLoaded() {
                    if (mFlBottomAdWorker != null) {
                        // Shows on load, like the top ad.
                        mFlBottomAdWorker.show(NewResultPageActivity.this);
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    if (DebuggableBuild.isDebug()) {
                        Toast.makeText(mContext, StringDecoder.decode("") + msg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // After the ad closes, the rounded background becomes transparent so the empty
                    // container does not stand out.
                    BackgroundUtils.setRoundBackground(mFlAdBottom, R.drawable.base_kl_transparent, 8f, 8f);
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdShowFailed() {
                }
            });
        }
        mFlBottomAdWorker.load();
    }


    /**
     * 预加载返回广告
     */
    private void preloadBackAd() {
        // The back ad is only preloaded here; backClick and onBackPressed show it. Its container
        // is mFlAdScreen.
        if (mBackAdWorker == null) {
            SceneAdRequest request = new SceneAdRequest(StringDecoder.decode(""));
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setCusStyleRenderFactory((sceneId, context, container, nativeAd) -> new InteractionAdView(context, container));
            adWorkerParams.setBannerContainer(mFlAdScreen);
            mBackAdWorker = new AdWorker(this, request, adWorkerParams, new SimpleAdListener() {

                @Override
                public void onAdClicked() {
                    // Tapping the ad finishes the page.
                    finish();
                }

                @Override
                public void onAdShowed() {
                    // Visibility is posted to the container's message queue, so it changes on the
                    // main thread after this callback returns.
                    mFlAdScreen.post(() -> showScreenAdContainer());
                    super.onAdShowed();

                }

                @Override
                public void onAdLoaded() {
                    if (mFlAdScreen != null) {
                        // Clears leftover views from the container when a new ad has loaded.
                        mFlAdScreen.removeAllViews();
                    }

                }

                @Override
                public void onAdFailed(String msg) {
                    // From now on, back presses skip this ad and finish.
                    isLoadScreenFailed = true;
                }

                @Override
                public void onRewardFinish() {
                    super.onRewardFinish();
                }

                @Override
                public void onStimulateSuccess() {
                    super.onStimulateSuccess();
                }

                @Override
                public void onVideoFinish() {
                    super.onVideoFinish();
                }

                @Override
                public void onSkippedVideo() {
                    super.onSkippedVideo();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Closing the back ad completes the exit.
                    finish();
                }

                @Override
                public void onAdShowFailed() {
                    //显示失败时直接退出
                    finish();
                }

            });
        }
        mBackAdWorker.load();
    }

    /**
     * 预加载激励广告
     */
    private void preLoadRewardAd() {
        // Checks review mode again here, as well as the isReview check in onCreate.
        if (AdStateHelper.isReviewMode(this)) {
            return;
        }

        // The worker exists only for types with reward ads, matching the panel that initView
        // reveals.
        if (!CommonSettingConfig.getInstance().isRewardAdForType(resultType)) {
            //未开启激励广告，不进行预加载
            return;
        }

        if (mRewardVideoWorker == null) {

            mRewardVideoWorker = new VideoAdWorker(this, StringDecoder.decode(""));
            mRewardVideoWorker.setAdListener(new SimpleAdListener() {
                @Override
                public void onAdFailed(String msg) {
                    super.onAdFailed(msg);
                    // A load failure sends the next deep-clean tap to the scan animation.
                    recordAdLoadOrShowFail = true;
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    recordAdLoadOrShowFail = true;
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // A successful load lets the next tap show the video.
                    recordAdLoadOrShowFail = false;
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (mAdTipView != null) {
                        mAdTipView.showTip();
                    }
                    // Tracks that the video appeared, using currentState.
                    EventTracker3.trackState(StringDecoder.decode(""), currentState);
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    super.onAdShowFailed(errorInfo);
                    // The ErrorInfo overload sets the same flag as the no-argument one.
                    recordAdLoadOrShowFail = true;
                }


                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // The result view follows every close of the video; the shown code does not
                    // check whether the reward completed.
                    showDeepCleanResult();
                }
            });
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // Offline, the flag is set before preloading, so a tap falls back to the scan unless a
            // later onAdLoaded clears it.
            recordAdLoadOrShowFail = true;
        }
        mRewardVideoWorker.preloadAd();
    }

    /**
     * 显示深度清理结果
     */
    private void showDeepCleanResult() {
        // Sends the result-shown events, then displays the result view.
        EventTracker4.trackSimpleEvent(StringDecoder.decode(""));
        EventTracker3.trackAdEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        EventTracker3.trackState(StringDecoder.decode(""), currentState);
        if (mDeepCleanResult != null) {
            //插屏
            showScreenAd();
            mDeepCleanResult.setVisibility(View.VISIBLE);
            // The result view loads its own feed ad into itself.
            mDeepCleanResult.loadDeepCleanResultFlowAd(this);
        }
        // Stores the time of this showing in CacheTimeStore.
        CacheTimeStore.getInstance().setLastShowTime(System.currentTimeMillis());
    }

    // 插屏
    private void showScreenAd() {
        // Returns early in review mode; config can also turn this interstitial off.
        if (AdStateHelper.isReviewMode(this)) {
            return;
        }


        if (!AdManager.getInstance().getConfig().isInsertPageAdEnabled()) {
            return;
        }

        // Only the first call builds and loads the worker; later calls do nothing.
        if (mInsertPageAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(null);
            SceneAdRequest request = new SceneAdRequest(StringDecoder.decode(""));
            mInsertPageAdWorker = new AdWorker(this, request, params, new SimpleAdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    EventTracker3.trackAdClosed(StringDecoder.decode(""));

                }

                @Override
                public void onAdFailed(String msg) {
                    super.onAdFailed(msg);
                    LogUtils.logInfo(StringDecoder.decode("") + msg);
                }


                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    // Shows as soon as it loads, so the interstitial appears while the result view
                    // is up.
                    mInsertPageAdWorker.show(NewResultPageActivity.this);
                }


                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    LogUtils.logInfo(StringDecoder.decode(""));
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    super.onAdShowFailed(errorInfo);
                    // The ErrorInfo overload also logs the message.
                    LogUtils.logInfo(StringDecoder.decode("") + errorInfo.getMessage());
                }
            });
            mInsertPageAdWorker.load();
        }

    }

    /**
     * Called once from onCreate. It follows the same guards and the same build, load and
     * show-on-load steps as showScreenAd, for the result page's card ad.
     */
    private void showResultPageScreenAd() {
        if (AdStateHelper.isReviewMode(this)) {
            return;
        }


        if (!AdManager.getInstance().getConfig().isResultPageAdEnabled()) {
            return;
        }

        if (mResultPageAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(null);
            SceneAdRequest request = new SceneAdRequest(StringDecoder.decode(""));
            mResultPageAdWorker = new AdWorker(this, request, params, new SimpleAdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    EventTracker3.trackAdClosed(StringDecoder.decode(""));
                }

                @Override
                public void onAdFailed(String msg) {
                    super.onAdFailed(msg);
                    LogUtils.logInfo(StringDecoder.decode("") + msg);
                }


                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Shows the card ad as soon as it loads.
                    mResultPageAdWorker.show(NewResultPageActivity.this);
                }


                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    super.onAdShowFailed(errorInfo);
                    LogUtils.logInfo(StringDecoder.decode("") + errorInfo.getMessage());
                }
            });
            mResultPageAdWorker.load();
        }

    }

    /**
     * 显示返回插屏广告容器
     */
    private void showScreenAdContainer() {
        // Called from a post in the back ad's onAdShowed.
        mFlAdScreen.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the statistics for when the page opens. Types 1 and 2 send nothing here; type 1 is
     * tracked in onDestroy.
     */
    private void sensorTrackEvent() {
        switch (resultType) {
            case 0:

                EventTracker3.trackAdEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
                // Type 0 sends a second event carrying a value read through CacheExpiry.
                String price = CacheExpiry.getValue(getApplicationContext(), StringDecoder.decode(""));
                EventTracker3.trackAdEvent(StringDecoder.decode(""), StringDecoder.decode(""), price);
                break;
            case 3:
                EventTracker4.trackEventWithSource(StringDecoder.decode(""), "", getString(R.string.sensor_home_into), StringDecoder.decode(""));
                break;
            case 4:
                String cpu = CacheExpiry.getValue(getApplicationContext(), StringDecoder.decode(""));
                EventTracker4.trackEventWithValue(StringDecoder.decode(""), "", cpu);
                break;
            case 5:
                EventTracker4.trackResultEvent(StringDecoder.decode(""));
                break;
            case 6:
                EventTracker4.trackResultEvent(StringDecoder.decode(""));
                break;
        }
    }


    @Override
    public void finish() {
        // Records the finish time only for type 0.
        if (resultType == 0) {
            CacheTimeStore.getInstance().setLastFinishTime(System.currentTimeMillis());
        }

        // With the flow setting on, this tracks page views and, unless only this page should
        // close, opens another route. It then clears the setting so a later finish does not route
        // again.
        if (SettingsPrefs.isFlowEnabled()) {
            AnalyticsTracker.trackPageViewFlagged(StringDecoder.decode(""), true);
            EventTracker4.trackSimpleEvent(StringDecoder.decode(""));
            AnalyticsTracker.trackPageViewFlagged(StringDecoder.decode(""), true);
            if (!resultFinishCurrentPage) {
                SettingsPrefs.setFlowEnabled(false);
                Router.getInstance().build(StringDecoder.decode("")).withString(StringDecoder.decode(""), StringDecoder.decode("")).navigation();
            }
        }
        // Every path, including finishes from ad callbacks, ends in the normal Activity finish.
        super.finish();
    }
}
