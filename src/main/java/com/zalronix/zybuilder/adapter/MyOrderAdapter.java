/*
 * Shows ZYMyOrder order rows through CommonAdapter, which inflates item_my_order and calls
 * bindData for each row. The click listener is registered once in the constructor and picks the
 * detail screen from the order state, passing OrderId and State as extras to either screen.
 */
package com.zalronix.zybuilder.adapter;

import android.app.Activity;
import android.content.Intent;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.activity.ZYOrderCompleteDetailsActivity;
import com.zalronix.zybuilder.activity.ZYOrderDetailsActivity;
import com.zalronix.zybuilder.base.recyclerview.ViewHolder;
import com.zalronix.zybuilder.httpbean.ZYMyOrder;
import com.zalronix.zybuilder.listener.CommonAdapter;
import com.zalronix.zybuilder.listener.OnItemClickListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

/**
 * 我的订单: order number, state, package, amount and date. State "0" is 待付款 and opens the order
 * for payment; any other state opens the completed order.
 */
public class MyOrderAdapter extends CommonAdapter<ZYMyOrder.OrderListBean> {

    private static final String STATE_UNPAID = "0";

    public MyOrderAdapter(@NotNull final Activity activity, @NotNull ArrayList<ZYMyOrder.OrderListBean> orders) {
        super(activity, orders, R.layout.item_my_order);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@Nullable Object obj, int position) {
                // CommonAdapter hands the item over as Object, so it is cast back to the order
                // type.
                ZYMyOrder.OrderListBean order = (ZYMyOrder.OrderListBean) obj;
                // The constant is on the left so a null state does not throw; such an order counts
                // as completed, just as the state label below shows 已完成 for it.
                Class<?> target = STATE_UNPAID.equals(order.getState()) ? ZYOrderDetailsActivity.class : ZYOrderCompleteDetailsActivity.class;
                Intent intent = new Intent(activity, target);
                intent.putExtra("OrderId", order.getOrderId());
                intent.putExtra("State", order.getState());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    protected void bindData(@NotNull ViewHolder holder, ZYMyOrder.OrderListBean order, int position) {
        holder.setText(R.id.item_my_order_id, "订单号：" + order.getOrderId());
        holder.setText(R.id.item_my_order_state, STATE_UNPAID.equals(order.getState()) ? "待付款" : "已完成");
        holder.setText(R.id.item_my_order_name, order.getPackageName());
        holder.setText(R.id.item_my_order_money, "¥" + order.getCash());
        holder.setText(R.id.item_my_order_time, order.getCreateDate());
    }
}
