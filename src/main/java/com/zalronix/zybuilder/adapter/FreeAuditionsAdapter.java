/*
 * Lists the free audition lessons with the row layout and helpers of PlatAdapter. bindLessonState
 * draws the playing mark and the cache label, and the cache button goes through
 * PlatAdapter.requestDownload with a message built by sendDownloadMessage on the handler given by
 * setHandler. A row tap first moves the playing mark with setSelectedPosition and then tells the
 * listener, so the list already shows the new lesson when the screen reacts. The IsRecod flags are
 * changed in place on the list passed to the constructor.
 */
package com.zalronix.zybuilder.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.httpbean.ZYFreeAuditionsBean;

import java.util.List;

/**
 * 免费试听的课时列表: the same rows as PlatAdapter (name, playing mark, cache state). The cache
 * message also carries "examId".
 */
public class FreeAuditionsAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Context context;
    private List<ZYFreeAuditionsBean.DataBean> lessons;
    /**
     * The view the mobile-network confirmation popup is shown over.
     */
    private LinearLayout parentLayout;
    /**
     * May stay null; then a cache tap that gets past the checks sends nothing, since the Runnable
     * from sendDownloadMessage skips a null handler.
     */
    private Handler handler;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public FreeAuditionsAdapter(List<ZYFreeAuditionsBean.DataBean> lessons, Context context, LinearLayout parentLayout) {
        this.lessons = lessons;
        this.context = context;
        this.parentLayout = parentLayout;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the lesson at position as the one playing and clears the mark on every other lesson.
     */
    public void setSelectedPosition(int position) {
        // With three lessons and position 1 the flags become false, true, false; a position
        // outside the list, such as -1, clears every mark.
        for (int i = 0; i < lessons.size(); i++) {
            lessons.get(i).setRecod(i == position);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lesson, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ZYFreeAuditionsBean.DataBean lesson = lessons.get(position);
        holder.setText(R.id.item_lesson_name, lesson.getLessonName());
        PlatAdapter.bindLessonState(context, holder, lesson.isRecod(), lesson.getLessonId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clicked = holder.getAdapterPosition();
                setSelectedPosition(clicked);
                if (listener != null) {
                    listener.onItemClick(clicked);
                }
            }
        });
        holder.getView(R.id.item_lesson_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                data.putInt("server_id", lesson.getLessonId());
                // Audition lessons belong to no course package: the screen caches their rows
                // under exam id 0, so the download keeps to the same id.
                data.putString("examId", "0");
                // The handler field is read here, at tap time, so whichever handler setHandler
                // last stored before the tap is the one used.
                PlatAdapter.requestDownload(context, parentLayout, lesson.getLessonId(), PlatAdapter.sendDownloadMessage(handler, data));
            }
        });
    }

    @Override
    public int getItemCount() {
        return lessons == null ? 0 : lessons.size();
    }
}
