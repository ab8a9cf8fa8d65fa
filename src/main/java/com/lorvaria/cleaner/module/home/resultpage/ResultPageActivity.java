/*
 * Shows the result screen after a cleaning or scan task; the route carries an int type, a tip and
 * a source label into public fields. onCreate derives a tracking label from the type, wires views
 * and reports entry events, then, outside review mode, loads feed ads and preloads a back-press
 * interstitial and a reward video; it always starts a four-second countdown and asks for a
 * result-page interstitial. When deep clean is enabled, a panel tap (also fired when the countdown
 * ends) leads to the reward video or straight to a scan animation, both ending in
 * showDeepCleanResult. Exits all pass through the overridden finish.
 */
package com.lorvaria.cleaner.module.home.resultpage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.lorvaria.cleaner.module.home.resultpage.view.ResultTipsView;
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
import unnamed.InteractionAdView;
import unnamed.EventTracker3;
import unnamed.EventTracker4;
import unnamed.CacheExpiry;
import unnamed.SettingsPrefs;
import unnamed.Callback1;
import unnamed.TopFeedAdRender;
import unnamed.StatusBarHelper;

@Route(path = "/resultpage/ResultPageActivity")
public class ResultPageActivity extends BaseActivity {

    /**
     * Keys under which start writes the result type and tip; both are decoded once when the class
     * loads.
     */
    private static final String KEY_RESULT_TYPE = StringDecoder.decode("");
    private static final String KEY_TIP = StringDecoder.decode("");

    /**
     * Selects every type-specific branch: 0 and 1 pick the tracking label and deep-clean events, 3
     * to 6 pick entry analytics, onDestroy covers 0, 1 and 3 to 6, and 0 also makes finish record
     * a clean time. Public so the injector can assign it directly.
     */
    @Autowired(name = "KEY_RESULT_TYPE")
    public int resultType;

    /**
     * Tip text handed to the tips view together with resultType at the end of initView.
     */
    @Autowired(name = "key_tip")
    public String resultTip;

    /**
     * Source label forwarded as the last argument to page-show and deep-clean events.
     */
    @Autowired(name = "scene_form")
    public String mFromWhere;

    private Context mContext;

    private AdWorker mAdWorker;

    private AdWorker mFlBottomAdWorker;
    /**
     * Set when the reward video fails to load or show, or when no network is present at preload; a
     * deep-clean tap that sees it skips the video, runs the scan animation and clears it.
     */
    private Boolean recordAdLoadOrShowFail = false;

    private FrameLayout mFlAdScreen;

    private ResultTipsView mResultTips;
    private FrameLayout mFlAdContainer;

    private FrameLayout mFlAdBottom;

    private AdWorker mBackAdWorker;
    /**
     * Set once the back interstitial fails to load; back handling then finishes at once instead of
     * calling show.
     */
    private boolean isLoadScreenFailed = false;

    /**
     * Created only by preLoadRewardAd, so it stays null in review mode or when deep clean is off
     * for this type; released in onDestroy.
     */
    private VideoAdWorker mRewardVideoWorker;

    private boolean isNewsTypeShow = false;
    private TextView mDeepCleanSizeView;
    private ViewGroup mResultLayout;
    private ViewGroup mDeepLayoutBg;
    private ViewGroup mDeepLayout;
    private ViewGroup mDeepCleanBtn;
    /**
     * Set true at the end of onCreate and cleared by backClick; the countdown's onFinish taps the
     * deep clean panel only while it is true, so leaving by back stops that tap.
     */
    private Boolean ifDeepClean;
    private DeepCleanResultView mDeepCleanResult;
    private LottieAnimationView fingerLottie;
    private TextView mTvDeepClean;
    private TextView mTvNewsType;
    private NestedScrollView mNsvContent;
    private NewDeepCleanView mNewDeepCleanView;
    /**
     * Review-mode result cached in onCreate; when true none of the top, bottom, back or reward ads
     * are requested there.
     */
    private boolean isReview;
    private AdTipView mAdTipView;


