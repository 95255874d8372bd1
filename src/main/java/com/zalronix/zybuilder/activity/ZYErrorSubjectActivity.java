/*
 * Shows the wrong-answer records for one column (the "columnID" intent extra) and lets the user
 * open, redo or delete them. initData sets up the pull-to-refresh list, four
 * CollectionItemFragment pages under a SlidingTabLayout, and the ErrorRecordUpdater that is used
 * after a deletion. Picking a paper type in the popup changes paperType and asks SubjectPresenter
 * for a new list. That list comes back through onErrorSubjectLoaded, which installs a new adapter.
 * The click handlers share the edit mode, selection count, select-all flag and dataList: rows are
 * toggled in onItemClick, collected in deleteSelected and sent to DeleteRecordsTask, whose
 * callbacks return the screen to normal mode.
 */
package com.zalronix.zybuilder.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter.ErrorSubjectAdapter;
import com.zalronix.zybuilder.contract.HistoryDataModel;
import com.zalronix.zybuilder.contract.SubjectDataApi;
import com.zalronix.zybuilder.customview.PaperTypePopup;
import com.zalronix.zybuilder.customview.PtrClassicListHeader;
import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;
import com.zalronix.zybuilder.fragment.CollectionItemFragment;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.helper.PageStateHelper;
import com.zalronix.zybuilder.httpbean.ZYAddressDelete;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.httpbean.ZYErrorSubject;
import com.zalronix.zybuilder.httpbean.ZYSubjectLanMuBean;
import com.zalronix.zybuilder.presenter.DeleteRecordsTask;
import com.zalronix.zybuilder.presenter.ErrorRecordUpdater;
import com.zalronix.zybuilder.presenter.SubjectPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener, adapter item listener and SubjectDataApi listener, so
 * every callback runs on this one instance and works on the same fields.
 */
public class ZYErrorSubjectActivity extends BaseActivity implements View.OnClickListener, ErrorSubjectAdapter.OnItemClickListener, SubjectDataApi.SubjectDataListener {
    @BindView(R.id.activity_error_subject_tv)
    TextView activityCollectionTestTv;
    @BindView(R.id.activity_error_subject_rv)
    RecyclerView activityCollectionTestRv;

    @BindView(R.id.select_all)
    TextView mSelectAll;
    @BindView(R.id.delete)
    TextView mBtnDelete;
    @BindView(R.id.top_title_right_delete)
    TextView top_title_right_delete;
    @BindView(R.id.tv_select_num)
    TextView mTvSelectNum;
    @BindView(R.id.btn_delete)
    RelativeLayout btn_delete;
    @BindView(R.id.activity_error_subject_ll)
    LinearLayout mLlMycollectionBottomDialog;

    private PageStateHelper statusView;
    @BindView(R.id.activity_error_test_ptr)
    PtrClassicFrameLayout activityErrorTestPtr;
    @BindView(R.id.activity_historical_test_back)
    ImageView activityHistoricalTestBack;
    @BindView(R.id.activity_error_test_layout)
    LinearLayout activityErrorTestLayout;
    @BindView(R.id.collection_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.gray_layout)
    View gray_layout;
    @BindView(R.id.error_tab_layout_ll)
    LinearLayout error_tab_layout_ll;
    /**
     * onResult fills this list in the same order as it adds tabs to tabLayout, so entry i is the
     * subject ID of tab i.
     */
    private ArrayList<Integer> subjectIds;
    private int subjectId;
    /**
     * Paper type sent with list requests and reloads. It starts at 1 and is rewritten by the popup
     * choice, or from the title text before a paper is opened or the list is reloaded.
     */
    private int paperType = 1;
    /**
     * Copy of the column ID from the launching intent. It is forwarded to the answer screen and to
     * the reload after a delete.
     */
    private int lanMuId;
    private SubjectPresenter mVipPresenter;
    private PaperTypePopup typePopup;
    private ErrorSubjectAdapter errorSubjectAdapter;
    private ArrayList<Fragment> fragments;
    @BindView(R.id.slMyErrorTab)
    SlidingTabLayout slMyErrorTab;
    @BindView(R.id.vpMyError)
    ViewPager vpMyError;
    private int examMode;

    /**
     * The titles are in page order and pair by index with the fragments added in initData, so
     * reordering one list means reordering the other.
     */
    private String[] getTabTitles() {
        String[] mTitles = {"考点练习", "历年真题", "模考大赛", "智能组卷"};
        return mTitles;
    }

