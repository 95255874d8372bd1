/*
 * Shows one course package's details from values passed in the launching Intent, then asks
 * CourseDetailPresenter to load the course, whose result fills the image and the single
 * introduction tab in onPayBeanLoaded. The purchase button's label, set in initData and later by
 * onEmptyBeanLoaded, decides what a tap does: open the curriculum screen, show the group-join
 * dialog, or start payment through PurchasePresenter. The join dialog's jump button opens a
 * ShareDialog whose listener requests a permission, shares to the chosen target and reports the
 * share through the course presenter.
 */
package com.zalronix.zybuilder.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter.FragmentsPagerAdapter;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.CoursePayView;
import com.zalronix.zybuilder.contract.OrderView;
import com.zalronix.zybuilder.customview.dialog.ConfirmDialog;
import com.zalronix.zybuilder.customview.share.ShareDialog;
import com.zalronix.zybuilder.customview.share.ShareListener;
import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;
import com.zalronix.zybuilder.fragment.ZYIntroductionFragment;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.CreateOrderId;
import com.zalronix.zybuilder.httpbean.EmptyBean;
import com.zalronix.zybuilder.httpbean.ShareBean;
import com.zalronix.zybuilder.httpbean.ZYPayBean;
import com.zalronix.zybuilder.presenter.CourseDetailPresenter;
import com.zalronix.zybuilder.presenter.PurchasePresenter;
import com.zalronix.zybuilder.utils.CustomToast;
import com.zalronix.zybuilder.utils.DialogUtils;
import com.zalronix.zybuilder.utils.ShareUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @用途：课程详情
 */
public class ZYCourseDetailsActivity extends BaseActivity implements CoursePayView.PayCallback, OrderView.OrderCallback {

    /**
     * Backing list for the pager adapter; it is created in initData and filled only when a
     * successful course bean arrives, so it must exist before onPayBeanLoaded runs.
     */
    private List<Fragment> fragments;
    private FragmentsPagerAdapter fragmentAdapter;

