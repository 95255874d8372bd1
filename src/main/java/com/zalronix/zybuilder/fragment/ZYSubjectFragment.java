/*
 * Shows the exam papers of one directory and subject as a pull-to-refresh list. initView reads the
 * ids from the arguments. loadData, a pull, and every onResume after the first successful load
 * call requestPapers, which passes the ids to a SubjectPresenter2 that is created once and then
 * reused. Results arrive in onRequestSuccess, where sortPapers reorders the papers before they go
 * to a new adapter or replace the existing adapter's list. The fragment serves as its own
 * Comparator, so sortPapers can pass this to Collections.sort.
 */
package com.zalronix.zybuilder.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter2.PaperListAdapter;
import com.zalronix.zybuilder.helper.PageStateHelper;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.httpbean.ZYZhenTiExamListBean;
import com.zalronix.zybuilder.presenter.SubjectPresenter2;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ZYSubjectFragment extends LazyLoadFragment implements Comparator {


    @BindView(R.id.subject_list_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private int directoryId, subjectId;
    private SubjectPresenter2 presenter;
    private PageStateHelper pageStateHelper;
    private PaperListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * True until the first successful response builds the adapter. It decides whether to create
     * the adapter or update it, and it stops onResume from requesting before loadData has.
     */
    private boolean firstLoad = true;

    /**
     * This is a raw Comparator, so every element compared must be a PaperListBean or the cast
     * throws ClassCastException.
     */
    @Override
    public int compare(Object o1, Object o2) {
        return compareByTime((ZYZhenTiExamListBean.DataBean.PaperListBean) o1, (ZYZhenTiExamListBean.DataBean.PaperListBean) o2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subjectlist_layout;
    }

    @Override
    public void initView() {
        setupLayoutManager();
        pageStateHelper = new PageStateHelper(mRecyclerView);
        Bundle arguments = getArguments();
        assert arguments != null;
        directoryId = arguments.getInt("key_directory_id");
        subjectId = arguments.getInt("key_subject_id");

        UiUtils.initRefreshLayout(mRefreshLayout);
        // A pull repeats the same request, and onRequestFinish ends the refresh animation whatever
        // the outcome.
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> requestPapers());
        firstLoad = true;
    }

    private void setupLayoutManager() {
        layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void loadData() {
        requestPapers();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until a first load has succeeded, so the first fetch comes only from loadData.
        if (!firstLoad) {
            requestPapers();
        }
    }

    private void requestPapers() {
        if (presenter == null) {
            presenter = new SubjectPresenter2(ZYSubjectFragment.this);
        }
        presenter.loadPapers(directoryId, subjectId);
    }

    @Override
    public void onRequestSuccess(ZYBaseHttpBean baseHttpBean) {
        if (baseHttpBean instanceof ZYZhenTiExamListBean) {
            List<ZYZhenTiExamListBean.DataBean> dataBean = ((ZYZhenTiExamListBean) baseHttpBean).getData();
            if (dataBean != null && dataBean.size() > 0) {
                // Only the first DataBean is read; any further entries are ignored.
                ZYZhenTiExamListBean.DataBean rootBean = dataBean.get(0);
                if (rootBean != null) {
                    pageStateHelper.showContent();
                    List<ZYZhenTiExamListBean.DataBean.PaperListBean> paperList = rootBean.getPaperList();
                    // The list is sorted in place, and this same list object is what the new
                    // adapter receives, so the adapter shows the sorted order.
                    sortPapers(paperList);
                    if (firstLoad) {
                        adapter = new PaperListAdapter(activity, paperList, subjectId);
                        mRecyclerView.setAdapter(adapter);
                        firstLoad = false;
                    } else {
                        adapter.setPaperList(rootBean.getPaperList());
                        // Only the rows on screen are rebound; with first 3 and last 7 that is 5
                        // items starting at position 3.
                        refreshVisibleItems();
                    }
                } else {
                    pageStateHelper.showEmpty(getString(R.string.strNoData));
                }
            } else {
                pageStateHelper.showEmpty(getString(R.string.strNoData));
            }
        } else {
            pageStateHelper.showEmpty(getString(R.string.strNoData));
        }
    }

    @Override
    public void onMessageRes(int msgResId) {
        super.onMessageRes(msgResId);
        pageStateHelper.showEmpty(getString(R.string.strNoData));
    }

    @Override
    public void onRequestError(String msg) {
        super.onRequestError(msg);
        pageStateHelper.showEmpty(getString(R.string.strNoData));
    }

    @Override
    public void onWarning(String msg) {
        super.onWarning(msg);
        // A warning shows the network-error text, while the other failure callbacks show the
        // no-data text.
        pageStateHelper.showEmpty(getString(R.string.strNetworkError));
    }

    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        // The bound views are nulled by unbind, so this finish is skipped if the response arrives
        // after that.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }


    private void refreshVisibleItems() {
        if (layoutManager == null || adapter == null) return;
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        adapter.notifyItemRangeChanged(first, last - first + 1);
    }

    /**
     * Papers whose isrem is "true" in any letter case come first and the rest follow, each group
     * ordered newest first by compareByTime. The list is emptied and refilled in place, so anyone
     * holding it sees the new order. A null list is left alone and an empty one stays empty.
     */
    private void sortPapers(List<ZYZhenTiExamListBean.DataBean.PaperListBean> paperList) {
        List<ZYZhenTiExamListBean.DataBean.PaperListBean> sortList = new ArrayList<>();
        List<ZYZhenTiExamListBean.DataBean.PaperListBean> reSortList = new ArrayList<>();
        if (paperList != null && paperList.size() > 0) {
            int size = paperList.size();
            for (int i = 0; i < size; i++) {
                ZYZhenTiExamListBean.DataBean.PaperListBean bean = paperList.get(i);
                String isRem = bean.getIsrem();
                if ("true".equalsIgnoreCase(isRem)) {
                    sortList.add(bean);
                } else {
                    reSortList.add(bean);
                }
            }
        }
        Collections.sort(sortList, this);
        Collections.sort(reSortList, this);
        if (paperList != null) {
            paperList.clear();
            paperList.addAll(sortList);
            paperList.addAll(reSortList);
        }
    }

    /**
     * 根据时间排序
     */
    public int compareByTime(ZYZhenTiExamListBean.DataBean.PaperListBean object1, ZYZhenTiExamListBean.DataBean.PaperListBean object2) {
        String time1 = object1.getTime();
        String time2 = object2.getTime();
        // A null or empty time falls back to a fixed early date string, so such papers sort after
        // papers with later times.
        String timeM1 = TextUtils.isEmpty(time1) ? "1970/1/1 08:00:00" : time1;
        String timeM2 = TextUtils.isEmpty(time2) ? "1970/1/1 08:00:00" : time2;
        // Date.parse reads the text in the local time zone and throws IllegalArgumentException on
        // text it cannot parse.
        long timeLong = Date.parse(timeM1);
        long newTimeLong = Date.parse(timeM2);

        Log.d("time", "timeLong = " + timeLong + ", newTimeLong = " + newTimeLong);
        long timeT = timeLong - newTimeLong;
        // The order is descending: with timeLong 2000 and newTimeLong 1000, timeT is 1000 and -1
        // puts object1 first. Taking the sign avoids casting the long difference to int, which
        // could overflow.
        return timeT > 0 ? -1 : (timeT == 0 ? 0 : 1);
    }

}
