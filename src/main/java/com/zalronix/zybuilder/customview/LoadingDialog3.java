/*
 * A loading dialog that shows a spinner layout with an optional message line. The constructor
 * settles cancel behaviour once, and setMessage can change the text while the dialog is showing.
 */
package com.zalronix.zybuilder.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalronix.zybuilder.R;

/**
 * 加载中对话框: 转圈加一行文字. hide 只是隐藏, 之后可再 show.
 */
public class LoadingDialog3 extends Dialog {

    private TextView messageView;

    /**
     * @param message          显示的文字
     * @param cancelable       能否用返回键取消
     * @param onCancelListener 取消时的回调, 可为 null
     */
    public LoadingDialog3(Context context, String message, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        super(context, R.style.ViewsLoadingDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_views_loading, null);
        messageView = view.findViewById(R.id.loading_dialog_message);
        setContentView(view);
        // Called after the view lookup, because setMessage needs messageView.
        setMessage(message);
        setCancelable(cancelable);
        // Even when cancelable, a touch outside never cancels. Only the back key can, and it then
        // calls onCancelListener.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(onCancelListener);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        // An empty or null message removes the text line, leaving only the spinner.
        messageView.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
