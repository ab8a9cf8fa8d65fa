/*
 * Implements IMainService as an ARouter provider at the route path above, so other modules can
 * reach main-module features by route. Each method hands the call to a helper such as
 * ConfigRepository, AppNavigator, WeatherApi or CodeParser, and the class holds no state.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.volley.Response;
import com.lorvaria.base.CommonApp;
import com.lorvaria.base.bean.weather.bean.GeneralWeatherBean;
import com.lorvaria.base.router.main.IMainService;

@Route(path = "/main/provider/MainServiceImp")
public class MainServiceImpl implements IMainService{

    @Override
    public void refreshConfig() {
        // The empty callback means the refreshed config is not used here; the call only starts the
        // refresh.
        ConfigRepository.getInstance().refreshConfig(configBean -> {
        });
    }

    @Override
    public void launchJunkClean(Context context, String frPos) {
        AppNavigator.launchJunkCleanForPath(context, frPos);
    }

    @Override
    public boolean checkAdState(Context context) {
        // Ads are allowed exactly when shouldSkipAd returns false.
        return !AdStateHelper.shouldSkipAd(context);
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void launchPage(Context context) {
        PageLauncher.Companion.launch(context);
    }

    @Override
    public void requestWeather(String sessionId, String lng, String lat, Response.Listener<GeneralWeatherBean> responseListener, Response.ErrorListener errorListener) {
        WeatherApi.getInstance(CommonApp.get().getContext()).requestWeather(sessionId, lng, lat, responseListener, errorListener);
    }

    @Override
    public void navigateFrom(Context context, String fromPage) {
        // Builds a route from decoded strings, adds fromPage and the int 1 as extras and navigates
        // without a context, so the context argument goes unused.
        Router.getInstance().build(StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), fromPage)
                .withInt(StringDecoder.decode(""), 1).navigation();
    }

    @Override
    public int parseCode(String s) {


        return CodeParser.parse(s);
    }
}
