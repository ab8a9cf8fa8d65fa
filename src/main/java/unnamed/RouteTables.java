package unnamed;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.lorvaria.cleaner.launch.CleanerADStartActivity;
import com.lorvaria.cleaner.module.home.wallpaper.OptimizationEngineActivity;
import com.lorvaria.cleaner.module.launchad.LaunchAdActivity;
import com.obraren.tool.router.service.IToolConfigService;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * The app's ARouter route tables: what ARouter's annotation processor would write for the @Route and @Interceptor classes.
 * ARouter finds such tables by scanning the APK's dex files, which a JVM host doesn't have, so {@link #register()} hands
 * them (and ARouter's own service tables) to its LogisticsCenter the way its register plugin does, before ARouter.init.
 */
public final class RouteTables {
    private static final String[] TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            Root.class.getName(),
            Providers.class.getName(),
            Interceptors.class.getName(),
    };

    private RouteTables() {
    }

    static void register() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : TABLES) {
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter route tables", e);
        }
    }

    public static class Root implements IRouteRoot {
        @Override
        public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
            routes.put("app", AppGroup.class);
            routes.put("boost", BoostGroup.class);
            routes.put("launch", LaunchGroup.class);
            routes.put("toolconfig", ToolConfigGroup.class);
        }
    }

    public static class AppGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            atlas.put("/app/CleanerADStartActivity", RouteMeta.build(RouteType.ACTIVITY, CleanerADStartActivity.class,
                    "/app/CleanerADStartActivity", "app", null, -1, Integer.MIN_VALUE));
        }
    }

    public static class BoostGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            atlas.put("/boost/OptimizationEngineActivity", RouteMeta.build(RouteType.ACTIVITY, OptimizationEngineActivity.class,
                    "/boost/OptimizationEngineActivity", "boost", null, -1, Integer.MIN_VALUE));
        }
    }

    public static class LaunchGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            atlas.put("/launch/LaunchAdActivity", RouteMeta.build(RouteType.ACTIVITY, LaunchAdActivity.class,
                    "/launch/LaunchAdActivity", "launch", null, -1, Integer.MIN_VALUE));
        }
    }

    public static class ToolConfigGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            atlas.put("/toolconfig/config", toolConfig());
        }
    }

    /** Providers by the interface they implement, for navigation(Class). */
    public static class Providers implements IProviderGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> providers) {
            providers.put(IToolConfigService.class.getName(), toolConfig());
        }
    }

    private static RouteMeta toolConfig() {
        return RouteMeta.build(RouteType.PROVIDER, ToolConfigServiceImpl.class, "/toolconfig/config", "toolconfig",
                null, -1, Integer.MIN_VALUE);
    }

    public static class Interceptors implements IInterceptorGroup {
        @Override
        public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
            interceptors.put(100, LaunchInterceptor.class);
        }
    }
}
