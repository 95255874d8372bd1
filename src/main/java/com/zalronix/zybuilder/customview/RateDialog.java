/*
 * Shows a rating invitation with two buttons inflated from a layout; a tap closes the dialog and
 * then tells the listener which option was chosen.
 */
package com.zalronix.zybuilder.customview;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.zalronix.zybuilder.R;

/**
 * 评分邀请对话框: "去好评" 回调选项 1, "我要吐槽" 回调选项 2.
 */
public class RateDialog extends Dialog implements View.OnClickListener {

    public static final int OPTION_RATE = 1;
    public static final int OPTION_FEEDBACK = 2;

    private OnRateOptionListener onOptionListener;

    public RateDialog(Activity activity) {
        super(activity, R.style.ViewsDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_views_rate, null);
        view.findViewById(R.id.rate_dialog_rate).setOnClickListener(this);
        view.findViewById(R.id.rate_dialog_feedback).setOnClickListener(this);
        setContentView(view);
    }

    public void setOnOptionListener(OnRateOptionListener onOptionListener) {
        this.onOptionListener = onOptionListener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, whether or not a listener is set.
        dismiss();
        if (onOptionListener != null) {
            // Only the two buttons carry this click listener, so any click that is not the rate
            // button counts as feedback.
            onOptionListener.onOptionSelected(v.getId() == R.id.rate_dialog_rate ? OPTION_RATE : OPTION_FEEDBACK);
        }
    }

    public interface OnRateOptionListener {
        void onOptionSelected(int option);
    }
}
