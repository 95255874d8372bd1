/*
 * Shows the purchased-course list in one pager tab. BugPresenter fetches the list, and the results
 * arrive in onFreeClassLoaded and are copied into courseList, which ApiCourseAdapter reads
 * directly. The list is requested on lazy load, on pull-to-refresh, on every onResume while the
 * fragment is not hidden, and when the tab becomes visible again after an item was opened. Tapping
 * an item opens AlreadyBugActivity with the package id and a display title built from that row.
 */
package com.zalronix.zybuilder.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.AlreadyBugActivity;
import com.zalronix.zybuilder.adapter.ApiCourseAdapter;
import com.zalronix.zybuilder.contract.BugContract;
import com.zalronix.zybuilder.customview.MultipleStatusView;
import com.zalronix.zybuilder.httpbean.APIKeChengAllListBean;
import com.zalronix.zybuilder.httpbean.ZYFreeClassBean;
import com.zalronix.zybuilder.httpbean.ZYRecordingBean;
import com.zalronix.zybuilder.listener.OnItemClickListener;
import com.zalronix.zybuilder.presenter.BugPresenter;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

/**
 * <p/>
 * 已购课程模块
 */
public class CourseItemBuyCourseFragment extends LazyLoadFragment implements BugContract.BugView {

    @BindView(R.id.rvCourse)
    RecyclerView rvCourse;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    private BugPresenter presenter;
    /**
     * Shared with the adapter by reference, so it is only cleared and refilled, never replaced.
     */
    private ArrayList<APIKeChengAllListBean> courseList;
    private ApiCourseAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_item_buy_course;
    }

    @Override
    public void initView() {
        courseList = new ArrayList<>();
        presenter = new BugPresenter(this);
        // presenter, adapter and courseList are all created in initView, and loadData, onResume
        // and the result callbacks use them afterwards.
        adapter = new ApiCourseAdapter(activity, courseList, R.layout.item_course_course);
        UiUtils.initRefreshLayout(smartRefreshLayout);
        rvCourse.setLayoutManager(new LinearLayoutManager(activity));
        rvCourse.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@Nullable Object data, int position) {
                // Set before leaving, so that returning to this tab triggers one reload through
                // setUserVisibleHint.
                needRefresh = true;
                APIKeChengAllListBean dataBean = (APIKeChengAllListBean) data;
                Intent intent = new Intent(getContext(), AlreadyBugActivity.class);
                //传递id和标题名称
                assert dataBean != null;
                // The package id is passed as a string, so an id of 25 becomes "25".
                intent.putExtra("key_package_id", "" + dataBean.getPackageId());
                // The type name and subject name are joined with no separator, so "A" and "B" give
                // "AB".
                intent.putExtra("key_paper_name", dataBean.getPackageTypeName()+dataBean.getSubjectName());
                startActivity(intent);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reruns loadData, and the spinner is stopped in onRequestFinish.
                loadData();
            }
        });
    }

    @Override
    public void onEventData(Object data) {
    }

    @Override
    public void onEventData2(Object tag, Object data) {
    }

    @Override
    public void loadData() {
        super.loadData();
        // Skips the request when lazy loading runs before initView has created the presenter.
        if (presenter != null) {
            presenter.loadCourseList("3", "1", "10", true);
        }
    }

    /**
     * 从详情页返回后再次可见时是否需要刷新
     */
    private boolean needRefresh = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads at most once per item opened, because the flag is cleared right after the reload
        // starts.
        if (isVisibleToUser && needRefresh) {
            loadData();
            needRefresh = false;
        }
    }

    @Override
    public void onRecordingLoaded(ZYRecordingBean recordingBean) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            // Same request as loadData but with the last argument false. It runs on every resume,
            // even when the visibility-based reload also fires.
            presenter.loadCourseList("3", "1", "10", false);
        }
    }

    @Override
    public void onFreeClassLoaded(ZYFreeClassBean freeClassBean) {
        // A non-empty list replaces courseList wholesale, so a response with three courses leaves
        // exactly those three rows.
        if (UiUtils.isNotEmpty(freeClassBean.getData().getAPI_KeChengAllList())) {
            multipleStatusView.showContent();
            courseList.clear();
            courseList.addAll(freeClassBean.getData().getAPI_KeChengAllList());
            adapter.notifyDataSetChanged();
        } else {
            // On an empty result, the old rows stay in courseList but are hidden behind the
            // empty-state message.
            multipleStatusView.showEmpty("没有购买课程，请前往选课");
        }
    }

    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        // Ends the pull-to-refresh animation once a request has finished.
        smartRefreshLayout.finishRefresh();
    }
}
