package com.lorvaria.cleaner.module.home.boost.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** One row of the CPU cooler's app grid: five cells, each holding an app icon. */
public class CPUCoolerListItem extends LinearLayout {

    public CPUCoolerListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Empties the row before it is filled again. */
    public void reset() {
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            cell.setVisibility(View.INVISIBLE);
            View icon = cell instanceof android.view.ViewGroup ? ((android.view.ViewGroup) cell).getChildAt(0) : null;
            if (icon instanceof ImageView) {
                ((ImageView) icon).setImageDrawable(null);
            }
        }
    }
}
