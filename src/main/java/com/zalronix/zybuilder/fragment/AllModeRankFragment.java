/*
 * Shows a ranking for the mode passed as key. Up to the first three entries go into three podium
 * slots with image, accuracy and date, and the remaining entries go into a list. initView creates
 * the presenter and adapter and requests the ranking. The presenter answers through
 * onRequestSuccess, which fills the slots and trims those entries from rankList before notifying
 * the adapter.
 */
package com.zalronix.zybuilder.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter.RankAdapter;
import com.zalronix.zybuilder.httpbean.AllModeRankBean;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.presenter.ModeRankPresenter;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;

public class AllModeRankFragment extends LazyLoadFragment {
    @BindView(R.id.rvAllRank)
    RecyclerView rvAllRank;
    private ModeRankPresenter presenter;
    private ArrayList<AllModeRankBean.DataBean.OrderBean> rankList;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tvRank1)
    TextView tvRank1;
    @BindView(R.id.tvYear1)
    TextView tvYear1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tvRank2)
    TextView tvRank2;
    @BindView(R.id.tvYear2)
    TextView tvYear2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.tvRank3)
    TextView tvRank3;
    @BindView(R.id.tvYear3)
    TextView tvYear3;
    @BindView(R.id.llRank1)
    LinearLayout llRank1;
    @BindView(R.id.llRank2)
    LinearLayout llRank2;
    @BindView(R.id.llRank3)
    LinearLayout llRank3;
    @BindView(R.id.llRank)
    LinearLayout llRank;
    private RankAdapter adapter;

    /**
     * The key is kept in the arguments and sent to loadRank as a string by initView.
     */
    public static AllModeRankFragment newInstance(int key) {
        Bundle bundle = new Bundle();
        AllModeRankFragment fragment = new AllModeRankFragment();
        bundle.putInt("key", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int getKey() {
        assert getArguments() != null;
        return getArguments().getInt("key");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_mode_rank;
    }

    @Override
    public void initView() {
        // rankList is handed to the adapter here; onRequestSuccess changes this same list in place
        // rather than replacing it.
        rankList = new ArrayList<>();
        presenter = new ModeRankPresenter(this);
        rvAllRank.setNestedScrollingEnabled(false);
        rvAllRank.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new RankAdapter(activity, rankList, R.layout.item_mode_all_rank);
        rvAllRank.setAdapter(adapter);
        presenter.loadRank(getKey() + "");
    }

    @Override
    public void onRequestSuccess(ZYBaseHttpBean rank) {
        // Assumes the presenter hands back an AllModeRankBean; any other type throws
        // ClassCastException.
        AllModeRankBean rankData = (AllModeRankBean) rank;
        rankList.clear();
        // The response is copied into rankList so podium entries can be removed without touching
        // the server list checked at the end.
        rankList.addAll(rankData.getData().getOrder());
        // With no entries nothing is filled, and the check after notifyDataSetChanged hides every
        // slot and the whole rank block.
        if (UiUtils.isNotEmpty(rankList)) {
            if (rankList.size() == 1) {
                UiUtils.loadHeadImage(activity,iv1,rankList.get(0).getImg());
                // Accuracy is appended with a percent sign, so 95 becomes 第一名95%.
                tvRank1.setText("第一名" + rankList.get(0).getAccuracy() + "%");
                tvYear1.setText(rankList.get(0).getXueYuanDate());
                // A single entry fills only slot one; slots two and three are hidden.
                llRank2.setVisibility(View.GONE);
                llRank3.setVisibility(View.GONE);
                rankList.remove(0);
            } else if (rankList.size() == 2) {
                tvRank1.setText("第一名" + rankList.get(0).getAccuracy() + "%");
                tvYear1.setText(rankList.get(0).getXueYuanDate());
                UiUtils.loadHeadImage(activity,iv1,rankList.get(0).getImg());
                tvRank2.setText("第二名" + rankList.get(1).getAccuracy() + "%");
                tvYear2.setText(rankList.get(1).getXueYuanDate());
                UiUtils.loadHeadImage(activity,iv2,rankList.get(1).getImg());
                llRank3.setVisibility(View.GONE);
                // Each remove(0) shifts the rest down, so removing index 0 twice drops the first
                // two entries.
                for (int i = 0;i < 2;i++){
                    rankList.remove(0);
                }
            }else if (rankList.size() >= 3) {
                tvRank1.setText("第一名" + rankList.get(0).getAccuracy() + "%");
                tvYear1.setText(rankList.get(0).getXueYuanDate());
                UiUtils.loadHeadImage(activity,iv1,rankList.get(0).getImg());
                tvRank2.setText("第二名" + rankList.get(1).getAccuracy() + "%");
                tvYear2.setText(rankList.get(1).getXueYuanDate());
                UiUtils.loadHeadImage(activity,iv2,rankList.get(1).getImg());
                tvRank3.setText("第三名" + rankList.get(2).getAccuracy() + "%");
                tvYear3.setText(rankList.get(2).getXueYuanDate());
                UiUtils.loadHeadImage(activity,iv3,rankList.get(2).getImg());
                // After this, with 5 entries the list keeps the 4th and 5th, which the adapter
                // then shows.
                for (int i = 0;i < 3;i++){
                    rankList.remove(0);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Tests the original order list, not rankList, because rankList is empty after trimming
        // whenever there were three or fewer entries and would hide slots that were just filled.
        if (!UiUtils.isNotEmpty(rankData.getData().getOrder())) {
            llRank1.setVisibility(View.GONE);
            llRank2.setVisibility(View.GONE);
            llRank3.setVisibility(View.GONE);
            llRank.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResult(Object tag, Object data) {

    }
}
