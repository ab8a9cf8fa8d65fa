package com.lorvaria.base.bean.weather.bean;

/**
 * Current weather: temperature (°C), sky condition text to show, and the sky condition code
 * (skycon code such as CLEAR_DAY or LIGHT_RAIN) that picks the icon.
 */
public class RealTimeBean {
    private int temperature;
    private String skycon;
    private String skyconType;

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public String getSkycon() {
        return skycon;
    }

    public void setSkycon(String skycon) {
        this.skycon = skycon;
    }

    public String getSkyconType() {
        return skyconType;
    }

    public void setSkyconType(String skyconType) {
        this.skyconType = skyconType;
    }
}
