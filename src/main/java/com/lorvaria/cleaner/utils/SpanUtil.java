package com.lorvaria.cleaner.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Builds a styled text piece by piece: plain parts, coloured parts and highlighted (coloured, bold) parts.
 */
public final class SpanUtil {
    private final SpannableStringBuilder text = new SpannableStringBuilder();

    private SpanUtil() {
    }

    public static SpanUtil builder() {
        return new SpanUtil();
    }

    public SpanUtil append(String part) {
        text.append(part);
        return this;
    }

    public SpanUtil appendColored(String part, int color) {
        int start = text.length();
        text.append(part);
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtil appendHighlighted(String part, int color) {
        int start = text.length();
        appendColored(part, color);
        text.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public Spanned build() {
        return new SpannableStringBuilder(text);
    }
}
