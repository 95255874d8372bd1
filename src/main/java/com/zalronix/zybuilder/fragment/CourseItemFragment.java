/*
 * Shows two lists for one numeric key read from the fragment arguments: live sessions in rvLive
 * and packages in rvCourse, both filled from a single CourseBean handed to onDataLoaded.
 * CoursePresenter is created in initView and does the fetching. loadData, pull-to-refresh,
 * onResume and setUserVisibleHint all call presenter.getCourseList with that key. Item clicks open
 * a detail, live-room or audition screen, or ask the presenter to book a session, and they set
 * needsRefresh so the fragment reloads when it next becomes visible. Both lists are given to the
 * adapters in initView and later changed in place with clear and addAll, followed by
 * notifyDataSetChanged.
 */
package com.zalronix.zybuilder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.ZYCourseDetailsActivity;
import com.zalronix.zybuilder.activity.ZYFreeAuditionsActivity;
import com.zalronix.zybuilder.activity.ZYSeeding2Activity;
import com.zalronix.zybuilder.adapter.LiveCourseAdapter2;
import com.zalronix.zybuilder.adapter.PackageCourseAdapter;
import com.zalronix.zybuilder.listener.OnItemClickListener;
import com.zalronix.zybuilder.contract.CourseContract;
import com.zalronix.zybuilder.customview.MultipleStatusView;
import com.zalronix.zybuilder.httpbean.APIKeChengAllListBean;
import com.zalronix.zybuilder.httpbean.CourseBean;
import com.zalronix.zybuilder.httpbean.EmptyBean;
import com.zalronix.zybuilder.presenter.CoursePresenter;
import com.zalronix.zybuilder.utils.CustomToast;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public class CourseItemFragment extends LazyLoadFragment implements CourseContract.CourseView {
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.rvCourse)
    RecyclerView rvCourse;
    @BindView(R.id.rvLive)
    RecyclerView rvLive;
    private PackageCourseAdapter courseAdapter;
    private LiveCourseAdapter2 liveAdapter;
    private CoursePresenter presenter;
    private ArrayList<APIKeChengAllListBean> liveList;
    private ArrayList<CourseBean.DataBean.TaoCanBean> courseList;

    /**
     * Set by item clicks and consumed in setUserVisibleHint, which reloads once and then clears
     * it.
     */
    private boolean needsRefresh = false;

    /**
     * The key arrives as a String but is stored as an int under "key", so "7" stores 7 and a
     * non-numeric string throws NumberFormatException here.
     */
    public static CourseItemFragment newInstance(String key) {
        Bundle bundle = new Bundle();
        CourseItemFragment fragment = new CourseItemFragment();
        bundle.putInt("key", Integer.valueOf(key));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the int stored by newInstance; if the bundle has no "key", Bundle.getInt returns 0.
     */
    private int getKey() {
        assert getArguments() != null;
        return getArguments().getInt("key");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_item;
    }

    /**
     * Lists, presenter and adapters are built before any listener is wired, because the click
     * handlers read courseList and the refresh handler reaches presenter through loadData.
     */
    @Override
    public void initView() {
        liveList = new ArrayList<>();
        courseList = new ArrayList<>();
        UiUtils.initRefreshLayout(smartRefreshLayout);
        presenter = new CoursePresenter(this);
        //  --------------------------------------------  直播
        liveAdapter = new LiveCourseAdapter2(activity, liveList, R.layout.item_course);
        rvLive.setLayoutManager(new LinearLayoutManager(activity));
        rvLive.setAdapter(liveAdapter);
        courseAdapter = new PackageCourseAdapter(activity, courseList, R.layout.item_course_bottom);
        rvCourse.setLayoutManager(new LinearLayoutManager(activity));
        rvCourse.setAdapter(courseAdapter);
        // Pull-to-refresh goes through loadData, so it uses the same key and the flag true;
        // onRequestFinish stops the spinner.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // The click position indexes courseList directly, so adapter positions must match that
        // list's indices; the item argument is not used.
        courseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@Nullable Object item, int position) {
                Intent intent = new Intent(activity, ZYCourseDetailsActivity.class);
                String packageType = courseList.get(position).getFangXiang();
                CourseBean.DataBean.TaoCanBean dataBean = courseList.get(position);
                int packageId = courseList.get(position).getPackageId();
                // The two strings are joined with no separator, so "A" and "B" give "AB".
                intent.putExtra("packageTypeName", packageType + courseList.get(position).getPackageName());
                intent.putExtra("mIsGouMai", courseList.get(position).getState());
                intent.putExtra("packageId", packageId);
                intent.putExtra("imageUrl", courseList.get(position).getImageUrl());
                intent.putExtra("Price", courseList.get(position).getPrice());
                intent.putExtra("gouMaiCount", courseList.get(position).getBuyCount());
                // Fills the course_time format with UiUtils.getDate over the start and end times
                // and with the course hour turned into a String.
                intent.putExtra("time", String.format(activity.getString(R.string.course_time),
                        UiUtils.getDate(dataBean.getStartTime(), dataBean.getEndTime()), dataBean.getCourseHour() + ""));
                intent.putExtra("key_directory_id", "3");
                startActivity(intent);
                // Lets setUserVisibleHint reload the list when this fragment becomes visible
                // again.
                needsRefresh = true;
            }
        });
