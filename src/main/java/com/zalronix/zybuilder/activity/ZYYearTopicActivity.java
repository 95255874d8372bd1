/*
 * Shows a list of exam papers that the user narrows by year and by subject through two rows of
 * tabs. initData sets up the list and the tab listeners, then starts a request for year data.
 * onResult takes a YearSubjectBean, rebuilds both tab rows and the full paper list, and then calls
 * filterPapers. filterPapers copies the matching part of allPapers into displayedPapers, the list
 * the adapter holds, and switches the status view between content and empty. onRestart requests
 * the data again and sets needReload so that onResult filters once more.
 */
package com.zalronix.zybuilder.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter.YearPaperAdapter;
import com.zalronix.zybuilder.adapter2.SubjectPagerAdapter2;
import com.zalronix.zybuilder.customview.MultipleStatusView;
import com.zalronix.zybuilder.flycotablayout.CommonTabLayout;
import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;
import com.zalronix.zybuilder.flycotablayout.entity.CustomTabEntity;
import com.zalronix.zybuilder.flycotablayout.entity.OnTabSelectListener;
import com.zalronix.zybuilder.fragment.ZYSubjectFragment;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.helper.PageStateHelper;
import com.zalronix.zybuilder.httpbean.YearSubjectBean;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.httpbean.ZYSubjectLanMuBean;
import com.zalronix.zybuilder.httpbean.other.TabEntity;
import com.zalronix.zybuilder.presenter.SubjectPresenter;
import com.zalronix.zybuilder.presenter.YearSubjectPresenter;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class ZYYearTopicActivity extends BaseActivity {
    @BindView(R.id.lnzt_jt_image)
    ImageView lnztJtImage;
    @BindView(R.id.year_topic_tablayout)
    TabLayout yearTopicTablayout;
    @BindView(R.id.year_topic_viewpager)
    ViewPager yearTopicViewpager;
    @BindView(R.id.questions_title)
    TextView questionstextview;
    @BindView(R.id.paper_list_layout)
    View mPaperListLayout;

    private PageStateHelper loadingHelper;
    /**
     * Defaults to 4. initData replaces it with the "columnID" intent extra, again falling back to
     * 4, and it is passed to the adapter and to both presenters.
     */
    private int columnId = 4;
    private SubjectPresenter subjectPresenter;
    private YearSubjectPresenter yearPresenter;
    // 筛选和列表相关
    @BindView(R.id.tabDate)
    CommonTabLayout tabDate;
    @BindView(R.id.tabClassify)
    SlidingTabLayout tabClassify;
    @BindView(R.id.rvRl)
    RecyclerView rvRl;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView multipleStatusView;

    private ArrayList<String> tabTitles;
    /**
     * Year tabs in tab order, so the year listener can read the chosen title back by position.
     */
    private ArrayList<CustomTabEntity> tabEntities;
    private String[] getYearOptions() {
        return new String[]{"全部", "2019", "2018", "2017", "更早"};
    }

    /**
     * Full paper set from the last response. displayedPapers holds the filtered part and is the
     * very list given to paperAdapter, so it is only cleared and refilled, never swapped for a new
     * list.
     */
    private ArrayList<YearSubjectBean.DataBean.PaperBean> allPapers;
    private ArrayList<YearSubjectBean.DataBean.PaperBean> displayedPapers;
    private YearPaperAdapter paperAdapter;
    /**
     * "全部" means no filter on that axis, and both axes start unfiltered.
     */
    private String selectedYear = "全部";
    private String selectedSubjectId = "全部";
    /**
     * Follows the subject tab positions: index 0 holds "全部" and index i+1 holds the subject ID of
     * the i-th LanMu entry. It stays null until a response that carries subjects.
     */
    private String[] subjectIds;
    /**
     * Newest year from the response, used to work out which years the "更早" tab leaves out.
     */
    private int latestYear;
    /**
     * Set by onRestart and cleared at the end of each filterPapers run.
     */
    private boolean needReload = false;
    private int selectedClassifyIndex = 0; // 当前选中的分类TAB索引

    @Override
    public int getLayoutId() {
        return R.layout.activity_year_topic;
    }

    @Override
    public void initData() {
        allPapers = new ArrayList<>();
        tabEntities = new ArrayList<>();
        tabTitles = new ArrayList<>();
        displayedPapers = new ArrayList<>();

        questionstextview.setText(R.string.year_topic);
        // Wraps paper_list_layout; showSubjectTabs and onWarning switch it between content and
        // error.
        loadingHelper = new PageStateHelper(mPaperListLayout);
        ZYApplicationLike.getInstance().addActivity(this);
        columnId = getIntent().getIntExtra("columnID", 4);

        // RecyclerView
        rvRl.setLayoutManager(new LinearLayoutManager(activity));
        // Built over the still-empty displayedPapers, so later filtering only has to call
        // notifyDataSetChanged.
        paperAdapter = new YearPaperAdapter(activity, displayedPapers, R.layout.paper_item_layout, columnId);
        rvRl.setAdapter(paperAdapter);

        // 请求接口获取数据
        requestYearData();

        // 监听TAB切换
        tabDate.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab title doubles as the year value. "2020" matches papers whose getYears()
                // is "2020", while "全部" and "更早" are treated as special cases in filterPapers.
                selectedYear = tabEntities.get(position).getTabTitle();
                filterPapers();
            }
            @Override
            public void onTabReselect(int position) {}
        });

        tabClassify.setOnTabSelectListener(new SlidingTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The position indexes straight into subjectIds. The index is stored after
                // filtering and is passed back when the subject tabs are rebuilt from the next
                // response.
                selectedSubjectId = subjectIds[position];
                filterPapers();
                selectedClassifyIndex = position;
            }
            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    @OnClick({R.id.lnzt_jt_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lnzt_jt_image:
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Set before the request so that onResult sees it when the new data is handled.
        needReload = true;
        requestYearData();
    }

    // TAB切换时过滤数据
    private void filterPapers() {
        // Picks one of four cases by which filters are "全部", then matches papers by string
        // equality on getYears() and getSubjectId().
        displayedPapers.clear();
        if ("全部".equals(selectedYear) && "全部".equals(selectedSubjectId)) {
            displayedPapers.addAll(allPapers);
        }else if ("全部".equals(selectedYear)) {
            //按照科目筛选
            for (int i = 0; i < allPapers.size(); i++) {
                if (selectedSubjectId.equals(allPapers.get(i).getSubjectId())) {
                    displayedPapers.add(allPapers.get(i));
                }
            }
            // 否则按具体年份筛选
        } else if ("全部".equals(selectedSubjectId)) {
            // "更早" keeps papers whose year is none of the three newest. With latestYear 2021,
            // papers from 2021, 2020 and 2019 are dropped and those from 2018 or earlier stay.
            if (selectedYear.equals("更早")) {
                for (int i = 0; i < allPapers.size(); i++) {
                    if (!(latestYear + "").equals(allPapers.get(i).getYears())
                            && !(String.valueOf(latestYear - 1)).equals(allPapers.get(i).getYears())
                            && !(String.valueOf(latestYear - 2)).equals(allPapers.get(i).getYears())) {
                        displayedPapers.add(allPapers.get(i));
                    }
                }
            } else {
                for (int i = 0; i < allPapers.size(); i++) {
                    if (selectedYear.equals(allPapers.get(i).getYears())) {
                        displayedPapers.add(allPapers.get(i));
                    }
                }
            }
        } else {
            // Same year rule as above, and the subject ID must match as well.
            if (selectedYear.equals("更早")) {
                for (int i = 0; i < allPapers.size(); i++) {
                    if (!(latestYear + "").equals(allPapers.get(i).getYears())
                            && !(String.valueOf(latestYear - 1)).equals(allPapers.get(i).getYears())
                            && !(String.valueOf(latestYear - 2)).equals(allPapers.get(i).getYears())) {
                        if (selectedSubjectId.equals(allPapers.get(i).getSubjectId())) {
                            displayedPapers.add(allPapers.get(i));
                        }
                    }
                }
            } else {
                for (int i = 0; i < allPapers.size(); i++) {
                    if (selectedYear.equals(allPapers.get(i).getYears()) && selectedSubjectId.equals(allPapers.get(i).getSubjectId())) {
                        displayedPapers.add(allPapers.get(i));
                    }
                }
            }
        }
        // The adapter holds displayedPapers itself, so a notify is enough to redraw.
        paperAdapter.notifyDataSetChanged();
        if (UiUtils.isNotEmpty(displayedPapers)){
            multipleStatusView.showContent();
        }else {
            multipleStatusView.showEmpty();
        }
        // Clears the restart flag so that onResult does not filter a second time.
        needReload=false;
    }

    /**
     * Creates the subject presenter on first use and reuses it, asking for the subjects of the
     * current column.
     */
    private void requestSubjects() {
        if (subjectPresenter == null) {
            subjectPresenter = new SubjectPresenter( this);
        }
        subjectPresenter.loadSubjects(columnId,2);
    }

    private void requestYearData() {
        // Created once and reused across restarts. columnId, 0 and 2 are passed through unchanged.
        if (yearPresenter == null) {
            yearPresenter = new YearSubjectPresenter( this);
        }
        yearPresenter.loadYearSubjects(columnId,0,2);
    }

    @Override
    public void onResult(ZYBaseHttpBean bean) {
        // Other bean types skip straight to the restart check below.
        if (bean instanceof YearSubjectBean) {
            YearSubjectBean yearData = (YearSubjectBean) bean;
            // 年份 TAB
            if (UiUtils.isNotEmpty(yearData.getData().getYears())) {
                tabEntities.clear();

                // Only the first entry of getYears() is read. The tabs are that year and the two
                // before it, between "全部" and "更早". With 2021 first: 全部, 2021, 2020, 2019, 更早.
                int year = yearData.getData().getYears().get(0);
                latestYear = year;
                tabEntities.add(new TabEntity("全部"));
                tabEntities.add(new TabEntity(year + ""));
                tabEntities.add(new TabEntity((year - 1) + ""));
                tabEntities.add(new TabEntity((year - 2) + ""));
                tabEntities.add(new TabEntity("更早"));
                tabDate.setTabData(tabEntities);
            }
            // 科目 TAB
            if (UiUtils.isNotEmpty(yearData.getData().getLanMu())) {
                // Both arrays are one longer than the LanMu list, so slot 0 can hold "全部" and each
                // tab position equals its array index.
                String[] names = new String[1 + yearData.getData().getLanMu().size()];
                names[0] = "全部";
                subjectIds = null;
                subjectIds = new String[1 + yearData.getData().getLanMu().size()];
                subjectIds[0] = "全部";                                    // 索引0为全部
                for (int i = 0; i < yearData.getData().getLanMu().size(); i++) {
                    names[i + 1] = yearData.getData().getLanMu().get(i).getName();
                    subjectIds[i + 1] = yearData.getData().getLanMu().get(i).getSubjectID();
                }
                // Passes the last chosen subject position along with the new names.
                tabClassify.setTabData(names,selectedClassifyIndex);
            }
            // 加载全部试卷数据,筛选显示
            if (UiUtils.isNotEmpty(yearData.getData().getPaper())) {
                // Replaced in place, then filtered with the current year and subject choices,
                // which are kept across a reload.
                allPapers.clear();
                allPapers.addAll(yearData.getData().getPaper());
                filterPapers();
            }else {
                // An empty paper list leaves allPapers as it was and only shows the empty state.
                multipleStatusView.showEmpty();
            }
        }
        // Only true after a restart. When papers arrived, the list filtered above stays as is.
        if (needReload){
            filterPapers();
        }
    }

    /**
     * Builds a tab-and-pager view of subjects. It skips entries with an empty name, adds a
     * TabLayout tab and a copy holding only the name and subject ID for each entry it keeps, and
     * hands the kept list and ZYSubjectFragment as page class to the pager adapter.
     */
    private void showSubjectTabs(ZYSubjectLanMuBean bean) {
        List<ZYSubjectLanMuBean.DataBean> dataBeans = bean.getData();
        // A null or empty list shows the no-data error and builds nothing.
        if (dataBeans == null || dataBeans.size() <= 0) {
            loadingHelper.showError(getString(R.string.strNoData));
            return;
        }
        List<ZYSubjectLanMuBean.DataBean> mshowDataBeans = new ArrayList<>();

        loadingHelper.showContent();
        for (int i = 0; i < dataBeans.size(); i++) {
            ZYSubjectLanMuBean.DataBean dataBean = new ZYSubjectLanMuBean.DataBean();
            ZYSubjectLanMuBean.DataBean dataBeanReal = dataBeans.get(i);
            if (TextUtils.isEmpty(dataBeanReal.getName()) || dataBeanReal.getName().equals("")) {
                continue;
            }
            dataBean.setName(dataBeanReal.getName());
            dataBean.setSubjectID(dataBeanReal.getSubjectID());
            mshowDataBeans.add(dataBean);
            yearTopicTablayout.addTab(yearTopicTablayout.newTab().setText(dataBeanReal.getName()));
        }
        // The offscreen limit uses the full input size, skipped entries included.
        yearTopicViewpager.setOffscreenPageLimit(dataBeans.size());
        SubjectPagerAdapter2<ZYSubjectFragment> chapterPagerAdapter = new SubjectPagerAdapter2<>(getSupportFragmentManager(), columnId,2,3, mshowDataBeans, ZYSubjectFragment.class);
        yearTopicViewpager.setAdapter(chapterPagerAdapter);
        yearTopicTablayout.setupWithViewPager(yearTopicViewpager);
    }

    @Override
    public void onWarning(String msg) {
        loadingHelper.showError(getString(R.string.strNoData));
    }
}
