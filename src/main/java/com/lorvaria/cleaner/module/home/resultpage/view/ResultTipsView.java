/*
 * Inflates the result-page tips layout, fills its two text lines according to a numeric type, then
 * plays the completion logo animation. showTips picks one private builder per type; some types
 * first read a cached string and send a tracking event with it. Each builder returns a TipsBuilder
 * whose two SpannableStringBuilders are copied into the two TextViews. Builders that take a value
 * colour it with a foreground span built on the first TextView.
 */
package com.lorvaria.cleaner.module.home.resultpage.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.lorvaria.base.view.CleanCompleteLogoView;
import com.lorvaria.cleaner.R;

import unnamed.CacheExpiry;
import unnamed.EventTracker4;
import unnamed.StringDecoder;

/**
 * 结果页提示文字
 */
public class ResultTipsView extends LinearLayout {
    private Context context;
    private View rootView;
    private CleanCompleteLogoView logoView;
    private TextView tipsFirst;
    private TextView tipsSecond;

    /**
     * Holder for the text of one tip: each builder method creates a fresh instance and appends to
     * its two spannable strings, which showTips then sets on the views.
     */
    public class TipsBuilder {
        private int iconRes = R.drawable.img_result_page_tips_icon;
        private SpannableStringBuilder firstText = new SpannableStringBuilder();
        private SpannableStringBuilder secondText = new SpannableStringBuilder();
    }

    public ResultTipsView(Context context) {
        this(context, null);
    }

    public ResultTipsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors chain into this one, so inflation and view lookup happen once
     * whichever constructor is used.
     */
    public ResultTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // rootView is the view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_result_page_tips, this);
        // Must follow inflation; the child views do not exist before it.
        bindViews();
    }

    private void bindViews() {
        logoView = rootView.findViewById(R.id.cclv_logo);
        tipsFirst = rootView.findViewById(R.id.tv_tips_first);
        tipsSecond = rootView.findViewById(R.id.tv_tips_second);
    }

    /**
     * 按类型填充两行提示文字，并播放完成动画
     */
    public void showTips(int type, String extra) {
        TipsBuilder builder = null;
        String cachedValue;
        // Types 2 and 3 build text without reading the cache or tracking; types 0, 1, 4, 5 and 6
        // read a cached string first and pass it to an EventTracker4 call.
        switch (type) {
            case 0:
                cachedValue = CacheExpiry.getString(getContext(), StringDecoder.decode(""));
                EventTracker4.trackEvent(StringDecoder.decode(""), "", cachedValue);
                builder = buildOptionalTips(extra);
                break;
            case 1:
                cachedValue = CacheExpiry.getString(getContext(), StringDecoder.decode(""));
                EventTracker4.trackShow(StringDecoder.decode(""));
                EventTracker4.trackClick(StringDecoder.decode(""), "", cachedValue);
                builder = buildHighlightedTips(extra);
                break;
            case 2:
                builder = buildWarningTips(extra);
                break;
            case 3:
                builder = buildAlertTips(extra);
                break;
            case 4:
                cachedValue = CacheExpiry.getString(getContext(), StringDecoder.decode(""));
                EventTracker4.trackResult(StringDecoder.decode(""), cachedValue, StringDecoder.decode(""), 0L);
                builder = buildNoticeTips();
                break;
            case 5:
                cachedValue = CacheExpiry.getString(getContext(), StringDecoder.decode(""));
                EventTracker4.trackResult(StringDecoder.decode(""), cachedValue, StringDecoder.decode(""), 0L);
                builder = buildSafeTips();
                break;
            case 6:
                cachedValue = CacheExpiry.getString(getContext(), StringDecoder.decode(""));
                EventTracker4.trackResult(StringDecoder.decode(""), cachedValue, StringDecoder.decode(""), 0L);
                builder = buildDoneTips();
                break;
        }
        // A type outside 0 to 6 leaves builder null, so the previous texts stay in place while the
        // animation still plays.
        if (builder != null) {
            tipsFirst.setText(builder.firstText);
            tipsSecond.setText(builder.secondText);
        }
        logoView.playAnimation();
    }

    /**
     * Puts the coloured value between two fixed texts on the first line, e.g. extra "12" yields
     * fixed text, the coloured 12, then more fixed text.
     */
    private TipsBuilder buildHighlightedTips(String value) {
        TipsBuilder builder = new TipsBuilder();

        builder.firstText
                .append(StringDecoder.decode(""))
                .append(SpanUtils.with(tipsFirst)
                        .append(value)
                        .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                        .create())
                .append(StringDecoder.decode(""));

        builder.secondText
                .append(StringDecoder.decode(""));

        return builder;
    }

    /**
     * Fixed texts only; no value is taken.
     */
    private TipsBuilder buildNoticeTips() {
        TipsBuilder builder = new TipsBuilder();

        builder.firstText
                .append(StringDecoder.decode(""));

        builder.secondText
                .append(StringDecoder.decode(""));

        return builder;
    }

    /**
     * 有值时高亮显示该值，否则只显示默认文字
     */
    private TipsBuilder buildOptionalTips(String value) {
        TipsBuilder builder = new TipsBuilder();

        // TextUtils.isEmpty treats both null and "" as empty, so either case falls to the plain
        // fixed text with no span.
        if (!TextUtils.isEmpty(value)) {
            builder.firstText
                    .append(SpanUtils.with(tipsFirst)
                            .append(value)
                            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                            .create())
                    .append(StringDecoder.decode(""));
        } else {
            builder.firstText.append(StringDecoder.decode(""));
        }

        builder.secondText
                .append(StringDecoder.decode(""));

        return builder;
    }

    private TipsBuilder buildSafeTips() {
        TipsBuilder builder = new TipsBuilder();

        builder.firstText
                .append(StringDecoder.decode(""));

        builder.secondText
                .append(StringDecoder.decode(""));

       return builder;
    }

    private TipsBuilder buildDoneTips() {
        TipsBuilder builder = new TipsBuilder();

        builder.firstText
                .append(StringDecoder.decode(""));

        builder.secondText
                .append(StringDecoder.decode(""));

        return builder;
    }

    private TipsBuilder buildAlertTips(String value) {
        TipsBuilder builder = new TipsBuilder();

        // Unlike buildOptionalTips, the value is appended without an emptiness check.
        builder.firstText
                .append(SpanUtils.with(tipsFirst)
                        .append(value)
                        .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                        .create())
                .append(StringDecoder.decode(""));

        builder.secondText
                .append(StringDecoder.decode(""));

        return builder;
    }

    private TipsBuilder buildWarningTips(String value) {
        TipsBuilder builder = new TipsBuilder();

        // Same shape as buildAlertTips: coloured value first, then fixed text, and a fixed second
        // line.
        builder.firstText
                .append(SpanUtils.with(tipsFirst)
                        .append(value)
                        .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
                        .create())
                .append(StringDecoder.decode(""));

        builder.secondText
                .append(StringDecoder.decode(""));

        return builder;
    }

}
