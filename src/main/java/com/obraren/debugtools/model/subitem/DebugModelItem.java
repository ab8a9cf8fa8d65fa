package com.obraren.debugtools.model.subitem;

import com.obraren.debugtools.model.IDebugModelItemSetting;

/**
 * One item of the debug-tools page, bound to its setting.
 */
public class DebugModelItem<T extends IDebugModelItemSetting> {
    private T setting;

    public void setIDebugModelItemSetting(T setting) {
        this.setting = setting;
    }

    public T getIDebugModelItemSetting() {
        return setting;
    }
}
