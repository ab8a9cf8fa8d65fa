package com.lorvaria.cleaner.module.home.newfunction.funcion.newquicken;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

/**
 * The "phone boost" screen (for now just its title).
 */
public class NewQuickenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_quicken);
    }
}
