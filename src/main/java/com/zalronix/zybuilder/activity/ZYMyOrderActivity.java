/*
 * Shows the user's orders split into two segments, each backed by its own MyOrderFragment.
 * initData builds the fragments with the arguments "0" and "1". It then passes them, the two
 * titles and the flPager container id to SegmentTabLayout, together with this activity.
 */
package com.zalronix.zybuilder.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.flycotablayout.SegmentTabLayout;
import com.zalronix.zybuilder.fragment.MyOrderFragment;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;

import java.util.ArrayList;

public class ZYMyOrderActivity extends BaseActivity {


    @BindView(R.id.top_title_content_tv)
    TextView topTitleContentTv;
    @BindView(R.id.tabLayout)
    SegmentTabLayout segmentTabLayout;
    private ArrayList<Fragment> fragments;

    /**
     * Index 0 is pending payment and index 1 is completed. Each title labels the fragment at the
     * same index.
     */
    private String[] getTabTitles() {
        return new String[]{"待付款", "已完成"};
    }

    @OnClick(R.id.top_title_back)
    public void onClick(View view) {
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }


    @Override
    public void initData() {
        ZYApplicationLike.getInstance().addActivity(this);
        fragments = new ArrayList<>();
        topTitleContentTv.setText(R.string.my_order);

        // The first page gets "0" and the second gets "1". Swapping them would mislabel the pages
        // against getTabTitles.
        fragments.add(MyOrderFragment.newInstance("0"));
        fragments.add(MyOrderFragment.newInstance("1"));
        segmentTabLayout.setTabData(getTabTitles(), this, R.id.flPager, fragments);
    }

}
