package com.lorvaria.cleaner.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.lorvaria.cleaner.app.R;
import com.lorvaria.cleaner.module.home.appmanager.AppManageActivity;
import com.lorvaria.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newantivirus.NewAntivirusActivity;
import com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler.NewCpuCoolerActivity;
import com.lorvaria.cleaner.module.home.shortvideo.ShortVideoCleanActivity;
import com.lorvaria.cleaner.module.home.weixin.WechatCleanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestMainActivityTest {

    @Test
    public void eachMenuEntryOpensItsScreen() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestMainActivity menu = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        Object[][] entries = {
                {R.id.tvAppManager, AppManageActivity.class},
                {R.id.tvPhotoAlbum, DuplicatePhotoActivity.class},
                {R.id.tvVirus, NewAntivirusActivity.class},
                {R.id.tvWeChat, WechatCleanActivity.class},
                {R.id.tvShortVideo, ShortVideoCleanActivity.class},
                {R.id.tvPowerSaving, NewCpuCoolerActivity.class},
                {R.id.tvCoolDown, NewCpuCoolerActivity.class},
        };
        for (Object[] entry : entries) {
            menu.findViewById((Integer) entry[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertNotNull("entry of " + entry[1], started);
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            Robolectric.buildActivity(((Class<?>) entry[1]).asSubclass(android.app.Activity.class), started).setup();
        }
    }
}
