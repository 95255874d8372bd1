/*
 * Shows the purchased live classes in one pager tab and decides, row by row, what a tap does.
 * LiveClassPresenter loads the list into courseList, which LiveCourseAdapter2 displays, while
 * FreeClassPresenter is used only to book a class that has not started. Data is requested on lazy
 * load, on pull-to-refresh and each time the tab becomes visible, and onRequestFinish stops the
 * refresh animation. A tap picks one of three actions from the class's start and end times: book
 * it, join the live room, or open the playback screen.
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
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.activity.ZYPlayBackActivity;
import com.zalronix.zybuilder.activity.ZYSeeding2Activity;
import com.zalronix.zybuilder.adapter.LiveCourseAdapter2;
import com.zalronix.zybuilder.contract.FreeClassContract;
import com.zalronix.zybuilder.contract.LiveClassContract;
import com.zalronix.zybuilder.customview.MultipleStatusView;
import com.zalronix.zybuilder.httpbean.APIKeChengAllListBean;
import com.zalronix.zybuilder.httpbean.EmptyBean;
import com.zalronix.zybuilder.httpbean.ZYFreeClassBean;
import com.zalronix.zybuilder.httpbean.ZYMyLiveClassBean;
import com.zalronix.zybuilder.listener.OnItemClickListener;
import com.zalronix.zybuilder.presenter.FreeClassPresenter;
import com.zalronix.zybuilder.presenter.LiveClassPresenter;
import com.zalronix.zybuilder.utils.CustomToast;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

/**
 * 已购直播课模块
 */
public class CourseItemBuyLiveFragment extends LazyLoadFragment implements LiveClassContract.LiveClassView, FreeClassContract.FreeClassView {

    @BindView(R.id.rvCourse)
    RecyclerView rvCourse;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    /**
     * Reads the purchased live list, and the results come back through onLiveClassLoaded.
     */
    private LiveClassPresenter presenter;
    private ArrayList<APIKeChengAllListBean> courseList;
    private LiveCourseAdapter2 adapter;
    /**
     * Sends booking requests for upcoming classes, and its list and empty-result callbacks have
     * empty bodies here.
     */
    private FreeClassPresenter seedingPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_item_buy_live;
    }

    @Override
    public void initView() {
        courseList = new ArrayList<>();
        presenter = new LiveClassPresenter(this);
        adapter = new LiveCourseAdapter2(activity, courseList, R.layout.item_course_live);
        UiUtils.initRefreshLayout(smartRefreshLayout);
        rvCourse.setLayoutManager(new LinearLayoutManager(activity));
        rvCourse.setAdapter(adapter);
        // Created in initView together with the adapter it serves, and used only from the
        // item-click listener below.
        seedingPresenter = new FreeClassPresenter(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@Nullable Object data, int position) {
                APIKeChengAllListBean liveClassData = (APIKeChengAllListBean) data;
                assert liveClassData != null;
                // 0：未开始，1：直播中，2：已结束
                switch (UiUtils.getTimeStatus(liveClassData.getStartTime(), liveClassData.getEndTime())) {
                    // Not started: a booking is sent only when getIsYuYue() is zero or less, so
                    // tapping an already booked class does nothing.
                    case 0:
                        if (liveClassData.getIsYuYue() <= 0) {
                            seedingPresenter.reserveLive(liveClassData.getZhiBoTableId(), 1);
                        }
                        break;
                    case 1:
                        // Live now: joins the room using the connection details carried by the
                        // row.
                        startSeedingActivity(liveClassData);
                        break;
                    case 2:
                        // Finished: opens the playback screen without attaching any extras from
                        // the tapped row.
                        Intent intent = new Intent(activity, ZYPlayBackActivity.class);
                        startActivity(intent);
                        break;
                    // Any other status value from getTimeStatus is ignored.
                    default:
                        break;
                }


            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });
    }

    @Override
    public void onRequestSuccess(ZYBaseHttpBean data) {

    }

    @Override
    public void onResult(Object tag, ZYBaseHttpBean data) {

    }

    @Override
    public void loadData() {
        super.loadData();
        // Refresh, lazy load and visibility changes all reach this request. setUserVisibleHint
        // checks for a null presenter, but this method itself expects initView to have run.
        presenter.loadLiveClasses("3", true);
    }

    /**
     * Copies the row's service type, number, join code, domain and class name into extras for the
     * live room. NickName is added only when the row has a user name, so otherwise the receiving
     * screen gets no such extra at all.
     */
    private void startSeedingActivity(APIKeChengAllListBean liveBean) {
        Intent intent = new Intent(activity, ZYSeeding2Activity.class);
        // 已购直播
        intent.putExtra("ServiceType", liveBean.getServiceType());
        if (liveBean.getUserName() != null) {
            intent.putExtra("NickName", liveBean.getUserName());
        }
        intent.putExtra("Num", liveBean.getNum());
        intent.putExtra("JoinPwd", liveBean.getCode());
        intent.putExtra("Domain", liveBean.getDomain());
        intent.putExtra("LiveClassName", liveBean.getLiveClaaName());
        // Launched through the host activity instead of through the fragment itself.
        activity.startActivity(intent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Unlike the purchased-course tab, every switch to this tab reloads, and the presenter
        // check skips calls made before initView.
        if (isVisibleToUser && presenter != null) {
            loadData();
        }
    }

    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onLiveClassLoaded(ZYMyLiveClassBean liveClassBean) {
        // Only the exact string "true" counts as success. Anything else shows the server's error
        // message and leaves the current list on screen.
        if (liveClassBean.getResult().equals("true")) {
            // An empty list shows the empty state but keeps the old rows in courseList.
            if (liveClassBean.getData().size() == 0) {
                multipleStatusView.showEmpty("暂无直播课");
            } else {
                // Rows are replaced in place, so a response with two classes leaves exactly two
                // rows, and the adapter sees them because it shares courseList.
                courseList.clear();
                courseList.addAll(liveClassBean.getData());
                multipleStatusView.showContent();
                adapter.notifyDataSetChanged();
            }
        } else {
            CustomToast.showToast(liveClassBean.getErrMsg());
        }
    }

    @Override
    public void onFreeClassLoaded(ZYFreeClassBean freeClassBean) {

    }

    @Override
    public void onEmptyLoaded(EmptyBean bean) {

    }
}
