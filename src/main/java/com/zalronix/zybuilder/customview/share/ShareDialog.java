/*
 * A bottom panel with four platform buttons and a cancel button. A platform tap maps the clicked
 * view id to a Umeng SHARE_MEDIA value. It then hands the listener a ShareBean built from that
 * platform's display word and its SnsPlatform. Only the cancel branch dismisses the panel;
 * platform taps leave it open.
 */
package com.zalronix.zybuilder.customview.share;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.httpbean.ShareBean;

/**
 * 底部分享面板: QQ, QQ空间, 微信, 朋友圈 和 取消. 点平台回调 ShareListener.onShare
 * (ShareBean 的名字即显示的名字), 由回调方决定何时关闭面板.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    private ShareListener shareListener;

    public ShareDialog(Context context) {
        // The bottom-dialog style, together with the window settings below, places the panel along
        // the bottom edge.
        super(context, R.style.ViewsBottomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_views_share, null);
        view.findViewById(R.id.share_dialog_qq).setOnClickListener(this);
        view.findViewById(R.id.share_dialog_qzone).setOnClickListener(this);
        view.findViewById(R.id.share_dialog_wechat).setOnClickListener(this);
        view.findViewById(R.id.share_dialog_circle).setOnClickListener(this);
        view.findViewById(R.id.share_dialog_cancel).setOnClickListener(this);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The panel spans the full width, and its height follows the content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        SHARE_MEDIA media;
        if (id == R.id.share_dialog_qq) {
            media = SHARE_MEDIA.QQ;
        } else if (id == R.id.share_dialog_qzone) {
            media = SHARE_MEDIA.QZONE;
        } else if (id == R.id.share_dialog_wechat) {
            media = SHARE_MEDIA.WEIXIN;
        } else if (id == R.id.share_dialog_circle) {
            media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else {
            // Cancel, and any id not matched above, ends up here and closes the panel.
            dismiss();
            return;
        }
        // With no listener set, a platform tap does nothing and the panel stays open.
        if (shareListener != null) {
            SnsPlatform platform = media.toSnsPlatform();
            shareListener.onShare(new ShareBean(platform.mShowWord, platform));
        }
    }
}
