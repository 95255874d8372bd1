/*
 * Shows one fragment at a time inside a container. The constructor adds every fragment to
 * containerId hidden, each in its own committed transaction, then calls selectTab(0). selectTab
 * shows the fragment at the given index, hides the rest and records the index that getCurrentTab
 * and getCurrentFragment read.
 */
package com.zalronix.zybuilder.flycotablayout.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentSwitcher {

    private FragmentManager fragmentManager;

    private int containerId;

    private int currentTab;

    private ArrayList<Fragment> fragments;

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;
        initFragments();
    }

    private void initFragments(){
        for (Fragment fragment : fragments) {
            fragmentManager.beginTransaction().add(containerId, fragment).hide(fragment).commit();
        }
        selectTab(0);

    }

    /**
     * Commits one transaction per fragment. A position outside the list hides all of them but is
     * still stored, so getCurrentFragment then throws; an empty list likewise leaves currentTab at
     * 0 with nothing to return.
     */
    public void selectTab(int position){
        for (int i=0;i<fragments.size();i++){
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);
            if (i == position){
                transaction.show(fragment);
            }else {
                transaction.hide(fragment);
            }
            transaction.commit();
        }
        currentTab = position;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public Fragment getCurrentFragment(){
        return fragments.get(currentTab);
    }
}
