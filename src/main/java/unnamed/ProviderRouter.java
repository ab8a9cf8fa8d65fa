/*
 * Process-wide lookup point for routed service providers. Named lookups go through getProvider,
 * which asks Router to build and navigate a route and keeps the outcome per name in providerCache.
 * The statistics, config and notification services are fetched by interface type and skip that
 * cache. Three getters return a do-nothing object when no provider is found. The config getters
 * all resolve to the AppConfig held by AppEnvironment.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obraren.tool.router.service.IEcpmService;
import com.obraren.tool.router.service.IForceUpgradeService;
import com.obraren.tool.router.service.ILAFunctionService;
import com.obraren.tool.router.service.ILaunchModuleService;
import com.obraren.tool.router.service.INotificationService;
import com.obraren.tool.router.service.IOSFunctionService;
import com.obraren.tool.router.service.IPushService;
import com.obraren.tool.router.service.IStatisticsService;
import com.obraren.tool.router.service.IToolConfigService;
import com.obraren.tool.router.service.IToolDeskTopService;
import com.obraren.tool.router.service.IToolHiService;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class ProviderRouter {
    /**
     * Keyed by route name. An entry is added only after a navigation call returns without
     * throwing, and its value may be null.
     */
    private HashMap<String, IProvider> providerCache = new HashMap<>();

    /**
     * volatile makes the instance written inside the lock visible to threads that read it in the
     * unlocked first check.
     */
    private static volatile ProviderRouter INSTANCE;

    public static ProviderRouter getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (INSTANCE == null) {
            synchronized (ProviderRouter.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ProviderRouter();
                }
            }
        }

        return INSTANCE;
    }


    @Nullable
    public IPushService getPushService() {
        return getProvider(StringDecoder.decode(""));
    }

    @Nullable
    public IEcpmService getEcpmService() {
        return getProvider(StringDecoder.decode(""));
    }

    @Nullable
    public IForceUpgradeService getForceUpgradeService() {
        // Falls back to a new object whose methods do nothing, built on each call and not cached,
        // so this getter does not return null.
        IForceUpgradeService service = getProvider(StringDecoder.decode(""));
        if (service != null)
            return service;

        return new IForceUpgradeService() {
            @Override
            public void init(Context context) {

            }

            @Override
            public void checkUpgrade(Context context, UpgradeRequest request) {

            }

            @Override
            public void cancelCheck() {

            }
        };
    }

    @Nullable
    public ILAFunctionService getLAFunctionService() {
        ILAFunctionService service = getProvider(StringDecoder.decode(""));
        if (service != null)
            return service;

        // Same fallback, and its isInitialized reports false, so callers can tell no real provider
        // is behind it.
        return new ILAFunctionService() {
            @Override
            public void init(Context context) {

            }

            @Override
            public boolean isInitialized() {
                return false;
            }

            @Override
            public void launch(Application application, String body) {

            }

            @Override
            public void setLAEnabled(boolean enabled) {

            }

            @Override
            public void setLaunchCallback(@NotNull ContextIntentCallback<? super Context, ? super Intent, ? super String, UnitValue> scheduleRunnable) {

            }
        };
    }

    @Nullable
    public IToolDeskTopService getToolDeskTopService() {
        return getProvider(StringDecoder.decode(""));
    }

    @Nullable
    public ILaunchModuleService getLaunchModuleService() {
        return getProvider(StringDecoder.decode(""));
    }

    @Nullable
    public IToolHiService getToolHiService() {
        return getProvider(StringDecoder.decode(""));
    }

    @Nullable
    public IOSFunctionService getOSFunctionService() {
        IOSFunctionService service = getProvider(StringDecoder.decode(""));
        if (service != null)
            return service;

        return new IOSFunctionService() {
            @Override
            public void init(Context context) {

            }

            @Override
            public boolean isInitialized() {
                return false;
            }

            @Override
            public void setOSEnabled(boolean enabled) {

            }

            @Override
            public void setup(Application application, String simConfig, String codDirPath, String system, boolean debug, int localLogCacheDay, String appVersion) {

            }

            @Override
            public void registerCallbacks(Application application) {

            }
        };
    }

    @Nullable
    public IStatisticsService getStatisticsService() {
        // Looked up by interface type through Router, bypassing providerCache, so each call routes
        // again.
        return Router.getInstance().navigation(IStatisticsService.class);
    }

    @Nullable
    public IToolConfigService getToolConfigService() {
        return Router.getInstance().navigation(IToolConfigService.class);
    }

    /** The ongoing-notification provider, looked up by type (its route name is hidden like the others). */
    public INotificationService getNotificationProvider() {
        return Router.getInstance().navigation(INotificationService.class);
    }

    /** The app's config (SDK keys), as {@link AppEnvironment} holds it. */
    public AppConfig getAppConfig() {
        // getConfig is read twice. When it is null, a fresh default AppConfig is built on every
        // call and is not stored.
        return AppEnvironment.getConfig() != null ? AppEnvironment.getConfig() : new AppConfig();
    }

    /** The signing config (key and IV of the web pages' signed data): the app's {@link AppConfig}. */
    public AppConfig getSignConfig() {
        return getAppConfig();
    }

    /** The product's config: the same {@link AppConfig}. */
    public AppConfig getProductConfig() {
        return getAppConfig();
    }

    public <T extends IProvider> T getProvider(String providerName) {
        // A null or empty name returns null without touching the cache or Router.
        if (TextUtils.isEmpty(providerName))
            return null;

        // containsKey is used rather than a null check, so a cached null is returned as is and
        // that name is never routed again.
        if (providerCache.containsKey(providerName))
            return (T) providerCache.get(providerName);

        T provider = null;
        try {
            // The cast is unchecked: T comes from the caller's target type, so a provider of
            // another type surfaces as a ClassCastException where the result is used.
            provider = (T) Router.getInstance().build(providerName).navigation();
            providerCache.put(providerName, provider);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provider;
    }
}
