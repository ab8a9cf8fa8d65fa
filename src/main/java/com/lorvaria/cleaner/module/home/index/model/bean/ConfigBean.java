package com.lorvaria.cleaner.module.home.index.model.bean;

/**
 * One entry of the app's remote config list (ConfigRepository): a setting's key and value, as
 * {@link com.lorvaria.cleaner.utils.CommonSettingConfig} reads them.
 */
public class ConfigBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
