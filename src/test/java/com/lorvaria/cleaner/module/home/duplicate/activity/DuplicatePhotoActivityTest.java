package com.lorvaria.cleaner.module.home.duplicate.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.lorvaria.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import unnamed.AppNavigator;
import unnamed.ImageScanTask;
import unnamed.ParsedEntry;
import unnamed.TestHost;

@RunWith(RobolectricTestRunner.class)
public class DuplicatePhotoActivityTest {

    @Test
    public void showsTheIdenticalPhotosAsOneGroup() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5, 6, 7, 8};
        File first = new File(camera, "IMG_1.jpg");
        File copy = new File(camera, "IMG_1 (1).jpg");
        Files.write(first.toPath(), photo);
        Files.write(copy.toPath(), photo);
        Files.write(new File(camera, "IMG_2.jpg").toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 9, 9});

        AppNavigator.launchDuplicatePhoto(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        DuplicatePhotoActivity page = Robolectric.buildActivity(DuplicatePhotoActivity.class, started).setup().get();
        TestHost.waitFor(20_000, () -> page.findViewById(R.id.pb_scan).getVisibility() != View.VISIBLE);

        assertEquals(1, page.getGroups().size());
        ImageScanTask.PhotoGroup group = page.getGroups().get(0);
        Set<String> paths = new HashSet<>();
        for (ParsedEntry entry : group.getItems()) {
            paths.add(entry.getLabel());
            assertEquals(photo.length, entry.getNumber());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList(first.getAbsolutePath(), copy.getAbsolutePath())), paths);
        assertTrue(((android.widget.LinearLayout) page.findViewById(R.id.ll_groups)).getChildCount() == 3);
    }
}
