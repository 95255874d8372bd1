/*
 * A self-scrolling chat ListView that implements the player's chat callbacks. Messages and mute
 * notices are turned into text lines and added to an ArrayAdapter through a main-thread Handler.
 * Chat lines are built as sender, a full-width colon, and the message after formatMessage strips
 * HTML and EmotionSpanUtils turns tokens into emotions. Publish and reconnection events add
 * nothing.
 */
package com.zalronix.zybuilder.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.gensee.player.OnChatListener;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.customview.EmotionKeyBoard.EmotionSpanUtils;
import com.zalronix.zybuilder.customview.EmotionKeyBoard.EmotionUtils;

/**
 * 直播间的聊天区: 交给 Player.setGSChatView 后, 房间的公聊/私聊消息逐条显示为
 * "昵称：内容" (表情记号显示为表情), 禁言通知显示为系统提示, 新消息到来时滚到最后.
 */
public class GSImplChatView extends ListView implements OnChatListener {

    private ArrayAdapter<CharSequence> adapter;
    /**
     * Every adapter change is posted here, so the list is only modified on the main thread,
     * whichever thread the chat callbacks arrive on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public GSImplChatView(Context context) {
        this(context, null);
    }

    public GSImplChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a single layout resource, ArrayAdapter expects that layout's root to be a TextView.
        // It sets the line's text on it, and the spans from getEmotionContent are kept because the
        // items are CharSequences.
        adapter = new ArrayAdapter<>(context, R.layout.item_views_chat_line);
        setAdapter(adapter);
        // Together with stacking from the bottom, this keeps the newest line in view and fills the
        // list from its lower edge.
        setTranscriptMode(TRANSCRIPT_MODE_ALWAYS_SCROLL);
        setStackFromBottom(true);
        setDivider(null);
    }

    @Override
    public void onChatWithPerson(long senderId, String sender, int senderRole, String msg, String chatId, int type) {
        // Private messages are shown in the same format as public ones, with no marker telling
        // them apart.
        addMessage(sender, msg);
    }

    @Override
    public void onChatWithPublic(long senderId, String sender, int senderRole, String msg, String chatId, int type) {
        addMessage(sender, msg);
    }

    @Override
    public void onMute(boolean isMute) {
        // A mute state change for this viewer becomes a plain notice line with no sender prefix.
        addNotice(getResources().getString(isMute ? R.string.chat_muted : R.string.chat_unmuted));
    }

    @Override
    public void onPublish(boolean isPublish) {
    }

    @Override
    public void onRoomMute(boolean isMute) {
        // Room-wide mute changes use their own strings but appear the same way as personal mute
        // notices.
        addNotice(getResources().getString(isMute ? R.string.chat_room_muted : R.string.chat_room_unmuted));
    }

    @Override
    public void onReconnection() {
    }

    private void addMessage(String sender, String msg) {
        // The line is built on the calling thread and only the add is posted. A null sender leaves
        // just the colon before the message.
        final SpannableStringBuilder line = new SpannableStringBuilder(sender == null ? "" : sender).append("：")
                .append(EmotionSpanUtils.getEmotionContent(getContext(), null, EmotionUtils.formatMessage(msg)));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                adapter.add(line);
            }
        });
    }

    private void addNotice(final String notice) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                adapter.add(notice);
            }
        });
    }
}
