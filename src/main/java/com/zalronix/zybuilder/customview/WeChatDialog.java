/*
 * Dialog that inflates a layout with a QR code image and an id line; the close button dismisses
 * it, and setContent fills both views.
 */
package com.zalronix.zybuilder.customview;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zalronix.zybuilder.R;

/**
 * 学习规划师的微信对话框: 二维码图片和微信号, 右上角关闭.
 */
public class WeChatDialog extends Dialog {

    private ImageView qrCodeView;
    private TextView weiXinIdView;

    public WeChatDialog(Activity activity) {
        super(activity, R.style.ViewsDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_views_wechat, null);
        qrCodeView = view.findViewById(R.id.wechat_dialog_qrcode);
        weiXinIdView = view.findViewById(R.id.wechat_dialog_id);
        view.findViewById(R.id.wechat_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }

    /**
     * @param imgUrl    二维码图片地址
     * @param weiXinId  微信号
     */
    public void setContent(String imgUrl, String weiXinId) {
        if (!TextUtils.isEmpty(imgUrl)) {
            // An empty or null URL leaves whatever image the layout already shows; otherwise
            // Picasso loads the image into the view asynchronously.
            Picasso.with(getContext()).load(imgUrl).into(qrCodeView);
        }
        // Null is replaced by an empty string so the formatted line never shows the word null.
        weiXinIdView.setText(getContext().getString(R.string.wechat_dialog_id, weiXinId == null ? "" : weiXinId));
    }
}
