/*
 * Renders chat messages for a list through BaseAdapter: each row shows the sender name and message
 * as one styled text, plus an avatar and a bubble background chosen by the message's chat type.
 * Rows reuse inflated views through a holder kept in the view's tag, so getView inflates only when
 * the list offers no view to recycle. The list passed to the constructor is held by reference, not
 * copied.
 */
package com.zalronix.zybuilder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.customview.EmotionKeyBoard.EmotionSpanUtils;
import com.zalronix.zybuilder.customview.EmotionKeyBoard.EmotionUtils;
import com.zalronix.zybuilder.httpbean.ChatItemBeen;

import java.util.List;

public class ChatAdapter extends BaseAdapter {
    List<ChatItemBeen> chatItems;
    private Context context;

    public ChatAdapter(List<ChatItemBeen> chatItems, Context context) {
        this.chatItems = chatItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, giving zero rows; otherwise the row count is the list size.
        return (chatItems != null && chatItems.size() > 0) ? chatItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null or empty list instead of indexing into it; with items present it
        // reads the item at the position directly.
        return (chatItems != null && chatItems.size() > 0) ? chatItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so a row's id changes whenever items are inserted or removed
        // ahead of it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatViewHolder viewHolder;
        // The holder is built once per inflated view and stored as its tag; recycled views take it
        // back from the tag and skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_gs, null);
            viewHolder = new ChatViewHolder();
            viewHolder.messageView = convertView.findViewById(R.id.tv_chat);
            viewHolder.bubbleLayout = convertView.findViewById(R.id.ll);
            viewHolder.avatarView = convertView.findViewById(R.id.iv_touxiang);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChatViewHolder) convertView.getTag();
        }
        ChatItemBeen chatItemBeen = chatItems.get(position);
        // The raw message first goes through EmotionUtils.formatMessage and is then turned into a
        // SpannableString by EmotionSpanUtils, using the message view, before it is appended.
        SpannableString spannableString =
                EmotionSpanUtils.getEmotionContent(context, viewHolder.messageView, EmotionUtils.formatMessage(chatItemBeen.getChatMessage()));
        String chatName = chatItemBeen.getChatName();
        // Text is the name, then a one-character separator, then the message; a name of 3
        // characters gives spans over indices 0 to 4, covering the name and separator only.
        SpannableStringBuilder builder = new SpannableStringBuilder(chatName).append("：").append(spannableString);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3a4652"));
        StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
        // The name part keeps this fixed span color, while setTextColor in the switch below colors
        // only the message part, since a ForegroundColorSpan overrides the view's base color over
        // its range.
        builder.setSpan(colorSpan, 0, chatName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(styleSpan, 0, chatName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.messageView.setText(builder);
        // Type 7 and type 50 each get their own avatar; type 50 also gets its own text color and
        // bubble, and every other type shares type 7's text color and bubble with a third avatar.
        // Each case sets all three views, so recycled rows are fully reset.
        switch (chatItemBeen.getChatType()) {
            case 7:
                viewHolder.messageView.setTextColor(Color.parseColor("#333333"));
                viewHolder.avatarView.setImageResource(R.drawable.ls);
                viewHolder.bubbleLayout.setBackground(context.getResources().getDrawable(R.drawable.zb_ls_shape));
                break;
            case 50:
                viewHolder.avatarView.setImageResource(R.drawable.zwd);
                viewHolder.messageView.setTextColor(Color.parseColor("#2E8FF2"));
                viewHolder.bubbleLayout.setBackground(context.getResources().getDrawable(R.drawable.zb_qt_shape));
                break;
            default:
                viewHolder.messageView.setTextColor(Color.parseColor("#333333"));
                viewHolder.avatarView.setImageResource(R.drawable.yh);
                viewHolder.bubbleLayout.setBackground(context.getResources().getDrawable(R.drawable.zb_ls_shape));
                break;
        }

        return convertView;
    }

    /**
     * Caches the three views of one row so they are found once per inflation.
     */
    class ChatViewHolder {
        TextView messageView;
        ImageView avatarView;
        LinearLayout bubbleLayout;
    }
}
