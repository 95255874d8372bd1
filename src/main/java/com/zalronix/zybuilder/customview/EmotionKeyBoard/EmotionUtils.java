/*
 * Holds the emotion table, each entry pairing a token with its display character, and the cleanup
 * applied to incoming messages. The table is package-private and shared by the input panel, the
 * parser and the span builder, which all index or scan it in the same order.
 */
package com.zalronix.zybuilder.customview.EmotionKeyBoard;

import android.text.Html;

/**
 * 表情表与聊天消息整理. 聊天消息里的表情写作 "[名称]" 形式的记号, 屏幕上显示为对应的
 * Unicode 表情字符.
 */
public class EmotionUtils {

    /**
     * 记号与表情字符, 顺序即表情面板中的顺序.
     */
    static final String[][] EMOTIONS = {
            {"[微笑]", "\uD83D\uDE42"},
            {"[大笑]", "\uD83D\uDE04"},
            {"[偷笑]", "\uD83E\uDD2D"},
            {"[可爱]", "\uD83D\uDE0A"},
            {"[色]", "\uD83D\uDE0D"},
            {"[得意]", "\uD83D\uDE0E"},
            {"[调皮]", "\uD83D\uDE1C"},
            {"[惊讶]", "\uD83D\uDE32"},
            {"[疑问]", "\uD83E\uDD14"},
            {"[流汗]", "\uD83D\uDE05"},
            {"[难过]", "\uD83D\uDE1E"},
            {"[流泪]", "\uD83D\uDE22"},
            {"[大哭]", "\uD83D\uDE2D"},
            {"[发怒]", "\uD83D\uDE20"},
            {"[睡]", "\uD83D\uDE34"},
            {"[再见]", "\uD83D\uDC4B"},
            {"[强]", "\uD83D\uDC4D"},
            {"[鼓掌]", "\uD83D\uDC4F"},
            {"[握手]", "\uD83E\uDD1D"},
            {"[OK]", "\uD83D\uDC4C"},
            {"[玫瑰]", "\uD83C\uDF39"},
            {"[爱心]", "\u2764\uFE0F"},
            {"[咖啡]", "\u2615"},
            {"[鲜花]", "\uD83D\uDC90"},
    };

    /**
     * 把收到的聊天消息整理成纯文本: 去掉其中的 HTML 标记与首尾空白, 表情记号保留.
     */
    public static String formatMessage(String message) {
        // Null becomes an empty string, so callers can append the result directly.
        if (message == null) {
            return "";
        }
        // HTML parsing runs only when a '<' or '&' is present, and plain text skips it. For
        // example, "a &amp; b" becomes "a & b" and "<b>hi</b>" becomes "hi".
        if (message.indexOf('<') >= 0 || message.indexOf('&') >= 0) {
            message = Html.fromHtml(message).toString();
        }
        // The trim also drops line breaks that block tags can leave at either end after fromHtml.
        return message.trim();
    }
}