    /**
     * Bound as the content scroll listener in initView: any scroll change hides the news label
     * while the news feed setting is on, and nothing in this class makes it visible again. The
     * scroll offsets are ignored.
     */
    private void hideNewsTypeOnScroll(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (CommonSettingConfig.getInstance().isNewsFeedEnabled()) {
            mTvNewsType.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Tracking label set by calculateState for types 0 and 1 and prefixed to several event names;
     * other types keep this initial value.
     */
    private String currentState = StringDecoder.decode("");

    /**
     * Runs 4000 ms with 1000 ms ticks; started at the end of onCreate for every type, cancelled in
     * onDestroy so onFinish cannot tap views of a destroyed page.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(4000, 1000) {
        @SuppressLint("")
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 2950 ms remaining shows 2 between the two fixed text
            // parts.
            String deepCleanSize = String.valueOf((int) (millisUntilFinished / 1000));
            mTvDeepClean.setText(StringDecoder.decode("") + deepCleanSize + StringDecoder.decode(""));
        }

        @Override
        public void onFinish() {
            // Only advances on its own while backClick has not run; otherwise the text and panel
            // are left as they are.
            if (ifDeepClean) {
                mTvDeepClean.setText(StringDecoder.decode(""));
                // performClick runs the same panel listener as a real tap, so the automatic path
                // shares its tracking and its choice between reward video and direct scan.
                mDeepLayout.performClick();
            }
        }
    };

    /**
     * 插屏广告
     */
    private AdWorker mInsertPageAdWorker = null;

    /**
     * 结果页插屏广告
     */
    private AdWorker mResultPageAdWorker = null;

    /**
     * Static entry point: builds the route, puts the type and tip under the class keys and the
     * source under a third key, then navigates.
     */
    public static void start(int resultType, final String tip, String mFromWhere) {
        Router.getInstance()
                .build(StringDecoder.decode(""))
                .withInt(KEY_RESULT_TYPE, resultType)
                .withString(KEY_TIP, tip)
                .withString(StringDecoder.decode(""), mFromWhere)
                .navigation();
    }

    /**
     * Must run before initView, whose events concatenate currentState; types other than 0 and 1
     * leave the initial label.
     */
    private void calculateState() {
        switch (resultType) {
            case 0:
                currentState = StringDecoder.decode("");
                break;
            case 1:
                currentState = StringDecoder.decode("");
                break;
            default:
                break;
        }

    }

    /**
     * 点击深度清理返回
     */
    private UnitValue deepCleanBackCallback() {
        // Adapter for the result view's back callback, which expects a UnitValue; null is returned
        // as that value.
        clickDeepCleanBack();
        return null;
    }

    /**
     * Common exit from the deep clean result view: reports a type-specific back event for 0 and 1,
     * reports the label, then finishes. Reached from the view's own back action, from backClick
     * and from onBackPressed while the view is visible.
     */
    private void clickDeepCleanBack() {
        switch (resultType) {
            case 0:
                EventTracker3.trackDeepCleanEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        mFromWhere
                );
                break;
            case 1:
                EventTracker3.trackDeepCleanEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        mFromWhere
                );
                break;
            default:
                break;
        }

        EventTracker3.trackState(
                StringDecoder.decode(""),
                currentState
        );
        // Goes through the overridden finish, so redirect routing and the type 0 clean time still
        // apply.
        finish();

    }

