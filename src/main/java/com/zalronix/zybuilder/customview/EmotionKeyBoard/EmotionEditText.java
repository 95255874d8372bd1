/*
 * A compound chat input that inflates its layout, fills an emotion grid from EmotionUtils.EMOTIONS
 * and wires the toggle, send and action buttons. The emotion panel and the soft keyboard take
 * turns. The toggle hides the keyboard before showing the panel, and focus on the input hides the
 * panel. Each time either one comes up, onPanelShown scrolls the bound list to its last row and
 * reports visibility true. hideEmotionKeyboard closes both and reports false only if one was
 * actually open. Sent text is passed to the listener unchanged, and the field is cleared
 * afterwards.
 */
package com.zalronix.zybuilder.customview.EmotionKeyBoard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalronix.zybuilder.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天输入栏: 表情按钮, 输入框, 咨询按钮 (tag "1") 和发送按钮; 表情按钮在输入栏下方展开/收起
 * 表情面板, 点表情插入到光标处. 发送时回调 onSend 并清空输入框.
 */
public class EmotionEditText extends FrameLayout {

    private EditText inputView;
    private GridView emotionPanel;
    /**
     * Optional list set through bindListView, scrolled to its end when the panel or the keyboard
     * appears. It stays null until bound.
     */
    private ListView boundListView;
    private EmotionEditTextListener listener;

    public EmotionEditText(Context context) {
        this(context, null);
    }

    public EmotionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's views, which is why the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_emotion_edit_text, this);
        inputView = findViewById(R.id.emotion_input);
        emotionPanel = findViewById(R.id.emotion_panel);
        List<String> emotions = new ArrayList<>();
        // The grid shows the display characters in table order, so a grid position is also an
        // index into EMOTIONS, which the click handler relies on.
        for (String[] emotion : EmotionUtils.EMOTIONS) {
            emotions.add(emotion[1]);
        }
        // Resource id 0 is passed because getView below builds its own TextViews and never
        // inflates that resource.
        emotionPanel.setAdapter(new ArrayAdapter<String>(context, 0, emotions) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = (TextView) convertView;
                if (item == null) {
                    item = new TextView(getContext());
                    item.setGravity(Gravity.CENTER);
                    item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    // Converts 6dp to pixels. At density 2.0 that is 12px above and below each
                    // emotion.
                    int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
                    item.setPadding(0, padding, 0, padding);
                }
                item.setText(getItem(position));
                return item;
            }
        });
        emotionPanel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getSelectionStart/End return -1 when the field has no selection, so both are
                // clamped to 0 and the emotion then goes at the start.
                int start = Math.max(inputView.getSelectionStart(), 0);
                int end = Math.max(inputView.getSelectionEnd(), 0);
                // Start and end are ordered because a selection can run backwards. A selection of
                // 5 to 2 replaces characters 2 to 5 with the emotion, and a plain cursor inserts
                // at that point.
                inputView.getText().replace(Math.min(start, end), Math.max(start, end), EmotionUtils.EMOTIONS[position][1]);
            }
        });
        findViewById(R.id.emotion_toggle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emotionPanel.getVisibility() == VISIBLE) {
                    hideEmotionKeyboard();
                } else {
                    // The keyboard is hidden first so that the panel does not appear under or
                    // beside it.
                    hideSoftInput();
                    emotionPanel.setVisibility(VISIBLE);
                    onPanelShown();
                }
            }
        });
        findViewById(R.id.emotion_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw field text is sent. Emotion characters are not turned into tokens here,
                // and the text may be empty.
                String text = inputView.getText().toString();
                if (listener != null) {
                    listener.onSend(text);
                }
                // Cleared after the callback, so a listener must use its argument rather than read
                // the field.
                inputView.setText("");
            }
        });
        findViewById(R.id.emotion_action).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the tag the layout assigned to the action button, so the listener
                    // can tell which action was tapped.
                    listener.onAction((String) v.getTag());
                }
            }
        });
        inputView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Typing takes the place of the emotion panel.
                    emotionPanel.setVisibility(GONE);
                    // Gaining focus is taken as the keyboard appearing, so the list scrolls and
                    // visibility true is reported.
                    onPanelShown();
                }
            }
        });
    }

    /**
     * 返回键: 表情面板开着时收起它并返回 true, 否则返回 false
     */
    public boolean handleBackPressed() {
        // Only the panel counts here. An open soft keyboard alone leaves the back press to the
        // caller.
        if (emotionPanel.getVisibility() == VISIBLE) {
            hideEmotionKeyboard();
            return true;
        }
        return false;
    }

    /**
     * 收起表情面板和软键盘
     */
    public void hideEmotionKeyboard() {
        // Captured before anything is hidden, so a second call with nothing open reports nothing.
        boolean wasOpen = emotionPanel.getVisibility() == VISIBLE || inputView.hasFocus();
        emotionPanel.setVisibility(GONE);
        hideSoftInput();
        // Focus is cleared so that tapping the field later causes a fresh focus gain, which runs
        // the focus handler again.
        inputView.clearFocus();
        if (wasOpen && listener != null) {
            listener.onKeyboardVisibility(false);
        }
    }

    /**
     * 面板或键盘弹出时把该列表滚到最后一条
     */
    public void bindListView(ListView listView) {
        this.boundListView = listView;
    }

    public void setEmotionEditTextListerner(EmotionEditTextListener listener) {
        this.listener = listener;
    }

    private void onPanelShown() {
        // Guards against an unbound list, a missing adapter and an empty adapter. In the empty
        // case there is no last row to select.
        if (boundListView != null && boundListView.getAdapter() != null && boundListView.getAdapter().getCount() > 0) {
            // The last row index is count minus 1. With 10 messages, row 9 is selected.
            boundListView.setSelection(boundListView.getAdapter().getCount() - 1);
        }
        if (listener != null) {
            listener.onKeyboardVisibility(true);
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and the hide call is skipped in that case.
        if (imm != null) {
            // The request is keyed to the input's window token, so it closes the keyboard that
            // serves this window.
            imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
    }

    public interface EmotionEditTextListener {
        /**
         * 点发送 (内容可能为空)
         */
        void onSend(String text);

        /**
         * 点输入栏上的功能按钮, tag 为按钮的标记 ("1": 咨询)
         */
        void onAction(String tag);

        /**
         * 表情面板或软键盘弹出 (true) / 收起 (false)
         */
        void onKeyboardVisibility(boolean visible);
    }
}
