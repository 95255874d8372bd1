/*
 * Shows the exam papers the user has already taken part in, as a list read from the BeforeModeBean
 * passed in at creation rather than from a request. newInstance stores the column key and the bean
 * as arguments. initView creates the list and adapter, and loadData then fills them from the first
 * data entry's getYiCanYu list. Tapping an item opens its report screen. The adapter's "again"
 * action opens the paper again, first showing a one-time tip whose dismissal is remembered in
 * shared preferences.
 */
package com.zalronix.zybuilder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.ZYPaperDetailActivity;
import com.zalronix.zybuilder.activity.ZYSubjectReportActivity;
import com.zalronix.zybuilder.adapter.BeforeModeAdapter;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.listener.ItemActionListener;
import com.zalronix.zybuilder.customview.MultipleStatusView;
import com.zalronix.zybuilder.customview.dialog.ConfirmDialog;
import com.zalronix.zybuilder.httpbean.BeforeModeBean;
import com.zalronix.zybuilder.httpbean.PaperBean;
import com.zalronix.zybuilder.utils.SpUtils;
import com.zalronix.zybuilder.utils.UiUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ModeAlreadyJoinFragment extends LazyLoadFragment {

    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rvModeTest)
    RecyclerView recyclerView;

    /**
     * The same list object is handed to the adapter in initView, so loadData only adds to it and
     * calls notifyDataSetChanged; replacing the list would leave the adapter showing the old one.
     */
    private ArrayList<BeforeModeBean.ZYDryCompeBeanExanListBean.DataBean> dataList;//数据源
    BeforeModeAdapter adapter;//适配器


    /**
     * key must be a decimal integer string: Integer.valueOf throws NumberFormatException
     * otherwise, for example on "" or "abc". listData is stored as a Serializable and read back by
     * getBean.
     */
    public static ModeAlreadyJoinFragment newInstance(String key, BeforeModeBean listData) {
        Bundle args = new Bundle();
        ModeAlreadyJoinFragment fragment = new ModeAlreadyJoinFragment();
        args.putInt("key", Integer.valueOf(key));
        args.putSerializable("bean", listData);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Bundle.getInt returns 0 when "key" is absent, so a fragment built without newInstance sends
     * 0 as key_lanmuid.
     */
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
        return R.layout.fragment_mode_already_join;
    }

    @Override
    public void initView() {
        // Builds dataList and adapter before any data is added; loadData depends on both already
        // existing.
        dataList = new ArrayList<>();
        adapter = new BeforeModeAdapter(activity, dataList, R.layout.item_mode_participation);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemActionListener() {
            @Override
            public void onAction(Object item, int position) {
                BeforeModeBean.ZYDryCompeBeanExanListBean.DataBean bean = (BeforeModeBean.ZYDryCompeBeanExanListBean.DataBean) item;
                openReport(bean);
            }
        });
        adapter.setAgainListener(new ItemActionListener() {
            @Override
            public void onAction(final Object item, int position) {
                // The flag defaults to true, so the tip shows until the user chooses the button
                // that stores false; either button still opens the paper.
                if ((boolean) SpUtils.get(activity, "modeISsShowTip", true)) {
                    ConfirmDialog.create("提示", "本次做题记录到，我的做题记录查看", "不再提示", "知道了")
                            .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // Stores false before opening, so later "again" taps skip the
                                    // dialog and open the paper straight away.
                                    SpUtils.put(activity, "modeISsShowTip", false);
                                    BeforeModeBean.ZYDryCompeBeanExanListBean.DataBean bean = (BeforeModeBean.ZYDryCompeBeanExanListBean.DataBean) item;
                                    openPaperDetail(bean);
                                }
                            }).setOnNegativeListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // This button opens the paper without touching the flag, so the tip
                            // appears again on the next tap.
                            BeforeModeBean.ZYDryCompeBeanExanListBean.DataBean bean = (BeforeModeBean.ZYDryCompeBeanExanListBean.DataBean) item;
                            openPaperDetail(bean);
                        }
                    }).show(getChildFragmentManager());

                } else {
                    BeforeModeBean.ZYDryCompeBeanExanListBean.DataBean bean = (BeforeModeBean.ZYDryCompeBeanExanListBean.DataBean) item;
                    openPaperDetail(bean);
                }
            }
        });
    }


    @Override
    public void loadData() {
        super.loadData();

        //已参与测试列表数据处理

        if (UiUtils.isNotEmpty(getBean().getData().get(0).getYiCanYu())) {
            dataList.addAll(getBean().getData().get(0).getYiCanYu());
            adapter.notifyDataSetChanged();
        } else {
            multipleStatusView.showEmpty();
        }
    }

    @Override
    public void onRequestSuccess(ZYBaseHttpBean Data) {
    }

    @Override
    public void onResult(Object tag, ZYBaseHttpBean data) {

    }

    //打开试卷
    private void openPaperDetail(BeforeModeBean.ZYDryCompeBeanExanListBean.DataBean item) {
        // Copies the item into a PaperBean for the paper screen. kaoShiTiShu, isTrue and paperId
        // must be decimal strings, because toInt throws NumberFormatException on anything else,
        // including null.
        PaperBean paperBean = new PaperBean();
        paperBean.setAllCount(toInt(item.getKaoShiTiShu()));
        paperBean.setPaperDec(item.getPaperDec());
        // Any non-zero isTrue counts as done: "0" gives false, "1" or "2" give true.
        paperBean.setDone(toInt(item.getIsTrue()) != 0);
        paperBean.setHegeFen(item.getHeGeFen());
        paperBean.setManFen(item.getManFen());
        paperBean.setPaperId(toInt(item.getPaperId()));
        paperBean.setPaperName(item.getPaperName());
        paperBean.setTime(item.getKaoShiTime());
        // Only "true" in any letter case sets tuiJian; null or any other text gives false, with no
        // exception.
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
        // Passes the whole minutes elapsed since the item's start time, as a String, not a number.
        intent.putExtra("key_mokao_time", minutesSince(item.getStratTime()));
        activity.startActivity(intent);
    }

    //打开报告
    private void openReport(BeforeModeBean.ZYDryCompeBeanExanListBean.DataBean item) {
        // Unlike openPaperDetail, the column id sent here comes from the item's directoryId, not
        // from the fragment's "key" argument. Both paperId and directoryId must parse as integers.
        Intent intent = new Intent(activity, ZYSubjectReportActivity.class);
        intent.putExtra("key_baocun", item.getIsBaoCun());
        intent.putExtra("key_paper_id", Integer.parseInt(item.getPaperId()));
        intent.putExtra("key_paper_name", item.getPaperName());
        intent.putExtra("key_paper_type", 3);
        intent.putExtra("key_mode", 2);
        intent.putExtra("key_rid", item.getRId());
        intent.putExtra("key_kaoshi_moshi", 3);
        intent.putExtra("key_lanmuid", Integer.parseInt(item.getDirectoryId()));
        activity.startActivity(intent);
    }


    /**
     * Plain Integer.parseInt with no fallback, so a bad value from the item stops the screen from
     * opening with an exception.
     */
    private int toInt(String num) {
        return Integer.parseInt(num);
    }

    /**
     * Whole minutes are computed by truncating division. For example, 150000 ms elapsed gives s =
     * 150 and m = 2. A start time 90000 ms in the future gives s = -90 and m = -1, since Java
     * division truncates toward zero.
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
        // The pattern has no separator between day and hour, so the input must have the two digit
        // groups side by side. If parsing fails, date keeps the current time, the exception is
        // only printed, and minutesSince then returns "0".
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
