/*
 * Lists history records in a pull-to-refresh RecyclerView and lets the user pick records in an
 * edit mode and delete them. initData creates a ConsultationPresenter whose loaded list arrives in
 * showData, which keeps it in dataList and attaches a new ConsultationAdapter2. Row taps come back
 * through onItemChecked, and the footer's select-all and delete buttons act on the same beans
 * through their select flags. Deleting sends the joined ids through DeleteRecordsTask, and a
 * success reloads through the presenter, so showData runs again. editMode, editState,
 * selectedCount and allSelected must stay in step with the flags on the beans in dataList.
 */
package com.zalronix.zybuilder.activity;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter.ConsultationAdapter2;
import com.zalronix.zybuilder.contract.ConsultationContract;
import com.zalronix.zybuilder.contract.HistoryDataModel;
import com.zalronix.zybuilder.customview.PtrClassicListHeader;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.helper.PageStateHelper;
import com.zalronix.zybuilder.httpbean.ZYAddressDelete;
import com.zalronix.zybuilder.httpbean.ZYConsultationHistroy;
import com.zalronix.zybuilder.presenter.ConsultationPresenter;
import com.zalronix.zybuilder.presenter.DeleteRecordsTask;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * des:   资讯历史记录
 */
public class ZYHistoricalNewsActivity extends
        BaseActivity implements ConsultationAdapter2.OnItemCheckListener,
        ConsultationContract.ConsultationView
{

    /**
     * These values are passed to ConsultationAdapter2.setEditState so the rows can switch between
     * the normal and edit layouts.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_EDIT = 1;
    @BindView(R.id.acticity_historical_rv)
    RecyclerView activityConsultationRv;
    @BindView(R.id.tv_select_num)
    TextView                     mTvSelectNum;
    @BindView(R.id.delete)
    TextView                     mBtnDelete;
    @BindView(R.id.btn_delete)
    RelativeLayout btn_delete;
    @BindView(R.id.select_all)
    TextView mSelectAll;
    @BindView(R.id.top_title_right_delete)
    TextView top_title_right_delete;
    @BindView(R.id.ll_mycollection_bottom_dialog)
    LinearLayout                 mLlMycollectionBottomDialog;
    @BindView(R.id.activity_historical_ptr)
    PtrClassicFrameLayout        activityHistoricalPtr;
    /**
     * The list last handed to showData. The adapter is built from this same reference, and every
     * selection method reads and writes the select flags on its beans.
     */
    private List<ZYConsultationHistroy.DataBean> dataList;
    private ConsultationAdapter2 consultationAdapter;
    private ConsultationPresenter presenter;
    private PageStateHelper       pageStateHelper;
    /**
     * editState and editMode change together in toggleEditMode, showData and deleteSelected, so
     * they always describe the same mode.
     */
    private int editState = TYPE_NORMAL;//编辑模式
    //底部删除栏复选状态
    private boolean allSelected  = false; //是否全选
    private boolean editMode     = false; //是否为编辑模式
    /**
     * Counts the beans flagged as selected. onItemChecked moves it by one, selectAll sets it to
     * the list size or 0, and resetSelection sets it to 0.
     */
    private int     selectedCount = 0;     //选中个数

    @Override
    public int getLayoutId()
    {
        return R.layout.acticity_historical_news;
    }


    @Override
    public void initData()
    {
        // Registers this activity with the shared ZYApplicationLike instance.
        ZYApplicationLike.getInstance().addActivity(this);
        // The helper wraps the list view, and showData uses it to show the empty-state text when a
        // load returns no rows.
        pageStateHelper = new PageStateHelper(activityConsultationRv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        activityConsultationRv.setLayoutManager(layoutManager);
        activityConsultationRv.addItemDecoration(new DividerItemDecoration
                (this, DividerItemDecoration.VERTICAL));


        // The presenter gets this activity as its view along with the page-state helper.
        // loadData's result comes back through showData.
        presenter = new ConsultationPresenter(this, pageStateHelper);
        presenter.loadData();
        // The header ties its last-update time to this activity and is added as a UI handler, so
        // it follows the pull states of the frame.
        final PtrClassicListHeader headerView = new PtrClassicListHeader(activity);
        headerView.setLastUpdateTimeRelateObject(this);
        activityHistoricalPtr.setHeaderView(headerView);
        activityHistoricalPtr.addPtrUIHandler(headerView);
        activityHistoricalPtr.setPtrHandler(new PtrHandler()
        {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
            {
                // Pull-to-refresh is allowed when the first row is the first visible one and its top
                // is at 0, or when the default check says the list can be pulled down. With an empty
                // list getChildAt(0) is null, so only the default check decides.
                boolean canScroll = true;
                if (content.findViewById(R.id.acticity_historical_rv) instanceof
                        RecyclerView)
                {
                    RecyclerView recyclerView = content.findViewById(R.id
                            .acticity_historical_rv);
                    if ((recyclerView.getChildAt(0) != null && recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) == 0
                            && recyclerView.getChildAt(0).getTop() == 0) || PtrDefaultHandler.checkContentCanBePulledDown(frame, content.findViewById(R.id
                            .acticity_historical_rv), header))
                    {
                        canScroll = true;
                    } else
                    {
                        canScroll = false;
                    }
                } else
                {
                    // When the content does not contain the list, the library's default check on
                    // the whole content decides.
                    canScroll = PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }
                return canScroll;

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame)
            {

                // A pull reloads through the presenter. The new data reaches showData, which also
                // leaves edit mode.
                presenter.loadData();
                activityHistoricalPtr.refreshComplete();
            }
        });


    }

    @OnClick({R.id.top_title_right_back, R.id.top_title_right_delete, R.id.btn_delete, R.id
            .select_all})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.top_title_right_back:
                finish();
                break;
            case R.id.top_title_right_delete:
                // Edit mode can only be entered once a non-empty list has loaded. Before that, or
                // with no rows, the title button does nothing.
                if (dataList!=null&&dataList.size()>0){
                    toggleEditMode();
                }
                break;
            case R.id.select_all:
                selectAll();
                break;
            case R.id.btn_delete:
                deleteSelected();
                break;
        }
    }

    @Override
    public void showData(List<ZYConsultationHistroy.DataBean> data)
    {
        dataList = data;
        // A reload that arrives during editing first leaves edit mode and clears the selection, so
        // the count and labels start from zero for the new list.
        if (editMode)
        {
            editMode = false;
            editState = TYPE_NORMAL;
            top_title_right_delete.setText("编辑");
            mLlMycollectionBottomDialog.setVisibility(View.GONE);
            resetSelection();
        }
        if (dataList.size() > 0)
        {
            // A fresh adapter is made for each non-empty load, so the check listener has to be
            // attached again each time.
            consultationAdapter = new ConsultationAdapter2(this, data);
            if(consultationAdapter!=null&&activityConsultationRv!=null){
                activityConsultationRv.setAdapter(consultationAdapter);
                consultationAdapter.setOnItemCheckListener(this);
            }
        } else
        {
            pageStateHelper.showEmpty("暂无数据");

        }
    }
    /**
     * 切换编辑模式
     */
    private void toggleEditMode() {
        // Flips between the two states. Each press of the title button alternates edit and normal.
        editState = editState == TYPE_NORMAL ? TYPE_EDIT : TYPE_NORMAL;
        if (editState == TYPE_EDIT) {
            top_title_right_delete.setText("取消");
            mLlMycollectionBottomDialog.setVisibility(View.VISIBLE);

            editMode=true;
        } else {
            top_title_right_delete.setText("编辑");
            mLlMycollectionBottomDialog.setVisibility(View.GONE);
            editMode=false;
            // resetSelection clears the count and the item flags with the counter text, the
            // select-all label, allSelected and the delete button.
            resetSelection();
        }

        // The adapter is null until the first non-empty load. Once it exists, it is told the new
        // state so its rows can redraw.
        if(consultationAdapter!=null){
            consultationAdapter.setEditState(editState);
        }
    }


    /**
     * Needs dataList to be set. Each call site reaches it only after a load has assigned the list.
     */
    private void resetSelection() {
        selectedCount = 0;
        for (ZYConsultationHistroy.DataBean bean : dataList) {
            bean.setSelect(false);
        }
        mTvSelectNum.setText("(" + String.valueOf(0) + ")");
        allSelected = false;
        mSelectAll.setText("全选");
        updateDeleteButton(0);
    }

    /**
     * The parameter shadows the field. A nonzero count enables the button in black, and zero
     * disables it in the grey resource color.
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
    public void onItemChecked(int position, List<ZYConsultationHistroy.DataBean> mListData) {
        // Taps outside edit mode are ignored. With 3 rows and 2 already selected, checking the
        // third makes selectedCount 3, which equals the size, so allSelected turns true and the
        // label reads "取消全选". Unchecking any row always clears allSelected.
        if(editMode){
            if(mListData.get(position).isSelect()==false){
                selectedCount++;
                mListData.get(position).setSelect(true);
                //全选
                if(selectedCount==mListData.size()){
                    allSelected=true;
                    mSelectAll.setText("取消全选");
                }
            }else {
                mListData.get(position).setSelect(false);
                selectedCount--;
                //全选
                allSelected=false;
                mSelectAll.setText("全选");
            }
            updateDeleteButton(selectedCount);
            mTvSelectNum.setText("("+String.valueOf(selectedCount)+")");
            // The whole list is redrawn so every row shows its current flag.
            consultationAdapter.notifyDataSetChanged();
        }
    }
    /**
     * 全选/取消全选
     */
    private void selectAll() {
        // Does nothing until an adapter exists. allSelected decides the direction: with 5 rows and
        // allSelected false, all five flags are set and selectedCount becomes 5. The next call
        // clears them back to 0.
        if(consultationAdapter != null){
            if(!allSelected){
                for(int i=0,size=dataList.size();i<size;i++){
                    dataList.get(i).setSelect(true);
                }
                selectedCount=dataList.size();
                mBtnDelete.setEnabled(true);
                mSelectAll.setText("取消全选");
                allSelected=true;
            }else{
                for(int i=0,size=dataList.size();i<size;i++){
                    dataList.get(i).setSelect(false);
                }
                selectedCount=0;
                mBtnDelete.setEnabled(false);
                mSelectAll.setText("全选");
                allSelected=false;
            }
            consultationAdapter.notifyDataSetChanged();
            // updateDeleteButton sets the enabled state again and also applies the matching text
            // color.
            updateDeleteButton(selectedCount);
            mTvSelectNum.setText("("+String.valueOf(selectedCount)+")");
        }

    }


    /**
     * 删除操作
     */
    private void deleteSelected() {
        //删除字符串
        StringBuilder deleteId = new StringBuilder();
        // With nothing selected, the press only keeps the button disabled, and edit mode stays on.
        if(selectedCount==0){
            mBtnDelete.setEnabled(false);
        }else {
            // Builds a comma-separated id list. Selected ids 12 and 15 give "12,15,", and the
            // trailing comma is cut below. If no item is flagged, the builder is empty and no
            // request is sent.
            for(int i=0;i<dataList.size();i++){
                if(dataList.get(i).isSelect()){
                    deleteId.append(dataList.get(i).getRecordTableId()+",");
                }
            }
            if(deleteId.length()>0){
                // Drops the trailing comma, so "12,15," becomes "12,15".
                deleteRecords(deleteId.substring(0,deleteId.length()-1));
            }
            // Edit mode is left as soon as the request is started, without waiting for its result.
            // The list itself refreshes later in onDeleteSuccess.
            selectedCount=0;
            mTvSelectNum.setText("("+String.valueOf(0)+")");
            updateDeleteButton(selectedCount);
            top_title_right_delete.setText("编辑");
            mLlMycollectionBottomDialog.setVisibility(View.GONE);
            editMode=false;
            editState=TYPE_NORMAL;
            resetSelection();
            // The adapter exists here, because a nonzero count only comes from the adapter's check
            // callback or from selectAll, which requires an adapter.
            consultationAdapter.setEditState(editState);
        }
    }


    /**
     * Runs DeleteRecordsTask with the joined ids and "ZiXunRecords". On success it reloads the
     * list and toasts the returned message. A failed delete toasts the error message and the list
     * stays as it was.
     */
    private void deleteRecords(String deleteId) {
        DeleteRecordsTask deleteRecordsTask = new DeleteRecordsTask(new HistoryDataModel.OnHistoryDataListener() {
            @Override
            public void onDeleteSuccess(ZYAddressDelete deleteBean) {
                // Reloading goes through showData, which builds a new adapter from the fresh list.
                presenter.loadData();
                Toast.makeText(activity,deleteBean.getErrMsg(),Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestFinish() {

            }

            @Override
            public void onRequestError(String errMsg) {
                Toast.makeText(activity,errMsg,Toast.LENGTH_LONG).show();
            }

            @Override
            public void onLoginExpired(String toastMsg) {

            }
        },deleteId,"ZiXunRecords");
        deleteRecordsTask.execute();
    }
}
