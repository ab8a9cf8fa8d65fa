package com.lorvaria.cleaner.module.home.duplicate.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

/**
 * The "Duplicate photos" screen (for now just its title).
 */
public class DuplicatePhotoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_photo);
    }
}
