/*
 * Bottom-anchored dialog for typing a free-text answer. Call setAnswer before show, because show
 * copies that text into the field and puts the cursor after it. Confirm hands the trimmed text to
 * the listener and dismisses, while cancel only dismisses.
 */
package com.zalronix.zybuilder.customview.subject;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.zalronix.zybuilder.R;

/**
 * 编辑答案Dialog
 */

public class EditAnswerDialog extends Dialog implements View.OnClickListener {

    private EditText answerEdit;
    private Context context;
    /**
     * Text placed in the field on each show; it may be null, which shows an empty field.
     */
    private String answer;

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setOnConfirmListener(OnAnswerConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    private OnAnswerConfirmListener confirmListener;

    public EditAnswerDialog(@NonNull Context context) {
        super(context, R.style.EditUserAnswerStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_answer, null);
        setContentView(view);
        answerEdit = view.findViewById(R.id.user_answer_edittext);
        findViewById(R.id.user_answer_confirmview).setOnClickListener(this);
        findViewById(R.id.user_answer_cancelview).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_answer_cancelview:// 取消
                dismiss();
                break;
            case R.id.user_answer_confirmview:// 确定完成
                if (confirmListener != null) {
                    // The text is trimmed, so input of only spaces arrives as an empty string; the
                    // listener is optional.
                    confirmListener.onConfirm(answerEdit.getText().toString().trim());
                }
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        answerEdit.setText(answer);
        if (!TextUtils.isEmpty(answer)) {
            // Skipped when the text is null or empty; otherwise the cursor goes after the last
            // character.
            answerEdit.setSelection(answer.length());
        }
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            // Dialogs can carry flags that keep the keyboard away, so clearing them lets the
            // EditText receive input, and the soft-input mode asks for the keyboard to open with
            // the window.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        super.show();
        // Focus is requested after super.show so that the window already exists when the field
        // claims it.
        answerEdit.setFocusable(true);
        answerEdit.setFocusableInTouchMode(true);
        answerEdit.requestFocus();

    }

    public interface OnAnswerConfirmListener {
        void onConfirm(String answer);
    }
}
