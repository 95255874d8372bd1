/*
 * Hosts two tabs, recorded and live courses, as child fragments in a pager that cannot be swiped,
 * and reports page start and end to the Umeng analytics agent as the fragment's visibility
 * changes. All tab and pager setup happens in loadData rather than initView, so it needs the bound
 * views and runs whenever the lazy-load base class calls loadData.
 */
package com.zalronix.zybuilder.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter.FragmentsPagerAdapter;
import com.zalronix.zybuilder.utils.ViewPagerUtils;

import java.util.ArrayList;
import java.util.List;

public class ZYMyCurriculumFragment extends LazyLoadFragment {
    @BindView(R.id.curriculum_tablayout)
    TabLayout curriculumTablayout;
    @BindView(R.id.curriculum_viewpage)
    ViewPagerUtils curriculumViewpage;
    private List<Fragment> fragments;
    private FragmentsPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mycurriculum;
    }


    @Override
    public void initView() {
    }

    @Override
    public void loadData() {
        // A TabLayout's first child is its tab strip, a LinearLayout, and setting a divider on it
        // draws a line between the tabs.
        LinearLayout linearLayout = (LinearLayout) curriculumTablayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.layout_divider_vertical));
        //禁止viewpage滚动
        curriculumViewpage.setScanScroll(false);
        //录播直播的Fragment
        fragments = new ArrayList<>();
        // The order matters: index 0 is recording and index 1 is live, matching the titles set by
        // index below.
        fragments.add(new ZYRecordingFragment());
        fragments.add(new ZYLiveFragment());

        // The child fragment manager makes the nested pages belong to this fragment's lifecycle.
        pagerAdapter = new FragmentsPagerAdapter(getChildFragmentManager(), fragments);
        curriculumViewpage.setAdapter(pagerAdapter);
        curriculumTablayout.addTab(curriculumTablayout.newTab().setText(R.string.curri_recor));
        curriculumTablayout.addTab(curriculumTablayout.newTab().setText(R.string.curri_live));
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, discarding the two
        // added above, so the titles are applied again by index afterwards.
        curriculumTablayout.setupWithViewPager(curriculumViewpage);
        curriculumTablayout.getTabAt(0).setText(R.string.curri_recor);
        curriculumTablayout.getTabAt(1).setText(R.string.curri_live);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page start is logged only when the fragment is resumed, visible and has its view.
        // Every other call, including a hint that arrives before the view exists, logs a page end.
        if (isResumed() && isVisibleToUser && isViewCreated) {
            MobclickAgent.onPageStart(ZYMyCurriculumFragment.class.getSimpleName());
        } else {
            MobclickAgent.onPageEnd(ZYMyCurriculumFragment.class.getSimpleName());
        }
    }
}
