/*
 * Shows course packages in a RecyclerView, filling each card's texts from the package bean and
 * choosing its picture from the package type name. Tapping a card whose isType is 0 starts the
 * live room activity with the package's connection details as intent extras. Any other isType
 * hands the position to the registered OnItemClickListener instead.
 */
package com.zalronix.zybuilder.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.ZYSeedingActivity;
import com.zalronix.zybuilder.httpbean.ZYCurriculumBean;

import java.util.List;

public class LiveCourseAdapter extends RecyclerView.Adapter<LiveCourseAdapter.CourseViewHolder> {
    private Context context;
    private List<ZYCurriculumBean.DataBean.APIKeChengAllListBean> courses;
    /**
     * Receives the position of tapped cards whose isType is not 0; set through
     * setOnItemClickListener.
     */
    public OnItemClickListener listener;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    public LiveCourseAdapter(Context context, List<ZYCurriculumBean.DataBean.APIKeChengAllListBean> courses) {
        this.context = context;
        this.courses = courses;
    }
    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout params are not resolved against the
        // RecyclerView.
        return new CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_room, null));
    }
    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        holder.chapterName.setText(courses.get(position).getPackageName().toString());
        // Each bind sets the time and second appointment views hidden and the price and
        // appointment views shown, so a recycled card keeps no visibility from another row.
        holder.timeText.setVisibility(View.GONE);
        holder.liveStatusText.setText(courses.get(position).getPackageTypeName());
        // The same price feeds the course line and the price tag, e.g. a price of 399 gives
        // "全科399特价" and "¥399".
        holder.courseName.setText("全科" + courses.get(position).getPackagePrice() + "特价");
        holder.priceText.setText("¥" + Integer.toString(courses.get(position).getPackagePrice()));
        holder.priceText.setVisibility(View.VISIBLE);
        holder.liveRoomName.setText(courses.get(position).getSubjectName());
        holder.teacherName.setText("主讲:" + courses.get(position).getPackageLaoShi());
        holder.appointmentText.setVisibility(View.VISIBLE);
        holder.appointmentText.setText("报名课程");
        holder.secondAppointmentText.setVisibility(View.GONE);
        //购买人数
        holder.viewerCountText.setText(courses.get(position).getGouMaiCount()+"");
        // Names are matched by substring in this order, so one containing several of these words
        // takes the first match; names with none get the same picture as 精讲班.
        if (courses.get(position).getPackageTypeName().contains("精讲班")) {
            holder.courseImage.setImageResource(R.mipmap.kc_ygb);
        } else if (courses.get(position).getPackageTypeName().contains("钻石班")) {
            holder.courseImage.setImageResource(R.mipmap.kc_zjw);
        } else if (courses.get(position).getPackageTypeName().contains("超钻班")) {
            holder.courseImage.setImageResource(R.mipmap.kc_gt);
        } else {
            holder.courseImage.setImageResource(R.mipmap.kc_ygb);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isType 0 goes to the live room, gated on the appointment view's visibility as
                // set during binding.
                if (courses.get(position).getIsType() == 0) {
                    if (holder.appointmentText.getVisibility() == View.VISIBLE) {
                        Intent intent = new Intent(context, ZYSeedingActivity.class);
                        // Only the user name is checked for null, leaving out the NickName extra
                        // when absent; the other fields are passed through toString.
                        intent.putExtra("ServiceType", courses.get(position).getServiceType().toString());
                        if (courses.get(position).getUserName()!=null){
                            intent.putExtra("NickName", courses.get(position).getUserName().toString());
                        }
                        intent.putExtra("Num", courses.get(position).getNum().toString());
                        intent.putExtra("JoinPwd", courses.get(position).getCode().toString());
                        intent.putExtra("Domain", courses.get(position).getDomain().toString());
                        intent.putExtra("LiveClassName", courses.get(position).getLiveClaaName().toString());
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "当前直播没有开始", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    listener.onItemClick(position);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return courses.size();
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    /**
     * Looks the card's views up once per inflated item, so binding does not search the view tree
     * again.
     */
    class CourseViewHolder extends RecyclerView.ViewHolder {
        ImageView liveIcon;
        ImageView playIcon;
        TextView liveStatusText;
        TextView courseName;
        ImageView courseImage;
        TextView liveRoomName;
        TextView teacherName;
        TextView appointmentText;
        TextView extraText;
        TextView chapterName;
        TextView viewerCountText;
        TextView priceText;
        TextView timeText;
        TextView infoText;
        TextView secondAppointmentText;
        public CourseViewHolder(View itemView) {
            super(itemView);
            liveIcon = itemView.findViewById(R.id.item_live_kc_yy);
            playIcon = itemView.findViewById(R.id.item_live_sp);
            liveStatusText = itemView.findViewById(R.id.zhengzaizhibo);
            courseName = itemView.findViewById(R.id.kecheng);
            courseImage = itemView.findViewById(R.id.item_live_iv);
            liveRoomName = itemView.findViewById(R.id.zhiboke);
            teacherName = itemView.findViewById(R.id.zhujiang);   //主讲老师
            appointmentText = itemView.findViewById(R.id.yuyue);
            chapterName = itemView.findViewById(R.id.zhangjie);
            viewerCountText = itemView.findViewById(R.id.item_live_number);
            priceText = itemView.findViewById(R.id.xinajia_text);   //现价
            timeText = itemView.findViewById(R.id.time);
            secondAppointmentText = itemView.findViewById(R.id.yuyuetwo);
        }
    }
}
