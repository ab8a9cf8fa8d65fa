package com.lorvaria.cleaner.module.home.newfunction.funcion.newcpucooler;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

/**
 * The "CPU cooler" screen (for now just its title).
 */
public class NewCpuCoolerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_cpu_cooler);
    }
}
