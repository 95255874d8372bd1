/*
 * Builds a ranking screen for one subject, made of an image carousel, two ranking tabs and a share
 * flow. initData creates the lists, starts the carousel request and wires the two ranking
 * fragments for subjectId into the tab strip. showBanner fills bannerImages and carouselData, and
 * OnBannerClick reads them by position. Tapping share asks shareHelper for share data, and
 * onResult then opens a result card. Tapping share on the card snapshots it into shareBitmap and
 * opens shareDialog. shareListener later sends that bitmap to the platform the user chose, so
 * these two fields tie the dialog clicks together.
 */
package com.zalronix.zybuilder.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.customview.ArcProgress;
import com.zalronix.zybuilder.customview.share.ShareDialog;
import com.zalronix.zybuilder.customview.share.ShareListener;
import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;
import com.zalronix.zybuilder.fragment.AllModeRankFragment;
import com.zalronix.zybuilder.fragment.MyModeRankFragment;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.ModeShareBean;
import com.zalronix.zybuilder.httpbean.ShareBean;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.httpbean.ZYInformationCarousel;
import com.zalronix.zybuilder.presenter.BannerPresenter;
import com.zalronix.zybuilder.presenter.ModeRankPresenter;
import com.zalronix.zybuilder.contract.BannerContract;
import com.zalronix.zybuilder.utils.BannerImageLoader;
import com.zalronix.zybuilder.utils.CustomToast;
import com.zalronix.zybuilder.utils.DialogUtils;
import com.zalronix.zybuilder.utils.ShareUtils;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class ModeRankActivity extends BaseActivity implements OnBannerListener, BannerContract.BannerView {

    @BindView(R.id.banner)
    Banner banner;

    private BannerPresenter rankPresenter;
    /**
     * Holds only the carousel entries that have an image, in the same order as bannerImages. A
     * banner position can therefore index it directly.
     */
    private List<ZYInformationCarousel.DataBean> carouselData;
    private List<String> bannerImages;
    private ArrayList<Fragment> fragments;

    /**
     * Read from the "subject_id" extra, with 3 when it is absent. Both fragments receive it, and
     * the share request sends it as a string.
     */
    private int subjectId;
    /**
     * Kept in the same order as fragments: index 0 is MyModeRankFragment and index 1 is
     * AllModeRankFragment.
     */
    private String[] tabTitles = {"我的排名", "全站排名"};
    @BindView(R.id.vpMode)
    ViewPager vpMode;
    @BindView(R.id.slTab)
    SlidingTabLayout slTab;
    private ShareDialog shareDialog;


    /**
     * onResult casts every result to ModeShareBean, so only the share request may report
     * through it.
     */
    private ModeRankPresenter shareHelper;
    /**
     * Copy of the card layout's drawing cache, taken when the card's share button is tapped. It
     * stays null until then, and a later tap replaces it.
     */
    private Bitmap shareBitmap;

    /**
     * Runs when the user picks a platform in shareDialog. It shares whatever shareBitmap holds
     * when the permission callback fires.
     */
    private ShareListener shareListener = new ShareListener() {
        @Override
        public void onShare(final ShareBean shareBean) {

            // The share itself runs inside the permission callback. The code after this call does
            // not wait for it.
            DialogUtils.requestPermission(ModeRankActivity.this, 8, new DialogUtils.ChooseCallback() {
                @Override
                public void onChoose(int code) {
                    if (shareBitmap == null) {
                        CustomToast.showToast("请重试");
                    }
                    // The platform name selects the index passed to ShareUtils: 0 QQ, 1 QQ zone, 2
                    // WeChat, 3 Moments. A name matching none of these shares nothing.
                    switch (shareBean.getName()) {
                        case "QQ":
                            ShareUtils.INSTANCE.shareImage(activity, 0, shareBitmap);// 分享QQ
                            break;
                        case "QQ空间":
                            ShareUtils.INSTANCE.shareImage(activity, 1, shareBitmap);// 分享QQ空间
                            break;
                        case "微信":
                            ShareUtils.INSTANCE.shareImage(activity, 2, shareBitmap);// 分享微信
                            break;
                        case "朋友圈":
                            ShareUtils.INSTANCE.shareImage(activity, 3, shareBitmap);// 分享朋友圈
                            break;
                    }

                }
            });
            // Closes the platform picker as soon as the permission request is issued, not after
            // the share completes.
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        }


    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_mode_rank;
    }

    @Override
    public void initData() {
        // Both lists must exist before requestData, because showBanner adds to bannerImages
        // without creating it.
        bannerImages = new ArrayList<>();
        fragments = new ArrayList<>();
        ZYApplicationLike.getInstance().addActivity(this);
        subjectId = getIntent().getIntExtra("subject_id", 3);
        rankPresenter = new BannerPresenter(this, "?method=JianZaoApi.JZSTiKuV4.WangQiMoKaoList&v=" + 4);
        rankPresenter.requestData();
        fragments.add(MyModeRankFragment.newInstance(subjectId));
        fragments.add(AllModeRankFragment.newInstance(subjectId));
        // The fragments are added first because the tab strip takes the list here. Position 0 is
        // shown first, so its title is made bold.
        slTab.setViewPager(vpMode, tabTitles, this, fragments, 0);
        slTab.getTitleView(0).getPaint().setFakeBoldText(true);
        // Created only at the end of initData, so the share click depends on initData having run.
        shareHelper = new ModeRankPresenter(this);
    }

    @Override
    public void onResult(ZYBaseHttpBean o) {
        ModeShareBean data = (ModeShareBean) o;
        if (data.getResult().equals("true")) {
            showShareDialog(data);
        } else {
            CustomToast.showToast("分享出错");
        }
    }

    @Override
    public void onResult(Object tag, ZYBaseHttpBean data) {

    }

    /**
     * Position indexes carouselData, which lines up with the images actually shown. For example,
     * if the second of three entries had no image, position 1 maps to the third entry. Entries
     * with an empty link open nothing.
     */
    @Override
    public void OnBannerClick(int position) {
        if (carouselData != null && position < carouselData.size()) {
            ZYInformationCarousel.DataBean bannerData = carouselData.get(position);
            String title = bannerData.getNewTitle();
            String url = bannerData.getNewSrc();
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(activity, ZYWebViewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }
    }

    /**
     * Share sends subjectId as a string; the card appears later through onResult.
     */
    @OnClick({R.id.tvKf, R.id.ivBack, R.id.tvShare})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvKf:
                startActivity(new Intent(activity, ZYFuntalkActivity.class));
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvShare:
                shareHelper.loadShareInfo("" + subjectId);
                break;
        }
    }

    @Override
    public void showBanner(List<ZYInformationCarousel.DataBean> datas) {
        if (datas != null && datas.size() > 0) {
            if (banner != null) {
                if (carouselData != null && carouselData.size() != 0) {
                    carouselData.clear();
                }
                // Holds only the entries shown in the carousel, in the same order as bannerImages.
                // The clear above empties whatever list object was held before.
                carouselData = new ArrayList<>();
                if (bannerImages != null && bannerImages.size() != 0) {
                    bannerImages.clear();
                }
                for (int i = 0; i < datas.size(); i++) {
                    ZYInformationCarousel.DataBean bannerData = datas.get(i);
                    if (bannerData != null) {
                        String url = bannerData.getNewImage();
                        if (!TextUtils.isEmpty(url)) {
                            bannerImages.add(url);
                            carouselData.add(bannerData);
                        }
                    }
                }
                // Slides every 3000 ms in a loop. Clicks come back to OnBannerClick through this
                // activity.
                banner.setBannerStyle(1)
                        .setImageLoader(new BannerImageLoader())//加载图片的类
                        .setImages(bannerImages)//数据源
                        .setBannerAnimation(Transformer.Default)
                        .setDelayTime(3000)
                        .isAutoPlay(true)
                        .setIndicatorGravity(6)//轮播指示器的显示位置
                        .setOnBannerListener(this)
                        .start();
            }
        } else {
            if (banner != null) {
                banner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the result card from the server data. A null bean shows nothing.
     */
    private void showShareDialog(final ModeShareBean shareBean) {
        if (shareBean == null) {
            return;
        }
        NiceDialog.init().setLayoutId(R.layout.dialog_mode_share)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setText(R.id.tvRank, "排名：NO." + shareBean.getData().getMinCi());
                        holder.setText(R.id.tvBeat, String.format(ModeRankActivity.this.getResources().getString(R.string.modeBeatAll2), shareBean.getData().getJiBai() + ""));
                        // A trailing "%" is stripped and written back into the bean, so "85%"
                        // becomes "85". That value sets progress 85 out of 100 and the label
                        // "85%". A value parseInt rejects, such as "85.5", is swallowed by the
                        // catch and leaves the progress and label unset.
                        try {
                            if (shareBean.getData().getAccuracys().contains("%")) {
                                shareBean.getData().setAccuracys(shareBean.getData().getAccuracys().substring(0, shareBean.getData().getAccuracys().length() - 1));
                            }
                            ArcProgress arcProgress = (ArcProgress) holder.getView(R.id.progressShare);
                            arcProgress.setMax(100);
                            if (UiUtils.isStringNotEmpty(shareBean.getData().getAccuracys())) {
                                arcProgress.setProgress(Integer.parseInt(shareBean.getData().getAccuracys()));
                                holder.setText(R.id.tvZhengQueLv, shareBean.getData().getAccuracys() + "%");
                            } else {
                                holder.setText(R.id.tvZhengQueLv, "0%");
                                arcProgress.setProgress(0);
                            }
                        } catch (Exception e) {

                        }
                        // rlBG is the area captured as the share image.
                        final RelativeLayout layout = (RelativeLayout) holder.getView(R.id.rlBG);
                        holder.setOnClickListener(R.id.tvShare, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each tap builds a new picker. The snapshot is taken while the
                                // card is still on screen, and only then is the card dismissed.
                                shareDialog = new ShareDialog(activity);
                                shareDialog.setShareListener(shareListener);
                                layout.setDrawingCacheEnabled(true);
                                layout.buildDrawingCache();
                                shareBitmap = Bitmap.createBitmap(layout.getDrawingCache());
                                shareDialog.show();
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.ivClose, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setMargin(27)
                .setShowBottom(false)
                .show(getSupportFragmentManager());
    }
}
