/*
 * Shows purchased courses and purchased live sessions as two swipeable pages under a sliding tab
 * strip. initData fills the fragment list and wraps it in a FragmentsPagerAdapter. It sets that
 * adapter on the ViewPager, then links the tab layout to the pager with two titles. Page order and
 * title order must therefore match, and the first tab's title is drawn bold at start.
 */
package com.zalronix.zybuilder.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter.FragmentsPagerAdapter;
import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;
import com.zalronix.zybuilder.fragment.CourseItemBuyCourseFragment;
import com.zalronix.zybuilder.fragment.CourseItemBuyLiveFragment;
import com.zalronix.zybuilder.fragment.ZYLiveFragment;
import com.zalronix.zybuilder.fragment.ZYRecordingFragment;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;

import java.util.ArrayList;
import java.util.List;

public class ZYMyCurriculumActivity extends BaseActivity {
    @BindView(R.id.slTab)
    SlidingTabLayout slTab;
    @BindView(R.id.my_class_viewpager)
    ViewPager myClassViewpager;
    /**
     * Replaced by a fresh list in initData. The adapter is built from that same list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentsPagerAdapter pagerAdapter;


    /**
     * The title at index 0 labels the fragment at index 0, and the title at index 1 labels the
     * fragment at index 1. The number of titles must stay equal to the number of fragments.
     */
    private String[] getTabTitles() {
        return new String[]{"已购课程", "已购直播"};
    }

    @BindView(R.id.top_title_back)
    ImageView topTitleBack;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_course;
    }

    @OnClick(R.id.top_title_back)
    public void onClick() {
        finish();
    }

    @Override
    public void initData() {
        ZYApplicationLike.getInstance().addActivity(this);
        getIntent().getStringExtra("key_directory_id");
        fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("key_directory_id", "3");
        new ZYRecordingFragment().setArguments(bundle);
        new ZYLiveFragment().setArguments(bundle);
        // Page 0 is the purchased-course list and page 1 is the purchased-live list, in the same
        // order as getTabTitles.
        fragments.add(new CourseItemBuyCourseFragment());
        fragments.add(new CourseItemBuyLiveFragment());
        pagerAdapter = new FragmentsPagerAdapter(
                getSupportFragmentManager(), fragments);
        // The adapter is set before the tab layout is linked, so the pager already has both pages
        // when setViewPager runs.
        myClassViewpager.setAdapter(pagerAdapter);
        slTab.setViewPager(myClassViewpager, getTabTitles(), 0);
        // setFakeBoldText makes tab 0's title bold by thickening the drawn glyphs instead of
        // switching to a bold typeface.
        slTab.getTitleView(0).getPaint().setFakeBoldText(true);
    }
}
