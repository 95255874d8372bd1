/*
 * Runs the profile tab. On creation it starts the banner and unread-message requests. On every
 * resume it either refreshes user info, the count and the planner (when logged in) or resets the
 * header to a logged-out look. Responses land in onRequestSuccess, which tells planner data from
 * message counts by type; in showUserInfo, which fills the header and keeps profile values; and in
 * showBanner, which builds the carousel. Click handling reads that stored state: the user-info row
 * passes the kept profile values on, the planner row uses the planner entry, and banner clicks
 * look up entries by position.
 */
package com.zalronix.zybuilder.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.MyMsgCenterActivity;
import com.zalronix.zybuilder.activity.YouHuiQuanActivity;
import com.zalronix.zybuilder.activity.ZYCacheActivity;
import com.zalronix.zybuilder.activity.ZYFeedBackActivity;
import com.zalronix.zybuilder.activity.ZYMyCurriculumActivity;
import com.zalronix.zybuilder.activity.ZYMyOrderActivity;
import com.zalronix.zybuilder.activity.ZYMyPlannerFirstActivity;
import com.zalronix.zybuilder.activity.ZYMyPlannerSecondActivity;
import com.zalronix.zybuilder.activity.ZYPersonalDataActivity;
import com.zalronix.zybuilder.activity.ZYSettingActivity;
import com.zalronix.zybuilder.activity.ZYWebViewActivity;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.httpbean.MsgCountBean;
import com.zalronix.zybuilder.httpbean.PlannerBean;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.httpbean.ZYGetUserInfo;
import com.zalronix.zybuilder.httpbean.ZYInformationCarousel;
import com.zalronix.zybuilder.httpbean.ZYMessAgeCountBean;
import com.zalronix.zybuilder.presenter.BannerPresenter;
import com.zalronix.zybuilder.presenter.MsgPresenter;
import com.zalronix.zybuilder.presenter.UserInfoPresenter;
import com.zalronix.zybuilder.contract.BannerContract;
import com.zalronix.zybuilder.contract.HomeContract;
import com.zalronix.zybuilder.utils.BannerImageLoader;
import com.zalronix.zybuilder.utils.SpUtils;
import com.zalronix.zybuilder.utils.UiUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Profile tab. It shows login state, user info, a planner entry, an unread-message badge and a
 * banner. Presenters report back through onRequestSuccess, showUserInfo and showBanner.
 */
public class MyFragment extends LazyLoadFragment implements OnBannerListener, HomeContract.IView, BannerContract.IView {
    /**
     * Planner row. Only onRequestSuccess shows or hides it, from planner data, and its click opens
     * one of two planner screens.
     */
    @BindView(R.id.rlMyPlanner)
    RelativeLayout rlMyPlanner;
    /**
     * Badge inside the planner row, visible only when the planner entry's getIsLogo is "1".
     */
    @BindView(R.id.ivMyPlanner)
    ImageView ivMyPlanner;
    /**
     * 头像图片的域名，同 UiUtils 一样读取设置，默认为原地址。
     */
    private static final String HEAD_IMAGE_HOST = System.getProperty("zybuilder.head.image.url", "http://www.edu-portal.example");
    @BindView(R.id.ivUserHead)
    CircleImageView ivUserHead;//用户头像
    @BindView(R.id.llUserInfo)
    LinearLayout llUserInfo;//用户信息点击
    @BindView(R.id.tvNoLogin)
    TextView tvNoLogin;//未登录
    @BindView(R.id.tvNoLogin2)
    TextView tvNoLogin2;
    @BindView(R.id.tvUserNickName)
    TextView tvNickName;//用户昵称
    /**
     * Unread badge. It only toggles visibility and never shows the number.
     */
    @BindView(R.id.tvNotice)
    TextView tvNotice;//消息通知

    @BindView(R.id.banner)
    Banner banner;