//        ------------------------------------------------------ 直播
        liveAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@Nullable Object item, int position) {
                // This is set before the login check, so a reload is requested even when
                // isLoginSuccess returns false.
                needsRefresh = true;
                APIKeChengAllListBean mLiveBean = (APIKeChengAllListBean) item;
                assert mLiveBean != null;
                if (UiUtils.isLoginSuccess(activity)) {
                    // getTimeStatus turns the start and end times into a state. State 0 books only
                    // when getIsYuYue is 0 or below, 1 opens the live room, 2 opens
                    // ZYFreeAuditionsActivity with a fixed name extra, and any other value does
                    // nothing.
                    int state = UiUtils.getTimeStatus(mLiveBean.getStartTime(), mLiveBean.getEndTime());
                    switch (state) {
                        case 0:
                            if (mLiveBean.getIsYuYue() <= 0) {
                                presenter.makeAppointment(mLiveBean.getZhiBoTableId(), 0);
                            }
                            break;
                        case 1:
                            openLiveRoom(mLiveBean);
                            break;
                        case 2:
                            Intent intent = new Intent(activity, ZYFreeAuditionsActivity.class);
                            intent.putExtra("key_free_name", "经济基础");
                            startActivity(intent);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }


    /**
     * Runs the base implementation first, then asks the presenter for this key's courses with the
     * flag true.
     */
    @Override
    public void loadData() {
        super.loadData();
        presenter.getCourseList(getKey(), true);
    }


    /**
     * Reloads only when the fragment becomes visible with needsRefresh set. The presenter check
     * covers calls that arrive before initView. The flag is cleared after the request goes out, so
     * one click causes one reload.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (needsRefresh && presenter != null) {
                loadData();
                needsRefresh = false;
            }
        }
    }

    /**
     * On each resume while the fragment is not hidden, the list is requested again with the flag
     * false, whatever needsRefresh holds; before initView the presenter is null and nothing is
     * sent.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null && !isHidden()) {
            presenter.getCourseList(getKey(), false);
        }
    }

    /**
     * Handles two kinds of result. An EmptyBean shows a toast and runs a full loadData. Anything
     * else is cast to CourseBean, so another type throws ClassCastException.
     */
    @Override
    public void onDataLoaded(Object data) {
        if (data instanceof EmptyBean) {
            CustomToast.showToast("预约成功");
            loadData();
        } else {
            CourseBean tBean = (CourseBean) data;
            // The empty view is shown only when both lists are empty. If just one is empty, that
            // list is cleared so no earlier items stay.
            if (!UiUtils.isNotEmpty(tBean.getData().getZhiBo()) && !UiUtils.isNotEmpty(tBean.getData().getTaoCan())) {
                multipleStatusView.showEmpty("暂无数据");
            } else {
                // For example, a response with 2 live items and no packages leaves liveList
                // holding exactly those 2 and courseList empty.
                liveList.clear();
                if (UiUtils.isNotEmpty(tBean.getData().getZhiBo())) {
                    liveList.addAll(tBean.getData().getZhiBo());
                }
                liveAdapter.notifyDataSetChanged();
                courseList.clear();
                if (UiUtils.isNotEmpty(tBean.getData().getTaoCan())) {
                    courseList.addAll(tBean.getData().getTaoCan());
                }
                courseAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Extra results are ignored.
     */
    @Override
    public void onExtraResult(Object tag, Object data) {

    }

    /**
     * Stops the pull-to-refresh animation after the base handling.
     */
    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        smartRefreshLayout.finishRefresh();
    }

    /**
     * 打开直播间
     */
    private void openLiveRoom(APIKeChengAllListBean liveBean) {
        // Passes the live bean's connection fields as extras. NickName is added only when the user
        // name is non-null, so otherwise the receiver finds no such extra.
        Intent intent = new Intent(activity, ZYSeeding2Activity.class);
        intent.putExtra("ServiceType", liveBean.getServiceType());
        if (liveBean.getUserName() != null) {
            intent.putExtra("NickName", liveBean.getUserName());
        }
        intent.putExtra("Num", liveBean.getNum());
        intent.putExtra("JoinPwd", liveBean.getCode());
        intent.putExtra("Domain", liveBean.getDomain());
        intent.putExtra("LiveClassName", liveBean.getLiveClaaName());
        // Started through activity, not through the fragment's own startActivity.
        activity.startActivity(intent);
    }
}
