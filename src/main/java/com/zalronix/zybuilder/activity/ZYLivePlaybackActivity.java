/*
 * Shows recorded live classes for one directory in an expandable list, with subjects as groups and
 * class types as children. initData registers the activity, asks LivePlaybackPresenter to load
 * recordings for the directory id from the intent, then creates the backing list and its adapter.
 * onRecordingLoaded fills that shared list and refreshes the adapter, or shows the empty-state
 * layout. Tapping a child row opens ZYPlayBackActivity with the ids and name of the row that was
 * tapped.
 */
package com.zalronix.zybuilder.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter.RecordingExpandableAdapter;
import com.zalronix.zybuilder.contract.LivePlaybackContract;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.ZYRecordingBean;
import com.zalronix.zybuilder.presenter.LivePlaybackPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播回看的页面
 */

public class ZYLivePlaybackActivity extends BaseActivity implements LivePlaybackContract.LivePlaybackView {


    @BindView(R.id.live_image)
    ImageView liveImage;
    @BindView(R.id.live_text)
    TextView liveText;
    @BindView(R.id.live_exListview)
    ExpandableListView liveExListview;
    @BindView(R.id.no_class_linear)
    LinearLayout noClassLinear;
    /**
     * initData always overwrites this with the intent extra, so "4" lasts only until then;
     * getStringExtra yields null when the extra is missing.
     */
    private String directoryId = "4";

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_playback;
    }

    @Override
    public void initData() {
        ZYApplicationLike.getInstance().addActivity(this);
        livePresenter = new LivePlaybackPresenter(this);
        directoryId = getIntent().getStringExtra("key_directory_id");
        livePresenter.loadRecordings(directoryId);

        recordingList = new ArrayList<>();
        adapter = new RecordingExpandableAdapter(recordingList, this);
        liveExListview.setAdapter(adapter);
        // Both indexes are resolved against recordingList, which is the same list the adapter
        // draws. The group gives the subject and the child gives the class type.
        liveExListview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                String subj = recordingList.get(groupPosition).getMyKeChengList1().get(childPosition).getClassTypeName();
                // The subject and class type ids are ints on the bean, so they are turned into
                // strings before being passed as string extras.
                String subjectID = Integer.toString(recordingList.get(groupPosition).getSubjectID());
                String classTypeId = Integer.toString(recordingList.get(groupPosition).getMyKeChengList1().get(childPosition).getClassTypeId());
                Intent intent = new Intent(ZYLivePlaybackActivity.this, ZYPlayBackActivity.class);
                intent.putExtra("subjectID", subjectID);
                intent.putExtra("classTypeId", classTypeId);
                intent.putExtra("subj", subj);
                intent.putExtra("key_directory_id", directoryId);
                startActivity(intent);
                // Returning false means the click is not reported as handled.
                return false;
            }
        });
    }

    @OnClick(R.id.live_image)
    public void onClick() {
        finish();
    }

    private LivePlaybackPresenter livePresenter;


    private List<ZYRecordingBean.DataBean> recordingList;

    private RecordingExpandableAdapter adapter;

    @Override
    public void onRecordingLoaded(ZYRecordingBean bean) {
        // There are three outcomes: success with rows fills the list, success with no rows shows
        // the empty layout, and failure also shows a toast with the server's error message.
        if (bean.getResult().equals("true")) {
            if (bean.getData() != null && bean.getData().size() > 0) {
                liveExListview.setVelocityScale(0f);
                noClassLinear.setVisibility(View.GONE);
                // The rows are appended without clearing first, so each delivered batch adds to
                // the entries already in the list.
                recordingList.addAll(bean.getData());
                adapter.notifyDataSetChanged();
            } else {
                noClassLinear.setVisibility(View.VISIBLE);
                liveExListview.setVelocityScale(8f);
            }

        } else {
            noClassLinear.setVisibility(View.VISIBLE);
            liveExListview.setVelocityScale(8f);
            Toast.makeText(activity, bean.getErrMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
