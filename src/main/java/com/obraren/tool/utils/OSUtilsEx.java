package com.obraren.tool.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.RomUtils;

import java.lang.reflect.Method;

/**
 * The phone maker's ROM and, where the ROM publishes it, its base (API level / UI code) version.
 */
public final class OSUtilsEx {

    private OSUtilsEx() {
    }

    public static final class ROM {
        private final String name;
        private final int baseVersion;

        ROM(String name, int baseVersion) {
            this.name = name;
            this.baseVersion = baseVersion;
        }

        public String getName() {
            return name;
        }

        /** The ROM's base version, or -1 when the ROM doesn't publish one. */
        public int getBaseVersion() {
            return baseVersion;
        }
    }

    public static ROM getRom() {
        RomUtils.RomInfo info = RomUtils.getRomInfo();
        int base = -1;
        if (RomUtils.isXiaomi()) {
            base = intProperty("ro.miui.ui.version.code");
        } else if (RomUtils.isHuawei()) {
            base = intProperty("ro.build.hw_emui_api_level");
        }
        return new ROM(info == null ? "" : info.getName(), base);
    }

    private static int intProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return TextUtils.isEmpty(value) ? -1 : Integer.parseInt(value.trim());
        } catch (Exception e) {
            return -1;
        }
    }
}
