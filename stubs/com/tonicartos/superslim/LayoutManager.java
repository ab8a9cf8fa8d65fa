// Stand-in for com.tonicartos.superslim.LayoutManager (SuperSLiM, not served): only its LayoutParams type is named
// (by the LayoutState copy); the sectioned layout itself is not there, so the class is abstract.
package com.tonicartos.superslim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutManager extends RecyclerView.LayoutManager {

    public static class LayoutParams extends RecyclerView.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams other) {
            super(other);
        }
    }
}