    //其他页面用
    private String headImageUrl;
    /**
     * These profile values are set only in showUserInfo and handed on as extras when the user-info
     * row is clicked. Until the first user-info response they stay null.
     */
    private String nickName;
    private String sex;
    private String work;
    private String education;
    private String lifeSelectId;//首次工作生活年限Id
    private String educationSelectId;//学历selectId
    //presenter
    private BannerPresenter msgCountPresenter;
    /**
     * This MsgPresenter issues both the message-count and the planner requests. It is created in
     * initView and reused in onResume, so onResume depends on initView having run first.
     */
    private MsgPresenter plannerPresenter;
    private UserInfoPresenter userInfoPresenter;

    /**
     * bannerData and bannerImages are kept in step: index i of one matches index i of the other.
     */
    private List<ZYInformationCarousel.DataBean> bannerData;
    private List<String> bannerImages;
    /**
     * Entry read by openPlanner. onResume puts a blank bean here before each planner request, and
     * a non-empty planner response replaces it with its first entry.
     */
    private PlannerBean.ResultDataBean planner;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView() {
        bannerData = new ArrayList<>();
        bannerImages = new ArrayList<>();

        msgCountPresenter = new BannerPresenter(this, "129");
        msgCountPresenter.requestData();
        plannerPresenter = new MsgPresenter(this);
        // The message count is requested here once when the view is built, and again on each
        // resume while logged in.
        plannerPresenter.loadMsgCount();
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
    }

