package unnamed;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.lorvaria.base.CommonApp;
import com.lorvaria.base.bean.home.config.PullUpAppBeanV2;
import com.lorvaria.base.utils.date.DateStyle;
import com.lorvaria.cleaner.base.CleanerApplication;
import com.lorvaria.cleaner.launch.CleanerADStartActivity;
import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.utils.ForceStartActivityUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 亮屏且未锁屏时收到广播，按配置拉起广告启动页
 *
 */
public class PullUpManager {
    private static final String pullTimeKey = StringDecoder.decode("");
    private static final String pullCountKey = StringDecoder.decode("");
    private static volatile boolean handlingIntent = false;
    private static long lastTriggerTime = 0;
    private static ScreenReceiver receiver;
    private static PullUpManager instance;


    private void tryPullUpApp () {
        DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));

        if (CleanerApplication.Companion.isAppInForeground()) {
            DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        PullUpAppBeanV2 bean = CommonSettingConfig.getInstance().getPullUpAppConfig();
        DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode("") + JSON.toJSONString(bean) + StringDecoder.decode(""));
        if (bean == null) {
            DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        long lastTime = CacheExpiry.getLong(CleanerApplication.get(), pullTimeKey, 0L);
        if (lastTime == 0) {
            CacheExpiry.putLong(CleanerApplication.get(), pullTimeKey, System.currentTimeMillis());
            DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode("") + bean.getPullbackInterval() + StringDecoder.decode(""));
            return;
        }

        DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode("") + (System.currentTimeMillis()-lastTime)/1000 + StringDecoder.decode(""));
        //大于拉活频率并且不超过每日拉活次数
        if (bean.getPullbackLimit() > 0 && bean.getPullbackInterval() > 0 && System.currentTimeMillis() - lastTime > bean.getPullbackInterval()*1000 && !checkDailyLimit(bean.getPullbackLimit())) {
            Intent intent = new Intent(CleanerApplication.get(), CleanerADStartActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(StringDecoder.decode(""), true);
            ForceStartActivityUtils.backstageStart(CommonApp.getInstance().getContext(), intent);
            Statistics.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
            DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode("") + bean.getPullbackInterval() + StringDecoder.decode("") + (System.currentTimeMillis() - lastTime > bean.getPullbackInterval()*1000) + StringDecoder.decode("") + checkDailyLimit(bean.getPullbackLimit()));
        }
    }


    @NotNull
    public static PullUpManager getInstance () {
        if (instance == null) {
            synchronized (PullUpManager.class) {
                if (instance == null) {
                    instance = new PullUpManager();
                }
            }
        }
        return instance;
    }

    public class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive (Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            handleIntent(context, intent);
        }
    }

    private Boolean isKeyguardLocked () {
        Application context = CleanerApplication.get();
        if (context == null) {
            return false;
        }
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(StringDecoder.decode(""));
        if (keyguardManager == null) {
            return false;
        }
        return keyguardManager.inKeyguardRestrictedInputMode();
    }

    private Boolean checkDailyLimit (int dailyLimit) {
        long firstTime = SettingsPrefs.getDailyPullStartTime();
        DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode("") + DateFormatter.INSTANCE.format(firstTime, DateStyle.MM_DD_HH_MM_SS_EN.getValue()) + StringDecoder.decode(""));
        if (firstTime == 0 || System.currentTimeMillis() - firstTime > 24*60*60*1000) {
            SettingsPrefs.setDailyPullStartTime(System.currentTimeMillis());
            CacheExpiry.putInt(CleanerApplication.get(), pullCountKey, 0);
            DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode("") + DateFormatter.INSTANCE.format(SettingsPrefs.getDailyPullStartTime(), DateStyle.MM_DD_HH_MM_SS_EN.getValue()) + StringDecoder.decode(""));
        }

        int count = CacheExpiry.getInt(CleanerApplication.get(), pullCountKey, 0);
        DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode("") + count);
        return count >= dailyLimit;
    }

    private Boolean isScreenOn() {
        Application context = CleanerApplication.get();
        if (context == null) {
            return false;
        }
        PowerManager pm = (PowerManager) context.getSystemService(StringDecoder.decode(""));
        if (pm == null) {
            return false;
        }
        return  pm.isInteractive();
    }

    public void recordTrigger() {
        long current = System.currentTimeMillis();
        if ((current - lastTriggerTime) < 5000) {
            DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        lastTriggerTime = current;
        int count = CacheExpiry.getInt(CleanerApplication.get(), pullCountKey, 0);
        CacheExpiry.putInt(CleanerApplication.get(), pullCountKey, count+1);
        DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode("") + (count+1) + StringDecoder.decode(""));

        CacheExpiry.putLong(CleanerApplication.get(), pullTimeKey, System.currentTimeMillis());
    }

    public void handleIntent (Context context, Intent intent) {
        if (!isScreenOn()) {
            DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (isKeyguardLocked()) {
            DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        if (handlingIntent)
            return;
        handlingIntent = true;
        if (intent != null) {
            DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode("") + action);
                if (StringUtils.equals(StringDecoder.decode(""), action)) {
                    tryPullUpApp();
                } else {
                    DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        } else {
            DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
            tryPullUpApp();

        }
        handlingIntent = false;
    }
    public void registerReceiver(Context context) {
        if (receiver == null) {
            receiver = new ScreenReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecoder.decode(""));
            context.getApplicationContext().registerReceiver(receiver, filter);
            DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    public void unregisterReceiver(Context context) {
        if (receiver != null && context != null && context.getApplicationContext() != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
            DebugLog2.logAndReport(StringDecoder.decode(""), StringDecoder.decode(""));

        }
    }
}
