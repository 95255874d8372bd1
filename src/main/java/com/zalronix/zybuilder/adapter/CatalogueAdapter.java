/*
 * Lists lessons in item_lesson rows, using PlatAdapter's helpers for the playing mark, cache state
 * and download request. Each lesson's isRecod flag is the selection state. A row tap rewrites
 * every flag so only the tapped lesson is set, redraws the list and then tells the listener.
 */
package com.zalronix.zybuilder.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.httpbean.ZYPlayLuBoBean;
import com.zalronix.zybuilder.httpbean.event.VideoEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 课程目录 tab of the player: lesson rows like the player's own list (name, playing mark, cache
 * state). A tap selects the row and is reported to the listener; the cache control posts
 * VideoEvent type 2 with the lesson id, which the player takes as the "server_id" to cache.
 */
public class CatalogueAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Activity activity;
    private List<ZYPlayLuBoBean.DataBean> lessons;
    private CatalogueItemClickListener listener;

    public interface CatalogueItemClickListener {
        void onItemClick(int position);
    }

    public CatalogueAdapter(Activity activity, List<ZYPlayLuBoBean.DataBean> lessons) {
        this.activity = activity;
        this.lessons = lessons;
    }

    public void setOnItemClickListener(CatalogueItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_lesson, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ZYPlayLuBoBean.DataBean lesson = lessons.get(position);
        holder.setText(R.id.item_lesson_name, lesson.getLessonName());
        // The playing mark and cache state come from the bean's isRecod flag and lesson id.
        PlatAdapter.bindLessonState(activity, holder, lesson.isRecod(), lesson.getLessonId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is taken once so the loop and the listener use the same value; tapping
                // row 2 of 4 leaves the flags false, false, true, false.
                int clicked = holder.getAdapterPosition();
                for (int i = 0; i < lessons.size(); i++) {
                    lessons.get(i).setRecod(i == clicked);
                }
                // A full redraw is used because two rows change: the old selection and the new
                // one.
                notifyDataSetChanged();
                // The listener runs after the flags are rewritten, so it sees the new selection.
                if (listener != null) {
                    listener.onItemClick(clicked);
                }
            }
        });
        holder.getView(R.id.item_lesson_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VideoEvent is posted only when PlatAdapter runs this callback; the lesson id
                // is captured from the bound bean.
                PlatAdapter.requestDownload(activity, v, lesson.getLessonId(), new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new VideoEvent(2, lesson.getLessonId()));
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return lessons == null ? 0 : lessons.size();
    }
}