    private String directoryId;
    @BindView(R.id.lnzt_jt_image)
    ImageView lnztJtImage;
    @BindView(R.id.questions_title)
    TextView questionsTitle;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.Price)
    TextView Price;
    @BindView(R.id.purchase)
    TextView purchase;
    @BindView(R.id.year_topic_tablayout)
    SlidingTabLayout yearTopicTablayout;
    @BindView(R.id.year_topic_viewpager)
    ViewPager yearTopicViewpager;
    @BindView(R.id.kecheng_image)
    ImageView kechengImage;
    @BindView(R.id.kecheng_bg)
    ImageView kechengBg;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvApplyPeople)
    TextView tvApplyPeople;
    /**
     * Built in initData with the stored user group id, auth key and package id; onClick calls its
     * pay() when the button shows neither special label.
     */
    private PurchasePresenter payPresenter;
    /**
     * A value of 1 from the "mIsGouMai" extra means already purchased; any other value, including
     * the default 0 when the extra is missing, counts as not purchased.
     */
    private int isPurchased;
    /**
     * Read once from the Intent, with 0 if absent, and reused as a string to load the course,
     * build the pay presenter and record shares.
     */
    private int packageId;
    private CourseDetailPresenter coursePresenter;
    /**
     * Kept in a field so the share listener can dismiss it; it stays null until the join dialog's
     * jump button is tapped.
     */
    private ShareDialog shareDialog;

    /**
     * Must give one title per pager fragment; onPayBeanLoaded adds one fragment, which matches
     * this single entry.
     */
    private String[] getTabTitles() {
        String[] title = {"课程介绍"};
        return title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kecheng;
    }

    @Override
    public void initData() {
        // Registers this screen in the application-wide activity list held by ZYApplicationLike.
        ZYApplicationLike.getInstance().addActivity(this);
        Intent intent = getIntent();
        String packageName = intent.getStringExtra("packageTypeName");
        packageId = intent.getIntExtra("packageId", 0);
        intent.getStringExtra("imageUrl");

        isPurchased = intent.getIntExtra("mIsGouMai", 0);
        String pirce = intent.getStringExtra("Price");
        String time = intent.getStringExtra("time");
        int gouMaiCount = intent.getIntExtra("gouMaiCount", 0);
        // The price string is shown as passed, after the yuan sign, with no number formatting.
        Price.setText("¥" + pirce);
        try {
            // The label chosen here is the state onClick reads later: "去学习" when purchased, "立即报名"
            // for a price written exactly "0", "0.0" or "0.00"; any other price, such as "0.000"
            // or "9.9", keeps the layout's default label and so leads to payment.
            if (isPurchased == 1) {
                purchase.setText("去学习");
            } else {
                if ("0".equals(pirce) || "0.0".equals(pirce) || "0.00".equals(pirce)) {
                    purchase.setText("立即报名");
                }
            }
        } catch (Exception e) {
        }
        // Only the count inside the formatted applyPeople text is coloured: the span starts at
        // offset 2 and covers the count's digits, so the resource string must put the number right
        // after two leading characters. For gouMaiCount 125 the span covers characters 2 to 5, end
        // exclusive.
        String formatStr = String.format(activity.getResources().getString(R.string.applyPeople), gouMaiCount + "");
        SpannableString spannableString = new SpannableString(formatStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.colorRemind));
        spannableString.setSpan(colorSpan, 2, 2 + ((gouMaiCount + "").length()), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvApplyPeople.setText(spannableString);
        tvTime.setText("售卖时间 :" + time);
        // Stored for the introduction fragment, which receives it under "directory" once the
        // course loads.
        directoryId = intent.getStringExtra("key_directory_id");
        String packId = Integer.toString(packageId);
        payPresenter = new PurchasePresenter(this, this, LoginPrefs.getUserGroupId(), LoginPrefs.getAuthKey(), Integer.toString(packageId));
        tvTitle.setText(packageName);
        fragments = new ArrayList<>();
        coursePresenter = new CourseDetailPresenter(this);
        // The course result arrives later through onPayBeanLoaded; until then the pager has no
        // adapter.
        coursePresenter.loadCourse(packId);
    }


    /**
     * Back, customer-service and purchase taps share this handler, which tells them apart by view
     * id.
     */
    @OnClick({R.id.lnzt_jt_image, R.id.ivKf, R.id.purchase})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lnzt_jt_image:
                finish();
                break;
            case R.id.purchase:
                // Branches on the displayed text rather than on isPurchased, so any change to the
                // labels set in initData or onEmptyBeanLoaded must be matched here.
                if (purchase.getText().toString().equals("去学习")) {
                    startActivity(new Intent(this, ZYMyCurriculumActivity.class));
                    // Finishing after opening the curriculum keeps back navigation from returning
                    // to this details page.
                    finish();
                } else if (purchase.getText().toString().equals("立即报名")) {
                    showJoinQqDialog();
                } else {
                    // The presenter was given this activity as both callbacks in its constructor,
                    // so its results come back through the callback methods below.
                    payPresenter.pay();
                }
                break;
            case R.id.ivKf:
                startActivity(new Intent(activity, ZYFuntalkActivity.class));
                break;
        }
    }

    @Override
    public void onPayBeanLoaded(ZYPayBean mPayBean) {
        // The result is compared as the string "true"; anything else shows the server's error
        // message in a toast.
        if (mPayBean.getResult().equals("true")) {
            // An empty URL skips loading; otherwise Picasso shows banner_kc while loading and on
            // error, and decodes as RGB_565, which uses two bytes per pixel instead of four.
            if (!mPayBean.getData().getImageUrl().equals("")) {
                com.squareup.picasso.Picasso.with(activity).load(mPayBean.getData().getImageUrl()).placeholder(R.mipmap.banner_kc).error(R.mipmap.banner_kc).config(Bitmap.Config.RGB_565).into(kechengImage);
            }
            ZYIntroductionFragment introductionFragment = new ZYIntroductionFragment();
            Bundle bundle = new Bundle();
            bundle.putString("packageTypeName", "");
            bundle.putString("packageId", "");
            bundle.putString("imageUrl", mPayBean.getData().getImageUrl());
            bundle.putString("directory", directoryId);
            introductionFragment.setArguments(bundle);
            fragments.add(introductionFragment);
            // Each success builds a new adapter over the shared fragments list.
            fragmentAdapter = new FragmentsPagerAdapter(getSupportFragmentManager(), fragments);
            yearTopicViewpager.setAdapter(fragmentAdapter);
            // Tab 0 is selected and its title made bold, which needs getTabTitles to return at
            // least one entry.
            yearTopicTablayout.setViewPager(yearTopicViewpager, getTabTitles(), 0);
            yearTopicTablayout.getTitleView(0).getPaint().setFakeBoldText(true);
        } else {
            Toast.makeText(this, mPayBean.getErrMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onEmptyBeanLoaded(EmptyBean bean) {
        // A "true" result switches the label to the purchased state, so the next tap opens the
        // curriculum instead of paying.
        if (bean.getResult().equals("true")) {
            purchase.setText("去学习");
        }
    }

    @Override
    public void onOrderCreated(CreateOrderId iSGouMai) {
        // On success there are three outcomes: no order id with isYiCunZai "1" offers a jump to
        // the order list, no order id otherwise shows a failure toast, and a non-empty id opens
        // that order's details with State "0".
        if (iSGouMai.getResult().equals("true")) {
            if (iSGouMai.getOrderId() == null || iSGouMai.getOrderId().equals("")) {
                if (iSGouMai.getIsYiCunZai().equals("1")) {
                    ConfirmDialog.show("提示", "您尚有未支付订单，是否跳转到订单详情？", "取消", "确认")
                            .setConfirmListener(new ConfirmDialog.ConfirmListener() {

                                @Override
                                public void onConfirm() {
                                    // Uses the outer activity's context because this runs inside
                                    // the dialog's anonymous listener.
                                    startActivity(new Intent(ZYCourseDetailsActivity.this.activity, ZYMyOrderActivity.class));
                                }
                            }).show(getSupportFragmentManager());
                } else {
                    CustomToast.showToast("生成订单号失败");
                }
            } else {
                String orderId = iSGouMai.getOrderId();
                Intent intent = new Intent(this, ZYOrderDetailsActivity.class);
                intent.putExtra("OrderId", orderId);
                intent.putExtra("State", "0");
                startActivity(intent);
            }
        } else {
            // A non-"true" result shows the same failure message as a missing order id.
            Toast.makeText(this, "生成订单号失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 显示加入qq群对话框
     */
    private void showJoinQqDialog() {
        // With setOutCancel(false) a tap outside does not close the dialog; it closes through
        // ivClose or after tvJump opens the share dialog.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_join_qq)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.ivClose, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        holder.setOnClickListener(R.id.tvJump, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A new ShareDialog is made on every tap and stored so
                                // shareListener can dismiss it; the join dialog closes only after
                                // the share dialog is shown.
                                shareDialog = new ShareDialog(activity);
                                shareDialog.setShareListener(shareListener);
                                shareDialog.show();
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setMargin(48)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    private String shareUrl = "https://sj.qq.com/myapp/detail.htm?apkName=com.zalronix.zybuilder";

    /**
     * Shared by every ShareDialog created in showJoinQqDialog.
     */
    private ShareListener shareListener = new ShareListener() {
        @Override
        public void onShare(final ShareBean shareBean) {
            // Sharing happens only inside the permission callback, while the share dialog is
            // dismissed right after the request is made, without waiting for that callback.
            DialogUtils.requestPermission(ZYCourseDetailsActivity.this, 8, new DialogUtils.ChooseCallback() {
                @Override
                public void onChoose(int position) {
                    // Each display name maps to a fixed numeric code for ShareUtils; a name
                    // outside these four cases shares nothing.
                    switch (shareBean.getName()) {
                        case "微信":
                            ShareUtils.INSTANCE.share(activity, 2, shareUrl);
                            break;
                        case "朋友圈":
                            ShareUtils.INSTANCE.share(activity, 3, shareUrl);
                            break;
                        case "QQ":
                            ShareUtils.INSTANCE.share(activity, 0, shareUrl);
                            break;
                        case "QQ空间":
                            ShareUtils.INSTANCE.share(activity, 1, shareUrl);
                            break;
                    }

                    // Runs after the switch for every name, so a share is recorded even when no
                    // case matched.
                    coursePresenter.recordShare(packageId + "");
                }
            });
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        }
    };
}
