/*
 * Shows the exam papers the user has not yet taken part in, read from the first data entry's
 * getWeiCanYu list in the BeforeModeBean argument. Unlike ModeAlreadyJoinFragment, it fills the
 * list in initView, and loadData only calls the superclass. Tapping an item shows a confirmation
 * dialog. One of that dialog's buttons opens the paper screen with the same extras that
 * ModeAlreadyJoinFragment's openPaperDetail sends.
 */
package com.zalronix.zybuilder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.ZYPaperDetailActivity;
import com.zalronix.zybuilder.adapter.ExamRecordAdapter;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.listener.ItemActionListener;
import com.zalronix.zybuilder.customview.MultipleStatusView;
import com.zalronix.zybuilder.customview.dialog.ConfirmDialog;
import com.zalronix.zybuilder.httpbean.BeforeModeBean;
import com.zalronix.zybuilder.httpbean.PaperBean;
import com.zalronix.zybuilder.utils.UiUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ModeNoJoinFragment extends LazyLoadFragment {

    @BindView(R.id.rvModeTestNo)
    RecyclerView recyclerViewNo;

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    private ArrayList<BeforeModeBean.ZYDryCompeBeanExanListBean.DataBean> dataList;//数据源
    ExamRecordAdapter adapter;

    /**
     * key must parse as an integer, or Integer.valueOf throws NumberFormatException before the
     * fragment is created.
     */
    public static ModeNoJoinFragment newInstance(String key, BeforeModeBean listData) {
        Bundle args = new Bundle();
        ModeNoJoinFragment fragment = new ModeNoJoinFragment();
        args.putInt("key", Integer.valueOf(key));
        args.putSerializable("bean", listData);
        fragment.setArguments(args);
        return fragment;
    }

    private int getLanmuId() {
        assert getArguments() != null;
        return getArguments().getInt("key");
    }

    private BeforeModeBean getBean() {
        assert getArguments() != null;
        return (BeforeModeBean) getArguments().getSerializable("bean");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mode_no_join;
    }

    @Override
    public void initView() {
        dataList = new ArrayList<>();
        adapter = new ExamRecordAdapter(activity, dataList, R.layout.item_mode_no_participation);
        recyclerViewNo.setLayoutManager(new LinearLayoutManager(activity));
        recyclerViewNo.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemActionListener() {
            @Override
            public void onAction(Object item, int position) {
                // The position is passed along, but only the item is used to open the paper.
                showConfirmDialog(item, position);
            }
        });

        //未参与测试列表数据处理
        if (UiUtils.isNotEmpty(getBean().getData().get(0).getWeiCanYu())) {
            dataList.addAll(getBean().getData().get(0).getWeiCanYu());
            adapter.notifyDataSetChanged();
        } else {
            multipleStatusView.showEmpty();
        }
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void onRequestSuccess(ZYBaseHttpBean Data) {
    }

    @Override
    public void onResult(Object tag, ZYBaseHttpBean data) {

    }

    /**
     * The paper opens only through the listener given to setOnNegativeListener. No confirm
     * listener is set, so the other button only closes the dialog, as far as this code shows.
     */
    private void showConfirmDialog(final Object item, int position) {
        ConfirmDialog.create("确认开始补考？", "进入即开始计算，不能中断\n参加补考不会统计排名", "稍后再说", "开始补考")
                .setOnNegativeListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        BeforeModeBean.ZYDryCompeBeanExanListBean.DataBean bean = (BeforeModeBean.ZYDryCompeBeanExanListBean.DataBean) item;
                        openPaperDetail(bean);
                    }
                }).show(getChildFragmentManager());
    }

    //打开试卷
        private void openPaperDetail(BeforeModeBean.ZYDryCompeBeanExanListBean.DataBean item) {
            // kaoShiTiShu, isTrue and paperId must be decimal strings, or toInt throws
            // NumberFormatException. Any non-zero isTrue marks the paper done.
            PaperBean paperBean = new PaperBean();
                    paperBean.setAllCount(toInt(item.getKaoShiTiShu()));
                    paperBean.setPaperDec(item.getPaperDec());
                    paperBean.setDone(toInt(item.getIsTrue()) != 0);
                    paperBean.setHegeFen(item.getHeGeFen());
                    paperBean.setManFen(item.getManFen());
                    paperBean.setPaperId(toInt(item.getPaperId()));
                    paperBean.setPaperName(item.getPaperName());
                    paperBean.setTime(item.getKaoShiTime());
                    paperBean.setTuiJian("true".equalsIgnoreCase(item.getIsrem()));
                    paperBean.setIsBaoCun(item.getIsBaoCun());
                    paperBean.setZuoTiMoShi(item.getZuoTiMoShi());
                    paperBean.setYiZuoTiMuShu(item.getYiZuoTiMuShu());
            Intent intent = new Intent(activity, ZYPaperDetailActivity.class);
            intent.putExtra("key_paper_type", 3);
            intent.putExtra("key_lanmuid", getLanmuId());
            intent.putExtra("key_mode", 4);
            intent.putExtra("key_kaoshi_moshi", 4);
            intent.putExtra("key_paperbean", paperBean);
            // Whole minutes since the item's start time, truncated; a start that cannot be parsed
            // gives "0".
            intent.putExtra("key_mokao_time", minutesSince(item.getStratTime()));
            activity.startActivity(intent);
        }

    private int toInt(String num) {
        return Integer.parseInt(num);
    }

    /**
     * Example: 150000 ms since the start gives 150 s and then "2". A start 90000 ms in the future
     * gives "-1".
     */
    private String minutesSince(String time) {
            //开考时间毫秒数
            long alreadyTime = parseTimeMillis(time);
            //距离考试时间的毫秒数
            long time1 = System.currentTimeMillis() - alreadyTime;
            //剪出秒数
            long s = (time1 / 1000);
            //剪出分钟数
            long m = s / 60;
            return String.valueOf(m);
    }

    private long parseTimeMillis(String time) {
        // The pattern has no separator between day and hour. If parsing fails, the current time is
        // used and only a stack trace is printed.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/ddHH:mm:ss");
        Date date = new Date();
        try {
            date = dateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }
}
