/*
 * Supplies the activity_coupon layout to the base activity and exposes its RecyclerView as a bound
 * field; neither initData nor onResult changes the screen.
 */
package com.zalronix.zybuilder.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;

/**
 * 优惠券
 */
public class ZYCouponActivity extends BaseActivity {
    @BindView(R.id.activity_coupon_rv)
    RecyclerView activityCouponRv;

    @Override
    public void onResult(ZYBaseHttpBean object) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    public void initData() {
    }

}
