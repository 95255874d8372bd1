/*
 * A DialogFragment whose title, message, button texts and button order are stored in its arguments
 * bundle, so they are read back whenever the dialog is built. The static factories differ only in
 * argument order: newInstance and create put the confirm text on the left, while show puts the
 * cancel text on the left and sets the confirm-on-right flag. onCreateDialog uses that flag to
 * wire each button to either the confirm listener or the negative listener. The listeners are
 * plain fields and are not stored in the bundle.
 */
package com.zalronix.zybuilder.customview.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalronix.zybuilder.R;

/**
 * 两个按钮的确认对话框 (DialogFragment). 文字为空的标题或按钮不显示; 两个按钮都没有文字时,
 * 两个都显示布局里的文字 (确定 / 取消).
 * <ul>
 * <li>newInstance / create(标题, 内容, 确认文字, 取消文字): 确认按钮在左, 取消按钮在右;</li>
 * <li>show(标题, 内容, 取消文字, 确认文字): 取消按钮在左, 确认按钮在右.</li>
 * </ul>
 * 点按钮先关闭, 再回调该按钮的 ConfirmListener (setListener / setConfirmListener 为确认按钮,
 * setOnNegativeListener 为取消按钮).
 */
public class ConfirmDialog extends DialogFragment {

    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    /**
     * These keys name screen positions, not roles; KEY_CONFIRM_ON_RIGHT records which of the two
     * confirms.
     */
    private static final String KEY_LEFT = "left";
    private static final String KEY_RIGHT = "right";
    private static final String KEY_CONFIRM_ON_RIGHT = "confirm_on_right";

    /**
     * Held only in memory, so if the system recreates the fragment both are null and the buttons
     * only dismiss.
     */
    private ConfirmListener confirmListener;
    private ConfirmListener negativeListener;

    public static ConfirmDialog newInstance(String title, CharSequence message, String confirmText, String cancelText) {
        return build(title, message, confirmText, cancelText, false);
    }

    public static ConfirmDialog create(String title, String message, String confirmText, String cancelText) {
        return build(title, message, confirmText, cancelText, false);
    }

    /**
     * Shares its name with the DialogFragment show methods but takes different parameters, so it
     * only builds the dialog; call show(FragmentManager) on the result to display it.
     */
    public static ConfirmDialog show(String title, String message, String cancelText, String confirmText) {
        return build(title, message, cancelText, confirmText, true);
    }

    private static ConfirmDialog build(String title, CharSequence message, String leftText, String rightText, boolean confirmOnRight) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putCharSequence(KEY_MESSAGE, message);
        args.putString(KEY_LEFT, leftText);
        args.putString(KEY_RIGHT, rightText);
        args.putBoolean(KEY_CONFIRM_ON_RIGHT, confirmOnRight);
        dialog.setArguments(args);
        return dialog;
    }

    public ConfirmDialog setListener(ConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public ConfirmDialog setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
        return this;
    }

    public ConfirmDialog setOnNegativeListener(ConfirmListener listener) {
        this.negativeListener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        // Uses the simple class name as the fragment tag, so every instance gets the same tag.
        show(manager, ConfirmDialog.class.getSimpleName());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        boolean confirmOnRight = args.getBoolean(KEY_CONFIRM_ON_RIGHT);
        Dialog dialog = new Dialog(getActivity(), R.style.ViewsDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_views_two_button, null);
        TextView titleView = view.findViewById(R.id.views_dialog_title);
        TextView messageView = view.findViewById(R.id.views_dialog_message);
        TextView leftButton = view.findViewById(R.id.views_dialog_left);
        TextView rightButton = view.findViewById(R.id.views_dialog_right);
        String title = args.getString(KEY_TITLE);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setText(args.getCharSequence(KEY_MESSAGE));
        // When both texts are empty, the layout's own button texts are kept; when only one is
        // empty, bindButton hides that button.
        boolean noTexts = TextUtils.isEmpty(args.getString(KEY_LEFT)) && TextUtils.isEmpty(args.getString(KEY_RIGHT));
        // The left button confirms unless confirmOnRight is set. For example, show(title, msg,
        // "No", "Yes") puts No on the left, wired to negativeListener, and Yes on the right, wired
        // to confirmListener.
        bindButton(leftButton, noTexts ? leftButton.getText().toString() : args.getString(KEY_LEFT), !confirmOnRight);
        bindButton(rightButton, noTexts ? rightButton.getText().toString() : args.getString(KEY_RIGHT), confirmOnRight);
        // Visibility was just set by bindButton; the divider stays only when both buttons are
        // visible.
        if (leftButton.getVisibility() != View.VISIBLE || rightButton.getVisibility() != View.VISIBLE) {
            view.findViewById(R.id.views_dialog_button_divider).setVisibility(View.GONE);
        }
        dialog.setContentView(view);
        return dialog;
    }

    private void bindButton(TextView button, String text, final boolean confirm) {
        button.setText(text);
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then looks up the listener for this button; when that listener
                // is null, the click only closes the dialog.
                dismiss();
                ConfirmListener listener = confirm ? confirmListener : negativeListener;
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
