/*
 * Runs the launch screen: onCreate sets up the window, tracking and the StartupView, and registers
 * this activity as that view's finish callback. When the audit result arrives in
 * doSomethingAfterAuditRequest, control is posted through the permission chain to
 * gotoUserAbProgress, which exits at once in review mode or shows the splash ad, possibly after a
 * wallpaper request. A wallpaper or permission result in onActivityResult also leads to showAd or
 * exit. When the ad closes, finishAd may show a permission guide before exit. exit runs at most
 * once, guarded by mHasExit, and either opens a routed page or HomeActivity.
 */
package com.lorvaria.cleaner.launch;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RomUtils;
import com.lorvaria.base.CommonApp;
import com.lorvaria.base.router.account.IAccountService;
import com.lorvaria.base.utils.CleanerSpUtil;
import com.lorvaria.base.utils.LogUtils;
import com.lorvaria.cleaner.app.R;
import com.lorvaria.cleaner.home.HomeActivity;
import com.lorvaria.cleaner.home.vm.HomeViewModel;
import com.lorvaria.cleaner.module.launchad.StartupView;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.lorvaria.cleaner.view.notification.NotificationActionReceiver;
import com.lorvaria.cleaner.widget.widgetprovider.WidgetClearBoostBattery4X1;
import com.lorvaria.cleaner.widget.widgetprovider.WidgetClearBoostBatteryUpdateUtil;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.tool.launch.BaseLaunchActivity;

import kotlin.Pair;

import org.greenrobot.eventbus.EventBus;

import unnamed.AuditModeInitializer;
import unnamed.RangeLabels;
import unnamed.MainThreadExecutor;
import unnamed.StringDecoder;
import unnamed.ReportRequest;
import unnamed.StartupTaskManager;
import unnamed.AuditModeHandler;
import unnamed.UnitValue;
import unnamed.AppNavigator;
import unnamed.LaunchIntentHandler;
import unnamed.PullUpManager;
import unnamed.AdCloseListener;
import unnamed.ConfigRepository;
import unnamed.ActivityLifecycleGuard;
import unnamed.TimingLogger;
import unnamed.AnalysisTimer;
import unnamed.PullUpSwitch;
import unnamed.CleanableSizeStore;
import unnamed.Router;
import unnamed.AdStateHelper;
import unnamed.SdkManager;
import unnamed.AppWidgetHelper;
import unnamed.PreferenceFlags;
import unnamed.JunkSizeStore;
import unnamed.LaunchStatsManager;
import unnamed.ChannelUtil;
import unnamed.AnalyticsTracker;
import unnamed.WallpaperSource;
import unnamed.WallpaperHelper;
import unnamed.OreoShortcutCreator;
import unnamed.EventTracker3;
import unnamed.JunkSizeParser;
import unnamed.EventTracker4;
import unnamed.LaunchReporter;
import unnamed.SettingsPrefs;
import unnamed.Callback1;
import unnamed.PermissionGuideHelper;
import unnamed.KeyValueStore;
import unnamed.AppHolder;

/**
 * Registered under this router path, and implements AdCloseListener so that StartupView can hand
 * control back through finishAd.
 */
@Route(path = "/app/CleanerADStartActivity")
public class CleanerADStartActivity extends BaseLaunchActivity implements AdCloseListener {

    //启动主服务任务
    private static final String INIT_MAIN_SERVICE_TASK = StringDecoder.decode("");
    /**
     * Passed to WallpaperHelper.requestSetWallpaper and matched in onActivityResult, so it must
     * stay different from the 10003 code handled there.
     */
    public static final int REQUEST_CODE_SET_WALLPAPER = 1001;
    private static final String APP_START_LOG = StringDecoder.decode("");

    private static final String DENIED_READ_PHONE_STATE = StringDecoder.decode("");
    private static final String DENIED_READ_EXTERNAL_STORAGE = StringDecoder.decode("");

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in int, so the int multiplication does not
     * overflow before widening to long.
     */
    private static final long TIME_24_HOUR = 24 * 60 * 60 * 1000;

