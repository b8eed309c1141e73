package com.velriro.lxq.manager.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours parts of a text marked by a pair of marker characters. With markBetween("{}"), the text
 * "共{3}张" is shown as "共3张" with 3 in highlightColor and the rest in textColor; the markers
 * themselves are dropped.
 */
public final class TextStyler {
    public int highlightColor = 0xFF000000;
    public int textColor = 0xFF000000;
    private final CharSequence text;
    private char open = '{';
    private char close = '}';

    private TextStyler(CharSequence text) {
        this.text = text == null ? "" : text;
    }

    public static TextStyler from(CharSequence text) {
        return new TextStyler(text);
    }

    /**
     * markers holds the opening and the closing character, for example "{}", "[]" or "<>".
     */
    public TextStyler markBetween(String markers) {
        open = markers.charAt(0);
        close = markers.charAt(markers.length() - 1);
        return this;
    }

    public CharSequence build() {
        SpannableStringBuilder out = new SpannableStringBuilder();
        int start = 0;
        boolean marked = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!marked && c == open || marked && c == close) {
                append(out, text.subSequence(start, i), marked);
                marked = !marked;
                start = i + 1;
            }
        }
        append(out, text.subSequence(start, text.length()), marked);
        return out;
    }

    private void append(SpannableStringBuilder out, CharSequence part, boolean marked) {
        if (part.length() == 0) {
            return;
        }
        int from = out.length();
        out.append(part);
        out.setSpan(new ForegroundColorSpan(marked ? highlightColor : textColor), from, out.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
