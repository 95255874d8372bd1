/*
 * Shows a question's answer entries as a list in which each entry is either text or an image. The
 * entry's qType string sets the row kind through getItemViewType, and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder uses the same type to cast the holder, then either sets
 * the text or hands the content string to PhotoLoader as the image to load.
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

import java.util.List;

public class AnswerListAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private PhotoLoader imageLoader;
    private List<QuestionsBean.AnswerListBean> answerList;
    public AnswerListAdapter(Context context, PhotoLoader imageLoader,List<QuestionsBean.AnswerListBean> answerList) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.imageLoader = imageLoader;
        this.answerList = answerList;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty or null qType counts as 1 (text). Any other value is parsed as an integer, so
        // "2" gives view type 2, and a non-numeric value makes parseInt throw
        // NumberFormatException.
        String qType = answerList.get(position).getQType();
        return (!TextUtils.isEmpty(qType) ? Integer.parseInt(qType) : 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only type 1 uses the text layout. Every other number, such as 2 or 0, gets the image
        // layout.
        if (viewType == 1) {
            View layout = inflater.inflate(R.layout.item_dati_answer_layout, null);
            holder = new TextViewHolder(layout);
        } else {
            View layout = inflater.inflate(R.layout.item_dati_answer_image_layout, null);
            holder = new ImageViewHolder(layout);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String qContent = answerList.get(position).getQContent();
        // A row with empty content is left as inflated, or as it was last bound if the holder was
        // recycled.
        if (!TextUtils.isEmpty(qContent)) {
            // The type is worked out again here so the cast below matches the holder kind created
            // for this position.
            int itemViewType = getItemViewType(position);
            if (itemViewType == 1) {//文本
                ((TextViewHolder) holder).textView.setText(qContent);
            } else {//图片
                ImageViewHolder imageHolder = (ImageViewHolder) holder;
                // The content string itself is what the loader is given to load into the view.
                imageLoader.loadImage(imageHolder.imageView, qContent);
            }
        }
    }

    @Override
    public int getItemCount() {
        return answerList == null ? 0 : answerList.size();
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public TextViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_dati_answer_textview);
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_dati_answer_imageview);
        }
    }
}
