/*
 * Shows one question's stem as a list of parts, where each part is either text or an image. Row 0
 * carries a header made of the bracketed type name and the question number, followed by the first
 * part's text. Later rows show their text or their image alone. The constructor normalizes its
 * input so the header can always be drawn. The readed flag selects the secondary text colour and
 * decides whether the bracketed type label gets a colour span.
 */
package com.zalronix.zybuilder.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.httpbean.QuestionsBean;
import com.zalronix.zybuilder.utils.PhotoLoader;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<QuestionsBean.SbjContentListBean> dataList;
    private String typeName;
    private int questionNumber;
    private PhotoLoader imageLoader;
    private LayoutInflater inflater;
    /**
     * When true, the text uses the secondary colour and the header is left without the coloured
     * type label.
     */
    private boolean readed;//查看解析
    private int fontSize;

    public QuestionAdapter(Context context, int questionNumber, String typeName, PhotoLoader imageLoader, List<QuestionsBean.SbjContentListBean> danxData, boolean readed, int fontSize) {
        this.readed = readed;
        this.fontSize = fontSize;
        this.context = context;
        this.questionNumber = questionNumber;
        this.inflater = LayoutInflater.from(this.context);
        this.imageLoader = imageLoader;
        this.typeName = typeName;
        this.dataList = danxData;
        // An empty or null type name is shown as a fixed placeholder label in the header.
        if (TextUtils.isEmpty(this.typeName)) {
            this.typeName = "未知题型";
        }
        // A null list becomes a single empty text part, so row 0 and its header still appear.
        if (this.dataList == null) {
            dataList = new ArrayList<>();
            if (dataList.size() == 0) {
                QuestionsBean.SbjContentListBean item = new QuestionsBean.SbjContentListBean();
                item.setQType("1");
                item.setQContent("");
                dataList.add(item);
            }
        }
    }

    public class QuestionHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView imageView;
        View container;

        public QuestionHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_tigan_textview);
            imageView = itemView.findViewById(R.id.item_tigan_imageview);
            container = itemView.findViewById(R.id.item_tigan_layout);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(((QuestionHolder) holder), position);
    }

    public QuestionHolder createHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_dati_tigan_layout, null);
        return new QuestionHolder(convertView);
    }

    public void bindHolder(final QuestionHolder holder, int position) {
        final QuestionsBean.SbjContentListBean questionsBean = dataList.get(position);
        String qType = questionsBean.getQType();
        String qContent = questionsBean.getQContent();

        // Colour and size are applied on every bind, because holders are recycled between rows.
        UiUtils.setSecondaryTextColor(holder.textView, readed);
        UiUtils.changeTextSize(context,holder.textView,fontSize);
        // Only the first part gets the header. For example, type name "X", number 3 and text part
        // "a<HH>b" give "[X]  3.a", then a line break, then "b".
        if (position == 0) {
            holder.textView.setVisibility(View.VISIBLE);

            StringBuilder builder = new StringBuilder();
            String top = "[" + typeName + "]";
            builder.append(top);
            //问题编号
            builder.append("  " + questionNumber + ".");

            // Type "1" means text: the image area is hidden and the content is appended with each
            // <HH> turned into a newline. Any other type passes the content to the image loader,
            // and the header text stands alone. Text parts must have non-null content.
            if ("1".equals(qType)) {
                holder.container.setVisibility(View.GONE);
                builder.append(qContent.replace("<HH>", "\n"));
            } else {
                holder.container.setVisibility(View.VISIBLE);
                imageLoader.loadImage(holder.imageView, qContent);
            }
            if (readed) {
                holder.textView.setText(builder.toString());
            } else {
                // The span covers only the bracketed type label, from 0 to top.length(). For "[X]"
                // that is 0 to 3, which leaves the number and the text unstyled.
                SpannableString spannableString = new SpannableString(builder.toString());
                ForegroundColorSpan redSoanSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark_readed));
                spannableString.setSpan(redSoanSpan, 0, top.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.textView.setText(spannableString);
            }
        } else {
            // Later parts show exactly one of the text view or the image container. Both
            // visibilities are set because a recycled holder may be in either state.
            if ("1".equals(qType)) {
                holder.textView.setVisibility(View.VISIBLE);
                holder.container.setVisibility(View.GONE);
                holder.textView.setText(qContent.replace("<HH>", "\n"));
            } else {
                holder.textView.setVisibility(View.GONE);
                holder.container.setVisibility(View.VISIBLE);
                imageLoader.loadImage(holder.imageView, qContent);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
