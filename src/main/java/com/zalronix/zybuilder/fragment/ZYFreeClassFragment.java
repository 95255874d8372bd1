/*
 * Shows the free live-class page: a list of courses and a list of free auditions, both filled from
 * one FreeClassPresenter response for the current directory level. The two radio buttons pick the
 * level: onCheckedChanged stores the button's text through LoginPrefs, and syncDirectoryId turns
 * the stored level into directoryId, reloading only when it changed. Pull-to-refresh, the
 * no-network panel and the fragment becoming visible again also lead to a load or resync.
 * onFreeClassLoaded copies the results into the lists held by the two adapters and switches which
 * sections and page state are shown.
 */
package com.zalronix.zybuilder.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.ZYFreeAuditionsActivity;
import com.zalronix.zybuilder.adapter.AuditionAdapter;
import com.zalronix.zybuilder.adapter.LiveClassAdapter;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.common.UserSettings;
import com.zalronix.zybuilder.contract.FreeClassContract;
import com.zalronix.zybuilder.customview.PtrClassicListHeader;
import com.zalronix.zybuilder.helper.PageStateHelper;
import com.zalronix.zybuilder.httpbean.APIKeChengAllListBean;
import com.zalronix.zybuilder.httpbean.EmptyBean;
import com.zalronix.zybuilder.httpbean.ZYFreeClassBean;
import com.zalronix.zybuilder.presenter.FreeClassPresenter;
import com.zalronix.zybuilder.utils.NetworkUtils;
import com.zalronix.zybuilder.utils.StatusBarUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 免费直播间
 */
