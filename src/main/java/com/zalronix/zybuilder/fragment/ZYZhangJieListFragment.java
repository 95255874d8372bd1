/*
 * Shows a subject's chapters as an expandable list with pull-to-refresh, and opens a practice
 * paper when a sub-chapter is tapped. The chapter list loads through the lazy-load path, on a
 * pull, and on each resume after the first pause. A tap asks the server for the sub-chapter's
 * paper id. onKaoDianPaper stores that id, and loadPaper then reads the questions from the local
 * database if a record exists, or fetches them; a fetched paper reaches onRequestSuccess, which
 * caches it, saves it and opens it. Request errors and warnings show the no-data state instead of
 * toasts.
 */
package com.zalronix.zybuilder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.BindView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.ZYDatiActivity;
import com.zalronix.zybuilder.activity.ZYLoginActivity;
import com.zalronix.zybuilder.adapter2.ChapterExpandAdapter;
import com.zalronix.zybuilder.common.BeanMapper;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.ChapterPresenter;
import com.zalronix.zybuilder.customview.PtrClassicListHeader;
import com.zalronix.zybuilder.helper.PageStateHelper;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.httpbean.ZYKaoDianPaperBean;
import com.zalronix.zybuilder.httpbean.ZYPaperQuestionListBean;
import com.zalronix.zybuilder.httpbean.ZYZhangJieExamListBean;
import com.zalronix.zybuilder.paper.PaperQuestionCache;
import com.zalronix.zybuilder.presenter.CountdownPresenter;
import com.zalronix.zybuilder.presenter.KaoDianPaperPresenter;
import com.zalronix.zybuilder.presenter.KaoDianPresenter;
import com.zalronix.zybuilder.service.ExamDatabaseHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节列表Fragment
 */
public class ZYZhangJieListFragment extends LazyLoadFragment implements ChapterPresenter.ChapterView {
    @BindView(R.id.tiku_zhangjie_listview)
    ExpandableListView mRecyclerView;
    @BindView(R.id.subject_list_ptrlayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    private int subjectId;
    private ChapterExpandAdapter adapter;
    private int paperType;
    private String paperName;
    private int directoryId;
    /**
     * Backing list shared with the adapter; it is refilled in place and never replaced, so the
     * adapter keeps seeing the same list.
     */
    List<ZYZhangJieExamListBean.DataBean> zhangJieList;
    private CountdownPresenter zhangJieListPresenter;
    private PageStateHelper emptyStateHelper;
    private KaoDianPaperPresenter kaoDianPresenter;
    private KaoDianPresenter paperPresenter;
    /**
     * Id of the last paper from onKaoDianPaper, kept as a string; onRequestSuccess parses it when
     * it opens a fetched paper.
     */
    private String paperId;
    /**
     * True from initView until the first onPause, so the first onResume leaves loading to the
     * lazy-load path.
     */
    private boolean needReload = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zhangjie_exam_list_layout;
    }

