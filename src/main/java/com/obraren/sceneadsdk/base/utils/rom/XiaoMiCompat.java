/*
 * Supplies the ROM compat used only on Xiaomi devices below API level 29, where activities start
 * after a task flag is set and an int-taking Intent method is called reflectively.
 */
package com.obraren.sceneadsdk.base.utils.rom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.blankj.utilcode.util.RomUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import unnamed.StringDecoder;

/**
 * 小米ROM适配
 */
public final class XiaoMiCompat implements RomCompat {
    @Override
    public boolean matchRom() {
        return RomUtils.isXiaomi() && Build.VERSION.SDK_INT < 29;
    }

    @Override
    public void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // A non-Activity context has no task to join, so the new-task flag is needed for the
            // launch to succeed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            // Any failure of the reflective call is only logged, and the activity start below
            // still runs.
            intent.getClass().getDeclaredMethod(StringDecoder.decode(""), int.class).invoke(intent, 2);
        } catch (Exception e) {
            LogUtils.loge(StringDecoder.decode(""), e.getMessage());
        }
        context.startActivity(intent);
    }
}
