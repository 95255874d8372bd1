/*
 * Shows answer explanation entries in a RecyclerView, each row either a text line or a single
 * image. getItemViewType turns each entry's type string into a view type, and onCreateViewHolder
 * picks a layout and holder class for that type. onBindViewHolder works out the type for the
 * position again to choose the cast, then fills the holder. Text rows use the font size and bold
 * flag given at construction, and image rows pass the content string to the supplied PhotoLoader.
 */
package com.zalronix.zybuilder.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.httpbean.QuestionsBean;
import com.zalronix.zybuilder.utils.PhotoLoader;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.List;

public class AnswerAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private PhotoLoader renderer;
    private boolean bold;
    private int fontSize;
    private List<QuestionsBean.ExplainListBean> dataList;

    public AnswerAdapter(Context context, PhotoLoader photoLoaderCallback, List<QuestionsBean.ExplainListBean> dataList, boolean bold, int textSize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.renderer = photoLoaderCallback;
        this.dataList = dataList;
        this.bold = bold;
        this.fontSize = textSize;
    }

    @Override
    public int getItemViewType(int position) {
        // A non-empty type string must be numeric, or parseInt throws NumberFormatException. Null
        // or empty falls back to type 1, the text row, while "2" gives view type 2 and an image
        // row.
        String qType = dataList.get(position).getQType();
        if (!TextUtils.isEmpty(qType)) {
            return Integer.parseInt(qType);
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Only type 1 gets the text layout. Every other value, including 0 or a negative number,
        // gets the image layout, and this split has to match the cast chosen in onBindViewHolder.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_dati_answer_layout, null);
            holder = new AnswerTextHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_dati_answer_image_layout, null);
            holder = new AnswerImageHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String qContent = dataList.get(position).getQContent();
        // When the content is null or empty, binding is skipped, so the views keep whatever the
        // layout or an earlier binding left in them.
        if (!TextUtils.isEmpty(qContent)) {
            if (getItemViewType(position) == 1) {
                AnswerTextHolder textHolder = ((AnswerTextHolder) holder);
                textHolder.textView.setText(qContent);
                UiUtils.changeTextSize(context, textHolder.textView, fontSize);
                UiUtils.setSecondaryTextColor(textHolder.textView, bold);
            } else {
                AnswerImageHolder imageHolder = (AnswerImageHolder) holder;
                // For image rows the content string itself is the image source handed to
                // loadImage.
                renderer.loadImage(imageHolder.image, qContent);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data arrives.
        return dataList == null ? 0 : dataList.size();
    }


    /**
     * 答案图片布局control
     */
    public class AnswerImageHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public AnswerImageHolder(View view) {
            super(view);
            image = view.findViewById(R.id.item_dati_answer_imageview);
        }
    }

    /**
     * 答案文字布局control
     */
    public class AnswerTextHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public AnswerTextHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.item_dati_answer_textview);
        }
    }
}
