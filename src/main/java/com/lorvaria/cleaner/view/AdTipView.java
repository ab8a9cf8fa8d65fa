package com.lorvaria.cleaner.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvaria.cleaner.R;

/**
 * A short tip shown over an ad while it plays (e.g. "watch to the end to finish the deep clean"), in the layout set
 * with {@link #setLayoutRes(int)}.
 */
public class AdTipView {

    private final Activity activity;
    private int layoutRes = R.layout.business_common_ad_tip_style2;
    private String title;
    private String content;
    private String extra;
    private String adPosition;
    private Toast toast;

    public AdTipView(Activity activity) {
        this.activity = activity;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    /** The tip's title, its text and an optional third line. */
    public void setTipText(String title, String content, String extra) {
        this.title = title;
        this.content = content;
        this.extra = extra;
    }

    public void loadTip(String title, String content, String extra) {
        setTipText(title, content, extra);
    }

    /** Prepares the tip for the ad at {@code adPosition}; it shows when that ad is shown ({@link #markShown}). */
    public void setup(String adPosition, String title, String content) {
        this.adPosition = adPosition;
        setTipText(title, content, null);
    }

    /** The ad at {@code adPosition} is on screen: shows the tip prepared for it. */
    public void markShown(String adPosition) {
        if (this.adPosition == null || this.adPosition.equals(adPosition)) {
            showTip();
        }
    }

    /** Takes the tip off the screen. */
    public void dismiss() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /** Shows the tip for a few seconds above whatever is on screen. */
    @SuppressWarnings("deprecation")
    public void showTip() {
        if (activity.isFinishing()) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(layoutRes, null);
        setText(view.findViewById(R.id.tv_ad_tip_title), title);
        setText(view.findViewById(R.id.tv_ad_tip_content), extra == null ? content
                : (content == null ? extra : content + "\n" + extra));
        toast = new Toast(activity.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    private static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
            view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
