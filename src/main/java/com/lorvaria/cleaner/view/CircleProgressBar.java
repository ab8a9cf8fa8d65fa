package com.lorvaria.cleaner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress view. The notification and 1x1 widget only declare a field of this type
 * (RemoteViews cannot host custom views), so nothing beyond the View constructors is used.
 */
public class CircleProgressBar extends View {
    public CircleProgressBar(Context context) {
        super(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
