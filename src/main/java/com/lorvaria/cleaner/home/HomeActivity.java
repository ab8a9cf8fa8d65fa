package com.lorvaria.cleaner.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lorvaria.cleaner.R;

import unnamed.Router;

/**
 * The home host: shows the home fragment found at its route.
 */
public class HomeActivity extends AppCompatActivity {
    public static final String HOME_FRAGMENT_PATH = "/variant/HomeFragmentEx";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        if (savedInstanceState == null) {
            Object home = Router.getInstance().build(HOME_FRAGMENT_PATH).navigation(this);
            if (home instanceof Fragment) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.home_container, (Fragment) home, HOME_FRAGMENT_PATH)
                        .commitAllowingStateLoss();
            }
        }
    }
}
