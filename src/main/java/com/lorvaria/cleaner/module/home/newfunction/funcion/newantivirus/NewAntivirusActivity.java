package com.lorvaria.cleaner.module.home.newfunction.funcion.newantivirus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

/**
 * The "Antivirus" screen (for now just its title).
 */
public class NewAntivirusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_antivirus);
    }
}
