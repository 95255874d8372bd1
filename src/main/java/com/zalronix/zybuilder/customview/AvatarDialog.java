/*
 * Shows a bitmap in a dialog whose whole content is one ImageView, which scales the image to fit
 * while keeping its aspect ratio. A tap on the image dismisses the dialog.
 */
package com.zalronix.zybuilder.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalronix.zybuilder.R;

/**
 * 头像预览对话框: 居中显示裁剪好的头像, 点击关闭.
 */
public class AvatarDialog extends Dialog {

    private ImageView avatarView;

    public AvatarDialog(Context context) {
        super(context, R.style.ViewsDialog);
        avatarView = new ImageView(context);
        // Adjusting bounds lets the wrap_content view follow the bitmap's aspect ratio instead of
        // leaving blank bands around it.
        avatarView.setAdjustViewBounds(true);
        avatarView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image is the entire content view, so this tap handler covers the whole visible
        // dialog.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(avatarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setAvatar(Bitmap avatar) {
        avatarView.setImageBitmap(avatar);
    }
}
