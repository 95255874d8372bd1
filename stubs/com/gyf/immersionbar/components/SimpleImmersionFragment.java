// Stand-in for com.gyf.immersionbar (ImmersionBar 3.0.x components, support era; Maven Central
// serves only the AndroidX 3.2.x under another group): own code, written from the project's callers.
package com.gyf.immersionbar.components;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * A Fragment that calls {@link #initImmersionBar()} whenever it becomes the visible one: when its
 * activity is created while it is the user-visible page, when a pager makes it the visible page,
 * when it is shown again after being hidden, and on a configuration change while visible.
 */
public abstract class SimpleImmersionFragment extends Fragment {
    private boolean activityCreated;

    /** Styles the status bar for this fragment (typically with ImmersionBar.with(this)...init()). */
    public abstract void initImmersionBar();

    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        applyIfVisible();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;
        applyIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            applyIfVisible();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyIfVisible();
    }

    private void applyIfVisible() {
        if (activityCreated && getUserVisibleHint() && !isHidden() && immersionBarEnabled()) {
            initImmersionBar();
        }
    }
}
