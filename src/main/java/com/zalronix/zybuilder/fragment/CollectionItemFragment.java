/*
 * Lists collected or wrongly answered questions for one category and opens the question screen for
 * them. The arguments hold key (category), id (the column passed to the presenter) and isCollect
 * (1 for favorites, any other value for wrong questions). initView wires the adapter,
 * pull-to-refresh and item clicks and sends the first request. onRequestSuccess refills dataList,
 * writes the total as a count ending in 题 and picks the empty or content state. Each click sets
 * subjectId, either the item's subject or 0, before startDatiActivity reads it.
 */
package com.zalronix.zybuilder.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.ZYDatiActivity;
import com.zalronix.zybuilder.adapter.CollectAndErrorAdapter;
import com.zalronix.zybuilder.listener.OnItemClickListener;
import com.zalronix.zybuilder.contract.CollectionContract;
import com.zalronix.zybuilder.customview.MultipleStatusView;
import com.zalronix.zybuilder.httpbean.CollectAndErrorBean;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.httpbean.ZYCollectionDetails;
import com.zalronix.zybuilder.httpbean.ZYHistoricalTest;
import com.zalronix.zybuilder.presenter.CollectionItemPresenter;
import com.zalronix.zybuilder.utils.CustomToast;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public class CollectionItemFragment extends LazyLoadFragment implements CollectionContract.OnDataListener {
    @BindView(R.id.tvAllTitle)
    TextView tvAllTitle;
    @BindView(R.id.tvAllCount)
    TextView tvAllCount;
    @BindView(R.id.rvCollect)
    RecyclerView rvCollect;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private CollectionItemPresenter presenter;
    private ArrayList<CollectAndErrorBean.ListBean> dataList;
    private CollectAndErrorAdapter adapter;
    /**
     * Set just before each startDatiActivity call: the clicked item's subject id, or 0 from the
     * title click.
     */
    private int subjectId;

    /**
     * key picks the category read in onRequestSuccess: 1 KaoDian, 2 ZhiNeng, 3 LiNian, 4 MoKao. All three
     * values live in the arguments to survive recreation.
     */
    public static CollectionItemFragment newInstance(int key, int id, int isCollect) {
        Bundle bundle = new Bundle();
        CollectionItemFragment fragment = new CollectionItemFragment();
        bundle.putInt("key", key);
        bundle.putInt("id", id);
        bundle.putInt("isCollect", isCollect);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Bundle.getInt returns 0 when the argument is missing, and 0 matches no category case in
     * onRequestSuccess.
     */
    private int getKey() {
        assert getArguments() != null;
        return getArguments().getInt("key");
    }

    private int getLanmuId() {
        assert getArguments() != null;
        return getArguments().getInt("id");
    }

    private int getIsCollect() {
        assert getArguments() != null;
        return getArguments().getInt("isCollect");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection_item;
    }

    @Override
    public void initView() {
        UiUtils.initRefreshLayout(smartRefreshLayout);
        presenter = new CollectionItemPresenter(this);
        dataList = new ArrayList<>();
        // onRequestSuccess refills this same dataList in place and then calls
        // notifyDataSetChanged.
        adapter = new CollectAndErrorAdapter(activity, dataList, R.layout.item_collect);
        rvCollect.setLayoutManager(new LinearLayoutManager(activity));
        rvCollect.setAdapter(adapter);
        rvCollect.setNestedScrollingEnabled(false);
        // A pull reruns the same request; the indicator is stopped in onRequestFinish.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestCollectAndError();
            }
        });
        // Only 1 means favorites; any other value is treated as wrong questions here and in every
        // later check.
        if (getIsCollect() == 1) {
            tvAllTitle.setText("查看所有收藏");
        } else {
            tvAllTitle.setText("查看所有错题");
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@Nullable Object data, int position) {
                // The clicked row arrives as Object and is cast to ListBean; any other object
                // throws ClassCastException.
                CollectAndErrorBean.ListBean listBean = (CollectAndErrorBean.ListBean) data;
                assert listBean != null;
                subjectId = listBean.getSubjectId();
                // An item with a zero count shows a toast instead of opening the question screen.
                if (listBean.getCount() == 0) {
                    if (getIsCollect() == 1) {
                        CustomToast.showToast("你还没有收藏记录");
                    } else {
                        CustomToast.showToast("你还没有错题记录");
                    }
                } else {
                    startDatiActivity();
                }
            }
        });
        // The first load starts as soon as the view is set up, separately from later pulls.
        requestCollectAndError();
    }

    @OnClick({R.id.tvAllTitle})
    public void onClick(View v) {
        // Depends on the exact "0题" text written by onRequestSuccess; changing that count format breaks
        // this check.
        if (tvAllCount.getText().equals("0题")) {
            if (getIsCollect() == 1) {
                CustomToast.showToast("你还没有收藏记录");
            } else {
                CustomToast.showToast("你还没有错题记录");
            }
        } else {
            //查看全部收藏或错题
            subjectId = 0;
            startDatiActivity();
        }
    }

    public void requestCollectAndError() {
        // The second argument is 1 for favorites and 0 otherwise, so an isCollect of 2 still sends
        // 0.
        if (getIsCollect() == 1) {
            presenter.loadCollectAndError(getLanmuId(), 1, getKey());
        } else {
            presenter.loadCollectAndError(getLanmuId(), 0, getKey());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onRequestSuccess(ZYBaseHttpBean data) {
        // Assumes the presenter delivers a CollectAndErrorBean; another type throws
        // ClassCastException.
        CollectAndErrorBean collectAndErrorBean = (CollectAndErrorBean) data;
        if (UiUtils.isNotEmpty(collectAndErrorBean.getData())) {
            // Clearing and notifying before the switch removes old rows even when the chosen
            // category turns out empty.
            dataList.clear();
            adapter.notifyDataSetChanged();
            // Each case reads only the first data element and the first group of its category:
            // rows come from getList and the total from getSumCount, so a sum of 12 shows 12题. A
            // key outside 1 to 4 adds no rows and leaves tvAllCount holding its previous text.
            switch (getKey()) {
                case 1:
                    if (UiUtils.isNotEmpty(collectAndErrorBean.getData().get(0).getKaoDian())) {
                        dataList.addAll(collectAndErrorBean.getData().get(0).getKaoDian().get(0).getList());
                        adapter.notifyDataSetChanged();
                        tvAllCount.setText(collectAndErrorBean.getData().get(0).getKaoDian().get(0).getSumCount() + "题");
                    } else {
                        tvAllCount.setText("0题");
                    }
                    break;
                case 2:
                    if (UiUtils.isNotEmpty(collectAndErrorBean.getData().get(0).getZhiNeng())) {
                        dataList.addAll(collectAndErrorBean.getData().get(0).getZhiNeng().get(0).getList());
                        tvAllCount.setText(collectAndErrorBean.getData().get(0).getZhiNeng().get(0).getSumCount() + "题");
                        adapter.notifyDataSetChanged();
                    } else {
                        tvAllCount.setText("0题");
                    }
                    break;
                case 3:
                    if (UiUtils.isNotEmpty(collectAndErrorBean.getData().get(0).getLiNian())) {
                        dataList.addAll(collectAndErrorBean.getData().get(0).getLiNian().get(0).getList());
                        adapter.notifyDataSetChanged();
                        tvAllCount.setText(collectAndErrorBean.getData().get(0).getLiNian().get(0).getSumCount() + "题");
                    } else {
                        tvAllCount.setText("0题");
                    }
                    break;
                case 4:
                    if (UiUtils.isNotEmpty(collectAndErrorBean.getData().get(0).getMoKao())) {
                        dataList.addAll(collectAndErrorBean.getData().get(0).getMoKao().get(0).getList());
                        adapter.notifyDataSetChanged();
                        tvAllCount.setText(collectAndErrorBean.getData().get(0).getMoKao().get(0).getSumCount() + "题");
                    } else {
                        tvAllCount.setText("0题");
                    }
                    break;
                default:
                    break;
            }

            // The state follows the displayed total, not the row count, so a sumCount of 0 shows
            // the empty view even if rows were added.
            if (tvAllCount.getText().equals("0题")) {
                if (getIsCollect() == 1) {
                    multipleStatusView.showEmpty("暂无收藏 ");
                } else {
                    multipleStatusView.showEmpty("暂无错题 ");
                }
            } else {
                multipleStatusView.showContent();
            }
        } else {
            if (getIsCollect() == 1) {
                multipleStatusView.showEmpty("暂无收藏 ");
            } else {
                multipleStatusView.showEmpty("暂无错题 ");
            }
        }
    }

    @Override
    public void onHistoryLoaded(ZYHistoricalTest zyHistoricalTest) {

    }

    @Override
    public void onCollectionDetails(ZYCollectionDetails zyCollectionDetails) {

    }

    @Override
    public void onResult(Object tag, Object data) {

    }

    @Override
    public void onRequestFinish() {
        // Runs the base handling first, then stops the refresh indicator.
        super.onRequestFinish();
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Opens ZYDatiActivity with key as both paper type and exam mode, paper id -1 and mode 3.
     * Favorites send subject type 2 and overwrite key_wrong_question with "1"; wrong questions
     * send type 1 and keep "0".
     */
    private void startDatiActivity() {
        Intent intent = new Intent(activity, ZYDatiActivity.class);
        // The view-error flag, paper id, mode, clear, redo and chongzuo extras are the same on
        // every launch from this screen; only the other extras vary.
        intent.putExtra("key_view_error", true);
        intent.putExtra("key_paper_id", -1);
        intent.putExtra("key_paper_type", getKey());
        intent.putExtra("key_mode", 3);
        intent.putExtra("key_lanmuid", getLanmuId());
        intent.putExtra("key_kaoshi_moshi", getKey());
        intent.putExtra("key_wrong_question", "0");
        intent.putExtra("key_clear", 1);
        intent.putExtra("key_redo", 1);
        intent.putExtra("key_chongzuo", 1);
        if (getIsCollect() == 1) {
            intent.putExtra("key_subject_type", 2);
            intent.putExtra("key_wrong_question", "1");
        } else {
            intent.putExtra("key_subject_type", 1);
        }
        intent.putExtra("key_subject_id", subjectId);
        startActivity(intent);
    }
}
