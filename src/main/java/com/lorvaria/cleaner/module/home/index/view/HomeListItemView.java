package com.lorvaria.cleaner.module.home.index.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaria.cleaner.module.home.index.bean.HomeListItemBean;

import unnamed.Router;

/**
 * A row of the home list: icon, title, a value with its unit, and a status line. Subclasses fill the texts from the
 * state of their function; a tap opens the row's route.
 */
public class HomeListItemView extends LinearLayout {
    protected final View iconView;
    protected final TextView titleView;
    protected final TextView valueView;
    protected final TextView unitView;
    protected final TextView statusView;
    protected HomeListItemBean data;

    public HomeListItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        iconView = new View(context);
        addView(iconView, new LayoutParams(size, size));
        titleView = addText(context, 14, Color.BLACK);
        LinearLayout valueRow = new LinearLayout(context);
        valueView = new TextView(context);
        valueView.setTextSize(16);
        valueView.setTextColor(0xff0090FF);
        unitView = new TextView(context);
        unitView.setTextSize(12);
        unitView.setTextColor(0xff999999);
        valueRow.addView(valueView);
        valueRow.addView(unitView);
        addView(valueRow);
        statusView = addText(context, 12, 0xff999999);
        setOnClickListener(v -> open());
    }

    private TextView addText(Context context, int sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(sp);
        view.setTextColor(color);
        addView(view);
        return view;
    }

    public void bindData(HomeListItemBean data) {
        this.data = data;
        if (data != null && data.getIconRes() != 0) {
            iconView.setBackgroundResource(data.getIconRes());
        }
    }

    /** Brings the row up to date (on each return to home). */
    public void refresh() {
    }

    private void open() {
        if (data != null && !TextUtils.isEmpty(data.getRoutePath())) {
            Router.getInstance().build(data.getRoutePath()).navigation(getContext());
        }
    }
}
