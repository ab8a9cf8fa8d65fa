package com.lorvaria.cleaner.module.home.index.model.bean;

/**
 * One entry of the app's remote config list (ConfigRepository). No caller reads a field of it yet, so it declares
 * none; fastjson fills the ones that are added.
 */
public class ConfigBean {
}