    //返回按钮
    @SensorsDataInstrumented
    private void onBackIconClick(View view) {
        backClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shared by the back icon and the hardware back key via onKeyDown. With the deep clean result
     * showing it leaves through clickDeepCleanBack; otherwise it reports a click and either shows
     * the back interstitial or finishes.
     */
    private void backClick() {
        // Cleared first so a countdown still running cannot tap the deep clean panel while the
        // page is being left.
        ifDeepClean = false;
        if (mDeepCleanResult.getVisibility() == View.VISIBLE) {
            clickDeepCleanBack();
        } else {
            EventTracker4.trackClick(StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    ""
            );

            // The worker is null in review mode and isLoadScreenFailed marks a failed load; in
            // both cases the page finishes directly. Once shown, the ad's close, click or
            // show-failure callback finishes the page.
            if (!isLoadScreenFailed && mBackAdWorker != null) {
                mBackAdWorker.show(this);
            } else {
                finish();
            }
        }
    }

    /**
     * Looks up views and, when deep clean is enabled for resultType, reports page-show events,
     * prepares the ad tip, fills a random size and wires the panel, finger animation and result
     * view back. Needs resultType and currentState to be set already.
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
        mDeepCleanResult = findViewById(R.id.deep_clean_end_layout);
        fingerLottie = findViewById(R.id.lottie_view_clean);
        mTvDeepClean = findViewById(R.id.tv_deep_clean);

        mNewDeepCleanView = findViewById(R.id.deep_clean_scan_view);
        mNewDeepCleanView.bind(this, this,
                this);
        // The cast selects the NestedScrollView listener interface for the method reference.
        mNsvContent.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::hideNewsTypeOnScroll);
        if (CommonSettingConfig.getInstance().isDeepCleanEnabled(resultType)) {
            //埋点上报
            EventTracker3.trackState(
                    StringDecoder.decode(""),
                    currentState
            );
            // An extra ad event is reported only while a redirect is pending; finish clears that
            // flag after routing.
            if (SettingsPrefs.isRedirectPending()) {
                EventTracker3.trackAdEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        currentState + StringDecoder.decode("")
                );
            }
            EventTracker3.trackPageShow(
                    currentState + StringDecoder.decode(""),
                    mFromWhere);
            switch (resultType) {
                case 0:
                    EventTracker3.trackDeepCleanEvent(
                            StringDecoder.decode(""),
                            currentState + StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            mFromWhere);
                    break;
                case 1:
                    EventTracker3.trackDeepCleanEvent(
                            StringDecoder.decode(""),
                            currentState + StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            mFromWhere);
                    break;
                default:
                    break;
            }
            // Built once; its tip is shown when the reward video reports onAdShowed. The layout
            // style depends on a shared setting.
            if (mAdTipView == null) {
                mAdTipView = new AdTipView(this);
                if (CommonSettingConfig.getInstance().isAdTipStyle3()) {
                    mAdTipView.setLayoutRes(R.layout.business_common_ad_tip_style3);
                } else {
                    mAdTipView.setLayoutRes(R.layout.business_common_ad_tip_style2);
                }
                mAdTipView.setTipText(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        null);
            }
            // nextInt(400) yields 0 to 399, so the size is 100 to 499: a draw of 0 shows 100 and
            // 399 shows 499. The same string goes to the panel label and the result view so both
            // agree.
            String size = "" + (new Random().nextInt(400) + 100);
            mDeepCleanSizeView.setText(size);
            mDeepCleanResult.setResultSize(size);
            // The result layout's own background is removed as the deep clean background and panel
            // become visible.
            mResultLayout.setBackground(null);
            mDeepLayoutBg.setVisibility(View.VISIBLE);
            mDeepLayout.setVisibility(View.VISIBLE);
            mDeepLayout.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    //点击深度扫描按钮埋点上报
                    EventTracker3.trackState(
                            StringDecoder.decode(""),
                            currentState
                    );
                    //点击深度扫描按钮埋点上报
                    switch (resultType) {
                        case 0:
                            EventTracker3.trackDeepCleanEvent(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    mFromWhere);
                            break;
                        case 1:
                            EventTracker3.trackDeepCleanEvent(
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    mFromWhere);
                            break;
                        default:
                            break;
                    }

                    // Known failure path: report it, clear the flag so the next tap tries the
                    // video again, and run the scan animation, whose callback shows the result and
                    // hides the scan view.
                    if (recordAdLoadOrShowFail) {
                        EventTracker3.trackAdEvent(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                        );
                        recordAdLoadOrShowFail = false;

                        mNewDeepCleanView.setVisibility(View.VISIBLE);
                        mNewDeepCleanView.startScan(new Callback1<Boolean, UnitValue>() {
                            @Override
                            public UnitValue invoke(Boolean aBoolean) {
                                showDeepCleanResult();
                                mNewDeepCleanView.setVisibility(View.GONE);
                                return null;
                            }
                        });
                    } else if (mRewardVideoWorker != null) {
                        mRewardVideoWorker.show(ResultPageActivity.this);

                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            fingerLottie.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    // The finger animation forwards to the panel listener, then its animation is
                    // cancelled.
                    mDeepLayout.performClick();
                    fingerLottie.cancelAnimation();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            // Back from the result view ends in clickDeepCleanBack.
            mDeepCleanResult.setClickBack(() -> deepCleanBackCallback());

        } else {
            // Without deep clean only the page-show event is reported and no panel listener is set
            // by this class, so the countdown's tap reaches none.
            EventTracker3.trackPageShow(currentState + StringDecoder.decode(""), mFromWhere);
        }
        // Tips are shown for every type, deep clean or not.
        mResultTips.showTips(resultType, resultTip);
        findViewById(R.id.iv_action_back).setOnClickListener(view -> onBackIconClick(view));

    }

    /**
     * Top feed ad: the worker is built once with TopFeedAdRender drawing into the top container,
     * and shows itself as soon as it loads. load runs on every call, including the first.
     */
    private void loadAd() {
        if (null == mAdWorker) {
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            AdWorkerParams requestParameter = new AdWorkerParams();
            requestParameter.setCusStyleRenderFactory((style, activity, adContainer, adData) -> {
                return new TopFeedAdRender(activity, adContainer);
            });
            requestParameter.setBannerContainer(mFlAdContainer);
            mAdWorker = new AdWorker(this, adRequest, requestParameter, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    if (mAdWorker != null) {
                        mAdWorker.show(ResultPageActivity.this);
                    }
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // The rounded background is applied only after an ad is displayed, so a failed
                    // load leaves the container unstyled.
                    BackgroundUtils.setRoundBackground(mFlAdContainer, R.drawable.shape_home_flow_bg, 8, 8);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onVideoFinish() {

                    super.onVideoFinish();
                }

                @Override
                public void onAdFailed(String msg) {
                    // Failures appear as a toast only when DebuggableBuild.isDebug() is true;
                    // otherwise they are ignored.
                    if (DebuggableBuild.isDebug()) {
                        Toast.makeText(mContext, StringDecoder.decode("") + msg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdShowFailed() {
                }

            });
        }
        mAdWorker.load();
    }

    /**
     * Bottom feed ad, built like the top one but with FeedAdRender into the bottom container.
     * onCreate calls it only when the news feed is on and deep clean is off for the type.
     */
    private void loadBottomAd() {
        // The container is made visible before loading, so its space is taken even if no ad
        // arrives.
        mFlAdBottom.setVisibility(View.VISIBLE);
        if (null == mFlBottomAdWorker) {
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            AdWorkerParams requestParameter = new AdWorkerParams();
            requestParameter.setCusStyleRenderFactory((style, activity, adContainer, adData) -> {
                return new FeedAdRender(activity, adContainer);
            });
            requestParameter.setBannerContainer(mFlAdBottom);
            mFlBottomAdWorker = new AdWorker(this, adRequest, requestParameter, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    if (mFlBottomAdWorker != null) {
                        mFlBottomAdWorker.show(ResultPageActivity.this);
                    }
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    BackgroundUtils.setRoundBackground(mFlAdBottom, R.drawable.shape_home_flow_bg, 8, 8);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onVideoFinish() {

                    super.onVideoFinish();
                }

                @Override
                public void onAdFailed(String msg) {
                    if (DebuggableBuild.isDebug()) {
                        Toast.makeText(mContext, StringDecoder.decode("") + msg, Toast.LENGTH_SHORT).show();
                    }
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
     * Preloads the reward video that a deep clean tap shows. Skipped in review mode and when deep
     * clean is off, so mRewardVideoWorker then stays null. The listener turns load and show
     * outcomes into recordAdLoadOrShowFail.
     */
    private void preLoadRewardAd() {
        if (AdStateHelper.isReviewMode(this)) {
            return;
        }
        if (!CommonSettingConfig.getInstance().isDeepCleanEnabled(resultType)) {
            return;
        }
        if (null == mRewardVideoWorker) {
            mRewardVideoWorker = new VideoAdWorker(this, StringDecoder.decode(""));
            mRewardVideoWorker.setAdListener(new SimpleAdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Closing the video reveals the deep clean result; this is the listener's only
                    // route to it.
                    showDeepCleanResult();
                }

                // 广告预加载完成
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // A successful preload clears any earlier failure, including the offline mark
                    // set below.
                    recordAdLoadOrShowFail = false;
                }

                // 广告预加载失败
                @Override
                public void onAdFailed(String msg) {
                    super.onAdFailed(msg);
                    recordAdLoadOrShowFail = true;
                }

                // 广告展示后
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (mAdTipView != null) {
                        // Shows the ad tip built in initView alongside the video, then reports the
                        // label.
                        mAdTipView.showTip();
                    }
                    EventTracker3.trackState(
                            StringDecoder.decode(""),
                            currentState
                    );
                }

                // 广告展示失败
                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    recordAdLoadOrShowFail = true;
                }

                // 广告展示失败
                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    super.onAdShowFailed(errorInfo);
                    // Both onAdShowFailed overloads mark failure, so whichever one the ad SDK
                    // calls, the next tap falls back to the scan.
                    recordAdLoadOrShowFail = true;
                }


            });
        }
        // Being offline at preload marks failure at once; if the load still succeeds, onAdLoaded
        // clears it again.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            recordAdLoadOrShowFail = true;
        }
        mRewardVideoWorker.preload();
    }


