/*
 * Turns typed emotion characters back into "[name]" tokens by replacing each table entry's
 * character with its token, in table order. Null input yields an empty string.
 */
package com.zalronix.zybuilder.customview.EmotionKeyBoard;

/**
 * 发送前把输入框中的表情字符换成 "[名称]" 记号, 收到方再由 EmotionSpanUtils 还原.
 */
public class EmotionTextParser {

    public static String parse(String text) {
        if (text == null) {
            return "";
        }
        String result = text;
        for (String[] emotion : EmotionUtils.EMOTIONS) {
            // String.replace swaps every occurrence, so repeated emotions all become tokens in one
            // pass per entry.
            result = result.replace(emotion[1], emotion[0]);
        }
        return result;
    }
}
