/*
 * Pages a list of fragments passed in by the caller. getItem and getCount read that list directly,
 * so the adapter shares it rather than copying it.
 */
package com.zalronix.zybuilder.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentsPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    /**
     * Reporting POSITION_NONE for every object makes the pager treat all current pages as stale on
     * notifyDataSetChanged and set them up again.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // 重写此方法，用来更新Fragment
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
