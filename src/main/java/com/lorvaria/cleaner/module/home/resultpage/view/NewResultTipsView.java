package com.lorvaria.cleaner.module.home.resultpage.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.lorvaria.base.view.CleanCompleteLogoView;
import com.lorvaria.cleaner.R;

/**
 * The newer result page's text: the result its function passed (tip, highlighted, then the content) and a second
 * line with its description, under the completion logo.
 */
public class NewResultTipsView extends LinearLayout {

    private static final int HIGHLIGHT = Color.rgb(0x2E, 0xC2, 0x6B);

    private final CleanCompleteLogoView logoView;
    private final TextView tipsFirst;
    private final TextView tipsSecond;

    public NewResultTipsView(Context context) {
        this(context, null);
    }

    public NewResultTipsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewResultTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_result_page_tips, this);
        logoView = findViewById(R.id.cclv_logo);
        tipsFirst = findViewById(R.id.tv_tips_first);
        tipsSecond = findViewById(R.id.tv_tips_second);
    }

    /** Shows the result of the function of {@code type} and plays the completion logo. */
    public void show(int type, String tip, String desc, String content) {
        SpannableStringBuilder first = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(tip)) {
            first.append(SpanUtils.with(tipsFirst).append(tip).setForegroundColor(HIGHLIGHT).create());
        }
        if (!TextUtils.isEmpty(content)) {
            first.append(content);
        }
        tipsFirst.setText(first);
        tipsSecond.setText(desc == null ? "" : desc);
        logoView.playAnimation();
    }
}
