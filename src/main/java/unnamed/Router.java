package unnamed;

import android.app.Application;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The app's facade over ARouter, under the names the code calls.
 */
public final class Router {
    private static final Router INSTANCE = new Router();

    private Router() {
    }

    public static Router getInstance() {
        return INSTANCE;
    }

    public static Router getRouter() {
        return INSTANCE;
    }

    public static void init(Application application) {
        RouteTables.register();
        ARouter.init(application);
    }

    public static void openLog() {
        ARouter.openLog();
    }

    public static void openDebug() {
        ARouter.openDebug();
    }

    public static void printStackTrace() {
        ARouter.printStackTrace();
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    public Postcard build(Uri uri) {
        return ARouter.getInstance().build(uri);
    }

    public Postcard buildPath(String path) {
        return build(path);
    }

    public Postcard buildByPath(String path) {
        return build(path);
    }

    public Postcard buildUri(Uri uri) {
        return build(uri);
    }

    public Postcard buildByUri(Uri uri) {
        return build(uri);
    }

    public <T> T navigation(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    public <T> T findService(Class<? extends T> service) {
        return navigation(service);
    }

    public <T> T getService(Class<? extends T> service) {
        return navigation(service);
    }

    public void inject(Object target) {
        ARouter.getInstance().inject(target);
    }
}
