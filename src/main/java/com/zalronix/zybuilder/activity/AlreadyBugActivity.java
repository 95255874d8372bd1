/*
 * Lists a package's recordings as expandable groups with child items and opens the player for the
 * chosen child. initData reads the package id and title from the launching intent, attaches an
 * adapter to a shared list and asks the presenter to load recordings. onRecordingLoaded refills
 * that same list in place and notifies the adapter. Tapping a child sends the subject, class type,
 * package id and class name to ZYPlayActivity, and the cache label opens ZYCacheActivity.
 */
package com.zalronix.zybuilder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter.RecordingExpandableAdapter;
import com.zalronix.zybuilder.contract.BugContract;
import com.zalronix.zybuilder.customview.MultipleStatusView;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.ZYFreeClassBean;
import com.zalronix.zybuilder.httpbean.ZYRecordingBean;
import com.zalronix.zybuilder.presenter.BugPresenter;
import com.zalronix.zybuilder.utils.CustomToast;

import java.util.ArrayList;
import java.util.List;

public class AlreadyBugActivity extends BaseActivity implements BugContract.BugView {
    @BindView(R.id.exlListView)
    ExpandableListView listView;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * The adapter holds this same list instance, which is why updates use clear and addAll rather
     * than assigning a new list.
     */
    private List<ZYRecordingBean.DataBean> dataList;
    private BugPresenter presenter;
    private RecordingExpandableAdapter adapter;
    private String packageId;
    private String paperName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_already_bug;
    }

    @Override
    public void initData() {
        // Registers with the application-wide activity list; BaseActivity.onDestroy removes it
        // again.
        ZYApplicationLike.getInstance().addActivity(this);
        dataList = new ArrayList<>();
        // Reads the extras "key_package_id" and "key_paper_name", which the launching intent is
        // expected to set.
        packageId = getIntent().getStringExtra("key_package_id");
        tvTitle.setText(getIntent().getStringExtra("key_paper_name"));
        presenter = new BugPresenter(this);
        adapter = new RecordingExpandableAdapter(dataList, AlreadyBugActivity.this);
        listView.setAdapter(adapter);
        // Results come back through onRecordingLoaded, and the list stays empty until then.
        presenter.loadRecordings("3", packageId);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView ExpandableListView, View view, int groupPosition, int childPosition, long l) {
                // groupPosition indexes dataList, and childPosition indexes that group's
                // getMyKeChengList1(). The int IDs are sent as strings; for example, subject 12 is
                // sent as "12".
                String subjectID = Integer.toString(dataList.get(groupPosition).getSubjectID());
                String classTypeID = Integer.toString(dataList.get(groupPosition).getMyKeChengList1().get(childPosition).getClassTypeId());
                Intent intent = new Intent(activity, ZYPlayActivity.class);
                intent.putExtra("subjectID", subjectID);
                intent.putExtra("classTypeId", classTypeID);
                intent.putExtra("key_package_id", packageId);
                intent.putExtra("subj", dataList.get(groupPosition).getMyKeChengList1().get(childPosition).getClassTypeName());
                startActivity(intent);
                // Returning false marks the click as not consumed, leaving the list's default
                // handling in place.
                return false;
            }
        });
    }

    @Override
    public void onEventData(Object data) {

    }

    @Override
    public void onEventData2(Object tag, Object data) {

    }

    /**
     * The click is wired by AlreadyBugActivity_ViewBinding, not in initData.
     */
    @OnClick({R.id.tvCache})
    public void onClick(View view) {
        Intent intent = new Intent(activity, ZYCacheActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRecordingLoaded(ZYRecordingBean data) {
        // There are three outcomes. A successful but empty result shows the empty state and leaves
        // the list as it was. A successful result with items replaces the list. Any other result
        // shows the server's error message as a toast.
        if (data.getResult().equals("true")) {
            if (data.getData().size() == 0) {
                multipleStatusView.showEmpty();
            } else {
                dataList.clear();
                dataList.addAll(data.getData());
                adapter.notifyDataSetChanged();
            }
        } else {
            CustomToast.showToast(data.getErrMsg());
        }
    }

    /**
     * Required by BugView; this screen ignores free-class results.
     */
    @Override
    public void onFreeClassLoaded(ZYFreeClassBean data) {

    }
}
