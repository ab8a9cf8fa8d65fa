package com.lorvaria.cleaner.module.home.permission.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

/**
 * The "Turn on permission" screen (for now just its title).
 */
public class GuideOpenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_open);
    }
}
