package com.lorvaria.cleaner.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * A fragment that does its heavy first setup, {@link #lazyInit()}, only when it is first shown (first resumed).
 */
public abstract class LazyAndroidXFragment extends Fragment {
    private boolean lazyInitDone;

    public abstract void lazyInit();

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyInitDone) {
            lazyInitDone = true;
            lazyInit();
        }
    }
}
