/*
 * Shows the user's coupons in three tabs (unused, used, expired), each backed by its own
 * YouHuiQuanFragment, which are built only once the coupon load returns. initData creates a
 * CouponPresenter with this activity as its view, registers the activity with the application
 * object and starts the load. The presenter then calls showCoupons, which fills the fragment list,
 * joins the tab strip to the pager and bolds the first title. The back icon closes the screen and
 * the notice icon opens a rules dialog.
 */
package com.zalronix.zybuilder.activity;

import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.contract.CouponContract;
import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;
import com.zalronix.zybuilder.fragment.YouHuiQuanFragment;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.YouHuiQBean;
import com.zalronix.zybuilder.presenter.CouponPresenter;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;

public class YouHuiQuanActivity extends BaseActivity implements CouponContract.View2 {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Tab labels in fragment order: the title at index i labels the fragment created with status
     * string "i".
     */
    private String[] tabTitles = {"未使用",
            "已使用",
            "已过期"};
    /**
     * Starts empty in initData and is filled only in showCoupons.
     */
    private ArrayList<Fragment> fragments;
    private String type;
    private CouponPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_you_hui_quan;
    }

    @Override
    public void initData() {
        // The presenter is created with this activity as its view and must exist before
        // loadCoupons, because results come back through showCoupons.
        presenter = new CouponPresenter(this);
        ZYApplicationLike.getInstance().addActivity(this);
        fragments = new ArrayList<>();
        presenter.loadCoupons();

    }

    @Override
    public void showCoupons(Object object) {
        // The cast assumes the presenter hands over a YouHuiQBean; any other type throws
        // ClassCastException.
        YouHuiQBean bean = (YouHuiQBean) object;
        // With data, all three fragments receive the same first element. With no data, each
        // receives null. Either way only the status strings "0", "1" and "2" tell the fragments
        // apart.
        if (UiUtils.isNotEmpty(bean.getData())) {
            fragments.add(YouHuiQuanFragment.newInstance("0", bean.getData().get(0)));
            fragments.add(YouHuiQuanFragment.newInstance("1", bean.getData().get(0)));
            fragments.add(YouHuiQuanFragment.newInstance("2", bean.getData().get(0)));
        } else {
            fragments.add(YouHuiQuanFragment.newInstance("0", null));
            fragments.add(YouHuiQuanFragment.newInstance("1", null));
            fragments.add(YouHuiQuanFragment.newInstance("2", null));
        }
        // Passes three titles and three fragments, so the tab count matches the page count.
        tabLayout.setViewPager(viewPager, tabTitles, this, fragments, 0);
        //设置ViewPager缓存页数
        viewPager.setOffscreenPageLimit(3);
        // Runs after setViewPager because the title views exist only after it. It bolds the first
        // tab's text by setting fake bold on that TextView's Paint.
        Paint paint = tabLayout.getTitleView(0).getPaint();
        paint.setFakeBoldText(true);
    }

    @OnClick({R.id.ivBack, R.id.ivNotice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivNotice:
                showCouponRulesDialog();
                break;

        }
    }

    /**
     * Dialog with a margin of 48, centred rather than anchored at the bottom, and not cancelled by
     * touches outside it. Its close icon dismisses it.
     */
    private void showCouponRulesDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_yhj)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                        holder.setOnClickListener(R.id.ivClose, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setMargin(48)
                .setOutCancel(false)
                .setShowBottom(false)
                .show(getSupportFragmentManager());
    }

    /**
     * Secondary results are ignored; the body is empty.
     */
    @Override
    public void onSecondaryResult(Object data, Object error) {

    }
}
