/*
 * Builds displayable chat text by scanning left to right. At each '[' the scanner looks for a
 * token from EmotionUtils.EMOTIONS, replaces a match with its display character in a
 * RelativeSizeSpan, and copies every other character unchanged.
 */
package com.zalronix.zybuilder.customview.EmotionKeyBoard;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * 把消息中的表情记号换成表情字符, 表情略大于正文.
 */
public class EmotionSpanUtils {

    /**
     * Relative factor, so an emotion draws at 120% of the text size around it.
     */
    private static final float EMOTION_SIZE = 1.2f;

    /**
     * @param context  上下文
     * @param textView 将显示该文字的 TextView
     * @param text     含 "[名称]" 记号的消息
     */
    public static SpannableString getEmotionContent(Context context, TextView textView, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (text == null) {
            // Null input gives an empty SpannableString rather than null.
            return new SpannableString(builder);
        }
        int index = 0;
        while (index < text.length()) {
            String[] emotion = null;
            // The table is only searched when the current character is '['. The first matching
            // entry in table order wins.
            if (text.charAt(index) == '[') {
                for (String[] candidate : EmotionUtils.EMOTIONS) {
                    // startsWith with an offset tests for the token at this position. In "[微笑]hi"
                    // it matches at 0, and scanning resumes at 4.
                    if (text.startsWith(candidate[0], index)) {
                        emotion = candidate;
                        break;
                    }
                }
            }
            if (emotion == null) {
                // Anything that is not a known token is copied one character at a time. "[abc]"
                // passes through as five plain characters.
                builder.append(text.charAt(index));
                index++;
            } else {
                int start = builder.length();
                builder.append(emotion[1]);
                // The span covers only the characters just appended. EXCLUSIVE_EXCLUSIVE keeps
                // text appended after it from growing the span.
                builder.setSpan(new RelativeSizeSpan(EMOTION_SIZE), start, builder.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Skips the entire token. "[OK]" advances by 4, whatever the length of its display
                // character.
                index += emotion[0].length();
            }
        }
        return new SpannableString(builder);
    }
}
