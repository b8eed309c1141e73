/*
 * Input filter that removes matching characters from each chunk of typed or pasted text before it
 * reaches the editable view.
 */
package com.velriro.lxq.manager.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class EmojiInputFilter implements InputFilter {
    Pattern emojiPattern;
	final AppTools owner;

    EmojiInputFilter( AppTools tools) {
		owner = tools;
        emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        if (!CommonUtils.mUtils.isEmptys(source.toString())) {
            Matcher emojiMatcher = emojiPattern.matcher(source);

            //emoji表情编码去掉
            StringBuffer fixSource = new StringBuffer();
            while (emojiMatcher.find()) {
                emojiMatcher.appendReplacement(fixSource, "");
            }
            emojiMatcher.appendTail(fixSource);
            // The rebuilt StringBuffer replaces the inserted text, so spans on the source are
            // dropped even when nothing matched.
            return fixSource;
        }

        return source;
    }
}
