/*
 * Lazily created singleton that hands out services from other modules. The account service is
 * fetched by interface through Router.getInstance(). The app and main services go through
 * getProvider, which looks each provider up by a decoded path through Router.getRouter() and keeps
 * the result in a per-instance cache.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.lorvaria.base.router.account.IAccountService;
import com.lorvaria.base.router.app.IAppService;
import com.lorvaria.base.router.main.IMainServiceOld;
import com.lorvaria.cleaner.module.mine.account.AccountServiceImpl;

import java.util.HashMap;

/**
 * 获取其他mudule提供的服务<br>
 * 例如去获取其他模块提供的service
 */
@Deprecated
public class ServiceRouter {

    private static volatile ServiceRouter instance;

    /**
     * Double-checked locking, where volatile makes a fully built instance visible to threads that
     * skip the synchronized block.
     */
    public static ServiceRouter getInstance(){
        if(instance == null){
            synchronized (ServiceRouter.class){
                if(instance == null){
                    instance = new ServiceRouter();
                }
            }
        }
        return instance;
    }

    /**
     * 获取账号服务
     */
    public IAccountService getAccountService(){
        return Router.getInstance().navigation(IAccountService.class);
    }

    /**
     * 获取账号服务端接口: the account service's WeChat login and bind (WxLoginManager, WxBindManager)
     */
    public AccountServiceImpl getAccountModel(){
        // The cast throws ClassCastException if the account service is any implementation other
        // than AccountServiceImpl.
        return (AccountServiceImpl) getAccountService();
    }

    /**
     * 获取app服务
     */
    public IAppService getAppService(){
        return getProvider(StringDecoder.decode(""));
    }

    /**
     * 获取主服务
     */
    public IMainServiceOld getMainService(){
        return getProvider(StringDecoder.decode(""));
    }


    private HashMap<String, IProvider> providerCache = new HashMap<>();

    public <T extends IProvider> T getProvider(String path){
        // An empty or null path returns null and is not cached.
        if(TextUtils.isEmpty(path)){
            return null;
        }
        // A lookup that returned null without throwing is cached too, so later calls get null
        // without asking the router again. A lookup that throws stores nothing and is retried on
        // the next call.
        if(providerCache.containsKey(path)) {
            return (T) providerCache.get(path);
        }
        T result = null;
        try {
            result = (T) Router.getRouter()
                    .build(path)
                    .navigation();
            providerCache.put(path, result);
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

}