    /**
     * Intent extra keys; for JUMP_TO and JUMP_FROM, a missing value reads as -1, which means no
     * jump.
     */
    public static final String JUMP_TO = StringDecoder.decode("");
    public static final String JUMP_FROM = StringDecoder.decode("");
    public static final String JUMP_DATA = StringDecoder.decode("");
    public static final String HOME_ACTION = StringDecoder.decode("");
    /**
     * Compared against the JUMP_FROM extra in initData and exit; any other value sends exit
     * straight to gotoHomeActivity(true).
     */
    public static final int JUMP_FROM_TYPE_NOTIFICATION = 1;
    public static final int JUMP_FROM_TYPE_WIDGET = 2;


    private StartupView mStartupView;
    /**
     * Set on the first exit call so that later finishAd, guide or result callbacks cannot navigate
     * or finish a second time.
     */
    private boolean mHasExit;

    /**
     * Replaced in onCreate by AdStateHelper.isFirstLaunch, then used to choose the wallpaper
     * source label and the event values in onActivityResult.
     */
    private boolean mIsFirst = true;

    /**
     * Filled by the generated injector, which keeps the current value when the extra or bundle is
     * missing; jumpData has no name, so the field name is its key.
     */
    @Autowired(name = "routeUri")
    public Uri routeUri = null;

    @Autowired(name = "path")
    public String path = null;

    @Autowired(name = "from")
    public String from = null;

    @Autowired
    public String jumpData = null;

    public static boolean isPullUpStarScreenAd = false;

    private IAccountService accountProvider;
    private boolean isWaitingOAID = false;
    /**
     * Cleared on the first onResume.
     */
    private boolean toggleKey = true;

    /**
     * Gates unbindService in onDestroy, because unbinding a connection that was never bound throws
     * IllegalArgumentException.
     */
    private boolean isRegisterCleaner = false;
    /**
     * Both callbacks are empty; the object is the handle that unbindService needs.
     */
    private ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(-1, -1);
        // Started before the rest of setup so that the logged timing covers all of onCreate.
        TimingLogger.start();
        ChannelUtil.getChannel(this);
        // Initialised before the preference reads further down in onCreate.
        CleanerSpUtil.INSTANCE.init();
        LogUtils.dTag(StringDecoder.decode(""), StringDecoder.decode("") + this.toString());
        // setStatusBarColor needs API 21, so older devices fall back to a translucent status bar
        // flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // The layout must be set before findViewById, and the StartupView gets this activity as
        // its finish callback, so a closed ad comes back through finishAd.
        setContentView(R.layout.activity_cleaner_start_normal);
        checkPullUpSuccess();
        mStartupView = (StartupView) findViewById(R.id.start_up_view);
        mStartupView.setFinishCallback(this);

        // Computed before EventTracker4 and the wallpaper logic read it.
        mIsFirst = AdStateHelper.isFirstLaunch(getApplication());
        EventTracker4.setFirstLaunch(mIsFirst);

        //上报启动
        AnalyticsTracker.trackPageViewFlagged(StringDecoder.decode(""), true);
        EventTracker3.trackStart(StringDecoder.decode(""));

        //计时
        AnalysisTimer.startTimer(StringDecoder.decode(""));
        AnalysisTimer.startTimer(StringDecoder.decode(""));
        AnalysisTimer.startTimer(StringDecoder.decode(""));

        // Forces a config request with argument 2 only when the intent flag is set and the
        // permission is already granted; onActivityResult uses 1 for the same call.
        if (getIntent().getBooleanExtra(StringDecoder.decode(""), false) &&
                PermissionGuideHelper.isGranted(this)) {
            SdkManager.requestConfigForce(2);
        }

        LaunchIntentHandler.handle(getIntent());

        // Writes the current time only while the stored value is 0, so only the first launch time
        // is kept and later launches leave it alone.
        if (KeyValueStore.getLong(StringDecoder.decode("")) == 0L) {
            KeyValueStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
        }

        // Runs after LaunchIntentHandler so that launch time and counts are recorded before
        // checkPrivacy and the step event.
        initData();

        SceneAdSdk.addOperationCount();
        checkPrivacy();
        EventTracker4.trackStep(StringDecoder.decode(""));

        recordTimeAndCount();