    private static final int STATE_NORMAL = 0;
    private static final int STATE_EDITING = 1;
    /**
     * editMode is the value handed to the adapter and isEditing is what onItemClick checks.
     * deleteSelected clears isEditing but leaves editMode at STATE_EDITING until a delete callback
     * toggles it back.
     */
    private int editMode = STATE_NORMAL;
    private boolean isAllSelected = false;
    private boolean isEditing = false;
    /**
     * Count of rows in dataList whose selection flag is set. onItemClick moves it by one per tap
     * and compares it with the list size to detect select-all.
     */
    private int selectedCount = 0;

    private ErrorRecordUpdater mNetFitBigVipData;
    /**
     * Rows from the latest list response. These same objects hold the selection flags that the
     * adapter draws and deleteSelected reads.
     */
    private List<ZYErrorSubject.DataBean> dataList;


    @Override
    public int getLayoutId() {
        return R.layout.activity_error_subject;
    }

    private PtrClassicListHeader listHeader;

    @Override
    public void initData() {
        //添加到application中进行管理
        ZYApplicationLike.getInstance().addActivity(this);
        subjectIds = new ArrayList<Integer>();//存放每一个subjectid
        fragments = new ArrayList<>();
        // Column 3 is used when the launching intent has no "columnID" extra. The same ID goes to
        // every fragment page.
        int columnId = getIntent().getIntExtra("columnID", 3);
        lanMuId = columnId;
        statusView = new PageStateHelper(activityCollectionTestRv);
        activityCollectionTestRv.setLayoutManager(new LinearLayoutManager(this));
        listHeader = new PtrClassicListHeader(this);
        activityErrorTestPtr.setHeaderView(listHeader);
        // The header is drawn by the frame and also registered for its pull events; toggleEditMode
        // hides it while editing.
        activityErrorTestPtr.addPtrUIHandler(listHeader);
        mNetFitBigVipData = new ErrorRecordUpdater(this);
        // Pages are added with first arguments 1, 3, 4, 2, matching the title order, so page i and
        // title i must stay aligned.
        fragments.add(CollectionItemFragment.newInstance(1, columnId, 0));
        fragments.add(CollectionItemFragment.newInstance(3, columnId, 0));
        fragments.add(CollectionItemFragment.newInstance(4, columnId, 0));
        fragments.add(CollectionItemFragment.newInstance(2, columnId, 0));
        // This call must come after the fragment list is filled; 0 opens the first page, whose
        // title is bolded next.
        slMyErrorTab.setViewPager(vpMyError, getTabTitles(), this, fragments, 0);
        slMyErrorTab.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    private void requestSubjectList() {
        // The presenter is created on the first request and reused after that.
        if (mVipPresenter == null) {
            mVipPresenter = new SubjectPresenter(this);
        }
        mVipPresenter.loadErrorSubject(subjectId, paperType);
    }

    @OnClick({R.id.top_title_back, R.id.top_title_right_delete, R.id.select_all, R.id.btn_delete, R.id.activity_historical_test_back, R.id.activity_error_test_layout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back:
                finish();
                break;
            case R.id.top_title_right_delete:
                //切换编辑模式
                if (dataList != null && dataList.size() > 0) {
                    toggleEditMode();
                }
                break;
            case R.id.select_all:
                //全选
                toggleSelectAll();
                break;
            case R.id.btn_delete:
                deleteSelected();//删除
                break;
            case R.id.activity_historical_test_back:
                finish();
                break;
            case R.id.activity_error_test_layout:
                showTypePopup();
                break;
        }
    }

    private void showTypePopup() {
        if (typePopup == null) {
            // The popup is built once, using the title text at that moment, and then reused. Later
            // opens only show it again under the title.
            typePopup = new PaperTypePopup(this, activityCollectionTestTv.getText().toString().trim(), gray_layout);
            typePopup.setOnTypeSelectedListener(new PaperTypePopup.OnTypeSelectedListener() {
                @Override
                public void onTypeSelected(int position, int id, String name, int mDatiMoshi) {
                    // Picking the current type again sends no request. Otherwise the title becomes
                    // the chosen name, and that text later drives paperType and examMode in the
                    // delete and open paths.
                    if (paperType != id) {
                        paperType = id;
                        activityCollectionTestTv.setText(name);
                        requestSubjectList();
                    }
                }
            });
        }
        typePopup.showAsDropDown(activityCollectionTestTv);
    }

    @Override
    public void onResult(ZYBaseHttpBean data) {
        // Responses that arrive while the activity is finishing are ignored, so views are not
        // touched during teardown.
        if (isFinishing()) return;

        if (data instanceof ZYSubjectLanMuBean) {
            ZYSubjectLanMuBean lanMuBean = (ZYSubjectLanMuBean) data;
            List<ZYSubjectLanMuBean.DataBean> list = lanMuBean.getData();
            if (list != null && list.size() > 0) {
                // Old IDs and tabs are cleared together before rebuilding, which keeps the list
                // and tab indices in step. A null or empty response leaves the previous tabs in
                // place.
                subjectIds.clear();//先把原有的数据清空掉
                tabLayout.removeAllTabs();
                for (int i = 0; i < list.size(); i++) {//遍历科目，记录科目id并添加Tab
                    ZYSubjectLanMuBean.DataBean dataBean = new ZYSubjectLanMuBean.DataBean();
                    ZYSubjectLanMuBean.DataBean bean = list.get(i);
                    // Entries without a name get neither a tab nor an ID. For example, names "A",
                    // "", "B" give two tabs and two IDs.
                    if (!TextUtils.isEmpty(bean.getName()) && !bean.getName().equals("")) {
                        dataBean.setName(bean.getName());
                        dataBean.setSubjectID(bean.getSubjectID());
                        subjectIds.add(dataBean.getSubjectID());
                        tabLayout.addTab(tabLayout.newTab().setText(bean.getName()));
                    }
                }
                error_tab_layout_ll.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onErrorSubjectLoaded(ZYErrorSubject data) {
        if (isFinishing()) return;
        // Each load replaces dataList and builds a new adapter around the whole response, so flags
        // on the earlier row objects no longer affect what is shown.
        dataList = data.getData();
        if (dataList.size() > 0) {
            errorSubjectAdapter = new ErrorSubjectAdapter(activity, data);
            activityCollectionTestRv.setAdapter(errorSubjectAdapter);
            errorSubjectAdapter.setOnItemClickListener(this);
            statusView.showContent();
        } else {
            statusView.showEmpty("暂无数据");
        }
    }

    /**
     * 编辑模式切换
     */
    private void toggleEditMode() {
        // 切换模式
        editMode = (editMode == STATE_NORMAL) ? STATE_EDITING : STATE_NORMAL;
        // Entering edit mode shows the bottom action bar, hides the refresh header and back icon,
        // and disables the paper-type selector so the type cannot change while rows are selected.
        if (editMode == STATE_EDITING) {
            top_title_right_delete.setText("取消");
            mLlMycollectionBottomDialog.setVisibility(View.VISIBLE);//底部弹窗显示
            listHeader.setVisibility(View.GONE);
            activityErrorTestLayout.setEnabled(false);
            activityHistoricalTestBack.setVisibility(View.GONE);
            isEditing = true;
        } else {
            top_title_right_delete.setText("编辑");
            listHeader.setVisibility(View.VISIBLE);
            activityErrorTestLayout.setEnabled(true);
            activityHistoricalTestBack.setVisibility(View.VISIBLE);
            mLlMycollectionBottomDialog.setVisibility(View.GONE);//底部弹窗隐藏
            isEditing = false;
            resetSelection();
        }
        // 通知适配器当前的模式
        if (errorSubjectAdapter != null) {
            errorSubjectAdapter.setEditMode(editMode);
        }
    }

    /**
     * 重置全选及选中数量的显示
     */
    private void resetSelection() {
        // 重置选中数量显示
        mTvSelectNum.setText("(" + String.valueOf(0) + ")");
        isAllSelected = false;
        selectedCount = 0;
        if (dataList != null) {
            for (int i = 0, size = dataList.size(); i < size; i++) {
                dataList.get(i).setSelect(false);
            }
        }
        if (errorSubjectAdapter != null) {
            errorSubjectAdapter.notifyDataSetChanged();
        }
        mSelectAll.setText("全选");
        // 更新删除按钮状态
        updateDeleteButton(0);
    }

    /**
     * Any non-zero count enables the button. Zero disables it and greys its text with
     * colorPrimaryDark_readed.
     */
    private void updateDeleteButton(int selectedCount) {
        if (selectedCount != 0) {
            mBtnDelete.setEnabled(true);
            mBtnDelete.setTextColor(Color.BLACK);
        } else {
            mBtnDelete.setEnabled(false);
            mBtnDelete.setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark_readed));
        }
    }

    @Override
    public void onItemClick(int position, int id, int paperType, List<ZYErrorSubject.DataBean> dataBeans) {
        // While editing, a tap flips the row's flag and moves selectedCount by one. With 3 rows,
        // the third selection makes the count 3, sets isAllSelected and switches the label to
        // deselect-all.
        if (isEditing) {//编辑模式下，点击切换选中状态
            if (dataBeans.get(position).isSelect() == false) {
                selectedCount++;
                dataBeans.get(position).setSelect(true);
                if (selectedCount == dataBeans.size()) {
                    isAllSelected = true;
                    mSelectAll.setText("取消全选");
                }
            } else {
                // Any deselection clears the select-all state, even when only one row is removed.
                dataBeans.get(position).setSelect(false);
                selectedCount--;
                isAllSelected = false;
                mSelectAll.setText("全选");
            }
            updateDeleteButton(selectedCount);
            mTvSelectNum.setText("(" + String.valueOf(selectedCount) + ")");
            errorSubjectAdapter.notifyDataSetChanged();
        } else {//非编辑模式下，根据传入的类型打开试卷
            // Outside edit mode the position is bounds-checked first. An adapter paperType of 0
            // starts an exam; any other value opens the review screen.
            if (dataBeans != null && position < dataBeans.size()) {
                ZYErrorSubject.DataBean bean = dataBeans.get(position);
                if (paperType == 0) {
                    startExamFromError(bean, id, paperType);
                } else {
                    startErrorReview(bean);
                }
            }
        }
    }

    private void toggleSelectAll() {
        // Does nothing until an adapter exists. Otherwise it sets every row flag the same way and
        // makes selectedCount either the list size or 0.
        if (errorSubjectAdapter != null) {
            if (!isAllSelected) {
                for (int i = 0, size = dataList.size(); i < size; i++) {
                    dataList.get(i).setSelect(true);
                }
                selectedCount = dataList.size();
                mBtnDelete.setEnabled(true);
                mSelectAll.setText("取消全选");
                isAllSelected = true;
            } else {
                for (int i = 0, size = dataList.size(); i < size; i++) {
                    dataList.get(i).setSelect(false);
                }
                selectedCount = 0;
                mBtnDelete.setEnabled(false);
                mSelectAll.setText("全选");
                isAllSelected = false;
            }
            errorSubjectAdapter.notifyDataSetChanged();
            // This runs after the explicit setEnabled calls and decides the final enabled state
            // and text colour from selectedCount.
            updateDeleteButton(selectedCount);
            mTvSelectNum.setText("(" + String.valueOf(selectedCount) + ")");
        }
    }

    private void deleteSelected() {
        // With nothing selected, only the button is disabled and edit mode stays on.
        if (selectedCount == 0) {
            //没有选中的，将删除按钮置灰
            mBtnDelete.setEnabled(false);
        } else {
            // Collects the exam record ID of every entry in each selected row's sbjList into one
            // string. Rows with IDs 5 and 7 build "5,7,", and the substring drops the final comma
            // to send "5,7".
            StringBuilder chapterIds = new StringBuilder();
            for (int index = 0; index < dataList.size(); index++) {
                if (dataList.get(index).isSelect()) {
                    for (int mindex = 0; mindex < dataList.get(index).getSbjList().size(); mindex++) {
                        chapterIds.append(dataList.get(index).getSbjList().get(mindex).getExamRecordId() + ",");
                    }
                }
            }
            deleteRecords(chapterIds.substring(0, chapterIds.length() - 1));
            // The screen is reset right away without waiting for the result. editMode stays at
            // STATE_EDITING, so the callback's toggleEditMode returns it to normal and notifies
            // the adapter.
            selectedCount = 0;
            mTvSelectNum.setText("(" + String.valueOf(0) + ")");
            updateDeleteButton(selectedCount);
            top_title_right_delete.setText("编辑");
            mLlMycollectionBottomDialog.setVisibility(View.GONE);//底部弹窗隐藏
            isEditing = false;
            resetSelection();
            errorSubjectAdapter.notifyDataSetChanged();
        }
    }

    private void deleteRecords(String chapterIds) {
        DeleteRecordsTask deleter = new DeleteRecordsTask(new HistoryDataModel.OnHistoryDataListener() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestFinish() {

            }

            @Override
            public void onLoginExpired(String str) {

            }

            @Override
            public void onDeleteSuccess(ZYAddressDelete data) {
                // Maps the title text back to paper type and exam mode: "考点练习" gives 1/1, "历年真题"
                // 2/3, "智能组卷" 4/2, and any other text 3/4. The reload then uses that paper type.
                if (activityCollectionTestTv.getText().toString().trim().equals("考点练习")) {
                    paperType = 1;
                    examMode = 1;
                } else if (activityCollectionTestTv.getText().toString().trim().equals("历年真题")) {
                    examMode = 3;
                    paperType = 2;
                } else if (activityCollectionTestTv.getText().toString().trim().equals("智能组卷")) {
                    examMode = 2;
                    paperType = 4;
                } else {
                    examMode = 4;
                    paperType = 3;
                }
                mNetFitBigVipData.loadErrorRecords(subjectId, lanMuId, paperType);
                // Sets editMode back to normal, which hides the bottom bar and updates the
                // adapter.
                toggleEditMode();
                Toast.makeText(activity, data.getErrMsg(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRequestError(String str) {
                if (isFinishing()) return;
                // Edit mode is left only if it is still on, and the message is shown only when it
                // is non-empty.
                if (editMode == STATE_EDITING) {
                    toggleEditMode();
                }
                if (!TextUtils.isEmpty(str)) {
                    Toast.makeText(activity, str, Toast.LENGTH_LONG).show();
                }
            }
        }, chapterIds, "ErrorSubjectRecords");
        // Starts the delete; the results arrive through the listener above.
        deleter.execute();
    }

    /**
     * The paperType parameter shadows the field. The field is set from the title text, and that
     * value, not the argument, is sent as key_paper_type.
     */
    private void startExamFromError(ZYErrorSubject.DataBean bean, int id, int paperType) {

        if (activityCollectionTestTv.getText().toString().trim().equals("考点练习")) {
            this.paperType = 1;
            examMode = 1;
        } else if (activityCollectionTestTv.getText().toString().trim().equals("历年真题")) {
            examMode = 3;
            this.paperType = 2;
        } else if (activityCollectionTestTv.getText().toString().trim().equals("智能组卷")) {
            examMode = 2;
            this.paperType = 4;
        } else {
            examMode = 4;
            this.paperType = 3;
        }

        Intent intent = new Intent(this, ZYDatiActivity.class);
        intent.putExtra("key_mode", 3);
        // The paper ID is parsed as an int, so a non-numeric ID throws NumberFormatException here.
        intent.putExtra("key_paper_id", Integer.parseInt(bean.getPaperId()));
        intent.putExtra("key_paper_name", bean.getPaperName());
        intent.putExtra("key_paper_type", this.paperType);
        intent.putExtra("key_load_network", true);
        intent.putExtra("key_kaoshi_moshi", examMode);
        intent.putExtra("key_lanmuid", lanMuId);
        intent.putExtra("key_rid", bean.getRId());
        intent.putExtra("key_clear", 1);
        // The cast requires the row's sbjList to be a Serializable list at runtime.
        intent.putExtra("key_error_id", (Serializable) bean.getSbjList());
        intent.putExtra("key_update_paper", bean.getUpdateDate());
        startActivity(intent);
    }

    private void startErrorReview(ZYErrorSubject.DataBean bean) {

        // Uses the same title mapping as startExamFromError, then opens the same screen with the
        // review, redo and wrong-question extras set.
        if (activityCollectionTestTv.getText().toString().trim().equals("考点练习")) {
            paperType = 1;
            examMode = 1;
        } else if (activityCollectionTestTv.getText().toString().trim().equals("历年真题")) {
            examMode = 3;
            paperType = 2;
        } else if (activityCollectionTestTv.getText().toString().trim().equals("智能组卷")) {
            examMode = 2;
            paperType = 4;
        } else {
            examMode = 4;
            paperType = 3;
        }


        Intent intent = new Intent(activity, ZYDatiActivity.class);
        intent.putExtra("key_view_error", true);
        intent.putExtra("key_paper_id", Integer.parseInt(bean.getPaperId()));
        intent.putExtra("key_paper_name", bean.getPaperName());
        intent.putExtra("key_paper_type", this.paperType);
        intent.putExtra("key_mode", 3);
        intent.putExtra("key_lanmuid", lanMuId);
        intent.putExtra("key_kaoshi_moshi", examMode);
        intent.putExtra("key_wrong_question", "0");
        intent.putExtra("key_clear", 1);
        intent.putExtra("key_redo", 1);
        intent.putExtra("key_rid", bean.getRId());
        intent.putExtra("key_chongzuo", 1);
        intent.putExtra("key_error_id", (Serializable) bean.getSbjList());
        intent.putExtra("key_update_paper", bean.getUpdateDate());
        startActivity(intent);
    }
}
