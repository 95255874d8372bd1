/*
 * Binds each APIKeChengAllListBean to a live class row and decides what a tap does from
 * UiUtils.getTimeStatus, which this code reads as 1 for live, 2 for ended and anything else as not
 * started. The status is worked out once for the label at bind time and again on each tap. Only a
 * live status reaches openLiveRoom, which packs the room details into an Intent. The list passed
 * in is used as is, and a null list shows no rows.
 */
package com.zalronix.zybuilder.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.ZYSeeding2Activity;
import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.httpbean.APIKeChengAllListBean;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.List;

/**
 * 直播课列表: class name, teacher and avatar, time range and the status by time (未开始 / 直播中 /
 * 已结束). A live class opens its room in ZYSeeding2Activity; the other two only say why not.
 */
public class LiveClassAdapter extends RecyclerView.Adapter<ViewHolder> {

    private Context context;
    private List<APIKeChengAllListBean> liveClasses;

    public LiveClassAdapter(Context context, List<APIKeChengAllListBean> liveClasses) {
        this.context = context;
        this.liveClasses = liveClasses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_class, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final APIKeChengAllListBean liveBean = liveClasses.get(position);
        holder.setText(R.id.item_live_class_name, liveBean.getLiveClaaName());
        holder.setText(R.id.item_live_class_teacher, liveBean.getZhiBoLaoShi());
        UiUtils.loadImage(context, (ImageView) holder.getView(R.id.item_live_class_avatar), liveBean.getLaoShiImgURL());
        holder.setText(R.id.item_live_class_time, "直播时间：" + UiUtils.getTimeRange(liveBean.getStartTime(), liveBean.getEndTime()));
        final int status = UiUtils.getTimeStatus(liveBean.getStartTime(), liveBean.getEndTime());
        // Any status other than 1 or 2, including 0, is labelled 未开始.
        holder.setText(R.id.item_live_class_status, status == 1 ? "直播中" : status == 2 ? "已结束" : "未开始");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Worked out again because time passes between bind and tap: a row bound while its
                // status was 0 opens the room if getTimeStatus returns 1 at the tap, even though
                // its label still reads 未开始.
                int nowStatus = UiUtils.getTimeStatus(liveBean.getStartTime(), liveBean.getEndTime());
                if (nowStatus == 1) {
                    openLiveRoom(liveBean);
                } else {
                    Toast.makeText(context, nowStatus == 2 ? "直播已结束" : "直播尚未开始", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return liveClasses == null ? 0 : liveClasses.size();
    }

    /**
     * The room extras the course screens pass to ZYSeeding2Activity.
     */
    private void openLiveRoom(APIKeChengAllListBean liveBean) {
        Intent intent = new Intent(context, ZYSeeding2Activity.class);
        intent.putExtra("ServiceType", liveBean.getServiceType());
        // Without a user name the Intent carries no NickName key at all, rather than a null value
        // under that key.
        if (liveBean.getUserName() != null) {
            intent.putExtra("NickName", liveBean.getUserName());
        }
        intent.putExtra("Num", liveBean.getNum());
        intent.putExtra("JoinPwd", liveBean.getCode());
        intent.putExtra("Domain", liveBean.getDomain());
        intent.putExtra("LiveClassName", liveBean.getLiveClaaName());
        context.startActivity(intent);
    }
}