    @Override
    public void onRequestSuccess(ZYBaseHttpBean datas) {
        if (datas instanceof PlannerBean) {
            PlannerBean bean = (PlannerBean) datas;
            // Only the first entry of the result list is used. A missing or empty list hides the
            // planner row.
            if (bean != null && bean.getResultData() != null && bean.getResultData().size() != 0) {
                planner = bean.getResultData().get(0);
                // A getIsLaoXueYuan value of exactly "1" hides the row. Any other value, null
                // included, shows it, since TextUtils.equals compares null without throwing.
                if (!TextUtils.equals("1", planner.getIsLaoXueYuan())) {
                    rlMyPlanner.setVisibility(View.VISIBLE);
                    if (TextUtils.equals("1", planner.getIsLogo())) {
                        ivMyPlanner.setVisibility(View.VISIBLE);
                    } else {
                        ivMyPlanner.setVisibility(View.GONE);
                    }
                } else {
                    rlMyPlanner.setVisibility(View.GONE);
                }
            } else {
                rlMyPlanner.setVisibility(View.GONE);
            }
        } else {
            try {
                // The cast throws ClassCastException for any other bean type, and the catch below
                // turns that into a hidden badge.
                MsgCountBean msgCountBean = (MsgCountBean) datas;
                if (UiUtils.isNotEmpty(msgCountBean.getResultDataX())) {
                    List<MsgCountBean.ResultDataBean> resultData = msgCountBean.getResultDataX();
                    // Sums getMessageNum over all entries. For counts 2, 0 and 3 the total is 5
                    // and the badge shows; all zeros hide it.
                    int all = 0;
                    for (int i = 0; i < resultData.size(); i++) {
                        all = all + resultData.get(i).getMessageNum();
                    }
                    if (all == 0) {
                        tvNotice.setVisibility(View.GONE);
                    } else {
                        tvNotice.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvNotice.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                tvNotice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Left empty; this fragment handles responses in onRequestSuccess, showUserInfo and
     * showBanner.
     */
    @Override
    public void onResult(Object tag, ZYBaseHttpBean data) {
    }

    /**
     * Download and settings open without a login check. Every other target goes through
     * UiUtils.isLoginSuccess first.
     */
    @OnClick({R.id.tvMyDownload, R.id.tvMyClass, R.id.tvMyOrder, R.id.tvMySale, R.id.rlMyNews
            , R.id.rlMyHelp, R.id.rlMySetting, R.id.llUserInfo,R.id.rlMyPlanner})
    public void onClick(View v) {
        if (v.getId() == R.id.tvMyDownload) {
            startActivity(new Intent(getActivity(), ZYCacheActivity.class));
        } else if (v.getId() == R.id.rlMySetting) {
            startActivity(new Intent(getActivity(), ZYSettingActivity.class));
        } else if (v.getId() == R.id.llUserInfo) {
            // When the login check fails, this branch starts nothing.
            if (UiUtils.isLoginSuccess(getActivity())) {
                Intent intent = new Intent(getActivity(), ZYPersonalDataActivity.class);
                intent.setClass(activity, ZYPersonalDataActivity.class);
                // Extras are looked up by key on the receiving side, so a rename here must be
                // matched there, including the capitalised LifeSelectId and EducationSelectId
                // keys.
                intent.putExtra("headImageUrl", headImageUrl);
                intent.putExtra("nickName", nickName);
                intent.putExtra("sex", sex);
                intent.putExtra("work", work);
                intent.putExtra("education", education);
                intent.putExtra("LifeSelectId", lifeSelectId);
                intent.putExtra("EducationSelectId", educationSelectId);
                startActivity(intent);
            }
        } else {
            // Every remaining id shares one login check, and ids not listed in the switch do
            // nothing.
            if (UiUtils.isLoginSuccess(getActivity())) {
                switch (v.getId()) {
                    case R.id.tvMyClass:
                        startActivity(new Intent(activity, ZYMyCurriculumActivity.class));
                        break;
                    case R.id.tvMyOrder:
                        startActivity(new Intent(getActivity(), ZYMyOrderActivity.class));
                        break;
                    case R.id.tvMySale:
                        startActivity(new Intent(activity, YouHuiQuanActivity.class));
                        break;
                    case R.id.rlMyNews:
                        startActivity(new Intent(activity, MyMsgCenterActivity.class));
                        break;
                    case R.id.rlMyHelp:
                        startActivity(new Intent(getActivity(), ZYFeedBackActivity.class));
                        break;
                    case R.id.rlMyPlanner:
                        // openPlanner reads planner fields directly, so planner must be non-null
                        // here. onResume sets it whenever the user is logged in.
                        openPlanner();
                        break;
                }
            }
        }
    }

    /**
     * Chooses the screen from getIsBanZhuRen. "1" opens ZYMyPlannerFirstActivity with phone and
     * email; any other value opens ZYMyPlannerSecondActivity with the image URL. If the planner
     * response has not arrived yet, the blank bean set in onResume supplies the values.
     */
    private void openPlanner() {
        if (!TextUtils.equals("1", planner.getIsBanZhuRen())) {
            Intent intent = new Intent(activity, ZYMyPlannerSecondActivity.class);
            intent.putExtra("name", planner.getNickName());
            intent.putExtra("touxiang", planner.getTouXiangImgUrl());
            intent.putExtra("weixinurl", planner.getImgUrl());
            intent.putExtra("weixinCode", planner.getWeiXinId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(activity, ZYMyPlannerFirstActivity.class);
            intent.putExtra("name", planner.getNickName());
            intent.putExtra("touxiang", planner.getTouXiangImgUrl());
            intent.putExtra("phone", planner.getMobile());
            intent.putExtra("email", planner.getStaffYouXiang());
            intent.putExtra("weixinCode", planner.getWeiXinId());
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While logged in, the user-info presenter is created once and reused. All three requests
        // are sent on each resume, so the header, badge and planner row are refreshed every time
        // the tab comes back to the foreground.
        if (LoginPrefs.isLoggedIn()) {
            if (userInfoPresenter == null) {
                userInfoPresenter = new UserInfoPresenter(this);
            }
            userInfoPresenter.requestData();
            plannerPresenter.loadMsgCount();
            // The planner entry is reset before the request, so a click during the wait uses a
            // blank entry rather than the previous one. The "2" argument is passed through as-is.
            planner = new PlannerBean.ResultDataBean();
            plannerPresenter.loadPlanner("2");
        } else {
            // Logged-out state: default head image, login prompts shown, nickname and badge
            // hidden. The kept profile values are not cleared, but the user-info click is gated by
            // login.
            ivUserHead.setImageResource(R.drawable.ic_head_default);
            tvNoLogin.setVisibility(View.VISIBLE);
            tvNoLogin2.setVisibility(View.VISIBLE);
            tvNickName.setVisibility(View.GONE);
            tvNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Assumes data.getData() is non-null. Switches the header to the logged-in look and keeps the
     * profile values for the user-info click.
     */
    @Override
    public void showUserInfo(ZYGetUserInfo data) {
        tvNoLogin.setVisibility(View.GONE);
        tvNoLogin2.setVisibility(View.GONE);
        tvNickName.setVisibility(View.VISIBLE);
        headImageUrl = data.getData().getHeadImageUrl();
        nickName = data.getData().getNickName();
        sex = data.getData().getSex();
        work = data.getData().getWorkNianXian();
        education = data.getData().getXueLi();
        // Concatenates HEAD_IMAGE_HOST and the returned path with no separator added, so a path
        // "/a.png" is requested from the host followed by /a.png. The same drawable serves as
        // placeholder and error image, and dontAnimate skips the transition.
        Glide.with(MyFragment.this.activity).load(HEAD_IMAGE_HOST + headImageUrl).placeholder(R.drawable.ic_head_default2).dontAnimate().error(R.drawable.ic_head_default2).into(ivUserHead);
        if (UiUtils.isStringNotEmpty(nickName)) {
            tvNickName.setText(nickName);
        } else {
            // Without a nickname, the phone number stored under "Mobile" is shown. The default ""
            // leaves the text empty.
            String phone = (String) SpUtils.get(MyFragment.this.activity, "Mobile", "");
            tvNickName.setText(phone);
        }
        // Select ids are kept for the user-info extras.
        lifeSelectId = data.getData().getWorkNianXianId();
        educationSelectId = data.getData().getXueLiId();
    }

    /**
     * Left empty; the message badge is driven by onRequestSuccess instead.
     */
    @Override
    public void showMessageCount(ZYMessAgeCountBean data) {
    }

    @Override
    public void showBanner(List<ZYInformationCarousel.DataBean> data) {
        // Rebuilds the carousel only when data is non-empty and the banner view is still bound.
        // The banner check covers a call after unbind has set the field to null.
        if (data != null && data.size() > 0 && banner != null) {
            banner.setVisibility(View.VISIBLE);
            banner.setVisibility(View.VISIBLE);
            if (bannerData != null && bannerData.size() != 0) {
                bannerData.clear();
            }
            // bannerData holds the kept entries in the same order as bannerImages. OnBannerClick
            // looks entries up in it by position.
            bannerData = new ArrayList<>();
            if (bannerImages != null && bannerImages.size() != 0) {
                bannerImages.clear();
            }
            // Null entries and entries with an empty image are dropped from both lists together,
            // keeping positions aligned. For A, B and C where only B lacks an image, bannerImages
            // holds A's and C's images, and a click at position 1 opens C.
            for (int i = 0; i < data.size(); i++) {
                ZYInformationCarousel.DataBean bean = data.get(i);
                if (bean != null) {
                    String newImage = bean.getNewImage();
                    if (!TextUtils.isEmpty(newImage)) {
                        bannerImages.add(newImage);
                        bannerData.add(bean);
                    }
                }
            }
            // Configures and starts the carousel: pages change every 3000 ms with auto-play, and
            // clicks go to this fragment's OnBannerClick. The style and gravity values 1 and 6 are
            // passed as-is.
            banner.setBannerStyle(1)//设置样式
                    .setImageLoader(new BannerImageLoader())//加载图片
                    .setImages(bannerImages)//图片url集合
                    .setBannerAnimation(Transformer.Default)//设置切换效果
                    .setDelayTime(3000)//设置等待时间
                    .isAutoPlay(true)
                    .setIndicatorGravity(6)
                    .setOnBannerListener(this)
                    .start();
        } else {
            // A null or empty list hides the banner, if it is still bound.
            if (banner != null) {
                banner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // Positions at or past the filtered list size are ignored, and an entry with an empty
        // newSrc opens nothing. Otherwise its title and link go to ZYWebViewActivity.
        if (bannerData != null && position < bannerData.size()) {
            ZYInformationCarousel.DataBean bean = bannerData.get(position);
            String newTitle = bean.getNewTitle();
            String newSrc = bean.getNewSrc();
            if (!TextUtils.isEmpty(newSrc)) {
                Intent intent = new Intent(activity, ZYWebViewActivity.class);
                intent.putExtra("title", newTitle);
                intent.putExtra("url", newSrc);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