public class ZYFreeClassFragment extends LazyLoadFragment implements RadioGroup.OnCheckedChangeListener, FreeClassContract.FreeClassView {
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.network)
    LinearLayout network;
    @BindView(R.id.no_data_img)
    ImageView noDataImg;
    @BindView(R.id.top_bar_layout)
    RelativeLayout topBarLayout;
    @BindView(R.id.home_top_one)
    RadioButton homeTopOne;
    @BindView(R.id.xiahua_one)
    ImageView xiahuaOne;
    @BindView(R.id.home_top_two)
    RadioButton homeTopTwo;
    @BindView(R.id.xiahua_two)
    ImageView xiahuaTwo;
    @BindView(R.id.home_directory_layout)
    RadioGroup homeDirectoryLayout;
    @BindView(R.id.free_class_linear)
    LinearLayout freeClassLinear;
    @BindView(R.id.open_free_class)
    LinearLayout openFreeClass;
    @BindView(R.id.Classroom_Recycler)
    RecyclerView ClassroomRecycler;
    @BindView(R.id.Audition)
    LinearLayout Audition;
    @BindView(R.id.Classroom_free_Recycler)
    RecyclerView ClassroomFreeRecycler;
    @BindView(R.id.FreeClass_linear)
    LinearLayout FreeClassLinear;
    @BindView(R.id.pullToRefresh)
    PtrClassicFrameLayout pullToRefresh;

    private FreeClassPresenter dataLoader;
    private List<APIKeChengAllListBean> courseList;             //课程列表
    private List<ZYFreeClassBean.DataBean.APIShiTingKeListBean> auditionList;   //免费试听列表
    private LiveClassAdapter courseAdapter;                       //课程列表适配器
    /**
     * Starts at "4", so a first sync with stored level 4 does not load, while any other level
     * differs and triggers loadData.
     */
    private String directoryId = "4";
    private AuditionAdapter auditionAdapter;                  //试听列表适配器
    private PageStateHelper statusHelper;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_liveclassroom;
    }

    @Override
    public void initView() {
        UserSettings.setVideo(false);                         //初始化值.
        statusHelper = new PageStateHelper(pullToRefresh);
        homeDirectoryLayout.setOnCheckedChangeListener(this);
        syncDirectoryId();
        // The top bar grows by the status bar height and is padded by the same amount so its
        // content sits below the status bar. Example: a 48 px bar with a 24 px status bar becomes
        // 72 px with 24 px top padding.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        ViewGroup.LayoutParams layoutParams = topBarLayout.getLayoutParams();
        layoutParams.height = layoutParams.height + statusBarHeight;
        topBarLayout.setLayoutParams(layoutParams);
        topBarLayout.setPadding(0, statusBarHeight, 0, 0);


        /**  课程列表实体类   初始化布局*/
        courseList = new ArrayList<>();
        auditionList = new ArrayList<>();
        ClassroomRecycler.setLayoutManager(new LinearLayoutManager(activity));
        courseAdapter = new LiveClassAdapter(getContext(), courseList);
        ClassroomRecycler.setAdapter(courseAdapter);
        ClassroomRecycler.setNestedScrollingEnabled(false);

        /** 试听实体类   初始化布局*/
        auditionAdapter = new AuditionAdapter(activity, auditionList);
        ClassroomFreeRecycler.setLayoutManager(new LinearLayoutManager(activity));
        ClassroomFreeRecycler.setAdapter(auditionAdapter);
        ClassroomFreeRecycler.setNestedScrollingEnabled(false);
        auditionAdapter.setAuditionClickListener(new AuditionAdapter.AuditionClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes auditionList, the same list the adapter was built on; the
                // subject id, its name and the current directoryId go to the audition screen.
                Intent intent = new Intent(activity, ZYFreeAuditionsActivity.class);
                intent.putExtra("key_free_subjectid", auditionList.get(position).getSubjectId());
                intent.putExtra("key_free_name", auditionList.get(position).getSubjectName());
                intent.putExtra("key_directory_id", directoryId);
                startActivity(intent);
            }
        });

        // Only picks the initial panel; onFreeClassLoaded switches back to the list once a
        // response arrives.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            network.setVisibility(View.VISIBLE);
            pullToRefresh.setVisibility(View.GONE);
        } else {
            pullToRefresh.setVisibility(View.VISIBLE);
            network.setVisibility(View.GONE);
        }

        //无网络时显示的点击事件，重新请求接口
        network.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is created on first use, whether from here or from loadData.
                if (dataLoader == null) {
                    dataLoader = new FreeClassPresenter(ZYFreeClassFragment.this);
                }
                dataLoader.loadFreeClass(directoryId);
            }
        });
        PtrClassicListHeader header = new PtrClassicListHeader(activity);
        header.setLastUpdateTimeRelateObject(this);
        pullToRefresh.setHeaderView(header);
        pullToRefresh.addPtrUIHandler(header);
        pullToRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only while the content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header is dismissed at once and the load runs afterwards, so the refresh
                // indicator does not wait for the response.
                pullToRefresh.refreshComplete();
                loadData();
            }
        });
    }

    private void syncDirectoryId() {
        // Reloads only when the stored level differs from directoryId. Example: directoryId "4"
        // and stored level 3 gives "3", which differs, so directoryId becomes "3" and loadData
        // runs; a stored level of 4 only rewrites the same value.
        if (!directoryId.equals(Integer.toString(LoginPrefs.getDirectoryLevel()))) {
            directoryId = Integer.toString(LoginPrefs.getDirectoryLevel());
            loadData();
        } else {
            directoryId = Integer.toString(LoginPrefs.getDirectoryLevel());
        }
        String levelR = Integer.toString(LoginPrefs.getDirectoryLevel());
        // The indicator and checked button follow the stored level: 3 marks the first tab, 4 the
        // second. Checking a different button fires onCheckedChanged, which stores its text and
        // calls this method again; RadioGroup fires only when the checked id actually changes.
        if (levelR.equals("3")) {
            xiahuaOne.setVisibility(View.VISIBLE);
            xiahuaTwo.setVisibility(View.INVISIBLE);
            homeTopOne.setChecked(true);
        } else if (levelR.equals("4")) {
            xiahuaOne.setVisibility(View.INVISIBLE);
            xiahuaTwo.setVisibility(View.VISIBLE);
            homeTopTwo.setChecked(true);
        } else if (levelR.equals("")) {
            if (TextUtils.isEmpty(levelR) == true) {
                homeTopTwo.setChecked(true);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.home_top_two:
                // The button's label text is what gets stored; syncDirectoryId then reads the
                // level back through LoginPrefs.getDirectoryLevel.
                LoginPrefs.setDirectory(homeTopTwo.getText().toString());
                syncDirectoryId();
                break;
            case R.id.home_top_one:
                LoginPrefs.setDirectory(homeTopOne.getText().toString());
                syncDirectoryId();
                break;
        }
    }

    @Override
    public void loadData() {
        if (dataLoader == null) {
            dataLoader = new FreeClassPresenter(this);
        }
        dataLoader.loadFreeClass(directoryId);
    }

    @Override
    public void onFreeClassLoaded(ZYFreeClassBean zyFreeClassBean) {
        // Nothing changes unless result is "true" and data is present. Each list is replaced only
        // when the response holds entries, so an empty list leaves the previous entries in its
        // adapter.
        if (zyFreeClassBean.getResult().equals("true") && zyFreeClassBean.getData() != null) {
            pullToRefresh.setVisibility(View.VISIBLE);
            network.setVisibility(View.GONE);
            if (zyFreeClassBean.getData().getAPI_KeChengAllList() != null && zyFreeClassBean.getData().getAPI_KeChengAllList().size() > 0) {
                openFreeClass.setVisibility(View.VISIBLE);
                Audition.setVisibility(View.VISIBLE);
                courseList.clear();
                courseList.addAll(zyFreeClassBean.getData().getAPI_KeChengAllList());
                courseAdapter.notifyDataSetChanged();
            } else {
                // With no courses the audition section is hidden while the open-class section
                // stays visible.
                Audition.setVisibility(View.GONE);
                openFreeClass.setVisibility(View.VISIBLE);
            }
            //为null时的情况
            if (zyFreeClassBean.getData().getAPI_ShiTingKeList() != null && zyFreeClassBean.getData().getAPI_ShiTingKeList().size() > 0) {
                auditionList.clear();
                auditionList.addAll(zyFreeClassBean.getData().getAPI_ShiTingKeList());
                auditionAdapter.notifyDataSetChanged();
                freeClassLinear.setVisibility(View.VISIBLE);
                statusHelper.showContent();
            } else {
                // No auditions switches the page to the empty state with this message.
                statusHelper.showEmpty("暂无数据");
            }
        }
    }


    @Override
    public void onEmptyLoaded(EmptyBean emptyBean) {
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Resyncs when the fragment becomes visible while resumed and after its view exists,
        // picking up a directory level changed elsewhere; before that the bound views are not yet
        // set.
        if (isResumed() && isVisibleToUser && isViewCreated) {
            syncDirectoryId();
        }
    }
}
