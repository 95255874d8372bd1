/*
 * Builds a home screen with two tabs, each backed by its own child fragment in a ViewPager, plus a
 * top bar whose badge, message, support and more buttons open further screens. initView must run
 * first: it creates the presenter that onRequestSuccess and setUserVisibleHint rely on, starts the
 * message-count request and, for early sessions, the planner request, and may show the rating
 * dialog and a first-run guide. Replies come back through onRequestSuccess, which tells the two
 * reply types apart by class. columnId is set by tab selection and read by the more-actions sheet,
 * which forwards it to the screens it opens.
 */
package com.zalronix.zybuilder.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.gyf.immersionbar.ImmersionBar;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.MyMsgCenterActivity;
import com.zalronix.zybuilder.activity.ZYCacheActivity;
import com.zalronix.zybuilder.activity.ZYFeedBackActivity;
import com.zalronix.zybuilder.activity.ZYFuntalkActivity;
import com.zalronix.zybuilder.activity.ZYHistoricalTestActivity;
import com.zalronix.zybuilder.activity.ZYStudyReportActivity;
import com.zalronix.zybuilder.activity.ZYTestCollectionActivity;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.common.UserSettings;
import com.zalronix.zybuilder.customview.RateDialog;
import com.zalronix.zybuilder.customview.WeChatDialog;
import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;
import com.zalronix.zybuilder.httpbean.MsgCountBean;
import com.zalronix.zybuilder.httpbean.PlannerBean;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.presenter.MsgPresenter;
import com.zalronix.zybuilder.utils.AppStoreUtils;
import com.zalronix.zybuilder.utils.SpUtils;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class ZYQuestionsFragment extends LazyLoadFragment {
    @BindView(R.id.ivNotice)
    ImageView ivNotice;
    @BindView(R.id.ivMsg)
    ImageView ivMsg;
    @BindView(R.id.ivMore)
    ImageView tvMore;
    @BindView(R.id.slTab)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.vpHome)
    ViewPager vpHome;
    @BindView(R.id.rlTab)
    RelativeLayout rlTop;
    @BindView(R.id.viewTop)
    View viewTop;
    private MsgPresenter presenter;
    private ArrayList<Fragment> fragmentList;
    /**
     * Column for the selected tab: 3 for the first tab, 4 for the second. It starts at 3 because
     * setViewPager opens on tab 0.
     */
    private int columnId = 3;

    /**
     * Titles in tab order; onTabSelect picks an entry by position, so this order must match
     * fragmentList.
     */
    private String[] getTabTitles() {
        String[] tabTitles = new String[]{"一级建造师", "二级建造师"};
        return tabTitles;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_questions;
    }

    @Override
    public void initView() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new HomeOneJianFragment());
        fragmentList.add(new HomeErJianFragment());
        // Must exist before the message-count load below and before setUserVisibleHint can refresh
        // the count, which checks it for null.
        presenter = new MsgPresenter(this);
        presenter.loadMsgCount();
        //判断次数是否小于2次
        if (UserSettings.getPlannerNum() < 2) {
            // onRequestSuccess raises the stored count by one for each planner reply, so this
            // request is made only until two replies have arrived.
            presenter.loadPlanner("");
        }
        slidingTabLayout.setViewPager(vpHome, getTabTitles(), getActivity(), fragmentList, 0);
        //设置首个为粗体
        slidingTabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
        slidingTabLayout.setOnTabSelectListener(new SlidingTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 gives 3 and any other position gives 4. The value is also saved under
                // "mColumnId", and the selected tab's title is stored as the directory.
                if (position == 0) {
                    columnId = 3;
                } else {
                    columnId = 4;
                }
                SpUtils.put(activity, "mColumnId", columnId);
                LoginPrefs.setDirectory(getTabTitles()[position]);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //评分dialog;该次登录是否评分过
        boolean starComment = LoginPrefs.getStarComment();
        // starNumber counts runs of initView, and whichever branch runs, the stored value ends as
        // the read value plus one. While no rating has been given, the dialog appears only when
        // the read value is a nonzero multiple of 20: a read of 20 shows it and stores 21, a read
        // of 21 stores 22 without it, and a read of 0 never shows it.
        int starNumber = LoginPrefs.getStarNumber();
        LoginPrefs.setStarNumber(starNumber + 1);
        if (!starComment) {
            if (starNumber == 0) {
                LoginPrefs.setStarNumber(starNumber + 1);
            } else if (starNumber % 20 == 0 && activity != null && !getActivity().isFinishing()) {
                RateDialog rateDialog = new RateDialog(activity);
                // Any option the user picks sets starComment, after which the check above skips
                // this whole block.
                rateDialog.setOnOptionListener(dialogClickListener);
                rateDialog.show();
                LoginPrefs.setStarNumber(starNumber + 1);
            } else {
                LoginPrefs.setStarNumber(starNumber + 1);
            }
        }

        //首页引导页
        if ((int) SpUtils.get(activity, "homeGuide", 0) < 18) {
            // The guide is shown while the stored "homeGuide" value is below 18, and
            // alwaysShow(true) leaves that decision to this check. Moving between its two pages
            // stores 18, so later runs skip it. It highlights the tab strip first, then the more
            // button found in rootView.
            NewbieGuide.with(this).alwaysShow(true)
                    .setLabel(String.valueOf(18))
                    .addGuidePage(GuidePage.newInstance().addHighLight(slidingTabLayout)
                            .setLayoutRes(R.layout.guide_home_1, new int[]{}))
                    .addGuidePage(GuidePage.newInstance().addHighLight(rootView.findViewById(R.id.ivMore))
                            .setLayoutRes(R.layout.guide_home_3, new int[]{}))
                    .setOnPageChangedListener(new OnPageChangedListener() {
                        @Override
                        public void onPageChanged(int i) {
                            SpUtils.put(activity, "homeGuide", 18);
                        }
                    }).show();
        }
    }

    /**
     * A PlannerBean reply counts toward the planner limit and shows only its first result entry,
     * as an image and an id, in a dialog. Any other reply is handled as a message count.
     */
    @Override
    public void onRequestSuccess(ZYBaseHttpBean data) {
        if (data instanceof PlannerBean) {
            PlannerBean bean = (PlannerBean) data;
            // The count rises before the emptiness check, so an empty reply still uses up one of
            // the two planner requests that initView allows.
            UserSettings.setPlannerNum(UserSettings.getPlannerNum() + 1);
            if (bean != null && bean.getResultData() != null && bean.getResultData().size() != 0) {
                PlannerBean.ResultDataBean resultDataBean = bean.getResultData().get(0);
                String imgUrl = resultDataBean.getImgUrl();
                WeChatDialog weChatDialog = new WeChatDialog(activity);
                weChatDialog.setContent(imgUrl, resultDataBean.getWeiXinId());
                weChatDialog.show();
            }
        } else {
            // A reply that is not a MsgCountBean fails this cast and, like any other exception
            // here, hides the badge.
            try {
                MsgCountBean msgCountBean = (MsgCountBean) data;
                if (UiUtils.isNotEmpty(msgCountBean.getResultDataX())) {
                    List<MsgCountBean.ResultDataBean> resultData = msgCountBean.getResultDataX();
                    // The badge shows when the summed messageNum is nonzero. For example, entries
                    // of 0 and 3 sum to 3, so it is visible; all zeros or an empty list hide it.
                    int totleNum = 0;
                    for (int i = 0; i < resultData.size(); i++) {
                        int num = resultData.get(i).getMessageNum();
                        totleNum += num;
                    }
                    if (totleNum == 0) {
                        ivNotice.setVisibility(View.GONE);
                    } else {
                        ivNotice.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivNotice.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                ivNotice.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResult(Object o, ZYBaseHttpBean lastData) {

    }

    /**
     * The support button opens its screen with no login check, unlike the message button.
     */
    @OnClick({R.id.ivKeFu, R.id.ivMsg, R.id.ivMore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivKeFu:
                startActivity(new Intent(activity, ZYFuntalkActivity.class));
                break;
            case R.id.ivMsg:
                // The message centre needs a login. isLoginSuccess decides whether to continue.
                if (UiUtils.isLoginSuccess(activity)) {
                    startActivity(new Intent(activity, MyMsgCenterActivity.class));
                }
                break;
            case R.id.ivMore:
                showMoreDialog();
                break;
        }
    }

    /**
     * Shows the more-actions sheet through the child fragment manager. Every entry dismisses the
     * sheet before acting. The study report, collection and history entries then need a passing
     * login check, and the last two pass the current columnId as "columnID". The cache entry opens
     * with no login check.
     */
    private void showMoreDialog() {
        NiceDialog.init().setLayoutId(R.layout.dialog_home_more).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.tvHomeClose, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.tvHomeStudyReport, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (UiUtils.isLoginSuccess(activity)) {
                            startActivity(new Intent(activity, ZYStudyReportActivity.class));
                        }
                    }
                });
                holder.setOnClickListener(R.id.tvHomeCollect, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        if (UiUtils.isLoginSuccess(activity)) {
                            Intent intent = new Intent(activity, ZYTestCollectionActivity.class);
                            intent.putExtra("columnID", columnId);
                            startActivity(intent);
                        }
                    }
                });
                holder.setOnClickListener(R.id.tvHomeStudyRecord, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        if (UiUtils.isLoginSuccess(activity)) {
                            Intent intent = new Intent(activity, ZYHistoricalTestActivity.class);
                            intent.putExtra("columnID", columnId);
                            startActivity(intent);
                        }
                    }
                });
                holder.setOnClickListener(R.id.tvHomeCache, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        startActivity(new Intent(activity, ZYCacheActivity.class));
                    }
                });
            }
        }).setOutCancel(true).setHeight(0).setShowBottom(true).show(getChildFragmentManager());
    }

    /**
     * Every option first marks the rating as done. The feedback option then opens the feedback
     * screen, and any other option passes this app's package name to AppStoreUtils.openAppStore.
     */
    private RateDialog.OnRateOptionListener dialogClickListener = new RateDialog.OnRateOptionListener() {
        @Override
        public void onOptionSelected(int option) {
            LoginPrefs.setStarComment(true);
            Intent intent;
            if (option == RateDialog.OPTION_FEEDBACK) {
                intent = new Intent(activity, ZYFeedBackActivity.class);
                activity.startActivity(intent);
            } else {
                AppStoreUtils.openAppStore(activity, activity.getPackageName(), "");
            }
        }
    };

    /**
     * presenter is null until initView runs, so a visibility change before that makes no request.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && presenter != null) {
            //每次获取消息数量
            presenter.loadMsgCount();
        }
    }

    /**
     * Styles the status bar once lazy loading completes, with viewTop as the title bar. Where the
     * device cannot darken status bar text, a black status bar color is set as well.
     */
    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .titleBar(viewTop)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.black)
                    .titleBar(viewTop)
                    .init();
        }
    }
}
