/*
 * Lists competition exams in a RecyclerView, giving each card a background, button text and layout
 * based on the exam's time window and the user's registration and completion flags. compareStatus
 * turns the start and end strings into one of three states, and bindHolder combines that with
 * isBaoMing and isTrue to decide what to show. A click on the main button is handled by its
 * displayed text: it opens the login screen, the paper detail screen, a toast or a listener
 * callback. The report and retake links notify the listener and then open the report or paper
 * detail screen.
 */
package com.zalronix.zybuilder.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.ZYLoginActivity;
import com.zalronix.zybuilder.activity.ZYPaperDetailActivity;
import com.zalronix.zybuilder.activity.ZYSubjectReportActivity;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.httpbean.PaperBean;
import com.zalronix.zybuilder.httpbean.ZYDryCompeBeanExanListBean;
import com.zalronix.zybuilder.utils.CustomToast;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DryCompetitionAdapter extends RecyclerView.Adapter<DryCompetitionAdapter.CompetitionViewHolder> {
  private Context context;
  private List<ZYDryCompeBeanExanListBean.DataBean> items;
  private String currentDirectoryId;

  /**
   * Receives the tapped item, its position and an action code from the click handlers in
   * bindHolder: 0 for retake, 1 for viewing the report and 2 for registering.
   */
  public interface OnItemActionListener {
    void onAction(ZYDryCompeBeanExanListBean.DataBean item, int position, int action);
  }

  private OnItemActionListener listener;

  @SuppressLint("NewApi")
  @Override
  public void onBindViewHolder(@android.support.annotation.NonNull CompetitionViewHolder holder, int position) {
    // Binding and creation are delegated to bindHolder and createHolder.
    bindHolder(holder, position);

  }

  @android.support.annotation.NonNull
  @Override
  public CompetitionViewHolder onCreateViewHolder(@android.support.annotation.NonNull ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  public DryCompetitionAdapter(List<ZYDryCompeBeanExanListBean.DataBean> items, Context context) {
    this.items = items;
    this.context = context;
  }

  @android.support.annotation.NonNull
  public CompetitionViewHolder createHolder(@android.support.annotation.NonNull ViewGroup parent, int viewType) {
    // Inflated with no parent, so the item root's layout params are not resolved against the
    // RecyclerView.
    View view = LayoutInflater.from(context).inflate(R.layout.item_dry_competition, null);
    return new CompetitionViewHolder(view);
  }

  @SuppressLint("NewApi")
  public void bindHolder(@android.support.annotation.NonNull final CompetitionViewHolder holder, final int position) {
    currentDirectoryId = items.get(position).getDirectoryId();
    holder.subjectName.setText(items.get(position).getDirectoryName());
    holder.subjectTitle.setText(items.get(position).getPaperName());
    // Only the end time is trimmed for display; compareStatus receives the untrimmed strings.
    String trim = items.get(position).getEndTime().trim();
    holder.numberText.setText(items.get(position).getEnlistNumber() + "");
    holder.subjectTime.setText(items.get(position).getStratTime() + " ~ " + trim);
    int isBaoMing = items.get(position).getIsBaoMing();
    String isTrue = items.get(position).getIsTrue();

    // 如果可以进入考试 status==1
    int status = compareStatus(items.get(position).getStratTime(), items.get(position).getEndTime());
    // sinceStart = 当前时间 - 创建时间
    // 如果 > 0 则已经开始
    // untilEnd = 截止时间 - 当前时间
    // 如果 > 0 还没到截止时间
    // Only 已报名 and 考试结束 dim the button; every other state shows it at full opacity.
    holder.subjectStar.setAlpha(1f);
    // An ended exam shows the same dimmed 考试结束 state whatever the registration or completion flags
    // say.
    if (status == 2) {
      holder.startLayout.setVisibility(View.VISIBLE);
      holder.completeLayout.setVisibility(View.GONE);
      holder.background.setBackgroundResource(R.drawable.bg_mode_end);
      holder.subjectStar.setText("考试结束");
      holder.subjectStar.setAlpha(0.7f);
    } else {
      // isBaoMing 0 means not registered, which shows the register button whether the exam is
      // running or still upcoming.
      if (isBaoMing == 0) {
        holder.startLayout.setVisibility(View.VISIBLE);
        holder.completeLayout.setVisibility(View.GONE);
        holder.subjectStar.setText("立即报名");
        holder.background.setBackgroundResource(R.drawable.bg_mode_apply);
      } else {
        // 状态 1 为已经参加考试
        if ("1".equals(isTrue)) {// 已完成
          holder.startLayout.setVisibility(View.GONE);
          holder.completeLayout.setVisibility(View.VISIBLE);
          holder.background.setBackgroundResource(R.drawable.bg_mode_end);
        } else {
          // Registered but not finished; the switch only meets 1 or 3 here because status 2 was
          // handled above.
          holder.startLayout.setVisibility(View.VISIBLE);
          holder.completeLayout.setVisibility(View.GONE);
          switch (status) {
            case 1:// 可以进入考试
              holder.background.setBackgroundResource(R.drawable.bg_mode_go);
              holder.subjectStar.setText("进入考试");
              break;
            case 2:// 已经结束
              holder.background.setBackgroundResource(R.drawable.bg_mode_end);
              holder.subjectStar.setText("考试结束");
              break;
            case 3:// 还没开始考试,已经报名
              holder.background.setBackgroundResource(R.drawable.bg_mode_apply);
              holder.subjectStar.setText("已报名");
              holder.subjectStar.setAlpha(0.7f);
              break;
          }
        }
      }
    }
    // The action is read from the button's current text at click time, so each label set above
    // maps to one branch, and 已报名 matches none and does nothing.
    holder.subjectStar.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 判断是否登录
        if (TextUtils.isEmpty(LoginPrefs.getUserGroupId()) || LoginPrefs.getUserGroupId().equals("")) {
          Intent intent = new Intent(context, ZYLoginActivity.class);
          context.startActivity(intent);
        } else {
          String trim = holder.subjectStar.getText().toString().trim();
          if (trim.equals("进入考试")) {
            // Opens the paper detail with mode 4 and exam mode 4, passing the directory id as the
            // column id.
            openPaperDetail(position, 4, Integer.parseInt(items.get(position).getDirectoryId()), 4);
          } else if (trim.equals("立即报名")) {
            // Registration is left to the listener with action 2; the adapter itself does not
            // change the row.
            listener.onAction(items.get(position), position, 2);
          } else if (trim.equals("考试结束")) {
            CustomToast.makeText(context, "比赛已经结束", Toast.LENGTH_SHORT)
                    .show();
          }
        }
      }
    });
    // 查看考试报告
    holder.seeText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The listener is told first, then the report screen opens with the row's rId and isBaoCun
        // value.
        listener.onAction(items.get(position), position, 1);
        openSubjectReport(position, items.get(position).getRId(), items.get(position).getIsBaoCun());
      }
    });
    // 重新考试
    holder.againText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Retaking notifies the listener with action 0 and reopens the same paper detail screen as
        // entering the exam.
        listener.onAction(items.get(position), position, 0);
        openPaperDetail(position,
                4,
                Integer.parseInt(items.get(position).getDirectoryId()),
                4);

      }
    });
  }

  public void setOnItemActionListener(OnItemActionListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Holds the card's views; every branch in bindHolder shows exactly one of startLayout and
   * completeLayout and hides the other.
   */
  class CompetitionViewHolder extends RecyclerView.ViewHolder {
    // 总体线性布局
    LinearLayout background;
    LinearLayout startLayout;
    LinearLayout completeLayout;

    ImageView subjectImage;
    TextView subjectName;
    TextView seeText;
    TextView againText;
    TextView numberText;
    TextView subjectTitle;
    TextView subjectTime;
    TextView subjectStar;

    public CompetitionViewHolder(View itemView) {

      super(itemView);
      seeText = itemView.findViewById(R.id.tvSee); //查看考试报告
      numberText = itemView.findViewById(R.id.item_dry_number); //报名人数
      background = itemView.findViewById(R.id.llBg); //背景
      againText = itemView.findViewById(R.id.tvAgain); //再考一次
      startLayout = itemView.findViewById(R.id.llStart);
      completeLayout = itemView.findViewById(R.id.llComplete);
      subjectImage = itemView.findViewById(R.id.item_Subject_imagview); //图标
      subjectName = itemView.findViewById(R.id.item_Subject_name); //目录名字
      subjectTitle = itemView.findViewById(R.id.item_Subject_title); //试卷名字
      subjectTime = itemView.findViewById(R.id.item_Subject_time);   //考试时间
      subjectStar = itemView.findViewById(R.id.item_Subject_star); //开始结束
    }
  }


  /**
   * 查看考试报告
   *
   * @param position 点击位置
   * @param mRid     rid
   */
  private void openSubjectReport(int position, String mRid, String baocun) {
    final ZYDryCompeBeanExanListBean.DataBean item = items.get(position);
    // Builds the extras the report screen reads: paper id and directory id parsed to int, fixed
    // paper type 3, mode 2 and exam mode 4.
    Intent intent = new Intent(context, ZYSubjectReportActivity.class);
    intent.putExtra("key_baocun", baocun);
    intent.putExtra("key_paper_id", Integer.parseInt(item.getPaperId())); //试卷ID
    intent.putExtra("key_paper_name", item.getPaperName()); //试卷名字
    intent.putExtra("key_paper_type", 3); //模块
    intent.putExtra("key_mode", 2); //状态界面 查看报告
    intent.putExtra("key_rid", mRid);//传RID
    intent.putExtra("key_kaoshi_moshi", 4);
    intent.putExtra("key_lanmuid", Integer.parseInt(item.getDirectoryId()));
    context.startActivity(intent);
  }

  private void openPaperDetail(int mPosition, int mModel, int mMCId, int mKaoshiMoshi) {
    // Copies the item's paper fields into a PaperBean: isTrue parsed as 0 marks the paper not done
    // and any other number done, and isrem equal to "true" in any letter case marks it
    // recommended.
    final ZYDryCompeBeanExanListBean.DataBean item = items.get(mPosition);
    PaperBean paperBean = new PaperBean();
    paperBean.setAllCount(toInt(item.getKaoShiTiShu())); //试卷题数
    paperBean.setPaperDec(items.get(mPosition).getPaperDec());
    paperBean.setDone(toInt(item.getIsTrue()) == 0 ? false : true);
    paperBean.setHegeFen(item.getHeGeFen());
    paperBean.setManFen(item.getManFen());
    paperBean.setPaperId(toInt((item.getPaperId()))); //试卷ID
    paperBean.setPaperName(item.getPaperName());
    paperBean.setTime(item.getKaoShiTime()); //考试时间
    //判断额外属性
    paperBean.setTuiJian("true".equalsIgnoreCase(item.getIsrem()) ? true : false);
    paperBean.setIsBaoCun(item.getIsBaoCun());
    paperBean.setZuoTiMoShi(item.getZuoTiMoShi());
    paperBean.setYiZuoTiMuShu(item.getYiZuoTiMuShu());

    // The detail screen receives the paper type 3 and the caller's column id, mode and exam mode
    // next to the PaperBean and the paper's update date.
    Intent intent = new Intent(context, ZYPaperDetailActivity.class);
    intent.putExtra("key_paper_type", 3); //模块
    intent.putExtra("key_lanmuid", mMCId);
    intent.putExtra("key_mode", mModel); //状态界面(进入考试，已结束），
    intent.putExtra("key_kaoshi_moshi", mKaoshiMoshi);
    intent.putExtra("key_paperbean", paperBean); //试卷相关信息
    intent.putExtra("key_update_paper", item.getUpdateDate());
    context.startActivity(intent);
  }

  private int toInt(String value) {
    // Integer.parseInt throws NumberFormatException for null or non-numeric text, so the numeric
    // bean fields are expected to hold digits.
    return Integer.parseInt(value);
  }

  private long currentTimeMillis() {
    return System.currentTimeMillis();
  }

  /**
   * 计算已经过去了多少分钟
   *
   * @param createTime
   * @return 分钟数
   */
  private String elapsedMinutes(String createTime) {
    long createMillis = parseTimeMillis(createTime); //创建时间
    long elapsedMillis = this.currentTimeMillis() - createMillis;
    long elapsedSeconds = elapsedMillis / 1000;
    long elapsedMinutes = elapsedSeconds / 60;
    return String.valueOf(elapsedMinutes);
  }

  /**
   * 解析时间字符串为毫秒数
   *
   * @param time
   * @return 毫秒数
   */
  private long parseTimeMillis(String time) {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/ddHH:mm:ss");
    // 解析失败时默认为当前时间
    Date parse = new Date();
    try {
      parse = simpleDateFormat.parse(time);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return parse.getTime();
  }

  /**
   * 获取当前考试状态
   *
   * @param createTime 开始时间
   * @param endTime    结束时间
   * @return 状态
   */
  private int compareStatus(String createTime, String endTime) {
    int result = 0;
    // Both times use the pattern yyyy/MM/ddHH:mm:ss, with no separator between day and hour, and
    // are compared with the current time.
    DateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/ddHH:mm:ss");
    Date now = new Date();
    Date createDate = null;
    Date endDate = null;
    try {
      createDate = simpleDateFormat.parse(createTime);
      endDate = simpleDateFormat.parse(endTime);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    // 如果 > 0 则已经开始
    long sinceStart = now.getTime() - createDate.getTime();
    // 如果 > 0 还没到截止时间
    long untilEnd = endDate.getTime() - now.getTime();
    //已经开始
    if (sinceStart > 0 && untilEnd > 0) {
      result = 1;
    } else if (createDate.getTime() - now.getTime() < 0) {
      result = 2;//已经结束
    } else {
      result = 3;//还没开始考试
    }
    return result;
  }
}
