/*
 * Lists the user's live classes in a pull-to-refresh list and shows a placeholder panel
 * (liveCourse) when there are none. initView connects the list, the adapter over the shared
 * liveClassList, the presenter and the refresh header. loadData asks the presenter for the classes
 * of the directory given in the arguments. The presenter answers through onLiveClassLoaded, which
 * swaps placeholder and list and refills the list in place; a pull on the list runs loadData
 * again.
 */
package com.zalronix.zybuilder.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.ZYLivePlaybackActivity;
import com.zalronix.zybuilder.adapter.LiveClassAdapter;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.LiveClassContract;
import com.zalronix.zybuilder.customview.PtrClassicListHeader;
import com.zalronix.zybuilder.httpbean.APIKeChengAllListBean;
import com.zalronix.zybuilder.httpbean.ZYMyLiveClassBean;
import com.zalronix.zybuilder.presenter.LiveClassPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class ZYLiveFragment extends LazyLoadFragment implements LiveClassContract.LiveClassView {
    @BindView(R.id.live_tioimage)
    ImageView liveTioimage;
    @BindView(R.id.live_listview)
    RecyclerView liveListview;
    @BindView(R.id.Course)
    TextView Course;
    @BindView(R.id.live_Course)
    LinearLayout liveCourse;
    @BindView(R.id.live_pullfresh)
    PtrClassicFrameLayout livePullfresh;
    /**
     * The adapter holds this same list instance, so updates must clear and refill it rather than
     * assign a new list.
     */
    private List<APIKeChengAllListBean> liveClassList;
    private LiveClassAdapter adapter;
    private LiveClassPresenter presenter;
    /**
     * The playback intent uses "4" until loadData replaces this value with the "key_directory_id"
     * argument.
     */
    private String directoryId = "4";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    public void initView() {
        liveClassList = new ArrayList<>();
        adapter = new LiveClassAdapter(getContext(), liveClassList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        liveListview.setLayoutManager(manager);
        liveListview.setAdapter(adapter);
        presenter = new LiveClassPresenter(this);
        // The placeholder starts visible and the list hidden; only a non-empty successful response
        // swaps them.
        liveCourse.setVisibility(View.VISIBLE);
        livePullfresh.setVisibility(View.GONE);
        PtrClassicListHeader header = new PtrClassicListHeader(activity);
        // Ties the header's "last updated" time to this fragment.
        header.setLastUpdateTimeRelateObject(this);
        livePullfresh.setHeaderView(header);
        livePullfresh.addPtrUIHandler(header);
        livePullfresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View view, View view2) {
                // A refresh may start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, view, view2);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The refresh indicator is closed at once, before the request runs, so the header
                // never waits on the response.
                livePullfresh.refreshComplete();
                loadData();
            }
        });

    }

    @Override
    public void onLiveClassLoaded(ZYMyLiveClassBean bean) {
        if (bean.getResult().equals("true")) {
            // An empty result shows the placeholder but leaves earlier entries in liveClassList.
            if (bean.getData().size() == 0) {
                liveCourse.setVisibility(View.VISIBLE);
                livePullfresh.setVisibility(View.GONE);
            } else {
                liveCourse.setVisibility(View.GONE);
                livePullfresh.setVisibility(View.VISIBLE);
                liveClassList.clear();
                liveClassList.addAll(bean.getData());
                adapter.notifyDataSetChanged();
            }


        } else {
            // Any result other than exactly "true" shows the server's message and leaves the views
            // as they were.
            Toast.makeText(getContext(), bean.getErrMsg(), Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick({R.id.live_tioimage, R.id.Course})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_tioimage:
                Intent intent = new Intent(getContext(), ZYLivePlaybackActivity.class);
                intent.putExtra("key_directory_id",directoryId);
                startActivity(intent);
                break;
            case R.id.Course:
                // Tapping the Course text finishes the host activity rather than opening a screen.
                activity.finish();
                break;
        }
    }

    @Override
    public void loadData() {
        // When the user is logged out, no request is sent and the placeholder stays up.
        if (LoginPrefs.isLoggedIn()) {

            directoryId = getArguments().getString("key_directory_id");
            presenter.loadLiveClasses(directoryId, true);
        }
    }
}
