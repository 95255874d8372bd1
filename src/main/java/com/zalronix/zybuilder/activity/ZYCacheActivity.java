/*
 * Cache screen with two segment tabs: completed downloads first and in-progress downloads second.
 * SegmentTabLayout swaps the two fragments in the flPager container. An edit button switches both
 * fragments into or out of edit mode together, and the button's own label records which mode is
 * active.
 */
package com.zalronix.zybuilder.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter.FragmentsPagerAdapter;
import com.zalronix.zybuilder.flycotablayout.SegmentTabLayout;
import com.zalronix.zybuilder.fragment.ZYCompletedFragment;
import com.zalronix.zybuilder.fragment.ZYDownloadsFragment;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;

import java.util.ArrayList;

public class ZYCacheActivity extends BaseActivity {
    @BindView(R.id.cache_image)
    ImageView cacheImage;
    @BindView(R.id.tabLayout)
    SegmentTabLayout tabLayout;
    private ArrayList<Fragment> fragments;
    private FragmentsPagerAdapter pagerAdapter;
    private String[] tabTitles = {"已缓存", "下载中"};
    private TextView editButton;
    private ZYCompletedFragment completedFragment;
    private ZYDownloadsFragment downloadsFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cache;
    }

    @Override
    public void initData() {
        ZYApplicationLike.getInstance().addActivity(this);
        fragments = new ArrayList<Fragment>();
        // The edit button is found by id rather than bound by annotation, so it is looked up here
        // once the layout is set.
        editButton = findViewById(R.id.download_bianji);
        downloadsFragment = new ZYDownloadsFragment();
        completedFragment = new ZYCompletedFragment();
        fragments.add(completedFragment);
        fragments.add(downloadsFragment);
        // The fragment order must match tabTitles: "已缓存" labels completedFragment and "下载中" labels
        // downloadsFragment.
        tabLayout.setTabData(tabTitles, this, R.id.flPager, fragments);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleEditMode();
            }
        });
    }


    /**
     * Edit mode is read from the button label, not kept in a field. "编辑" means editing is off, so
     * a tap turns it on and shows "取消". Any other label turns editing off and restores "编辑".
     */
    public void toggleEditMode() {
        // getText returns a CharSequence, and equals compares it against the String "编辑".
        if (editButton.getText().equals("编辑")) {
            editButton.setText("取消");
            downloadsFragment.setEditMode(true);
            completedFragment.setEditMode(true);
        } else {
            downloadsFragment.setEditMode(false);
            completedFragment.setEditMode(false);
            editButton.setText("编辑");
        }
    }

    @OnClick(R.id.cache_image)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cache_image:
                finish();
                break;
        }
    }
}
