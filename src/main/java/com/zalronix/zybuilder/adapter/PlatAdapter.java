/*
 * Shows the lessons of a recorded course on the player screen and holds the static helpers
 * FreeAuditionsAdapter reuses. Binding reads each lesson's cache state from ExamDatabaseHelper
 * through getDownloadStatus and turns it into a label with downloadText. A cache tap builds a
 * Bundle, wraps the Handler send in a Runnable with sendDownloadMessage, and hands it to
 * requestDownload. requestDownload drops it, runs it at once or passes it to confirmMobileNetwork
 * to run after the user agrees. After setSelectedPosition with a valid position, that lesson is
 * the one whose IsRecod flag is true.
 */
package com.zalronix.zybuilder.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.httpbean.ZYPlayLuBoBean;
import com.zalronix.zybuilder.service.CourseDownload;
import com.zalronix.zybuilder.service.ExamDatabaseHelper;
import com.zalronix.zybuilder.utils.FileUtils;
import com.zalronix.zybuilder.utils.NetworkUtils;

import java.util.List;

/**
 * 播放页的课时列表: 课时名, 正在播放的一行 (IsRecod), 每课时的缓存状态.
 * 点一行: 选中它并回调 OnItemClickListener; 点缓存: 把课时 id 以 "server_id" 放进 msg 4 发给播放页的
 * Handler, 用的是移动网络时先在 parentLayout 上弹窗确认.
 */
public class PlatAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * The message the player screens handle as "cache this lesson".
     */
    static final int MSG_DOWNLOAD = 4;

    private Context context;
    private List<ZYPlayLuBoBean.DataBean> lessons;
    private LinearLayout parentLayout;
    /**
     * Null until setHandler is called; a cache tap before that sends nothing.
     */
    private Handler handler;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public PlatAdapter(Context context, List<ZYPlayLuBoBean.DataBean> lessons, LinearLayout parentLayout) {
        this.context = context;
        this.lessons = lessons;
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
        // Every lesson is rewritten, so one call both sets the new mark and clears the old one;
        // notifyDataSetChanged then rebinds all rows, since at least two rows may have changed.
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
        final ZYPlayLuBoBean.DataBean lesson = lessons.get(position);
        holder.setText(R.id.item_lesson_name, lesson.getLessonName());
        bindLessonState(context, holder, lesson.isRecod(), lesson.getLessonId());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bind, so it stays
                // right after the list changes.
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
                requestDownload(context, parentLayout, lesson.getLessonId(), sendDownloadMessage(handler, data));
            }
        });
    }

    @Override
    public int getItemCount() {
        return lessons == null ? 0 : lessons.size();
    }

    /**
     * Shows a lesson row's playing mark and its cache state, read from the course table.
     */
    static void bindLessonState(Context context, ViewHolder holder, boolean playing, int lessonId) {
        // Both the mark and the text color are set on every bind, because item_lesson rows are
        // recycled and would keep the look of the previous lesson.
        holder.getView(R.id.item_lesson_playing).setVisibility(playing ? View.VISIBLE : View.GONE);
        ((TextView) holder.getView(R.id.item_lesson_name)).setTextColor(ContextCompat.getColor(context,
                playing ? R.color.colorPrimary : R.color.adapters_text_primary));
        holder.setText(R.id.item_lesson_download, downloadText(getDownloadStatus(context, lessonId)));
    }

    static int getDownloadStatus(Context context, int lessonId) {
        // Read from the database on each call, so the label shows the state at bind time; a lesson
        // with no row counts as stateNone and shows 缓存.
        CourseDownload record = ExamDatabaseHelper.getVideoRecord(context, lessonId);
        return record == null ? CourseDownload.stateNone : record.downloadStatus;
    }

    static String downloadText(int status) {
        switch (status) {
            // as the player screens, the cache list and ZYDownloadService store it: 1 正在下载, 2 已暂停, 3 等待缓存
            case CourseDownload.stateDownloading:
                return "正在缓存";
            case CourseDownload.statePaused:
                return "已暂停";
            case CourseDownload.stateWaiting:
                return "等待缓存";
            case CourseDownload.stateFinished:
                return "已缓存";
            default:
                // stateNone and any value not listed above end up here, showing the plain 缓存 text.
                return "缓存";
        }
    }

    /**
     * A finished lesson is not sent again. On a mobile network the user confirms first, in a
     * popup over anchor; otherwise send runs at once.
     */
    static void requestDownload(Context context, View anchor, int lessonId, Runnable send) {
        // Checked against the database at tap time, so a lesson that finished caching after its
        // row was bound still only gets the 已缓存 toast.
        if (getDownloadStatus(context, lessonId) == CourseDownload.stateFinished) {
            Toast.makeText(context, "已缓存", Toast.LENGTH_SHORT).show();
            return;
        }
        // With no network at all isNetworkAvailable is false and send runs with no prompt; the
        // popup appears only when a network is up and it is not Wi-Fi.
        if (NetworkUtils.isNetworkAvailable(context) && !FileUtils.isWifiConnected(context)) {
            confirmMobileNetwork(context, anchor, send);
        } else {
            send.run();
        }
    }

    /**
     * Sends data to the player screen's handler as the cache message.
     */
    static Runnable sendDownloadMessage(final Handler handler, final Bundle data) {
        // A Runnable lets requestDownload either run the send now or hold it until the user
        // confirms in the popup.
        return new Runnable() {
            @Override
            public void run() {
                // The handler captured when the Runnable was built is the one used; if that was
                // null, nothing is sent.
                if (handler != null) {
                    // obtainMessage takes a Message from the pool with what set to MSG_DOWNLOAD
                    // and this handler as its target.
                    Message msg = handler.obtainMessage(MSG_DOWNLOAD);
                    msg.setData(data);
                    handler.sendMessage(msg);
                }
            }
        };
    }

    static void confirmMobileNetwork(Context context, View anchor, final Runnable onContinue) {
        View view = LayoutInflater.from(context).inflate(R.layout.popuwindow_mainlogin, null);
        // The last argument makes the popup focusable, so it takes touch and key focus from the
        // screen below while shown.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A fully transparent background, so only the inflated layout is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        ((TextView) view.findViewById(R.id.information)).setText("你正在使用非wifi网络，缓存将消耗流量");
        TextView cancel = view.findViewById(R.id.cancel_login);
        cancel.setText("取消");
        TextView ok = view.findViewById(R.id.go_login);
        ok.setText("继续缓存");
        // Cancel only closes the popup; send never runs, so no message is sent.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the send runs, so it is gone even if the Runnable
                // throws.
                popupWindow.dismiss();
                onContinue.run();
            }
        });
        // Centered in the window that anchor belongs to; anchor only serves to find that window.
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }
}
