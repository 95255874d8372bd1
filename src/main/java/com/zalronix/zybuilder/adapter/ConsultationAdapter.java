/*
 * Binds favourite news items into item_consultation rows and opens the article screen on tap. Its
 * two static helpers, bindNews and openDetails, are also used by ConsultationAdapter2, so a change
 * to either alters both lists.
 */
package com.zalronix.zybuilder.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.ZYConsultationDetailsActivity;
import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.httpbean.ZYConsultation;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.List;

/**
 * 资讯收藏列表: the news row of the 发现 feed (cover, title, date, "<n>阅读"); a tap opens the article
 * with its TableId as RelationId, so the details screen knows the favourite.
 */
public class ConsultationAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Context context;
    private List<ZYConsultation.DataBean> consultations;

    public ConsultationAdapter(Context context, List<ZYConsultation.DataBean> consultations) {
        this.context = context;
        this.consultations = consultations;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_consultation, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ZYConsultation.DataBean item = consultations.get(position);
        bindNews(context, holder, item.getFengMianTu(), item.getBiaoTi(), item.getCreateTime(), item.getViewCount());
        // The shared layout carries a select box for the history list; favourites never show it.
        holder.getView(R.id.item_consultation_check).setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row's click listener captures its own bean, so the article opened is the
                // one bound to that row.
                openDetails(context, item.getBiaoTi(), item.getXiangQingLianJie(), item.getZhuanZaiLianJie(), item.getTableId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return consultations == null ? 0 : consultations.size();
    }

    /**
     * Loads the cover with Glide, formats the creation time through UiUtils.getDate and appends 阅读
     * to the count, so 120 shows as 120阅读.
     */
    static void bindNews(Context context, ViewHolder holder, String cover, String title, String createTime, int viewCount) {
        Glide.with(context).load(cover).into((ImageView) holder.getView(R.id.item_consultation_cover));
        holder.setText(R.id.item_consultation_title, title);
        holder.setText(R.id.item_consultation_time, UiUtils.getDate(createTime));
        holder.setText(R.id.item_consultation_count, viewCount + "阅读");
    }

    /**
     * Starts ZYConsultationDetailsActivity with the title, detail link, share link and relation id
     * under the keys Title, Url, FenXiang and RelationId. The context must be able to start
     * activities, as an Activity can.
     */
    static void openDetails(Context context, String title, String url, String shareUrl, String relationId) {
        Intent intent = new Intent(context, ZYConsultationDetailsActivity.class);
        intent.putExtra("Title", title);
        intent.putExtra("Url", url);
        intent.putExtra("FenXiang", shareUrl);
        intent.putExtra("RelationId", relationId);
        context.startActivity(intent);
    }
}
