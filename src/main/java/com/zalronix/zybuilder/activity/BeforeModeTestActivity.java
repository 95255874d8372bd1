/*
 * Shows a pre-match mock test screen with an image carousel above two tabbed pages. initData
 * starts two requests: BannerPresenter with "128", and BeforeModePresenter with the subject id.
 * Their results arrive through showBanner, which fills the carousel, and onLoadSuccess, which
 * builds the two pages and binds them to the tab strip. A carousel click reads bannerList at the
 * clicked position and opens ZYWebViewActivity, so bannerList must stay index-aligned with the
 * image URLs given to the banner.
 */
package com.zalronix.zybuilder.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;
import com.zalronix.zybuilder.fragment.ModeAlreadyJoinFragment;
import com.zalronix.zybuilder.fragment.ModeNoJoinFragment;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.BeforeModeBean;
import com.zalronix.zybuilder.httpbean.ZYInformationCarousel;
import com.zalronix.zybuilder.presenter.BannerPresenter;
import com.zalronix.zybuilder.i.BeforeModePresenter;
import com.zalronix.zybuilder.contract.BannerContract;
import com.zalronix.zybuilder.j.ModeContract;
import com.zalronix.zybuilder.utils.BannerImageLoader;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛前模测页面
 */
public class BeforeModeTestActivity extends BaseActivity implements OnBannerListener, ModeContract.ModeView,BannerContract.BannerView {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.vpBeforeMode)
    ViewPager vpBeforeMode;
    @BindView(R.id.slTab)
    SlidingTabLayout slTab;

    /**
     * Holds the two tab pages in the same order as titles; it is filled only when mode data
     * arrives.
     */
    private ArrayList<Fragment> fragments;
    private BeforeModePresenter beforePresenter;
    /**
     * Tab labels by index: 0 is the already-joined page and 1 is the not-joined page, matching the
     * order fragments are added.
     */
    private String[] titles={"已参与","未参与"};
    /**
     * Read from the "subject_id" extra, or 3 when the extra is absent; it goes to the mode request
     * and to both pages as a string.
     */
    private int subjectId;
    //轮播图
    private List<String> bannerUrls;
    /**
     * Banner items actually displayed, index-aligned with bannerUrls so a click position maps back
     * to its item; null until showBanner first receives data.
     */
    private List<ZYInformationCarousel.DataBean> bannerList;
    private BannerPresenter bannerPresenter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_before_mode_test;
    }

    @Override
    public void initData() {
        ZYApplicationLike.getInstance().addActivity(this);
         subjectId = getIntent().getIntExtra("subject_id", 3);
        fragments = new ArrayList<>();
        beforePresenter=new BeforeModePresenter(this);
        bannerUrls = new ArrayList<>();
        bannerPresenter = new BannerPresenter(this, "128");
        // Both requests start here; their results come back separately through showBanner and
        // onLoadSuccess.
        bannerPresenter.requestData();
        beforePresenter.loadData(subjectId);
    }

    @OnClick({R.id.top_title_back, R.id.tvKf})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.top_title_back:
                finish();
                break;
            case R.id.tvKf:
                startActivity(new Intent(activity, ZYFuntalkActivity.class));
                break;
        }
    }
    @Override
    public void onLoadSuccess(Object data) {
        // The cast expects the mode presenter to deliver a BeforeModeBean. Pages are built only
        // when UiUtils.isNotEmpty accepts its data; otherwise the pager stays empty.
        BeforeModeBean bean= (BeforeModeBean) data;
        if (UiUtils.isNotEmpty(bean.getData())){
            // Both pages receive the subject id as a string and the same bean, in the order that
            // titles labels them.
            fragments.add(ModeAlreadyJoinFragment.newInstance(subjectId+"",bean));
            fragments.add(ModeNoJoinFragment.newInstance(subjectId+"",bean));
            slTab.setViewPager(vpBeforeMode, titles, this, fragments, 0);
            //把第一个标签的文字加粗
            slTab.getTitleView(0).getPaint().setFakeBoldText(true);
        }
    }

    @Override
    public void onLoadFinished(Object tag, Object data) {

    }

    @Override
    public void OnBannerClick(int i) {
        // Ignores clicks before any items were kept, and positions past the kept items.
        if (bannerList == null || i >= bannerList.size()) {
            return;
        }
        ZYInformationCarousel.DataBean dataBean = bannerList.get(i);
        String newTitle = dataBean.getNewTitle();
        String newSrc = dataBean.getNewSrc();
        // An item without a link opens nothing; otherwise its title and link are passed to
        // ZYWebViewActivity as the "title" and "url" extras.
        if (TextUtils.isEmpty(newSrc)) {
            return;
        }
        Intent intent = new Intent(activity, ZYWebViewActivity.class);
        intent.putExtra("title", newTitle);
        intent.putExtra("url", newSrc);
        startActivity(intent);
    }

    @Override
    public void showBanner(List<ZYInformationCarousel.DataBean> banner) {
        // A non-empty list rebuilds the carousel, and a null or empty one hides it; both branches
        // skip work when the banner view is null.
        if (banner != null && banner.size() > 0 && this.banner != null) {
            if (this.bannerList != null && this.bannerList.size() != 0) {
                this.bannerList.clear();
            }
            this.bannerList = new ArrayList<>();
            if (this.bannerUrls != null && this.bannerUrls.size() != 0) {
                this.bannerUrls.clear();
            }
            // Null items and items without an image are skipped, and bannerList keeps only the items
            // shown, so it stays in step with bannerUrls.
            for (int i = 0; i < banner.size(); i++) {
                ZYInformationCarousel.DataBean dataBean = banner.get(i);
                if (dataBean == null) {
                    continue;
                }
                String newImage = dataBean.getNewImage();
                if (TextUtils.isEmpty(newImage)) {
                    continue;
                }
                this.bannerUrls.add(newImage);
                this.bannerList.add(dataBean);
            }
            // Images load through BannerImageLoader and rotate automatically every 3000 ms; clicks
            // come back to OnBannerClick with the displayed position.
            this.banner.setBannerStyle(1)
                    .setImageLoader(new BannerImageLoader())
                    .setImages(bannerUrls)
                    .setBannerAnimation(Transformer.Default)
                    .setDelayTime(3000)
                    .isAutoPlay(true)
                    .setIndicatorGravity(6)
                    .setOnBannerListener(this)
                    .start();
        } else if (this.banner != null) {
            this.banner.setVisibility(View.GONE);
        }
    }
}
