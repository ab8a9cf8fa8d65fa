package com.lorvaria.base.bean.weather.bean;

/**
 * Weather answer of the app's weather API (parsed with fastjson); the notification shows its real-time part.
 */
public class GeneralWeatherBean {
    private RealTimeBean realTimeWeather;

    public RealTimeBean getRealTimeWeather() {
        return realTimeWeather;
    }

    public void setRealTimeWeather(RealTimeBean realTimeWeather) {
        this.realTimeWeather = realTimeWeather;
    }
}
