/*
 * Binds live-course rows: title, booking count, teacher name and photo, and the broadcast time
 * range. UiUtils.getTimeStatus on the start and end times picks the row's state. Status 0 shows a
 * booking button styled by IsYuYue, 1 hides the button and shows llStart, and 2 shows a replay
 * button. Rows are reused, so each handled state sets the button's visibility again. The button's
 * inflated background is cached in a view tag so the replay state can put it back after a booking
 * style replaced it.
 */
package com.zalronix.zybuilder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.listener.CommonAdapter;
import com.zalronix.zybuilder.httpbean.APIKeChengAllListBean;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;

public class LiveCourseAdapter2 extends CommonAdapter<APIKeChengAllListBean> {
    public LiveCourseAdapter2(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull ArrayList<APIKeChengAllListBean> listDatas, int mLayoutId) {
        super(context, listDatas, mLayoutId);
    }

    @Override
    protected void bindData(@org.jetbrains.annotations.NotNull ViewHolder holder, APIKeChengAllListBean liveBean, int position) {

        TextView tvTitle = (TextView) holder.getView(R.id.tvTitle);
        TextView tv1 = (TextView) holder.getView(R.id.tv1);
        ImageView imageView = (ImageView) holder.getView(R.id.iv1);
        TextView tvTime = (TextView) holder.getView(R.id.tvTime);
        LinearLayout llStart = (LinearLayout) holder.getView(R.id.llStart);
        TextView tvPeople = (TextView) holder.getView(R.id.tvPeople);
        TextView tvButton = (TextView) holder.getView(R.id.tvButton);
        // Keep the button's inflated background so a replay row can restore it after reuse.
        if (tvButton.getTag(R.id.tvButton) == null) {
            // The cache is filled only at a view's first bind, while its background is still the
            // one from the layout. It is keyed by the button's own id and wraps the Drawable in an
            // array.
            tvButton.setTag(R.id.tvButton, new Drawable[]{tvButton.getBackground()});
        }

        tvTitle.setText(liveBean.getLiveClaaName());
        // Appending "" hands setText text. A bare int would be taken as a string resource id.
        tvPeople.setText(liveBean.getYuYuanCount() + "");
        tv1.setText(liveBean.getZhiBoLaoShi());

        String operatorName = liveBean.getLaoShiImgURL();
        UiUtils.loadImage(getContext(), imageView, operatorName);

        String startTime = liveBean.getStartTime();
        String endTime = liveBean.getEndTime();
        tvTime.setText("直播时间：" + UiUtils.getTimeRange(startTime, endTime));

        // Any status other than 0, 1 or 2 falls to default and changes nothing. The reused row
        // then keeps the button and llStart as an earlier item left them.
        switch (UiUtils.getTimeStatus(startTime, endTime)) {
            case 0: {// 预约
                tvButton.setVisibility(View.VISIBLE);
                llStart.setVisibility(View.GONE);
                // Any positive IsYuYue counts as booked. Zero or a negative value shows the
                // booking prompt.
                if (liveBean.getIsYuYue() > 0) {// 已预约直播
                    tvButton.setText("已预约");
                    tvButton.setBackgroundResource(R.drawable
                            .radius5_huise);
                    tvButton.setTextColor(Color.parseColor("#999999"));
                } else {// 立即预约直播
                    tvButton.setText("立即预约");
                    tvButton.setBackgroundResource(R.drawable
                            .bg_ljyy);
                    tvButton.setTextColor(Color.parseColor("#00C8B1"));
                }
            }
            break;
            case 1: {// 直播中
                // While live, the button is hidden, so its text and colours from earlier binds
                // stay unseen.
                tvButton.setVisibility(View.GONE);
                llStart.setVisibility(View.VISIBLE);
            }
            break;
            case 2: {// 回放
                tvButton.setVisibility(View.VISIBLE);
                llStart.setVisibility(View.GONE);
                tvButton.setText("直播回放");
                // Restores the background cached at first bind. This undoes a radius5_huise or
                // bg_ljyy background set while this view showed a booking row.
                tvButton.setBackground(((Drawable[]) tvButton.getTag(R.id.tvButton))[0]);
                tvButton.setTextColor(Color.parseColor("#FDA800"));
            }
            break;
            default:
                break;
        }
    }
}
