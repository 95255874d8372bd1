/*
 * Hosts the course tab page: four child fragments in a ViewPager driven by a SlidingTabLayout,
 * plus two header buttons that open other screens. It also shows a two-step first-use guide that
 * points at the purchased-course and purchased-live tabs. initView builds the pages, and loadData,
 * reached through LazyLoadFragment, shows the guide unless a saved flag says it was already seen.
 * onLoadComplete styles the status bar over viewTop. The guide needs initView to have set up slTab
 * first, because it highlights tab title views 2 and 3.
 */
package com.zalronix.zybuilder.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.gyf.immersionbar.ImmersionBar;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.ZYFuntalkActivity;
import com.zalronix.zybuilder.activity.ZYMyCurriculumActivity;
import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.utils.SpUtils;

import java.util.ArrayList;

public class CourseFragment extends LazyLoadFragment {
    /**
     * 课程页引导已展示时保存的标记值
     */
    private static final int ID_CHOOSE_COURSE = 18;
    @BindView(R.id.slTab)
    SlidingTabLayout slTab;
    @BindView(R.id.vpCourse)
    ViewPager vpCourse;

    @BindView(R.id.top_bar_layout)
    RelativeLayout rlTop;
    @BindView(R.id.viewTop)
    View viewTop;
    /**
     * Order matters: the page at index i appears under getTabTitles()[i], and the guide expects
     * indexes 2 and 3 to be the purchased course and purchased live pages.
     */
    private ArrayList<Fragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course2;
    }


    @Override
    public void initView() {
        fragments = new ArrayList<>();
        fragments.clear();
        fragments.add(CourseItemFragment.newInstance("3"));
        fragments.add(CourseItemFragment.newInstance("4"));
        fragments.add(new CourseItemBuyCourseFragment());
        fragments.add(new CourseItemBuyLiveFragment());
        // Opens on tab 0, and the title array and the fragment list must be the same length, here
        // four.
        slTab.setViewPager(vpCourse, getTabTitles(), getActivity(), fragments, 0);
        // Only the first title, the one selected at start, is bolded here.
        slTab.getTitleView(0).getPaint().setFakeBoldText(true);
        // With four pages, a limit of 4 keeps every page attached, so switching tabs does not
        // destroy and recreate the child fragments or their loaded lists.
        vpCourse.setOffscreenPageLimit(4);


    }

    private String[] getTabTitles() {
        return new String[]{"一级建造师", "二级建造师", "已购课程", "已购直播"};
    }


    @Override
    public void onRequestSuccess(ZYBaseHttpBean data) {

    }

    @Override
    public void onResult(Object tag, ZYBaseHttpBean data) {

    }


    /**
     * @Description:点击事件
     */
    @OnClick({R.id.ivKeFu, R.id.tvMyCourse})
    public void onClick(View view) {
        // Any click that is not on ivKeFu, which here means tvMyCourse, opens the curriculum
        // screen.
        if (view.getId() == R.id.ivKeFu) {
            startActivity(new Intent(activity, ZYFuntalkActivity.class));
        } else {
            startActivity(new Intent(activity, ZYMyCurriculumActivity.class));
        }

    }


    @Override
    public void loadData() {
        super.loadData();
        showCourseGuide();
    }

    private void showCourseGuide() {
        // The default of 0 means a first run shows the guide, and only a stored value equal to
        // ID_CHOOSE_COURSE under "courseGuide" suppresses it.
        boolean shown = (Integer) SpUtils.get(activity, "courseGuide", 0) == ID_CHOOSE_COURSE;
        if (!shown) {
            // alwaysShow(true) bypasses the guide library's own once-only record, so the
            // courseGuide preference above is the only thing that stops the guide from repeating.
            NewbieGuide.with(this).setLabel(String.valueOf(ID_CHOOSE_COURSE)).alwaysShow(true)
                    .addGuidePage(GuidePage.newInstance().addHighLight(slTab.getTitleView(2)).setLayoutRes(R.layout.guide_course_1, new int[0]))
                    .addGuidePage(GuidePage.newInstance().addHighLight(slTab.getTitleView(3)).setLayoutRes(R.layout.guide_course_2, new int[0]))
                    .setOnPageChangedListener(new OnPageChangedListener() {

                @Override
                public void onPageChanged(int controller) {
                    // The flag is saved from the page-change callback, not when the guide is
                    // built, so whether the guide repeats depends on that callback having fired.
                    SpUtils.put(activity, "courseGuide", ID_CHOOSE_COURSE);
                }

            }).show();
        }

    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        // On devices that can draw dark status-bar icons, only the dark font is requested.
        // Otherwise the status bar is also painted black so its icons stay readable. In both cases
        // titleBar(viewTop) keeps viewTop clear of the status bar.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .titleBar(viewTop)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.black)
                    .titleBar(viewTop)
                    .init();
        }
    }

}
