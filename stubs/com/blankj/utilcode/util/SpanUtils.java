/*
 * Stand-in for blankj AndroidUtilCode's SpanUtils (see com.blankj.utilcode.util.Utils): the
 * setters style the segment appended last.
 */
package com.blankj.utilcode.util;

import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;

import java.util.ArrayList;
import java.util.List;

public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;
    private final List<Object> spans = new ArrayList<Object>();

    private void flush() {
        for (Object span : spans) {
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spans.clear();
        start = builder.length();
    }

    public SpanUtils append(CharSequence text) {
        flush();
        builder.append(text);
        return this;
    }

    public SpanUtils appendLine(CharSequence text) {
        flush();
        builder.append(text).append('\n');
        return this;
    }

    public SpanUtils setFontSize(int size, boolean isDp) {
        spans.add(new AbsoluteSizeSpan(size, isDp));
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        spans.add(new ForegroundColorSpan(color));
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        spans.add(clickSpan);
        return this;
    }

    public SpanUtils setTypeface(final Typeface typeface) {
        spans.add(new MetricAffectingSpan() {
            @Override
            public void updateMeasureState(TextPaint paint) {
                paint.setTypeface(typeface);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setTypeface(typeface);
            }
        });
        return this;
    }

    public SpanUtils setShader(final Shader shader) {
        spans.add(new CharacterStyle() {
            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setShader(shader);
            }
        });
        return this;
    }

    public SpannableStringBuilder create() {
        flush();
        return builder;
    }
}