    @Override
    public void initView() {
        setupList();
        emptyStateHelper = new PageStateHelper(mRecyclerView);
        Bundle arguments = getArguments();
        // The fragment must be created with arguments; a key that is missing reads as 0.
        directoryId = arguments.getInt("key_directory_id");
        paperType = arguments.getInt("key_paper_type");
        subjectId = arguments.getInt("key_subject_id");
        //下面是PtrFrameLayout的处理
        final PtrClassicListHeader ptrClassicListHeader = new PtrClassicListHeader(activity);
        ptrClassicListHeader.setLastUpdateTimeRelateObject(this);
        mPtrClassicFrameLayout.setHeaderView(ptrClassicListHeader);
        mPtrClassicFrameLayout.addPtrUIHandler(ptrClassicListHeader);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // A refresh can start only when the library's default check finds the list
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull reloads the chapters; onRequestFinish ends the refresh animation.
                loadZhangJieList();
            }
        });
        needReload = true;
    }

    private void setupList() {
        zhangJieList = new ArrayList<ZYZhangJieExamListBean.DataBean>();
        // 初始化列表
        adapter = new ChapterExpandAdapter(zhangJieList, activity);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {

                // Without a user group id, a tap opens the login screen instead of a paper.
                if (TextUtils.isEmpty(LoginPrefs.getUserGroupId())) {
                    Intent intent = new Intent(activity, ZYLoginActivity.class);
                    startActivity(intent);
                } else if (LoginPrefs.getUserGroupId().equals("")) {
                    Intent intent = new Intent(activity, ZYLoginActivity.class);
                    startActivity(intent);
                } else {
                    // The sub-chapter name is kept and later passed as the paper name to the
                    // answering screen.
                    paperName = zhangJieList.get(groupPosition)
                            .getSmallZhangJieList().get(childPosition).getSmallZhangJieName();
                    // subjectId is passed as the level id, together with the big and small chapter
                    // ids of the tapped item.
                    requestKaoDian(Integer.toString(subjectId),
                            zhangJieList.get(groupPosition).getBigZhangJieId(),
                            zhangJieList.get(groupPosition)
                                    .getSmallZhangJieList()
                                    .get(childPosition)
                                    .getSmallZhangJieId());
                }

                // Returning false reports the click as not handled.
                return false;
            }
        });
    }

    /**
     * 抽取试卷
     */
    private void requestKaoDian(String levelId, String bigChapterId, String smallChapterId) {
        // The presenter is created on first use and reused afterwards.
        if (kaoDianPresenter == null) {
            kaoDianPresenter = new KaoDianPaperPresenter(this);
        }
        kaoDianPresenter.requestKaoDianPaper(LoginPrefs.getDirectoryLevel(), levelId, bigChapterId, smallChapterId);
    }

    /**
     * 加载章节列表
     */
    private void loadZhangJieList() {
        // The shown chapters stay until the reply; showZhangJieList swaps them in one step, so
        // the list and the adapter never disagree and open chapters stay open.
        if (zhangJieListPresenter == null) {
            zhangJieListPresenter = new CountdownPresenter(this);
        }
        zhangJieListPresenter.loadChapterList(directoryId, subjectId);
    }

    @Override
    public void loadData() {
        loadZhangJieList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: on first show, initView has set needReload to true, so nothing loads here.
        // After the user leaves and returns, onPause has set it to false and the list reloads.
        if (!needReload) {
            loadZhangJieList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        needReload = false;
    }

    @Override
    public void onRequestSuccess(ZYBaseHttpBean bean) {
        // Chapter lists and paper question lists both arrive here and are told apart by their
        // type.
        if (bean instanceof ZYZhangJieExamListBean) {
            showZhangJieList((ZYZhangJieExamListBean) bean);
        } else if (bean instanceof ZYPaperQuestionListBean) {
            ZYPaperQuestionListBean paper = (ZYPaperQuestionListBean) bean;
            // The fetched paper is cached in memory, then saved in the background while the
            // answering screen opens, so the save may still be running when that screen starts.
            PaperQuestionCache.getInstance().setPaper(paper);
            saveQuestions(paper, paperType, "0");
            openPaperActivity(Integer.parseInt(paperId), 2, paperName, 1);
        }
    }

    @Override
    public void onKaoDianPaper(ZYKaoDianPaperBean paperBean) {
        // Only a result of "true" with data and a non-empty paper id leads to loadPaper with load
        // mode 1. Missing data or a missing id shows a fixed error toast, and any other result
        // shows the server's error message.
        if (paperBean.getResult().equals("true")) {
            if (paperBean.getData() != null) {
                if (!TextUtils.isEmpty(paperBean.getData().getPaperId())) {
                    paperId = paperBean.getData().getPaperId();
                    loadPaper(
                            Integer.parseInt(paperBean.getData().getPaperId()),
                            1);
                } else {
                    Toast.makeText(activity, "试卷出错，请联系班主任",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "试卷出错，请联系班主任",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, paperBean.getErrMsg(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 加载章节试题，本地已有记录时直接读取，否则从接口获取
     */
    private void loadPaper(int paperId, int loadMode) {
        // When a local record exists, the paper opens without a request: the database rows are
        // mapped back into a question list bean and cached.
        if (ExamDatabaseHelper.hasQuestionRecordByTime(activity, paperId, "0")) {
            ZYPaperQuestionListBean bean = new ZYPaperQuestionListBean();
            bean = BeanMapper.toPaperQuestionListBean(
                    ExamDatabaseHelper.getQuestionsByPaper(activity, paperId, loadMode, 0));
            PaperQuestionCache.getInstance().setPaper(bean);
            // Here the paper id comes from the mapped bean, not from the argument.
            openPaperActivity(bean.getPaperId(), 2, paperName, 1);
        } else {
            if (paperPresenter == null) {
                paperPresenter = new KaoDianPresenter(this, activity);
            }
            // Fetched from the server. onRequestSuccess receives it as a ZYPaperQuestionListBean, saves
            // it and opens it.
            paperPresenter.requestPaperQuestions(paperId, loadMode, 0, 0, 0);
        }
    }


    private void showZhangJieList(ZYZhangJieExamListBean result) {
        if (result != null) {
            List<ZYZhangJieExamListBean.DataBean> data = result.getData();
            // An empty or missing list shows the no-data state and leaves the chapters already
            // shown in place.
            if (data != null && data.size() > 0) {
                zhangJieList.clear();
                zhangJieList.addAll(data);
                adapter.notifyDataSetChanged();
            } else {
                emptyStateHelper.showEmpty(getString(R.string.strNoData));
            }
        } else {
            emptyStateHelper.showEmpty(getString(R.string.strNoData));
        }
    }


    @Override
    public void onMessageRes(int msgResId) {
        // Unlike the base class, messages, errors and warnings here all show the no-data state
        // instead of a toast.
        emptyStateHelper.showEmpty(getString(R.string.strNoData));
    }

    @Override
    public void onRequestError(String message) {
        emptyStateHelper.showEmpty(getString(R.string.strNoData));
    }


    @Override
    public void onWarning(String warning) {
        emptyStateHelper.showEmpty(getString(R.string.strNoData));
    }


    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        // unbind in onDestroyView sets this field to null, so a reply that finishes after that
        // point skips the refresh reset; the base call still hides the dialog.
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.refreshComplete();
        }
    }

    private void openPaperActivity(int paperId, int mode, String name, int kaoshi_moshi) {
        // Paper type and subject id come from the fragment arguments; this screen always sends
        // key_redo 0 and key_detele 1.
        Intent intent = new Intent(activity, ZYDatiActivity.class);
        intent.putExtra("key_paper_id", paperId);
        intent.putExtra("key_paper_name", name);
        intent.putExtra("key_paper_type", paperType);
        intent.putExtra("key_mode", mode);
        intent.putExtra("key_lanmuid", subjectId);
        intent.putExtra("key_kaoshi_moshi", kaoshi_moshi);
        intent.putExtra("key_redo", 0);
        intent.putExtra("key_detele", 1);
        startActivity(intent);
    }


}