    /**
     * Loads the back-press interstitial into the full-screen container without showing it;
     * backClick and onBackPressed show it. After a show, clicking, failing to show or closing all
     * finish the page, and a failed load sets isLoadScreenFailed.
     */
    private void preloadBackAd() {
        if (null == mBackAdWorker) {
            SceneAdRequest request = new SceneAdRequest(StringDecoder.decode(""));
            AdWorkerParams parameter = new AdWorkerParams();
            parameter.setCusStyleRenderFactory((style, activity, adContainer, adData) -> {
                return new InteractionAdView(activity, adContainer);
            });
            parameter.setBannerContainer(mFlAdScreen);
            mBackAdWorker = new AdWorker(this, request, parameter, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    if (mFlAdScreen != null) {
                        // Clears any views already in the container when the ad loads.
                        mFlAdScreen.removeAllViews();
                    }

                }

                @Override
                public void onAdFailed(String error) {
                    isLoadScreenFailed = true;
                }

                @Override
                public void onAdClicked() {
                    finish();
                }

                @Override
                public void onAdShowed() {
                    // Visibility is changed in a posted runnable, so it runs on a later pass of
                    // the UI thread queue after onAdShowed returns.
                    mFlAdScreen.post(() -> {
                        showBackAdLayout();
                    });
                    super.onAdShowed();
                }

                @Override
                public void onAdShowFailed() {
                    finish();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }

            });
        }
        mBackAdWorker.load();
    }

    private void showBackAdLayout() {
        mFlAdScreen.setVisibility(View.VISIBLE);
    }

    /**
     * Entry analytics for types 3 to 6; types 0 and 1 are reported in initView instead. Types 5
     * and 6 each send one page view under their own name.
     */
    private void sensorTrackEvent() {
        switch (resultType) {
            case 3:
                EventTracker4.trackResultWithSource(StringDecoder.decode(""),
                        "", getString(R.string.sensor_home_into), StringDecoder.decode("")
                );
                break;
            case 4:
                // Type 4 reads its source page from the cached string store.
                String fromPage = CacheExpiry.getString(getApplicationContext(), StringDecoder.decode(""));
                EventTracker4.trackOptimizeResult(StringDecoder.decode(""), "", fromPage);
                break;
            case 5:
                EventTracker4.trackPageView(StringDecoder.decode(""));
                break;
            case 6:
                EventTracker4.trackPageView(StringDecoder.decode(""));
                break;
            default:
                break;
        }
    }

    /**
     * Reached from the reward video's close and from the scan animation's completion. Reports the
     * label, requests the insert interstitial, reveals the result view and loads its feed ad, then
     * stores the deep clean time even if the view is null.
     */
    private void showDeepCleanResult() {
        //展示深度清理结果前上报埋点
        EventTracker3.trackState(
                StringDecoder.decode(""),
                currentState
        );
        if (mDeepCleanResult != null) {
            showScreenAd();
            mDeepCleanResult.setVisibility(View.VISIBLE);
            mDeepCleanResult.loadDeepCleanResultFlowAd(ResultPageActivity.this);
        }
        CacheTimeStore.getInstance().saveDeepCleanTime(System.currentTimeMillis());
    }

    /**
     * The order matters: calculateState before initView for the labels, ads only outside review
     * mode, then the countdown, ifDeepClean and the result-page interstitial.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_page);
        StatusBarHelper.apply(this, null);
        isReview = AdStateHelper.isReviewMode(this);
        mContext = this;
        calculateState();
        initView();
        sensorTrackEvent();
        if (!isReview) {
            loadAd();
            if (CommonSettingConfig.getInstance().isNewsFeedEnabled()) {
                if (!CommonSettingConfig.getInstance().isDeepCleanEnabled(resultType)) {
                    loadBottomAd();
                }
            }
            preloadBackAd();
            preLoadRewardAd();
        }
        // The countdown starts for every type and mode; ifDeepClean is set right after, well
        // before the first onFinish four seconds later.
        countDownTimer.start();
        ifDeepClean = true;
        // Has its own review-mode and config checks, so it is called unconditionally.
        showResultPageScreenAd();
    }

    /**
     * One-shot result-page interstitial: it returns in review mode or when the config disables it,
     * builds the worker once with no banner container, loads it and shows it as soon as it loads.
     * A later call finds the worker and does nothing.
     */
    private void showResultPageScreenAd() {
        if (AdStateHelper.isReviewMode(this)) {
            return;
        }
        if (!AdManager.getInstance()
                .getConfig()
                .isResultPageAdEnabled()) {
            return;
        }
        if (mResultPageAdWorker == null) {
            AdWorkerParams requestParameter = new AdWorkerParams();
            requestParameter.setBannerContainer(null);
            // 广告请求数据
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            mResultPageAdWorker = new AdWorker(this, adRequest, requestParameter, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mResultPageAdWorker.show(ResultPageActivity.this);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    EventTracker3.trackAdClosed(StringDecoder.decode(""));
                }

                @Override
                public void onAdFailed(String msg) {
                    super.onAdFailed(msg);
                    LogUtils.log(StringDecoder.decode("") + msg);
                }

                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                }

            });
            mResultPageAdWorker.load();
        }
    }

    /**
     * Insert interstitial requested when the deep clean result appears. Gated only by config, not
     * by review mode, and built, loaded and shown once per activity; repeated calls do nothing.
     */
    private void showScreenAd() {
        if (!AdManager.getInstance()
                .getConfig()
                .isInsertPageAdEnabled()) {
            return;
        }
        if (mInsertPageAdWorker == null) {
            AdWorkerParams requestParameter = new AdWorkerParams();
            requestParameter.setBannerContainer(null);
            // 广告请求数据
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            mInsertPageAdWorker = new AdWorker(this, adRequest, requestParameter, new SimpleAdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mInsertPageAdWorker.show(ResultPageActivity.this);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    EventTracker3.trackAdClosed(StringDecoder.decode(""));
                }

                @Override
                public void onAdFailed(String msg) {
                    super.onAdFailed(msg);
                    LogUtils.log(StringDecoder.decode("") + msg);
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    LogUtils.log(StringDecoder.decode(""));
                }

                @Override
                public void onAdShowFailed(ErrorInfo errorInfo) {
                    super.onAdShowFailed(errorInfo);
                    LogUtils.log(StringDecoder.decode("") + errorInfo.getMessage());
                }

            });
            mInsertPageAdWorker.load();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and returns true, sending it through backClick so the click event
        // and the ifDeepClean reset happen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backClick();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Every exit path in this class passes through here. A pending redirect is handled once: it is
     * tracked, the flag is cleared, and the app routes to another page before this one closes.
     * Type 0 also stores the clean finish time.
     */
    @Override
    public void finish() {
        if (SettingsPrefs.isRedirectPending()) {
            AnalyticsTracker.trackPageViewFlagged(
                    StringDecoder.decode(""), true
            );

            // Cleared before navigating so a later finish does not route again.
            SettingsPrefs.setRedirectPending(false);

            EventTracker4.trackLaunch(StringDecoder.decode(""));


            AnalyticsTracker.trackPageViewFlagged(
                    StringDecoder.decode(""), true
            );
            Router.getInstance()
                    .build(StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .navigation();
        }
        if (resultType == 0) {
            CacheTimeStore.getInstance().saveCleanFinishTime(System.currentTimeMillis());
        }
        super.finish();
    }


    /**
     * Same branching as backClick, but without its click event or the ifDeepClean reset.
     */
    @Override
    public void onBackPressed() {
        if (mDeepCleanResult.getVisibility() == View.VISIBLE) {
            clickDeepCleanBack();
        } else {
            if (!isLoadScreenFailed && mBackAdWorker != null) {
                mBackAdWorker.show(this);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Exit analytics per type: 0 and 1 also reset their setting flags, 5 and 6 send a scan result
     * with zero as the last argument, and other types send nothing.
     */
    @Override
    public void onDestroy() {
        switch (resultType) {
            case 0:
                String resultFromPage = CacheExpiry.getString(getApplicationContext(), StringDecoder.decode(""));
                EventTracker4.trackResultPage(StringDecoder.decode(""),
                        "", resultFromPage);
                SettingsPrefs.setOptimizationFlag(false);
                break;
            case 1:
                String notificationFromPage = CacheExpiry.getString(
                        getApplicationContext(), StringDecoder.decode(""));
                EventTracker4.trackLaunch(StringDecoder.decode(""));
                EventTracker4.trackNotificationResult(StringDecoder.decode(""),
                        "", notificationFromPage);
                SettingsPrefs.setNotificationToolFlag(false);
                break;
            case 3:
                EventTracker4.trackResultWithSource(StringDecoder.decode(""),
                        "", getString(R.string.sensor_home_into), StringDecoder.decode(""));
                break;
            case 4:
                String fromPageName = CacheExpiry.getString(getApplicationContext(), StringDecoder.decode("")
                );
                EventTracker4.trackOptimizeResult(StringDecoder.decode(""),
                        "", fromPageName);
                break;
            case 5:
                String scanRequestFromPage = CacheExpiry.getString(
                        getApplicationContext(), StringDecoder.decode("")
                );
                EventTracker4.trackScanResult(StringDecoder.decode(""),
                        scanRequestFromPage, StringDecoder.decode(""), 0
                );
                break;
            case 6:
                String topContentFromPage = CacheExpiry.getString(
                        getApplicationContext(), StringDecoder.decode("")
                );
                EventTracker4.trackScanResult(StringDecoder.decode(""),
                        topContentFromPage, StringDecoder.decode(""), 0
                );
                break;
            default:
                break;
        }
        // Destroyed and nulled, so the panel listener's null check skips it from then on.
        if (mRewardVideoWorker != null) {
            mRewardVideoWorker.destroy();
            mRewardVideoWorker = null;
        }
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The result view refreshes its list on every resume, whether or not it is visible.
        if (mDeepCleanResult != null) {
            mDeepCleanResult.refreshList();
        }
    }
}
