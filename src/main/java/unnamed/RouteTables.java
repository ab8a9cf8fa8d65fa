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
import com.lorvaria.cleaner.modular.ModularUiActivity;
import com.lorvaria.cleaner.module.home.index.fragment.CleanModuleFragment;
import com.lorvaria.cleaner.module.home.index.fragment.HomeFragmentEx;
import com.lorvaria.cleaner.module.home.wallpaper.OptimizationEngineActivity;
import com.lorvaria.cleaner.module.home.resultpage.NewResultPageActivity;
import com.lorvaria.cleaner.module.home.resultpage.ResultPageActivity;
import com.lorvaria.cleaner.module.launchad.LaunchAdActivity;
import com.lorvaria.cleaner.view.notification.NotificationServiceImpl;
import com.obraren.tool.router.service.INotificationService;
import com.lorvaria.base.router.account.IAccountService;
import com.lorvaria.base.router.main.IMainService;
import com.lorvaria.cleaner.module.mine.account.AccountServiceImpl;
import com.lorvaria.cleaner.module.mine.account.LoginActivity;
import com.obraren.tool.router.service.ILaunchModuleService;
import com.obraren.sceneadsdk.adcore.web.CommonWebViewActivity;
import com.obraren.tool.router.service.IToolConfigService;
import com.obraren.tool.router.service.IStatisticsService;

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
            routes.put("account", AccountGroup.class);
            routes.put("app", AppGroup.class);
            routes.put("boost", BoostGroup.class);
            routes.put("clean", CleanGroup.class);
            routes.put("launch", LaunchGroup.class);
            routes.put("main", MainGroup.class);
            routes.put("notification", NotificationGroup.class);
            routes.put("newResultPage", NewResultPageGroup.class);
            routes.put("resultpage", ResultPageGroup.class);
            routes.put("statistics", StatisticsGroup.class);
            routes.put("toolconfig", ToolConfigGroup.class);
            routes.put("toollaunch", ToolLaunchGroup.class);
            routes.put("variant", VariantGroup.class);
            routes.put("web", WebGroup.class);
        }
    }

    public static class AppGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            route(atlas, RouteType.ACTIVITY, CleanerADStartActivity.class, "/app/CleanerADStartActivity");
        }
    }

    public static class AccountGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            route(atlas, RouteType.PROVIDER, AccountServiceImpl.class, AccountServiceImpl.PATH);
            route(atlas, RouteType.ACTIVITY, LoginActivity.class, "/account/login");
        }
    }

    public static class WebGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            route(atlas, RouteType.ACTIVITY, CommonWebViewActivity.class, CommonWebViewActivity.PATH);
        }
    }

    public static class MainGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            route(atlas, RouteType.PROVIDER, MainServiceImpl.class, "/main/provider/MainServiceImp");
        }
    }

    public static class BoostGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            route(atlas, RouteType.ACTIVITY, OptimizationEngineActivity.class, "/boost/OptimizationEngineActivity");
        }
    }

    public static class CleanGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            route(atlas, RouteType.ACTIVITY, ModularUiActivity.class, "/clean/ModularUiActivity");
        }
    }

    public static class LaunchGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            route(atlas, RouteType.ACTIVITY, LaunchAdActivity.class, "/launch/LaunchAdActivity");
        }
    }

    public static class NotificationGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            route(atlas, RouteType.PROVIDER, NotificationServiceImpl.class, "/notification/service");
        }
    }

    public static class NewResultPageGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            route(atlas, RouteType.ACTIVITY, NewResultPageActivity.class, "/newResultPage/ResultPageActivity");
        }
    }

    public static class ResultPageGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            route(atlas, RouteType.ACTIVITY, ResultPageActivity.class, "/resultpage/ResultPageActivity");
        }
    }

    public static class VariantGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            route(atlas, RouteType.FRAGMENT, HomeFragmentEx.class, "/variant/HomeFragmentEx");
            route(atlas, RouteType.FRAGMENT, CleanModuleFragment.class, "/variant/ModularFragment");
        }
    }

    public static class StatisticsGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            route(atlas, RouteType.PROVIDER, StatisticsServiceImpl.class, "/statistics/service");
        }
    }

    public static class ToolConfigGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            route(atlas, RouteType.PROVIDER, ToolConfigServiceImpl.class, "/toolconfig/config");
        }
    }

    public static class ToolLaunchGroup implements IRouteGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> atlas) {
            route(atlas, RouteType.PROVIDER, DesktopLaunchServiceImpl.class, "/toollaunch/provider/ToolDeskTopService");
        }
    }

    /** Providers by the interface they implement, for navigation(Class). */
    public static class Providers implements IProviderGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> providers) {
            providers.put(IToolConfigService.class.getName(),
                    meta(RouteType.PROVIDER, ToolConfigServiceImpl.class, "/toolconfig/config"));
            providers.put(INotificationService.class.getName(),
                    meta(RouteType.PROVIDER, NotificationServiceImpl.class, "/notification/service"));
            providers.put(IMainService.class.getName(),
                    meta(RouteType.PROVIDER, MainServiceImpl.class, "/main/provider/MainServiceImp"));
            providers.put(IAccountService.class.getName(),
                    meta(RouteType.PROVIDER, AccountServiceImpl.class, AccountServiceImpl.PATH));
            providers.put(ILaunchModuleService.class.getName(),
                    meta(RouteType.PROVIDER, DesktopLaunchServiceImpl.class, "/toollaunch/provider/ToolDeskTopService"));
            providers.put(IStatisticsService.class.getName(),
                    meta(RouteType.PROVIDER, StatisticsServiceImpl.class, "/statistics/service"));
        }
    }

    private static void route(Map<String, RouteMeta> atlas, RouteType type, Class<?> destination, String path) {
        atlas.put(path, meta(type, destination, path));
    }

    /** A route's entry; its group is the path's first segment, as ARouter's processor makes it. */
    private static RouteMeta meta(RouteType type, Class<?> destination, String path) {
        String group = path.substring(1, path.indexOf('/', 1));
        return RouteMeta.build(type, destination, path, group, null, -1, Integer.MIN_VALUE);
    }

    public static class Interceptors implements IInterceptorGroup {
        @Override
        public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
            interceptors.put(100, LaunchInterceptor.class);
        }
    }
}
