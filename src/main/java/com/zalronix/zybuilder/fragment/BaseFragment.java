/*
 * Base fragment that inflates getLayoutId(), binds ButterKnife views, runs initView and unbinds
 * when the view is destroyed; loadData is an empty hook that subclasses can override.
 */
package com.zalronix.zybuilder.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类。<br/>注意：实现类需要实现getLayoutId和initView。
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Assigned in onCreateView, so it is null before the view exists.
     */
    protected Activity activity;

    protected View rootView;
    protected boolean isViewCreated;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the layout's root element are not
        // applied.
        rootView = inflater.inflate(getLayoutId(), null);
        activity = getActivity();
        // Binding must come before initView, because subclasses use the bound views there.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set in onActivityCreated, which runs after onCreateView, so the flag is still false
        // while initView runs.
        isViewCreated = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields; it uses the unbinder created in onCreateView for
        // this view.
        unbinder.unbind();
    }

    /**
     * 加载数据，实现类请重写。
     */
    public void loadData() {

    }
}
