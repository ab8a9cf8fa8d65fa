package com.lorvaria.cleaner.module.home.duplicate.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.BitmapSaver;
import unnamed.ImageScanTask;
import unnamed.ImageTypes;
import unnamed.ParsedEntry;

/**
 * The duplicate photo screen: walks the shared storage with {@link ImageScanTask} (which groups
 * photos shot within seconds of each other by their EXIF time) and, in each folder the task walks, groups the photos
 * whose bytes are the same; shows each group with its photos and sizes.
 */
public class DuplicatePhotoActivity extends AppCompatActivity {
    private final List<ImageScanTask.PhotoGroup> groups = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LinearLayout groupsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_photo);
        groupsView = findViewById(R.id.ll_groups);
        final File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ImageScanTask.PhotoGroup> found = new ArrayList<>();
                if (root != null) {
                    final List<String> folders = new ArrayList<>();
                    ImageScanTask task = new ImageScanTask(new ImageScanTask.ScanListener() {
                        @Override
                        public void onFileFound(String name, int total) {
                            folders.add(name);
                        }

                        @Override
                        public void onFileScanned(String name, long size) {
                        }

                        @Override
                        public void onTotals(int count, long totalSize) {
                        }

                        @Override
                        public void onGroupFound(ImageScanTask.PhotoGroup group) {
                            found.add(group);
                        }

                        @Override
                        public void onProgress(double progress) {
                        }
                    }, getApplicationContext());
                    task.doInBackground(root.getAbsolutePath());
                    for (String folder : folders) {
                        found.addAll(sameContentGroups(new File(folder)));
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        show(found);
                    }
                });
            }
        }, "duplicate-photo-scan").start();
    }

    /** The photos of one folder whose bytes are the same, one group per content. */
    private List<ImageScanTask.PhotoGroup> sameContentGroups(File folder) {
        Map<String, ArrayList<ParsedEntry>> byContent = new LinkedHashMap<>();
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && ImageTypes.isImageFile(file.getName())) {
                    String digest = digest(file);
                    if (digest == null) {
                        continue;
                    }
                    String key = file.length() + ":" + digest;
                    if (!byContent.containsKey(key)) {
                        byContent.put(key, new ArrayList<ParsedEntry>());
                    }
                    byContent.get(key).add(new ParsedEntry(file.getAbsolutePath(), "", file.length(), digest));
                }
            }
        }
        List<ImageScanTask.PhotoGroup> result = new ArrayList<>();
        for (ArrayList<ParsedEntry> same : byContent.values()) {
            if (same.size() > 1) {
                result.add(new ImageScanTask.PhotoGroup(same.size() + " " + getString(R.string.photos), same));
            }
        }
        return result;
    }

    private static String digest(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                md.update(buffer, 0, n);
            }
            return new BigInteger(1, md.digest()).toString(16);
        } catch (Exception e) {
            return null;
        }
    }

    private void show(List<ImageScanTask.PhotoGroup> found) {
        groups.clear();
        groups.addAll(found);
        findViewById(R.id.pb_scan).setVisibility(View.GONE);
        findViewById(R.id.tv_empty).setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        groupsView.removeAllViews();
        for (ImageScanTask.PhotoGroup group : groups) {
            TextView title = new TextView(this);
            title.setText(group.getTitle());
            title.setTextSize(16);
            groupsView.addView(title);
            for (ParsedEntry photo : group.getItems()) {
                TextView row = new TextView(this);
                row.setText(photo.getLabel() + "  " + BitmapSaver.formatFileSize(photo.getNumber()));
                groupsView.addView(row);
            }
        }
    }

    /** The groups shown. */
    public List<ImageScanTask.PhotoGroup> getGroups() {
        return groups;
    }
}
