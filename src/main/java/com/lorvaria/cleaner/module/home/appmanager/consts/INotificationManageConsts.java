/*
 * Holds constants for the notification management page. Placeholder is an empty nested interface
 * with no members. PACKAGENAME holds a list of 23 package-name strings, each decoded when the
 * nested interface is first initialised.
 */
package com.lorvaria.cleaner.module.home.appmanager.consts;

import java.util.ArrayList;

import unnamed.StringDecoder;

/**
 * 通知管理页常量
 */
public interface INotificationManageConsts {

    /**
     * 占位
     */
    interface Placeholder {

    }

    /**
     * 包名列表
     */
    interface PACKAGENAME{
        /**
         * The field is implicitly public static final, but the list itself is a mutable ArrayList.
         * It is shared by every user, so any add or remove changes it for all of them.
         */
        ArrayList<String> packageNames = new ArrayList<String>(){
            {
                // Entries are decoded once, in the instance initializer, and they keep the order
                // of these add calls.
                add(StringDecoder.decrypt(""));
                add(StringDecoder.decrypt(""));
                add(StringDecoder.decrypt(""));
                add(StringDecoder.decrypt(""));
                add(StringDecoder.decrypt(""));
                add(StringDecoder.decrypt(""));
                add(StringDecoder.decrypt(""));
                add(StringDecoder.decrypt(""));
                add(StringDecoder.decrypt(""));
                add(StringDecoder.decrypt(""));
                add(StringDecoder.decrypt(""));
                add(StringDecoder.decrypt(""));
                add(StringDecoder.decrypt(""));
                add(StringDecoder.decrypt(""));
                add(StringDecoder.decrypt(""));
                add(StringDecoder.decrypt(""));
                add(StringDecoder.decrypt(""));
                add(StringDecoder.decrypt(""));
                add(StringDecoder.decrypt(""));
                add(StringDecoder.decrypt(""));
                add(StringDecoder.decrypt(""));
                add(StringDecoder.decrypt(""));
                add(StringDecoder.decrypt(""));
            }
        };
    }
}
