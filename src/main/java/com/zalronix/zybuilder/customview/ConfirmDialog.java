/*
 * A two-button prompt dialog built on the shared two-button layout, with its title hidden.
 * Subclasses supply onConfirm. Either button closes the dialog, and only the right one then calls
 * onConfirm.
 */
package com.zalronix.zybuilder.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalronix.zybuilder.R;

/**
 * 确认对话框: 一段提示, 左边按钮只关闭, 右边按钮关闭并回调 onConfirm.
 */
public abstract class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, String message, String leftText, String rightText) {
        super(context, R.style.ViewsDialog);
        // Inflated with a null parent, because the dialog window becomes the parent through
        // setContentView below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_views_two_button, null);
        view.findViewById(R.id.views_dialog_title).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.views_dialog_message)).setText(message);
        TextView leftButton = view.findViewById(R.id.views_dialog_left);
        TextView rightButton = view.findViewById(R.id.views_dialog_right);
        leftButton.setText(leftText);
        rightButton.setText(rightText);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before onConfirm runs, so onConfirm may open another
                // dialog or finish the screen without this one still showing.
                dismiss();
                onConfirm();
            }
        });
        setContentView(view);
    }

    public abstract void onConfirm();
}