        if (getIntent() != null) {
            // getBooleanExtra returns a primitive, which is boxed here and unboxed again by the
            // if.
            Boolean fromNotification = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
            if (fromNotification) {
                SettingsPrefs.setLaunchFlag(true);
                AnalyticsTracker.trackPageView(StringDecoder.decode(""));
            }
        }
        // The static flag from NotificationActionReceiver is consumed: a launch without it sets
        // the launch flag, while a launch with it only resets it to false, so it applies to one
        // launch only.
        if (!NotificationActionReceiver.launchedFromNotification) {
            SettingsPrefs.setLaunchFlag(true);
        } else {
            NotificationActionReceiver.launchedFromNotification = false;
        }

        // Each Pair's two parts are joined into one string, giving the stored total size and the
        // first cleanable size for the junk size event.
        Pair<String, String> beforePair = JunkSizeParser.INSTANCE.toDisplayPair(JunkSizeStore.INSTANCE.getTotalSize());
        Pair<String, String> afterPair = JunkSizeParser.INSTANCE.toDisplayPair(CleanableSizeStore.INSTANCE.getSizeInfo().getFirst());
        EventTracker3.trackJunkSize(beforePair.getFirst() + beforePair.getSecond(), afterPair.getFirst() + afterPair.getSecond());
    }

    private void checkPullUpSuccess() {
        boolean pullSuccess = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        LogUtils.dTag(StringDecoder.decode(""), StringDecoder.decode("") + pullSuccess);
        if (pullSuccess) {
            EventTracker4.trackPullUp(StringDecoder.decode(""));
        }
    }

    /**
     * Opens HomeActivity without the finish-self extra only when a top activity exists and
     * TestMainActivity is not already in the stack; otherwise nothing happens here.
     */
    private void checkHomeActivity() {
        if (AppHolder.getTopActivity(getApplicationContext()) != null) {
            if (!ActivityUtils.isActivityExistsInStack(TestMainActivity.class)) {
                gotoHomeActivity(false);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mServiceConn != null && isRegisterCleaner) {
            unbindService(mServiceConn);
        }
    }

    private void preAd() {
        SettingsPrefs.isUserAbEnabled();
        SettingsPrefs.isUserAbEnabled();
    }


    /**
     * Records the wallpaper source by mIsFirst. If a wallpaper is already set, the splash ad shows
     * at once. Otherwise the wallpaper request is started, and showAd is left to the 1001 branch
     * of onActivityResult.
     */
    private void setWallpaperIfNeed() {
        WallpaperSource.current = StringDecoder.decode(mIsFirst ? "" : "");
        if (SettingsPrefs.hasSetWallpaper()) {
            showAd();
        } else {
            LogUtils.dTag(APP_START_LOG, StringDecoder.decode(""));
            EventTracker3.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            WallpaperHelper.requestSetWallpaper(this, REQUEST_CODE_SET_WALLPAPER);
            // The widget prompt is skipped on Vivo and Xiaomi ROMs.
            if (!RomUtils.isVivo() && !RomUtils.isXiaomi()) {
                //显示添加桌面挂件
                showWidgetDialog();
            }
            CommonSettingConfig.getInstance().applySettings();
        }
    }


    private void showWidgetDialog() {
        // Runs addWidgetIfNeeded 200 ms later on the main thread, after the wallpaper request has
        // been started.
        MainThreadExecutor.postDelayed(() -> {
            addWidgetIfNeeded();
        }, 200);
    }


    private void addWidgetIfNeeded() {
        int widgetAddCount = SettingsPrefs.getWidgetAddCount();
        LogUtils.d(StringDecoder.decode("") + AdStateHelper.isReviewMode(this));
        LogUtils.d(StringDecoder.decode("") + SettingsPrefs.isUserAbEnabled());
        LogUtils.d(StringDecoder.decode("") + widgetAddCount);
        LogUtils.d(StringDecoder.decode("") + widgetAddCount);
        LogUtils.d(StringDecoder.decode("") + WidgetClearBoostBatteryUpdateUtil.INSTANCE.isWidgetAdded(this, WidgetClearBoostBattery4X1.class));
        // Requires not review mode, user AB on, a stored add count below 1 and no 4x1 widget yet.
        // The count is raised before the pin request, so a declined request is not repeated: count
        // 0 becomes 1, and next time 1 < 1 fails.
        if (!AdStateHelper.isReviewMode(this)
                && SettingsPrefs.isUserAbEnabled() && widgetAddCount < 1
                && !WidgetClearBoostBatteryUpdateUtil.INSTANCE.isWidgetAdded(this, WidgetClearBoostBattery4X1.class)) {
            SettingsPrefs.setWidgetAddCount(widgetAddCount + 1);
            OreoShortcutCreator.create(this, WidgetClearBoostBattery4X1.class);
            EventTracker3.trackWithParams(StringDecoder.decode(""), null);
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent still returns the original intent here, because setIntent is not called, so
        // later extra reads see the first launch's extras.
        AppNavigator.sLaunched = false;
    }

    @Override
    public void loadAd() {

    }

    private void initData() {
        // A widget step is reported only when a JUMP_TO value exists and JUMP_FROM equals
        // JUMP_FROM_TYPE_WIDGET.
        int jumpTo = getIntent().getIntExtra(JUMP_TO, -1);
        if (jumpTo != -1) {
            int jumpFrom = getIntent().getIntExtra(JUMP_FROM, -1);
            if (jumpFrom == JUMP_FROM_TYPE_WIDGET) {
                AppWidgetHelper.reportWidgetStep(jumpTo);
            }
        }
        //记录启动时间
        AdStateHelper.setLaunchTime(System.currentTimeMillis());
        LaunchStatsManager.getInstance(this).recordLaunch();
        AdStateHelper.setStartFlag(getApplicationContext(), false);
    }

    @Override
    public void finishAd() {
        // With user AB on, the guide is skipped. Otherwise a pending guide is shown on Vivo,
        // Huawei or a ROM whose name matches, and the pending flag is cleared so it shows once.
        // The callback exits only when the user declines.
        if (SettingsPrefs.isUserAbEnabled()) {
            exit();
        } else {
            if (SettingsPrefs.isPermissionGuidePending()
                    && !PermissionGuideHelper.isGranted(this)) {
                // Lower-cased so that the contains check ignores case in the ROM name.
                String lowerName = RomUtils.getRomInfo().getName().toLowerCase();
                if (RomUtils.isVivo()
                        || RomUtils.isHuawei()
                        || lowerName.contains(StringDecoder.decode(""))) {
                    PermissionGuideHelper.showGuide(CleanerADStartActivity.this, false, new Callback1<Boolean, UnitValue>() {
                        @Override
                        public UnitValue invoke(Boolean confirm) {
                            if (!confirm) {
                                exit();
                            }
                            return null;
                        }
                    });
                    SettingsPrefs.setPermissionGuidePending(false);
                    return;
                }
            }
            exit();
        }
    }

    /**
     * 启动闪屏页
     */
    private void showAd() {
        // Stops a launch timer, then has StartupView show the splash ad, which later ends in
        // finishAd.
        AnalysisTimer.stopTimer(StringDecoder.decode(""));
        mStartupView.showAd();
    }

    private void loadAdEvent() {
        mStartupView.loadAd();
    }

    private void applyStoragePermission() {
        applyLocationPermission();
    }

    private void applyLocationPermission() {
        // Hands proceedAfterLocationPermission to MainThreadExecutor.post instead of calling it
        // inline.
        MainThreadExecutor.post(() -> proceedAfterLocationPermission());
    }

    private void proceedAfterLocationPermission() {
        gotoUserAbProgress();
    }

    private void gotoUserAbProgress() {
        // Review mode exits directly with no ad or wallpaper step; user AB goes through the
        // wallpaper check, and anything else shows the ad.
        if (AdStateHelper.isReviewMode(this)) {
            exit();
        } else {
            if (SettingsPrefs.isUserAbEnabled()) {
                setWallpaperIfNeed();
            } else {
                showAd();
            }
        }
    }


    private void exit() {
        LogUtils.dTag(StringDecoder.decode(""), StringDecoder.decode(""));
        // The guard is checked before any tracking, so repeat calls log once and then return.
        if (mHasExit) {
            return;
        }
        mHasExit = true;
        AnalysisTimer.stopTimer(StringDecoder.decode(""));
        AnalyticsTracker.trackPageViewFlagged(StringDecoder.decode(""), true);
        EventTracker4.trackStep(StringDecoder.decode(""));
        ChannelUtil.getChannel(this);
        SettingsPrefs.isUserAbEnabled();
        // With user AB on and the preference flag off, the router opens the target page instead of
        // home, with greenChannel skipping router interceptors, and this activity finishes without
        // HomeActivity.
        if (SettingsPrefs.isUserAbEnabled() && !PreferenceFlags.isFlagEnabled()) {
            // open the routed page instead of the home page
            EventTracker4.trackStep(StringDecoder.decode(""));
            Router.getInstance().buildPath(StringDecoder.decode(""))
                    .withBoolean(StringDecoder.decode(""), false).greenChannel().navigation();
            EventTracker4.trackStep(StringDecoder.decode(""));
            LaunchReporter.report(getApplicationContext(), StringDecoder.decode(""), StringDecoder.decode(""));
            finish();
            return;
        }
        int jumpTo = getIntent().getIntExtra(JUMP_TO, -1);
        // For notification and widget jumps, home opens only if checkHomeActivity finds the
        // conditions met; any other JUMP_FROM, including -1, opens home and finishes.
        if (jumpTo != -1) {
            LogUtils.dTag(StringDecoder.decode(""), StringDecoder.decode(""));
            int jumpFrom = getIntent().getIntExtra(JUMP_FROM, -1);
            if (jumpFrom == JUMP_FROM_TYPE_NOTIFICATION) {
                checkHomeActivity();
            } else if (jumpFrom == JUMP_FROM_TYPE_WIDGET) {
                checkHomeActivity();
                AppWidgetHelper.reportWidgetEvent(this, jumpTo);
            } else {
                gotoHomeActivity(true);
            }
        } else {
            // routeUri takes priority over path, and HomeActivity is started after either route.
            if (routeUri != null) {
                LogUtils.dTag(StringDecoder.decode(""), StringDecoder.decode("") + routeUri.toString());
                Router.getInstance().buildUri(routeUri).navigation();
            } else if (path != null) {
                LogUtils.dTag(StringDecoder.decode(""), StringDecoder.decode("") + path);
                Router.getInstance().buildPath(path).navigation();
            }
            gotoHomeActivity(true);
        }
    }

    private void gotoHomeActivity(boolean isFinishSelf) {
        // gotoHomeActivity always calls finish; isFinishSelf is only passed on as an extra.
        Boolean fromPull = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        boolean fromMiniLauncher = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), isFinishSelf);
        intent.putExtra(StringDecoder.decode(""), from);
        intent.putExtra(JUMP_DATA, jumpData);
        intent.putExtra(StringDecoder.decode(""), fromPull);
        intent.putExtra(StringDecoder.decode(""), fromMiniLauncher);
        // putExtras copies every original extra last, so an original extra with the same key
        // overwrites a value set above.
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (toggleKey) {
            toggleKey = false;
        }
        SettingsPrefs.onLaunchResumed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the app as not in the foreground each time this screen pauses.
        AdStateHelper.setForeground(AppHolder.getContext(), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.dTag(StringDecoder.decode(""), StringDecoder.decode("") + requestCode + StringDecoder.decode("") + resultCode);
        if (requestCode == REQUEST_CODE_SET_WALLPAPER) {
            EventTracker4.trackEvent(StringDecoder.decode(""), mIsFirst ? StringDecoder.decode("") : StringDecoder.decode(""));
            // The wallpaper state is read back from WallpaperHelper rather than from resultCode,
            // and the set flag is persisted only when it is present.
            boolean isEnabled = WallpaperHelper.isWallpaperSet(this);
            boolean showSuccessTips = false;
            if (isEnabled) {
                SettingsPrefs.setWallpaperSet(true);
                LogUtils.dTag(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                EventTracker4.trackEvent(StringDecoder.decode(""), mIsFirst ? StringDecoder.decode("") : StringDecoder.decode(""));
                EventTracker4.trackStep(StringDecoder.decode(""));
                showSuccessTips = true;
            } else {
                EventTracker4.trackStep(StringDecoder.decode(""));
                EventTracker4.trackStep(StringDecoder.decode(""));
            }
            AnalyticsTracker.trackPageViewFlagged(StringDecoder.decode(""), showSuccessTips);


            EventTracker4.trackStep(StringDecoder.decode(""));
            // When permission is missing on Vivo, Huawei or a matching ROM, the guide replaces
            // showAd, and its callback shows the ad only on decline; otherwise the ad shows at
            // once.
            if (!PermissionGuideHelper.isGranted(this)
                    && (RomUtils.isVivo()
                    || RomUtils.isHuawei()
                    || RomUtils.getRomInfo().getName().toLowerCase().contains(StringDecoder.decode("")))) {
                PermissionGuideHelper.showGuide(CleanerADStartActivity.this, SettingsPrefs.isUserAbEnabled(), new Callback1<Boolean, UnitValue>() {
                    @Override
                    public UnitValue invoke(Boolean confirm) {
                        if (!confirm) {
                            showAd();
                        }
                        return null;
                    }
                });
            } else {
                showAd();
            }
        }
        // Independent of the wallpaper branch. Pending launch handling runs only without
        // permission, and a forced config request only with it; then user AB shows the ad, and
        // otherwise lifecycle checks are enabled before exit.
        if (requestCode == 10003) {
            if (!PermissionGuideHelper.isGranted(this)) {
                LaunchIntentHandler.handlePending();
            }
            if (PermissionGuideHelper.isGranted(this)) {
                SdkManager.requestConfigForce(1);
            }
            if (SettingsPrefs.isUserAbEnabled()) {
                showAd();
            } else {
                ActivityLifecycleGuard.getInstance().setCheckEnabled(true);
                exit();
            }
        }
    }

    @Override
    public void doSomethingAfterAuditRequest(boolean auditSuccess) {
        AnalysisTimer.stopTimer(StringDecoder.decode(""));
        PermissionGuideHelper.init(this);
        // A failed audit loads the splash ad. A successful one unregisters the pull-up receiver
        // and switches to audit mode, and the later block also disables pull-up.
        if (!auditSuccess) {
            loadAdEvent();
        } else {
            PullUpManager.getInstance().unregisterReceiver(this);

            AuditModeHandler.INSTANCE.apply();
            AuditModeInitializer.init(getApplication(), true);
        }
        AdStateHelper.setAuditResult(this, auditSuccess);
        StartupTaskManager.run(this, null);
        String auditErrorCode;
        if (auditSuccess) {
            auditErrorCode = StringDecoder.decode("");
        } else {
            auditErrorCode = StringDecoder.decode("");
            // Only on failure is the error code fetched; the response's string is stored as the
            // audit error code, and request errors are ignored.
            ReportRequest.getInstance().fetchJson(response -> AdStateHelper.setAuditErrorCode(response.getString(StringDecoder.decode(""))), error -> {
            });
        }
        // The refresh result is discarded; the call only starts a config refresh.
        ConfigRepository.getInstance().refreshConfig(result -> {
        });
        if (auditSuccess) {
            EventTracker3.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            PullUpSwitch.INSTANCE.setEnabled(false);
        }
        EventTracker3.track(StringDecoder.decode(""), StringDecoder.decode(""), auditErrorCode);
        // A HomeViewModel is built directly to start fetching tab data before HomeActivity opens.
        new HomeViewModel(CommonApp.getInstance().getApplication()).loadTabDataFromNet();
        // Starts the posted chain that ends in gotoUserAbProgress.
        applyStoragePermission();
        preAd();

        RangeLabels rangeLabels = RangeLabels.INSTANCE;
        JunkSizeParser junkSizeParser = JunkSizeParser.INSTANCE;
        // Passes a size label from the stored total junk size and a count label from the first
        // cleanable size value to the ad SDK behaviour triggers.
        SceneAdSdk.triggerBehavior(10328, rangeLabels.getSizeLabel(junkSizeParser.toSizeValue(JunkSizeStore.INSTANCE.getTotalSize())));
        SceneAdSdk.triggerBehavior(10329, rangeLabels.getCountLabel(junkSizeParser.toSizeValue(CleanableSizeStore.INSTANCE.getSizeInfo().getFirst().longValue())));
    }

    private void recordTimeAndCount() {
    }
}
