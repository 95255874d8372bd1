/*
 * Lists past test attempts for one directory, subject and paper type, and lets the user select and
 * delete them or open one as a report or to keep answering. requestHistory asks
 * CollectionItemPresenter for records, which arrive in onHistoryLoaded; showHistory copies them
 * into historyList, the list the adapter displays. The host activity turns selection on through
 * setEditMode. onItemClick and toggleSelectAll then keep each bean's select flag, selectedCount,
 * allSelected and the edit-bar views in step. deleteSelected sends the chosen record ids to
 * DeleteRecordsTask, and onDeleteSuccess reloads and leaves edit mode through the host activity.
 */
package com.zalronix.zybuilder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.ZYDatiActivity;
import com.zalronix.zybuilder.activity.ZYHistoricalTestActivity;
import com.zalronix.zybuilder.activity.ZYSubjectReportActivity;
import com.zalronix.zybuilder.adapter.HistoricalTestAdapter;
import com.zalronix.zybuilder.contract.CollectionContract;
import com.zalronix.zybuilder.contract.HistoryDataModel;
import com.zalronix.zybuilder.helper.PageStateHelper;
import com.zalronix.zybuilder.httpbean.ZYAddressDelete;
import com.zalronix.zybuilder.httpbean.ZYCollectionDetails;
import com.zalronix.zybuilder.httpbean.ZYHistoricalTest;
import com.zalronix.zybuilder.presenter.CollectionItemPresenter;
import com.zalronix.zybuilder.presenter.DeleteRecordsTask;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ZYTestHistoryFragment extends LazyLoadFragment implements
        HistoricalTestAdapter.HistoricalTestClickListener, CollectionContract.OnDataListener, HistoryDataModel.OnHistoryDataListener {

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.test_history_list_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.test_history_edit_layout)
    View mEditLayout;
    @BindView(R.id.test_history_selectall_view)
    TextView mSelectAllView;
    @BindView(R.id.test_history_delete_layout)
    View mDeleteLayout;
    @BindView(R.id.test_history_select_countview)
    TextView mSelectCountView;
    private int directoryId, subjectId, paperType;
    private CollectionItemPresenter presenter;
    private HistoricalTestAdapter adapter;
    private PageStateHelper pageStateHelper;
    /**
     * After a non-empty load this points at the response's record list, and after an empty one at
     * historyList. Selection and deletion walk this list, and historyList is filled from the same
     * response.
     */
    private List<ZYHistoricalTest.DataBean> currentList;
    private boolean editMode = false;
    private boolean allSelected = false;
    /**
     * Counts the beans whose select flag is set. It must match those flags, because select-all is
     * detected by comparing it with the list size.
     */
    private int selectedCount = 0;
    private ExecutorService executor6 = Executors.newFixedThreadPool(1);
    private int kaoshiMode;
    private int remainingMinutes;
    /**
     * Set true in initView and false once a non-null response arrives; until then onResume does
     * not request.
     */
    private boolean firstLoad = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_test_history_layout;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        UiUtils.initRefreshLayout(mRefreshLayout);
        // historyList must exist before the adapter, which is built on this same list object.
        // Later clear and addAll calls therefore change what the adapter shows.
        historyList = new ArrayList<>();
        Bundle arguments = getArguments();
        directoryId = arguments.getInt("key_directory_id");
        subjectId = arguments.getInt("key_subject_id");
        paperType = arguments.getInt("key_paper_type");
        // Defaults to 3 when the argument is absent; onItemClick handles 1 apart from every other
        // value.
        kaoshiMode = arguments.getInt("key_kaoshi_moshi", 3);
        pageStateHelper = new PageStateHelper(mRecyclerView);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> requestHistory());
        firstLoad = true;

        adapter = new HistoricalTestAdapter(activity, historyList);
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
            adapter.setClickListener(this);
        }
    }

    @Override
    public void loadData() {
        requestHistory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // No refetch while editing, because showHistory would reset the selection being built.
        if (!firstLoad && !editMode) {
            requestHistory();
        }
    }

    private void requestHistory() {
        if (presenter == null) {
            presenter = new CollectionItemPresenter(ZYTestHistoryFragment.this);
        }
        presenter.requestHistory(directoryId, subjectId, paperType);
    }

    @OnClick({R.id.test_history_selectall_view, R.id.test_history_delete_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.test_history_selectall_view:
                toggleSelectAll();
                break;
            case R.id.test_history_delete_layout:
                deleteSelected();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onDeleteSuccess(ZYAddressDelete bean) {
        // The reload is sent first, and edit mode and the edit bar are cleared straight away. The
        // host activity must be ZYHistoricalTestActivity or the cast throws.
        requestHistory();
        editMode = false;
        mEditLayout.setVisibility(View.GONE);
        ((ZYHistoricalTestActivity) activity).setEditMode(false);
    }

    @Override
    public void onCollectionDetails(ZYCollectionDetails details) {

    }

    @Override
    public void onHistoryLoaded(ZYHistoricalTest test) {
        // A null response leaves firstLoad true, so onResume keeps skipping until a request
        // succeeds.
        if (test != null) {
            firstLoad = false;
            showHistory(test.getData(), test);
        } else {
            pageStateHelper.showEmpty("暂无做题记录");
        }
    }

    private void showHistory(List<ZYHistoricalTest.DataBean> records, ZYHistoricalTest test) {
        // Both branches zero the counter and reset the edit bar, so every reload starts with
        // nothing counted as selected.
        if (records != null && records.size() > 0) {
            currentList = records;
            historyList.clear();
            historyList.addAll(test.getData());
            selectedCount = 0;
            resetSelection();
            adapter.notifyDataSetChanged();
            pageStateHelper.showContent();
        } else {
            selectedCount = 0;
            resetSelection();
            historyList.clear();
            currentList = historyList;
            adapter.notifyDataSetChanged();
            pageStateHelper.showEmpty("暂无做题记录");
        }
    }


    @Override
    public void onItemClick(int position, List<ZYHistoricalTest.DataBean> historylist) {
        if (editMode) {
            // In edit mode, tapping an unselected row selects it. With 3 rows and 2 already
            // selected, the third makes selectedCount 3, equal to the size, so the label switches
            // to cancel-select-all.
            if (historylist.get(position).isSelect() != true) {
                selectedCount++;
                historylist.get(position).setSelect(true);
                if (selectedCount == historylist.size()) {
                    allSelected = true;
                    mSelectAllView.setText(R.string.strCancelSelectAll);
                }
            } else {//当前是已被点击取消点击
                historylist.get(position).setSelect(false);
                selectedCount--;
                allSelected = false;
                mSelectAllView.setText(R.string.strSelectAll);
            }
            updateDeleteButton(selectedCount);
            mSelectCountView.setText("(" + String.valueOf(selectedCount) + ")");
            adapter.notifyDataSetChanged();
        } else if (historylist != null && position < historylist.size()) {
            ZYHistoricalTest.DataBean bean = historylist.get(position);
            String paperId = bean.getPaperId();
            String zuoTiMoShi = bean.getZuoTiMoShi();
            String isBaoCun = bean.getIsBaoCun();//0是做完了
            // A row lacking a paper id or answer mode is not opened; a message is shown instead.
            if (TextUtils.isEmpty(paperId) || TextUtils.isEmpty(zuoTiMoShi)) {
                onMessageRes(R.string.strPaperInfoError);
            } else {
                if ("0".equals(isBaoCun)) {
                    //做完了
                    Intent intent = new Intent(activity, ZYSubjectReportActivity.class);
                    intent.putExtra("key_paper_id", Integer.parseInt(paperId));
                    intent.putExtra("key_paper_name", bean.getPaperName());
                    intent.putExtra("key_paper_type", paperType);
                    intent.putExtra("key_lanmuid", subjectId);
                    intent.putExtra("key_mode", 2);
                    intent.putExtra("key_rid", bean.getRId());
                    intent.putExtra("key_kaoshi_moshi", kaoshiMode);
                    intent.putExtra("key_update_paper", bean.getUpdateDate());
                    startActivity(intent);
                } else {
                    //做到一半
                    if (kaoshiMode == 1) {
                        // In mode 1, key_spendtime carries ShengYuShiJian as a number, or 0 when
                        // it is empty.
                        if (TextUtils.isEmpty(bean.getShengYuShiJian()) || bean.getShengYuShiJian().equals("")) {
                            remainingMinutes = 0;
                        } else {
                            remainingMinutes = Integer.parseInt(bean.getShengYuShiJian());

                        }
                        Intent intent = new Intent(activity, ZYDatiActivity.class);
                        intent.putExtra("key_paper_id", Integer.parseInt(paperId));
                        intent.putExtra("key_paper_name", bean.getPaperName());
                        intent.putExtra("key_paper_type", paperType);
                        intent.putExtra("key_lanmuid", subjectId);
                        intent.putExtra("key_mode", 2);
                        intent.putExtra("key_kaoshi_moshi", kaoshiMode);
                        intent.putExtra("key_spendtime", remainingMinutes);
                        intent.putExtra("key_update_paper", bean.getUpdateDate());
                        startActivity(intent);
                    } else {
                        // In other modes key_tixing gets (KaoShiTime*60 - ShengYuShiJian)/60 by
                        // integer division. KaoShiTime 90 and ShengYuShiJian 1800 give
                        // (5400-1800)/60 = 60, and an empty ShengYuShiJian counts as 0, giving 90.
                        if (TextUtils.isEmpty(bean.getShengYuShiJian()) || bean.getShengYuShiJian().equals("")) {
                            remainingMinutes = (Integer.parseInt(bean.getKaoShiTime()) * 60 - Integer.parseInt("0")) / 60;
                        } else {
                            remainingMinutes = (Integer.parseInt(bean.getKaoShiTime()) * 60 - Integer.parseInt(bean.getShengYuShiJian())) / 60;
                        }
                        Intent intent = new Intent(activity, ZYDatiActivity.class);
                        intent.putExtra("key_paper_id", Integer.parseInt(paperId));
                        intent.putExtra("key_paper_name", bean.getPaperName());
                        intent.putExtra("key_paper_type", paperType);
                        intent.putExtra("key_lanmuid", subjectId);
                        intent.putExtra("key_mode", 2);
                        intent.putExtra("key_kaoshi_moshi", kaoshiMode);
                        intent.putExtra("key_tixing", remainingMinutes);
                        // paperId, KaoShiTime, YiZuoTiMuShu and a non-empty ShengYuShiJian must be
                        // numeric strings, or Integer.parseInt throws NumberFormatException.
                        intent.putExtra("key_yizuoshiti", Integer.parseInt(bean.getYiZuoTiMuShu()));
                        intent.putExtra("key_spendtime", TextUtils.isEmpty(bean.getShengYuShiJian()) ? 0 : Integer.parseInt(bean.getShengYuShiJian()));
                        intent.putExtra("key_update_paper", bean.getUpdateDate());
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Resets only the edit bar (count text, label and delete button); the beans' select flags are
     * left as they are.
     */
    private void resetSelection() {
        mSelectCountView.setText("(" + String.valueOf(0) + ")");
        allSelected = false;
        mSelectAllView.setText("全选");
        updateDeleteButton(0);
    }

    /**
     * Delete is enabled only while at least one record is counted as selected.
     */
    private void updateDeleteButton(int selectedCount) {
        if (selectedCount == 0) {
            mDeleteLayout.setEnabled(false);
        } else {
            mDeleteLayout.setEnabled(true);
        }
    }

    /**
     * The direction comes from allSelected, not from the flags: it either marks every bean in
     * currentList and sets the count to the size, or clears them all and sets it to 0. Nothing
     * happens until the adapter exists.
     */
    private void toggleSelectAll() {
        if (adapter != null) {
            if (allSelected == false) {//点击全选
                for (int i = 0, size = currentList.size(); i < size; i++) {
                    currentList.get(i).setSelect(true);
                }
                selectedCount = currentList.size();
                mDeleteLayout.setEnabled(true);
                mSelectAllView.setText(R.string.strCancelSelectAll);
                allSelected = true;
            } else {//当前是已被点击
                for (int i = 0, size = currentList.size(); i < size; i++) {
                    currentList.get(i).setSelect(false);
                }
                selectedCount = 0;
                mDeleteLayout.setEnabled(false);
                mSelectAllView.setText(R.string.strSelectAll);
                allSelected = false;
            }
            adapter.notifyDataSetChanged();
            updateDeleteButton(selectedCount);
            mSelectCountView.setText("(" + String.valueOf(selectedCount) + ")");
        }
    }


    /**
     * Called from outside the fragment. It shows or hides the edit bar and passes the same flag to
     * the adapter.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        mEditLayout.setVisibility(this.editMode ? View.VISIBLE : View.GONE);
        if (adapter != null) adapter.setSelectMode(this.editMode);
    }

    /**
     * True only when the adapter exists and has at least one row.
     */
    public boolean hasData() {
        return adapter != null && adapter.getItemCount() > 0;
    }

    private void deleteSelected() {
        if (selectedCount == 0) {
            mDeleteLayout.setEnabled(false);
        } else {
            StringBuilder idBuilder = new StringBuilder();//建立IDS
            for (int i = 0; i < currentList.size(); i++) {
                if (currentList.get(i).isSelect()) {
                    idBuilder.append(currentList.get(i).getRId()).append(",");
                    currentList.get(i).setSelect(false);
                }
            }
            // Chosen beans are unflagged while their ids are joined. Ids 5 and 9 build "5,9," and
            // cutting the last character leaves "5,9".
            deleteRecords(idBuilder.substring(0, idBuilder.length() - 1));
            // The selection UI resets at once; the rows themselves change only when
            // onDeleteSuccess reloads the list.
            selectedCount = 0;
            mSelectCountView.setText("(" + String.valueOf(0) + ")");
            updateDeleteButton(selectedCount);
            resetSelection();
            adapter.notifyDataSetChanged();
        }
    }

    public void onCountChanged(int selectedCount) {

    }

    /**
     * Assigned only in initView, where the adapter is built on it; showHistory refills it rather
     * than replacing it.
     */
    List<ZYHistoricalTest.DataBean> historyList;

    private void deleteRecords(String str) {
        DeleteRecordsTask task = new DeleteRecordsTask(this, str, "SubjectRecords");
        task.execute();
    }
}
