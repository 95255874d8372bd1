/*
 * Binds coupon rows through CommonAdapter using a layout the caller supplies, so every view id
 * used in bindData must exist in that layout. The type fixed at construction applies to every row
 * of the adapter, so one adapter serves one tab.
 */
package com.zalronix.zybuilder.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.httpbean.YouHuiQBean;
import com.zalronix.zybuilder.listener.CommonAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

/**
 * 优惠券: amount off, the order amount it needs and the validity. type is the tab: 0 未使用, 1 已使用,
 * 2 已过期; used and expired coupons are greyed and say so.
 */
public class YouHuiQuanAdapter extends CommonAdapter<YouHuiQBean.DataBean.YouHuiQData> {

    private static final int TYPE_UNUSED = 0;
    private static final int TYPE_USED = 1;

    private int type;

    public YouHuiQuanAdapter(@NotNull Activity activity, @NotNull ArrayList<YouHuiQBean.DataBean.YouHuiQData> coupons, int layoutId, int type) {
        super(activity, coupons, layoutId);
        this.type = type;
    }

    @Override
    protected void bindData(@NotNull ViewHolder holder, YouHuiQBean.DataBean.YouHuiQData coupon, int position) {
        holder.setText(R.id.item_you_hui_quan_money, "¥" + coupon.getJian());
        holder.setText(R.id.item_you_hui_quan_condition, "满" + coupon.getManKeYong() + "元可用");
        holder.setText(R.id.item_you_hui_quan_time, "有效期：" + coupon.getYouXiaoQi());
        // Any type other than 0 or 1, such as 2, reads 已过期.
        holder.setText(R.id.item_you_hui_quan_state, type == TYPE_UNUSED ? "未使用" : type == TYPE_USED ? "已使用" : "已过期");
        // The color is set on every bind, so a recycled row never keeps another row's color; only
        // unused coupons get the price color.
        int color = ContextCompat.getColor(getContext(), type == TYPE_UNUSED ? R.color.adapters_price : R.color.adapters_text_hint);
        ((TextView) holder.getView(R.id.item_you_hui_quan_money)).setTextColor(color);
        ((TextView) holder.getView(R.id.item_you_hui_quan_state)).setTextColor(color);
    }
}
