package com.lorvaria.base.router.main;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.lorvaria.base.bean.weather.bean.GeneralWeatherBean;

/**
 * The main module's service, found through ARouter by its type: config refresh, junk-clean and main page launches,
 * the ad state, the weather request, the page a launch came from, and code parsing.
 */
public interface IMainService extends IProvider {

    void refreshConfig();

    void launchJunkClean(Context context, String frPos);

    boolean checkAdState(Context context);

    void launchPage(Context context);

    void requestWeather(String sessionId, String lng, String lat, Response.Listener<GeneralWeatherBean> responseListener,
                        Response.ErrorListener errorListener);

    void navigateFrom(Context context, String fromPage);

    int parseCode(String s);
}
