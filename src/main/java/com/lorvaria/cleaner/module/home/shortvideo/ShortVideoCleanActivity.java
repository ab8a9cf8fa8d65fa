package com.lorvaria.cleaner.module.home.shortvideo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

import java.util.List;

import unnamed.MediaCollector;
import unnamed.MediaGroup;
import unnamed.MediaItem;
import unnamed.SectionResult;
import unnamed.TaskExecutor;

/** The short video clean screen: the files the media scan (MediaCollector, as the home runs it) finds, each with its size. */
public class ShortVideoCleanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_clean);
        listMediaScan(this);
    }

    /** Runs the media scan off the main thread and lists each file of each group it returns on the page. */
    public static void listMediaScan(final Activity page) {
        TaskExecutor.execute(() -> {
            final List<SectionResult> groups = MediaCollector.INSTANCE.collectAll();
            page.runOnUiThread(() -> {
                page.findViewById(R.id.pb_loading).setVisibility(View.GONE);
                page.findViewById(R.id.tv_empty).setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
                LinearLayout list = page.findViewById(R.id.ll_items);
                for (SectionResult group : groups) {
                    for (MediaItem item : ((MediaGroup) group).getItems()) {
                        TextView row = new TextView(page);
                        row.setText(item.getName() + "  " + item.getDescription());
                        list.addView(row);
                    }
                }
            });
        });
    }
}
