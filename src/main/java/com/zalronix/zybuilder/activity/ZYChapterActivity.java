/*
 * Shows subjects as tabs with one list page per subject. initData reads the paper type from the
 * Intent and titles the screen by it. It picks course type 4 instead of 3 when the stored
 * directory equals a resource string, then asks a SubjectPresenter to load subjects. A
 * ZYSubjectLanMuBean reaching onResult becomes one tab and one ZYZhangJieListFragment page per
 * named subject, built by SubjectPagerAdapter2 with the same course and paper types.
 * PageStateHelper wraps the list layout and switches between content and an empty state, and
 * onWarning shows the same empty message as an empty result.
 */
package com.zalronix.zybuilder.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter2.SubjectPagerAdapter2;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.fragment.ZYZhangJieListFragment;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.helper.PageStateHelper;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.httpbean.ZYSubjectLanMuBean;
import com.zalronix.zybuilder.presenter.SubjectPresenter;

import java.util.ArrayList;
import java.util.List;

public class ZYChapterActivity extends BaseActivity {
    @BindView(R.id.paper_list_layout)
    View mPaperListView;
    @BindView(R.id.questions_title)
    TextView questionsTitle;
    @BindView(R.id.year_topic_tablayout)
    TabLayout yearTopicTablayout;
    @BindView(R.id.year_topic_viewpager)
    ViewPager yearTopicViewpager;
    private SubjectPresenter chapterPresenter;
    private PageStateHelper statusView;
    /**
     * Defaults to 3. initData switches it to 4 when the stored directory equals the
     * strErjiJianZaoShi string, and the value goes both into the load request and into the pager
     * adapter.
     */
    private int courseType = 3;
    /**
     * Read from the "key_paper_type" extra and defaulting to 1; 1 selects the chapter practice
     * title, and any other value selects the other title.
     */
    private int paperType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_year_topic;
    }

    @Override
    public void initData() {
        ZYApplicationLike.getInstance().addActivity(this);
        // Created before loading starts so the result callbacks, which both use it, can switch
        // states.
        statusView = new PageStateHelper(mPaperListView);
        paperType = getIntent().getIntExtra("key_paper_type", 1);
        if (paperType == 1) {
            questionsTitle.setText(R.string.chapter_Practice);
        } else {
            questionsTitle.setText(R.string.Questions_Canon);
        }
        String directory = LoginPrefs.getDirectory();
        if (getResources().getString(R.string.strErjiJianZaoShi).equals(directory)) {
            courseType = 4;
        }
        loadChapters();
    }

    @OnClick({
            R.id.lnzt_jt_image
    })
    public void onClick(View view) {
        // Only the back image is bound to this handler; tapping it closes the screen.
        switch (view.getId()) {
            case R.id.lnzt_jt_image:
                finish();
                break;
        }
    }

    /**
     * Creates the presenter on the first call and reuses it afterwards. Both courseType and
     * paperType must already be set when this runs, so initData calls it last.
     */
    private void loadChapters() {
        if (chapterPresenter == null) {
            chapterPresenter = new SubjectPresenter(this);
        }
        chapterPresenter.loadSubjects(courseType, paperType);
    }

    @Override
    public void onResult(ZYBaseHttpBean data) {
        //章节
        if (data instanceof ZYSubjectLanMuBean) {
            List<ZYSubjectLanMuBean.DataBean> subjects = ((ZYSubjectLanMuBean) data).getData();
            if (subjects != null && subjects.size() > 0) {
                List<ZYSubjectLanMuBean.DataBean> namedSubjects = new ArrayList<>();
                statusView.showContent();
                for (int i = 0; i < subjects.size(); i++) {
                    ZYSubjectLanMuBean.DataBean bean = new ZYSubjectLanMuBean.DataBean();
                    ZYSubjectLanMuBean.DataBean zhangJieBean = subjects.get(i);
                    // Entries without a name are skipped, so namedSubjects and the added tabs hold only
                    // named entries, in the same order.
                    if (TextUtils.isEmpty(zhangJieBean.getName()) || zhangJieBean.getName().equals("")) {
                        continue;
                    }
                    bean.setName(zhangJieBean.getName());
                    bean.setSubjectID(zhangJieBean.getSubjectID());
                    namedSubjects.add(bean);
                    yearTopicTablayout.addTab(yearTopicTablayout.newTab().setText(zhangJieBean.getName()));
                }
                yearTopicViewpager.setOffscreenPageLimit(subjects.size());
                // Pages are built from namedSubjects, so page i matches the i-th tab added in the
                // loop.
                SubjectPagerAdapter2<ZYZhangJieListFragment> subjectPagerAdapter = new SubjectPagerAdapter2<>(getSupportFragmentManager(), courseType, paperType, 1, namedSubjects,
                        ZYZhangJieListFragment.class);
                yearTopicViewpager.setAdapter(subjectPagerAdapter);
                // Links the tabs to the pager, so selecting a tab moves the pager and a swipe
                // moves the tab selection.
                yearTopicTablayout.setupWithViewPager(yearTopicViewpager);
            } else {
                // A null or empty list shows the no-data message and leaves the tabs and pager
                // untouched.
                statusView.showEmpty(getString(R.string.strNoData));
            }
        }
    }

    @Override
    public void onWarning(String error) {
        // Any warning shows the same no-data state as an empty result; the error text itself is
        // not displayed.
        statusView.showEmpty(getString(R.string.strNoData));
    }
}
