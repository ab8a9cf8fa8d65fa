package com.lorvaria.base.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's screens (result pages, login, the wallpaper animation). */
public class BaseActivity extends AppCompatActivity {
}
