/*
 * Shows test-history fragments in two pagers. One sliding tab pager has one page for each of four
 * paper types, and its pages are rebuilt when a subject is picked from a popup. The other tab
 * layout and pager are filled with the subjects that SubjectPresenter returns for the current
 * column and paper type. Choosing a paper type from PaperTypePopup sets paperType and subjectType
 * and requests subjects again. The selectingSubject flag decides whether that response also opens
 * the subject popup. Edit mode is switched on the current fragment of the subject pager, and while
 * it is on, swiping and tab changes are locked.
 */
package com.zalronix.zybuilder.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.zhouwei.library.CustomPopWindow;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter.SubjectCategoryAdapter;
import com.zalronix.zybuilder.adapter2.PaperTypePagerAdapter;
import com.zalronix.zybuilder.adapter2.SubjectPagerAdapter2;
import com.zalronix.zybuilder.listener.OnItemClickListener;
import com.zalronix.zybuilder.customview.ControllableTabLayout;
import com.zalronix.zybuilder.customview.PaperTypePopup;
import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;
import com.zalronix.zybuilder.fragment.ZYTestHistoryFragment;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.helper.PageStateHelper;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.httpbean.ZYSubjectLanMuBean;
import com.zalronix.zybuilder.httpbean.other.LanMuBean;
import com.zalronix.zybuilder.presenter.SubjectPresenter;
import com.zalronix.zybuilder.utils.ViewPagerUtils;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ZYHistoricalTestActivity extends BaseActivity implements View.OnClickListener {
    /***
     *  考点练习 历年真题 模考大赛 智能组卷 可选的四个考试类型
     */
    private String[] getPaperTypes() {
        // The titles are in the same order as the entries from getColumnList, so tab index i shows
        // the page built from the i-th entry.
        return new String[]{"考点练习", "历年真题", "模考大赛", "智能组卷"};
    }

    /****
     * 科目 视图
     */
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.llAllSubject)
    LinearLayout llAllSubject;

    /**
     * viewpager 视图
     */
    @BindView(R.id.slMyHistoricalTab)
    SlidingTabLayout slMyHistoricalTab;
    @BindView(R.id.vpMyHistorical)
    ViewPager vpMyHistorical;

    @BindView(R.id.top_title_right_delete)
    TextView mDeleteView;
    @BindView(R.id.activity_historical_test_tv)
    TextView mPaperTypeView;
    @BindView(R.id.gray_layout)
    View gray_layout;
    /**
     * 某科目
     */
    @BindView(R.id.tvSubject)
    TextView tvSubject;
    @BindView(R.id.test_history_tablayout)
    ControllableTabLayout mTabLayout;
    @BindView(R.id.test_history_list_layout)
    View mTestHistoryLayout;
    @BindView(R.id.test_history_viewpager)
    ViewPagerUtils mViewPager;

    private SubjectPagerAdapter2<ZYTestHistoryFragment> pagerAdapter;
    private SubjectPresenter subjectPresenter;

    private PageStateHelper pageStateHelper;
    /**
     * paperType and subjectType are always set as a pair in onTypeSelected. The default pair 1/1
     * matches "考点练习", the first entry.
     */
    private int paperType = 1;//  1考点练习  2历年真题 3模考大赛  4智能组卷
    private int subjectType = 1;//  2  智能组卷  3历年真题
    /**
     * Read from the "columnID" intent extra, with 4 used when the extra is absent.
     */
    private int columnId;//大分类的ID
    private boolean editMode = false;
    /**
     * Built once on the first press of the paper-type view, then reused.
     */
    private PaperTypePopup paperTypePopup;
    private ArrayList<Fragment> fragments;
    /**
     * Filled by getColumnList on its first call.
     */
    private ArrayList<LanMuBean> lanMuList;
    @Override
    public int getLayoutId() {
        return R.layout.acticity_historical_test;
    }

    @Override
    public void initData() {
        ZYApplicationLike.getInstance().addActivity(this);
        fragments = new ArrayList<Fragment>();
        lanMuList = new ArrayList<LanMuBean>();
        columnId = getIntent().getIntExtra("columnID", 4);
        pageStateHelper = new PageStateHelper(mTestHistoryLayout);
        // A limit of 4 keeps all four paper-type pages alive when swiping.
        vpMyHistorical.setOffscreenPageLimit(4);
        // Starts with subject id 0. Picking a subject in the popup rebuilds this adapter with that
        // subject's id.
        vpMyHistorical.setAdapter(new PaperTypePagerAdapter<ZYTestHistoryFragment>(getSupportFragmentManager()
                , columnId
                , 0
                , getColumnList()
                , ZYTestHistoryFragment.class));
        slMyHistoricalTab.setViewPager(vpMyHistorical, getPaperTypes(), 0);

    }


    //请求科目 用做  标题切换
    private boolean selectingSubject = false;

    private void requestSubjects() {
        // The presenter is created on first use and reused afterwards. onResult and onWarning
        // below handle its outcomes.
        if (subjectPresenter == null) {
            subjectPresenter = new SubjectPresenter(this);
        }
        subjectPresenter.loadSubjects(columnId, paperType);
    }

    @Override
    @OnClick({R.id.top_title_back, R.id.top_title_right_delete, R.id.activity_historical_test_back, R.id.activity_historical_test_layout, R
            .id.llAllSubject})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.top_title_back://左上角返回
                finish();
                break;
            case R.id.top_title_right_delete://编辑、取消
                int currentItem = mViewPager.getCurrentItem();
                // The index is checked against the adapter's count, and edit mode toggles only
                // when the current fragment has data. The activity flag is flipped first, then the
                // fragment receives the new value.
                if (pagerAdapter != null && currentItem < pagerAdapter.getCount()) {
                    ZYTestHistoryFragment fragment = pagerAdapter.getItem(currentItem);
                    if (fragment != null && fragment.hasData()) {
                        setEditMode(!editMode);
                        fragment.setEditMode(editMode);
                    }
                }
                break;
            case R.id.llAllSubject://点击科目  切换
                selectingSubject = true;
                requestSubjects();
                break;
            case R.id.activity_historical_test_back://返回按钮
                if (editMode) {
                    exitEditMode();
                } else {
                    finish();
                }
                break;
            case R.id.activity_historical_test_layout://选择试卷类型
                // The popup is built with the current label text, passed as its starting
                // selection.
                if (paperTypePopup == null) {
                    paperTypePopup = new PaperTypePopup(this
                            , mPaperTypeView.getText().toString().trim()
                            ,gray_layout);
                    paperTypePopup.setOnTypeSelectedListener(new PaperTypePopup.OnTypeSelectedListener() {
                        @Override
                        public void onTypeSelected(int position, int lastPosition, String paperTypeName, int paperType) {
                            // The name decides both values. Any name other than the three checked,
                            // such as "模考大赛", gives paperType 3 and subjectType 4. The label is
                            // then updated and subjects are requested for the new type.
                            if (paperTypeName.equals("考点练习")) {
                                ZYHistoricalTestActivity.this.paperType = 1;
                                ZYHistoricalTestActivity.this.subjectType = 1;
                            } else if (paperTypeName.equals("历年真题")) {
                                ZYHistoricalTestActivity.this.paperType = 2;
                                ZYHistoricalTestActivity.this.subjectType = 3;
                            } else if(paperTypeName.equals("智能组卷")){
                                ZYHistoricalTestActivity.this.paperType = 4;
                                ZYHistoricalTestActivity.this.subjectType = 2;
                            }else{
                                ZYHistoricalTestActivity.this.paperType = 3;
                                ZYHistoricalTestActivity.this.subjectType = 4;
                            }

                            mPaperTypeView.setText(paperTypeName);
                            requestSubjects();


                        }
                    });
                }
                paperTypePopup.showAsDropDown(mPaperTypeView);
                break;
        }
    }





    /**
     * While editing, the subject pager cannot be swiped and its tabs are disabled, so the fragment
     * being edited stays in view.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        mDeleteView.setText(this.editMode ? R.string.strCancel : R.string.strEdit);
        mViewPager.setScanScroll(!this.editMode);
        mTabLayout.setCanUse(!this.editMode);
    }


    @Override
    public void onResult(ZYBaseHttpBean baseHttpBean) {
        // Only subject responses are handled. Any other result type is ignored.
        if (baseHttpBean instanceof ZYSubjectLanMuBean) {
            showSubjects((ZYSubjectLanMuBean) baseHttpBean);
        }
    }

    private void showSubjects(ZYSubjectLanMuBean baseHttpBean) {
        ArrayList<ZYSubjectLanMuBean.DataBean> lanMulist = (ArrayList) baseHttpBean.getData();
        if (lanMulist != null && lanMulist.size() > 0) {
            List<ZYSubjectLanMuBean.DataBean> dataBeanList = new ArrayList<>();
            if (selectingSubject == true) {
                showSubjectPopup(lanMulist);
                selectingSubject = false;
            }

            pageStateHelper.showContent();
            for (int i = 0; i < lanMulist.size(); i++) {
                ZYSubjectLanMuBean.DataBean newBean = new ZYSubjectLanMuBean.DataBean();
                ZYSubjectLanMuBean.DataBean oldBean = lanMulist.get(i);
                // Only entries with a non-empty name become tabs, and their name and subject id
                // are copied into new beans. With 3 entries, one of them unnamed, 2 tabs are
                // built, while the offscreen limit below is taken from the full size of 3.
                if (!TextUtils.isEmpty(oldBean.getName()) && !oldBean.getName().equals("")) {
                    newBean.setName(oldBean.getName());
                    newBean.setSubjectID(oldBean.getSubjectID());
                    dataBeanList.add(newBean);
                    mTabLayout.addTab(mTabLayout.newTab().setText(oldBean.getName()));
                }
            }
            mViewPager.setOffscreenPageLimit(lanMulist.size());
            // The adapter uses the paperType and subjectType in effect when the response arrives.
            pagerAdapter = new SubjectPagerAdapter2<ZYTestHistoryFragment>(getSupportFragmentManager()
                    , columnId
                    , paperType
                    , subjectType
                    , dataBeanList
                    , ZYTestHistoryFragment.class);
            mViewPager.setAdapter(pagerAdapter);
            // Links the tabs to the pager so each tab follows and selects a page.
            mTabLayout.setupWithViewPager(mViewPager);
        } else {
            selectingSubject = false;
            pageStateHelper.showEmpty(getString(R.string.strNoData));
        }
    }


    /**
     * The arrow points down while the popup is open and switches back to up when it is dismissed.
     * The popup is anchored under the subject header with offsets of 200 and -20.
     */
    private void showSubjectPopup(ArrayList<ZYSubjectLanMuBean.DataBean> lanMulist) {
        ivArrow.setImageResource(R.drawable.ic_arrow_down);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_history, null);
        RecyclerView rvPop = view.findViewById(R.id.rvPop);
        rvPop.setLayoutManager(new LinearLayoutManager(activity));

        final SubjectCategoryAdapter subjectCategoryAdapter = new SubjectCategoryAdapter(activity, lanMulist,
                R.layout.item_pop_history);
        rvPop.setAdapter(subjectCategoryAdapter);

        final CustomPopWindow popup = new CustomPopWindow.PopupWindowBuilder(this).setOnDissmissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivArrow.setImageResource(R.drawable.ic_arrow_top);
            }
        }).setView(view).create().showAsDropDown(llAllSubject, 200, -20);

        subjectCategoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@Nullable Object object, int position) {
                // Picking a subject shows its name, closes the popup, and rebuilds the paper-type
                // pager with that subject's id, starting again on the first tab.
                ZYSubjectLanMuBean.DataBean dataBean = (ZYSubjectLanMuBean.DataBean) object;
                tvSubject.setText(dataBean.getName());
                popup.dissmiss();

                vpMyHistorical.setOffscreenPageLimit(4);
                vpMyHistorical.setAdapter(new PaperTypePagerAdapter<ZYTestHistoryFragment>(getSupportFragmentManager()
                        , columnId
                        , dataBean.getSubjectID()
                        , getColumnList()
                        , ZYTestHistoryFragment.class));
                slMyHistoricalTab.setViewPager(vpMyHistorical, getPaperTypes(), 0);
            }
        });

    }

    @Override
    public void onWarning(String msg) {
        // A failed request clears the pending popup flag and shows the no-data state.
        selectingSubject = false;
        pageStateHelper.showEmpty(getString(R.string.strNoData));
    }


    @Override
    public void onBackPressed() {
        // When editing, back only leaves edit mode. It closes the activity only on the next press.
        if (editMode) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * pagerAdapter is non-null here, because edit mode can only be turned on through the guard in
     * onClick, which checks it.
     */
    private void exitEditMode() {
        setEditMode(false);
        int currentItem = mViewPager.getCurrentItem();
        ZYTestHistoryFragment fragment = pagerAdapter.getItem(currentItem);
        if (fragment != null && fragment.hasData()) {
            fragment.setEditMode(editMode);
        }
    }
    private List<LanMuBean> getColumnList() {
        // Filled only while empty, so repeated calls return the same four entries without adding
        // duplicates. The pairs 1/1, 2/3, 3/4 and 4/2 match the paperType and subjectType pairs
        // set in onTypeSelected.
        if (!UiUtils.isNotEmpty(lanMuList)) {
            lanMuList.add(new LanMuBean(1,1));//考点练习
            lanMuList.add(new LanMuBean(2, 3));//历年真题
            lanMuList.add(new LanMuBean(3, 4));//模考大赛
            lanMuList.add(new LanMuBean(4, 2));//智能组卷
        }
        return lanMuList;
    }

}
