/*
 * Startup screen layout that loads one ad from the scene ad SDK into its container and shows a
 * progress bar whose duration also serves as the load timeout. Callers run loadAd() or
 * loadAndShowAd(), and may later call showAd(). The listener callbacks and the animator's end
 * handler update the shared volatile state field. The showPending flag tells a late load result
 * whether to display the ad right away or end the screen. Each terminal path goes through
 * finish(), which stops the progress bar, destroys the ad worker and fires the finish callback
 * before clearing it.
 */
package com.lorvaria.cleaner.module.launchad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvaria.base.CommonApp;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AdConfigProvider;
import unnamed.MainThreadExecutor;
import unnamed.StringDecoder;
import unnamed.StartupMonitor;
import unnamed.AdCloseListener;
import unnamed.AnalysisTimer;
import unnamed.AdStateHelper;
import unnamed.AnalyticsTracker;
import unnamed.Statistics;
import unnamed.EventTracker4;
import unnamed.SettingsPrefs;

public class StartupView extends RelativeLayout {

	/**
	 * Source-retained, so these values are only checked by tooling. loadAd moves state from
	 * NO_INIT to LOADING, and the listener or the timeout then moves it to one of the other
	 * values.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface State {
		/** 初始状态 */
		int NO_INIT = -1;
		/** 加载中 */
		int LOADING = 0;
		/** 已加载成功，此时可以直接显示 */
		int LOADED = 1;
		/** 广告显示中 */
		int SHOWING = 2;
		/** 加载失败 */
		int LOAD_FAILED = 3;
		/** 显示失败 */
		int SHOW_FAIL = 4;
		/** 视频播放完 */
		int VIDEO_FINISHED = 5;
		/** 广告关闭了 */
		int CLOSE = 6;
	}

	private ProgressBar progressBar;

	private FrameLayout adContainer;

	private AdWorker adWorker;

	private ObjectAnimator progressAnimator;

	private long startTime;

	private AdCloseListener finishCallback;

	/**
	 * Chosen in loadAd between two decoded slot ids, then read in onAdClosed to pick which close
	 * action to log.
	 */
	public String adSlotId;

	/**
	 * Volatile because listener callbacks and the animator end handler write it, while showAd
	 * reads it to decide between showing, deferring and finishing.
	 */
	@State
	private volatile int state = State.NO_INIT;

	/**
	 * Serves both as the progress animation duration and as the effective load timeout.
	 */
	private long adTimeoutMillis;

	private TextView tipsView;

	public StartupView(Context context) {
		super(context);
		initView();
	}

	public StartupView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public StartupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * 请求超时，没有加载成功
	 */
	private Runnable adTimeoutRunnable = new Runnable() {
		@Override
		public void run() {
			destroyAd();
			state = State.LOAD_FAILED;
			if (showPending) {
				Statistics.logEvent(StringDecoder.decode(""));
				EventTracker4.track(StringDecoder.decode(""));
				finish();
			}
		}
	};

	/**
	 * Set by showAd while loading, or up front by loadAndShowAd. The load callbacks and the
	 * timeout read it to decide whether to show or finish.
	 */
	private volatile boolean showPending = false;

	/**
	 * Called from every constructor; the layout is inflated with this view as its attached parent.
	 */
	public void initView() {
		LayoutInflater.from(getContext())
				.inflate(R.layout.view_main_startup, this, true);
		bindViews();
	}

	private void bindViews() {
        // A clickable view consumes touches, so taps on the startup screen do not reach views
        // underneath it.
        setClickable(true);
		adContainer = findViewById(R.id.activity_main_20_start_ad_container);
		progressBar = findViewById(R.id.start_up_progressBar);
        tipsView = findViewById(R.id.tv_tips);
	}

	public void loadAd() {
        Statistics.logEvent(StringDecoder.decode(""));
		AnalysisTimer.startTimer(StringDecoder.decode(""));
		AnalysisTimer.startTimer(StringDecoder.decode(""));
		AnalysisTimer.startTimer(StringDecoder.decode(""));

		startTime = System.currentTimeMillis();
		// Only the first call builds the worker; any later call reuses the existing adWorker and
		// just calls load again.
		if (state == State.NO_INIT && adWorker == null) {

			AdWorkerParams adWorkerParams = new AdWorkerParams();
			adWorkerParams.setBannerContainer(adContainer);

			adSlotId = StringDecoder.decode("");
			if(SettingsPrefs.useAlternateSlot()){
				adSlotId = StringDecoder.decode("");
			}
			// The context is cast to Activity here and in the callbacks, so this view must be
			// created with an Activity context.
			adWorker = new AdWorker((Activity) getContext(), new SceneAdRequest(adSlotId), adWorkerParams, new SimpleAdListener() {

				@Override
				public void onAdLoaded() {
					Activity mActivity = null;
					if (getContext() != null) {
						mActivity = (Activity) getContext();
						if (AdConfigProvider.getInstance().getConfig().isPageTrackingEnabled() && mActivity != null && mActivity.getIntent() != null) {
							Boolean isFirstJump = mActivity.getIntent().getBooleanExtra(StringDecoder.decode(""), false);
							if (isFirstJump) {
								SettingsPrefs.setFirstPageTracked(true);
								AnalyticsTracker.trackPageView(StringDecoder.decode(""));
							}
						} else {
							if (mActivity.getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
								Statistics.logPageEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
							}
						}
					}
					AnalysisTimer.stopTimer(StringDecoder.decode(""));
					Statistics.logEvent(StringDecoder.decode(""));
					SceneAdSdk.preLoadAd(); // 尽早去加载下一次广告
					// State must be LOADED before hideProgressBar runs: cancelling the animator
					// triggers onAnimationEnd, which would otherwise treat this load as a timeout.
					state = State.LOADED;
					if (adWorker != null) {
						if (adWorker.getAdInfo() == null) {
							Statistics.logEvent(StringDecoder.decode(""));
						}
					} else {
						Statistics.logEvent(StringDecoder.decode(""));
					}
					hideProgressBar();
					// For example, a startTime of 1000 and a current time of 3500 log a 2500 ms
					// load cost.
					long loadAdSuccessCost = System.currentTimeMillis() - startTime;
					LogUtils.d(StringDecoder.decode(""), StringDecoder.decode("") + loadAdSuccessCost + StringDecoder.decode("") + showPending);

					// With a pending show and a live worker the ad is shown at once. If the worker
					// was already destroyed, for instance by the timeout, the screen ends instead.
					// Without a pending show the state stays LOADED for a later showAd.
					if (showPending && adWorker != null && !adWorker.isDestroy()) {
						adWorker.show((Activity) getContext());
					} else if (showPending) {
						finish();
					}
				}

				@Override
				public void onAdFailed(String errorMessage) {
					Statistics.logEvent(StringDecoder.decode(""));

					AnalysisTimer.stopTimer(StringDecoder.decode(""));
					SceneAdSdk.preLoadAd(); // 尽早去加载下一次广告
					LogUtils.d(StringDecoder.decode(""), StringDecoder.decode("") + String.format(StringDecoder.decode(""), errorMessage));
					state = State.LOAD_FAILED;
					// Without a pending show the screen stays open; a later showAd sees
					// LOAD_FAILED and finishes.
					if (showPending) {
						finish();
					}
				}

				@Override
				public void onAdShowed() {
					Activity mActivity = null;
					if (getContext() != null) {
						if (AdConfigProvider.getInstance().getConfig().isPageTrackingEnabled()) {
							mActivity = (Activity) getContext();
							Boolean isFirstJump = mActivity.getIntent().getBooleanExtra(StringDecoder.decode(""), false);
							if (isFirstJump) {
								AnalyticsTracker.trackPageView(StringDecoder.decode(""));
							}
						} else {
							mActivity = (Activity) getContext();
							if (mActivity.getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
								LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
								Statistics.logPageEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
							}
						}
					}
					AnalysisTimer.stopTimer(StringDecoder.decode(""));
					AnalyticsTracker.trackPageViewFlagged(StringDecoder.decode(""), true);
					Statistics.logEvent(StringDecoder.decode(""));
					LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
					// No finish here: the screen stays up until the ad closes, its video finishes
					// or the show fails.
					state = State.SHOWING;
					if (AdStateHelper.shouldLogShowEvent(CommonApp.getInstance().getContext())) {
						Statistics.logPageEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
					}
				}

				@Override
				public void onAdShowFailed() {
					Statistics.logEvent(StringDecoder.decode(""));
					state = State.SHOW_FAIL;
					finish();
				}

				@Override
				public void onAdClosed() {
					LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
					state = State.CLOSE;
					EventTracker4.track(StringDecoder.decode(""));
					// Logs a different close action depending on which of the two slot ids was
					// used for this load.
					if (!TextUtils.isEmpty(adSlotId) && adSlotId.equals(StringDecoder.decode(""))) {
						Statistics.logAction(StringDecoder.decode(""));
					} else if (!TextUtils.isEmpty(adSlotId) && adSlotId.equals(StringDecoder.decode(""))) {
						Statistics.logAction(StringDecoder.decode(""));
					}
					finish();
				}

				@Override
				public void onVideoFinish() {
					LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));
					state = State.VIDEO_FINISHED;
					finish();
				}
			});
		}

		// 加载结果通过上面的监听回调
		adWorker.load();

		state = State.LOADING;
		// Posted so the animator is created and started on the main thread.
		MainThreadExecutor.post(new Runnable() {
			@Override
			public void run() {
				scheduleProgressAnimation();
			}
		});
	}

	private void scheduleProgressAnimation() {
		startProgressAnimation();
	}

	/**
	 * 显示广告
	 */
	public void showAd() {
		// The skip check runs before the worker is touched, so a skipped ad ends the screen
		// whatever the load state.
		if (AdStateHelper.shouldSkipAd(getContext())) {
			Statistics.logEvent(StringDecoder.decode(""));
			finish();
			return;
		}

		// A LOADED ad shows now, and LOADING defers the show through showPending. Any other state
		// ends the screen; for example, a showAd call after the timeout has set LOAD_FAILED simply
		// finishes.
		if (state == State.LOADED) {
			adWorker.show((Activity) getContext());
		} else if (state == State.LOADING) {
			showPending = true;
		} else {
			finish();
		}
	}

	public void loadAndShowAd() {
		// Set before loadAd, so even the first load result shows the ad or ends the screen
		// immediately.
		showPending = true;
		loadAd();
	}

	public void setFinishCallback(AdCloseListener callback) {
		this.finishCallback = callback;
	}

	private void finish() {
		LogUtils.d(StringDecoder.decode(""), StringDecoder.decode("") + state);
		MainThreadExecutor.remove(adTimeoutRunnable);
		LogUtils.d(StringDecoder.decode(""), StringDecoder.decode(""));

		hideProgressBar();

		destroyAd();

		// The callback is cleared after use, so repeated finish calls notify it at most once.
		if (finishCallback != null) {
			finishCallback.finishAd();
			finishCallback = null;
		}
	}

	private void startProgressAnimation() {
		if (progressBar == null) {
			return;
		}
		// For example, a setting of 5 seconds gives 5000 ms.
		adTimeoutMillis = CommonSettingConfig.getInstance().getStartupAdTimeoutSeconds() * 1000;
		LogUtils.d(StringDecoder.decode(""), StringDecoder.decode("") + adTimeoutMillis + StringDecoder.decode(""));
		Statistics.logEvent(StringDecoder.decode("") + adTimeoutMillis + StringDecoder.decode(""));
		// Progress runs from 0 to 100 over the timeout with deceleration, so the bar moves fast at
		// first and slows near the end.
		progressAnimator = ObjectAnimator.ofInt(progressBar,
				StringDecoder.decode(""), 0, 100);
		progressAnimator.setDuration(adTimeoutMillis);
		progressAnimator.setInterpolator(new DecelerateInterpolator());
		progressAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// The end handler also runs on cancel. Reaching it while the ad is not LOADED is
				// treated as a timeout: the worker is destroyed and the screen ends only if a show
				// was pending.
				if (state != State.LOADED) {
					LogUtils.d(StringDecoder.decode(""), StringDecoder.decode("") + adTimeoutMillis + StringDecoder.decode(""));
					destroyAd();
					state = State.LOAD_FAILED;
					if (showPending) {
						Statistics.logEvent(StringDecoder.decode(""));
						finish();
					}
				}
			}
		});
		StartupMonitor.onProgressStart();
		progressAnimator.start();
	}

	private void hideProgressBar() {
		// Guarded by the animator reference, so only the first call cancels the animator and hides
		// the bar and tips.
		if (progressAnimator != null) {
			progressAnimator.cancel();
			progressAnimator = null;
			progressBar.setVisibility(GONE);
			tipsView.setVisibility(GONE);
		}
	}

	private void destroyAd() {
		// The isDestroy check keeps destroy from repeating when the timeout, the animator end and
		// finish each call this method.
		if (adWorker != null && !adWorker.isDestroy()) {
			adWorker.destroy();
		}
	}


}
