/*
 * Shows the logged-in user's recorded courses as an expandable list, with one group per subject
 * and its class types as children; tapping a child opens the player. loadData asks BugPresenter
 * for the list only when logged in, and the presenter answers through onRecordingLoaded, which
 * either fills the list or shows the empty-state panel. Pull-to-refresh calls loadData again.
 * initView must run before loadData because it creates the presenter and the adapter.
 */
package com.zalronix.zybuilder.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.ZYPlayActivity;
import com.zalronix.zybuilder.adapter.RecordingExpandableAdapter;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.BugContract;
import com.zalronix.zybuilder.customview.PtrClassicListHeader;
import com.zalronix.zybuilder.httpbean.ZYFreeClassBean;
import com.zalronix.zybuilder.httpbean.ZYRecordingBean;
import com.zalronix.zybuilder.presenter.BugPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class ZYRecordingFragment extends LazyLoadFragment implements BugContract.BugView {

    @BindView(R.id.recording_expand)
    ExpandableListView recordingExpand;
    @BindView(R.id.recording_pullfresh)
    PtrClassicFrameLayout recordingPullfresh;
    @BindView(R.id.login_text)
    TextView login_text;
    @BindView(R.id.my_recording_xuanke)
    LinearLayout myRecordingXuanke;
    private String subjectType= "4";
    private BugPresenter presenter;
    /**
     * The adapter holds this same instance, and replies refill it in place, so
     * notifyDataSetChanged is enough to show new data.
     */
    private List<ZYRecordingBean.DataBean> recordingList;
    private RecordingExpandableAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_recording;
    }

    @Override
    public void initView() {
        recordingList = new ArrayList<>();
        adapter = new RecordingExpandableAdapter(recordingList, getContext());
        recordingExpand.setAdapter(adapter);
        recordingExpand.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The group position selects the subject and the child position selects a class
                // type in that subject's list. Both IDs are sent as strings, and
                // "key_directory_id" is fixed at "3", the same value loadData requests with.
                // Returning false reports the click as not handled.
                String subjectID = Integer.toString(recordingList.get(groupPosition).getSubjectID());
                String classTypeID = Integer.toString(recordingList.get(groupPosition).getMyKeChengList1().get(childPosition).getClassTypeId());
                Intent intent = new Intent(getContext(), ZYPlayActivity.class);
                intent.putExtra("subjectID", subjectID);
                intent.putExtra("classTypeId", classTypeID);
                intent.putExtra("subj", recordingList.get(groupPosition).getMyKeChengList1().get(childPosition).getClassTypeName());
                intent.putExtra("key_directory_id","3");
                startActivity(intent);
                return false;
            }
        });
        presenter = new BugPresenter(this);
        login_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        PtrClassicListHeader ptrClassicListHeader = new PtrClassicListHeader(activity);
        ptrClassicListHeader.setLastUpdateTimeRelateObject(this);
        recordingPullfresh.setHeaderView(ptrClassicListHeader);
        recordingPullfresh.addPtrUIHandler(ptrClassicListHeader);
        // A pull is allowed only when the library's default check says the content can be pulled
        // down. onRefreshBegin ends the header animation at once and reloads, and the list changes
        // later, when onRecordingLoaded runs.
        recordingPullfresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                recordingPullfresh.refreshComplete();
                loadData();

            }
        });

    }

    @Override
    public void onRecordingLoaded(ZYRecordingBean bean) {
        // A result of "true" with no entries replaces the list area with the empty panel, while a
        // result with entries refills the list in place. Any other result leaves the list as it
        // was and shows errMsg in a toast.
        if (bean.getResult().equals("true")) {
            if (bean.getData().size() == 0){
                myRecordingXuanke.setVisibility(View.VISIBLE);
                recordingPullfresh.setVisibility(View.GONE);
            }else {
                myRecordingXuanke.setVisibility(View.GONE);
                recordingPullfresh.setVisibility(View.VISIBLE);
                recordingList.clear();
                recordingList.addAll(bean.getData());
                adapter.notifyDataSetChanged();
            }
        }else {
            Toast.makeText(activity, bean.getErrMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFreeClassLoaded(ZYFreeClassBean bean) {

    }

    @Override
    public void onEventData(Object data) {
    }

    @Override
    public void onEventData2(Object tag, Object data) {
    }

    @Override
    public void loadData(){
        if (LoginPrefs.isLoggedIn()) {
            presenter.loadRecordingList("3");
        }
    }
}
