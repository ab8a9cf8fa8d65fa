package com.lorvaria.cleaner.module.home.shortvideo;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapSaver;

/** The short video clean screen: the videos the media store knows, each with its size. */
public class ShortVideoCleanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_clean);
        final List<String> rows = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE};
                try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
                        null, null, null)) {
                    while (cursor != null && cursor.moveToNext()) {
                        rows.add(cursor.getString(0) + "  " + BitmapSaver.formatFileSize(cursor.getLong(1)));
                    }
                } catch (RuntimeException ignored) {
                    // no media store to ask: nothing listed
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.pb_loading).setVisibility(View.GONE);
                        findViewById(R.id.tv_empty).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                        LinearLayout list = findViewById(R.id.ll_items);
                        for (String row : rows) {
                            TextView view = new TextView(ShortVideoCleanActivity.this);
                            view.setText(row);
                            list.addView(view);
                        }
                    }
                });
            }
        }, "short-video-scan").start();
    }
}
