/*
 * A dialog built on the shared two-button layout. The title, the left button and the divider
 * between the buttons start hidden, and the right button starts as an OK that only dismisses. Each
 * setter reveals or rewires its part and returns this, so calls can be chained before show.
 */
package com.zalronix.zybuilder.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalronix.zybuilder.R;

/**
 * 消息对话框: 标题, 内容, 左边的取消按钮 (设置了才显示) 和右边的确定按钮.
 * 点任一按钮先回调它的监听 (可为 null) 再关闭. setter 可链式调用.
 */
public class MessageDialog extends Dialog {

    private TextView titleView;
    private TextView messageView;
    private TextView negativeButton;
    private TextView positiveButton;

    public MessageDialog(Context context) {
        super(context, R.style.ViewsDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_views_two_button, null);
        titleView = view.findViewById(R.id.views_dialog_title);
        messageView = view.findViewById(R.id.views_dialog_message);
        negativeButton = view.findViewById(R.id.views_dialog_left);
        positiveButton = view.findViewById(R.id.views_dialog_right);
        // The title stays hidden until setTitleText, so dialogs without one leave no empty gap.
        titleView.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        // The divider appears only together with the left button, which keeps a lone right button
        // from having a stray separator.
        view.findViewById(R.id.views_dialog_button_divider).setVisibility(View.GONE);
        // Default label and behaviour. setPositiveButton replaces both.
        positiveButton.setText(R.string.views_dialog_ok);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }

    public MessageDialog setTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public MessageDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public MessageDialog setPositiveButton(String text, final View.OnClickListener listener) {
        positiveButton.setText(text);
        // The new listener replaces the default one, so the dismiss has to be repeated inside it.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The caller's listener runs while the dialog is still showing, and the dialog
                    // is dismissed afterwards.
                    listener.onClick(v);
                }
                dismiss();
            }
        });
        return this;
    }

    public MessageDialog setNegativeButton(String text, final View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setVisibility(View.VISIBLE);
        // The dialog's own findViewById can reach the divider because the constructor has already
        // called setContentView.
        findViewById(R.id.views_dialog_button_divider).setVisibility(View.VISIBLE);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
        return this;
    }
}
