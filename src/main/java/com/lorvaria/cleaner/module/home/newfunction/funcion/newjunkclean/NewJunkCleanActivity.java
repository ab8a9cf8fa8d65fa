package com.lorvaria.cleaner.module.home.newfunction.funcion.newjunkclean;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.junkclean.IJunkType;
import com.lorvaria.cleaner.module.home.junkclean.JunkCleanTypeListAdapter;
import com.lorvaria.cleaner.module.home.junkclean.bean.JunkCleanInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.BitmapSaver;
import unnamed.JunkCleanUtils;
import unnamed.JunkCleaner;
import unnamed.ProcessManager;
import unnamed.Router;

/**
 * The junk clean screen: scans ({@link JunkCleaner} over the shared storage, and
 * {@link JunkScanner} for the app's caches, leftover folders, installer packages, big files and running apps), lists
 * what it found by group in {@link JunkCleanTypeListAdapter} with sizes and check marks, and on "clean up" deletes
 * the checked files (through {@link JunkCleaner#requestDelete}), ends the checked apps' processes and opens the result
 * page.
 */
public class NewJunkCleanActivity extends AppCompatActivity {
    /** The result page's route (ResultPageActivity) and the extras it reads. */
    static final String RESULT_PAGE_ROUTE = "/resultpage/ResultPageActivity";

    private final List<JunkCleanInfo> groups = new ArrayList<>();
    private final HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> children = new HashMap<>();
    private final HashMap<JunkCleanInfo, ArrayList<JunkCleanInfo>> secondChildren = new HashMap<>();
    private final List<String> foldersToRemove = new ArrayList<>();
    private JunkCleanTypeListAdapter adapter;
    private TextView totalView;
    private TextView emptyView;
    private Button cleanButton;
    private Map<IJunkType, List<JunkCleanInfo>> scanned;
    private Map<String, Map<String, Long>> cleanerFound;
    private boolean cleanerDone;
    private boolean scanFinished;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onCleanerMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_junk_clean);
        totalView = findViewById(R.id.tv_junk_total);
        emptyView = findViewById(R.id.tv_junk_empty);
        cleanButton = findViewById(R.id.btn_junk_clean);
        ExpandableListView listView = findViewById(R.id.lv_junk);

        groups.addAll(JunkCleanUtils.createJunkCleanInfos(this));
        for (JunkCleanInfo group : groups) {
            children.put(group, new ArrayList<JunkCleanInfo>());
        }
        adapter = new JunkCleanTypeListAdapter(this, groups, children, secondChildren);
        adapter.setListener(new JunkCleanTypeListAdapter.OnJunkActionListener() {
            @Override
            public void onTotalSizeChanged(long size) {
                totalView.setText(getString(R.string.junk_clean_total, BitmapSaver.formatFileSize(size)));
            }

            @Override
            public void onDataChanged() {
                // a group counts in the total while any of its files is checked
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    adapter.updateGroupCheckState(i);
                }
                adapter.updateTotalSize();
            }

            @Override
            public void onPackageSelected(String pkgName) {
            }
        });
        listView.setAdapter(adapter);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clean();
            }
        });

        JunkCleaner.getInstance().addHandler(handler);
        JunkCleaner.getInstance().startCleanup();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<IJunkType, List<JunkCleanInfo>> result = new JunkScanner(NewJunkCleanActivity.this).scan();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        scanned = result;
                        showIfDone();
                    }
                });
            }
        }, "junk-clean-scan").start();
    }

    @Override
    protected void onDestroy() {
        JunkCleaner.getInstance().removeHandler(handler);
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    private void onCleanerMessage(Message msg) {
        switch (msg.what) {
            case 70002: // scan finished, with every category's files
                cleanerFound = (Map<String, Map<String, Long>>) msg.obj;
                cleanerDone = true;
                showIfDone();
                break;
            case 70003: // nothing to scan
                cleanerDone = true;
                showIfDone();
                break;
            case 70017: // the files handed to requestDelete are deleted
                for (String folder : foldersToRemove) {
                    BitmapSaver.deleteFile(folder);
                }
                foldersToRemove.clear();
                openResultPage();
                break;
            default:
                break;
        }
    }

    /** Both scans are in: fills the groups and shows them finished. */
    private void showIfDone() {
        if (scanFinished || scanned == null || !cleanerDone) {
            return;
        }
        scanFinished = true;
        boolean any = false;
        for (JunkCleanInfo group : groups) {
            ArrayList<JunkCleanInfo> list = children.get(group);
            list.addAll(scanned.get(group.getType()));
            if (group.getType() == IJunkType.CACHE && cleanerFound != null) {
                Set<String> listed = new HashSet<>();
                for (JunkCleanInfo info : list) {
                    listed.add(info.getPath());
                }
                for (Map<String, Long> files : cleanerFound.values()) {
                    for (Map.Entry<String, Long> file : files.entrySet()) {
                        if (listed.add(file.getKey())) {
                            JunkCleanInfo info = new JunkCleanInfo();
                            info.setType(IJunkType.CACHE);
                            info.setPath(file.getKey());
                            info.setName(new File(file.getKey()).getName());
                            info.setFileSize(file.getValue());
                            info.setIsChoosed(true);
                            list.add(info);
                        }
                    }
                }
            }
            group.setScanFinish(true);
            adapter.updateGroupSize(group.getType());
            any |= !list.isEmpty();
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(any ? View.GONE : View.VISIBLE);
        cleanButton.setEnabled(any);
    }

    /** Deletes the checked files and folders and ends the checked apps' processes. */
    private void clean() {
        cleanButton.setEnabled(false);
        ArrayList<String> files = new ArrayList<>();
        ArrayList<String> packages = new ArrayList<>();
        for (JunkCleanInfo group : groups) {
            for (JunkCleanInfo junk : children.get(group)) {
                if (!junk.isChoosed()) {
                    continue;
                }
                if (group.getType() == IJunkType.MEMORY) {
                    packages.add(junk.getPackageName());
                } else if (junk.getPath() != null) {
                    File file = new File(junk.getPath());
                    JunkScanner.collectFiles(file, files);
                    if (file.isDirectory()) {
                        foldersToRemove.add(file.getAbsolutePath());
                    }
                }
            }
        }
        if (!packages.isEmpty()) {
            ProcessManager.getInstance(this).killProcesses(packages, 30600);
        }
        JunkCleaner.getInstance().requestDelete(files, IJunkType.CACHE.name());
    }

    private void openResultPage() {
        // ResultPageActivity.start(...) builds its route from a hidden string; its own route is used here
        Router.getInstance().build(RESULT_PAGE_ROUTE)
                .withInt("KEY_RESULT_TYPE", 0)
                .withString("key_tip", BitmapSaver.formatFileSize(adapter.getTotalSize()))
                .navigation(this);
        finish();
    }
}
