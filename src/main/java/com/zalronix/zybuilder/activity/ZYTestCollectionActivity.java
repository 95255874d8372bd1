package com.zalronix.zybuilder.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;
import com.zalronix.zybuilder.fragment.CollectionItemFragment;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;

import java.util.ArrayList;

/**
 * 我的收藏: the collected questions of a level ("columnID", 3 一级 / 4 二级), one tab per paper type,
 * each listing the subjects with their counts; a subject (or "查看所有收藏") opens its collected
 * questions for review.
 */
public class ZYTestCollectionActivity extends BaseActivity {
    @BindView(R.id.top_title_back)
    ImageView ivBack;
    @BindView(R.id.top_title_content_tv)
    TextView mTitleView;
    @BindView(R.id.slMyCollectTab)
    SlidingTabLayout slMyCollectTab;
    @BindView(R.id.vpMyCollect)
    ViewPager vpMyCollect;

    /**
     * Matched to the fragments by index, as in ZYErrorSubjectActivity.
     */
    private String[] getTabTitles() {
        return new String[]{"考点练习", "历年真题", "模考大赛", "智能组卷"};
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_collection;
    }

    @Override
    public void initData() {
        ZYApplicationLike.getInstance().addActivity(this);
        int columnId = getIntent().getIntExtra("columnID", 3);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(CollectionItemFragment.newInstance(1, columnId, 1));
        fragments.add(CollectionItemFragment.newInstance(3, columnId, 1));
        fragments.add(CollectionItemFragment.newInstance(4, columnId, 1));
        fragments.add(CollectionItemFragment.newInstance(2, columnId, 1));
        slMyCollectTab.setViewPager(vpMyCollect, getTabTitles(), this, fragments, 0);
        slMyCollectTab.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    @OnClick({R.id.top_title_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_title_back:
                finish();
                break;
        }
    }
}
