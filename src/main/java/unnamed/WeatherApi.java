/*
 * Sends a weather request for a token, province and city through a service looked up by base URL.
 * The typed result, or an error, is relayed to Volley-style listeners. A single shared instance is
 * created lazily.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvaria.base.bean.weather.bean.GeneralWeatherBean;
import com.obraren.tool.network.response.IResponse;

/**
 * Description : 天气相关接口
 *
 */
public class WeatherApi extends BaseRequestHelper{

    @Override
    public String getTag() {
        return "";
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static WeatherApi sInstance;

    /**
     * Only the first call's context is used. Later calls return the existing instance whatever
     * context they pass.
     */
    public static WeatherApi getInstance(Context context){
        if(sInstance==null){
            synchronized (WeatherApi.class){
                if(sInstance==null){
                    sInstance = new WeatherApi(context);
                }
            }
        }
        return sInstance;
    }

    public WeatherApi(Context context) {
        super(context);
    }

    public void requestWeather(String token, String province, String city, Response.Listener<GeneralWeatherBean> listener,Response.ErrorListener errorListener){
        String baseUrl= ReportParams.getBaseUrl(StringDecoder.decode(""));

        // Either listener may be null, and then that outcome is simply dropped. On failure only
        // the message goes into the VolleyError; the code is discarded.
        ServiceLocator.findService(baseUrl)
                .addParam(StringDecoder.decode(""),token)
                .addParam(StringDecoder.decode(""),province)
                .addParam(StringDecoder.decode(""),city)
                .enqueue(new IResponse<GeneralWeatherBean>() {
                    @Override
                    public void onSuccess(GeneralWeatherBean data) {
                        if (listener!=null){
                            listener.onResponse(data);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        if (errorListener!=null){
                            errorListener.onErrorResponse(new VolleyError(message));
                        }
                    }
                });
    }


}
