/*
 * Shows a completed order. initData reads the OrderId and State extras, sets up a RecyclerView
 * backed by orderDataList, and asks OrderDetailsPresenter to load the details. The presenter
 * replies through showOrderDetails. That method fills the money, time, order-number and payment
 * fields from the first data entry and adds all entries to the list. The copy button puts the
 * displayed order number on the clipboard.
 */
package com.zalronix.zybuilder.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter.OrderAdapter;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.ZYOrderDetails;
import com.zalronix.zybuilder.presenter.OrderDetailsPresenter;
import com.zalronix.zybuilder.contract.OrderDetailsContract;
import com.zalronix.zybuilder.utils.UiUtils;

import java.util.ArrayList;

/**
 * 完成状态订单详情
 */
public class ZYOrderCompleteDetailsActivity extends BaseActivity implements OrderDetailsContract.OrderDetailsView {
    @BindView(R.id.top_title_content_tv)
    TextView topTitleContentTv;
    @BindView(R.id.activity_complete_details_time)
    TextView activityCompleteDetailsTime;
    @BindView(R.id.activity_complete_details_code)
    TextView activityCompleteDetailsCode;
    @BindView(R.id.activity_complete_details_time_tv)
    TextView activityCompleteDetailsTimeTv;
    @BindView(R.id.activity_complete_details_pay)
    TextView activityCompleteDetailsPay;
    @BindView(R.id.rlPackage)
    RecyclerView rvPackage;


    @BindView(R.id.tvOldMoney)
    TextView tvOldMoney;
    @BindView(R.id.tvYouHuiMoney)
    TextView tvYouHuiMoney;
    @BindView(R.id.tvAllMoney)
    TextView tvAllMoney;
    /**
     * The same list instance is handed to the adapter, so addAll followed by notifyDataSetChanged
     * updates the rows.
     */
    private ArrayList<ZYOrderDetails.DataBean> orderDataList;
    private OrderAdapter packageAdapter;
    private OrderDetailsPresenter orderDetailsPresenter;
    private String orderId;
    private String state;

    @Override
    public int getLayoutId() {
        return R.layout.acticity_complete_order_details;
    }

    @Override
    public void initData() {
        ZYApplicationLike.getInstance().addActivity(this);
        topTitleContentTv.setText("订单详情");
        orderId = getIntent().getStringExtra("OrderId");
        state = getIntent().getStringExtra("State");
        orderDataList = new ArrayList<>();
        // Rows use the item_order_complete layout.
        packageAdapter = new OrderAdapter(this, orderDataList, R.layout.item_order_complete);
        rvPackage.setLayoutManager(new LinearLayoutManager(this));
        rvPackage.setAdapter(packageAdapter);
        // With nested scrolling off, the list scrolls with the enclosing layout instead of on its
        // own.
        rvPackage.setNestedScrollingEnabled(false);
        orderDetailsPresenter = new OrderDetailsPresenter(this, orderId, state);
        orderDetailsPresenter.loadDetails();

    }

    @OnClick({R.id.top_title_back, R.id.activity_complete_details_copy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_title_back:
                finish();
                break;
            case R.id.activity_complete_details_copy:
                ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the trimmed order number shown on screen, not the OrderId extra.
                ClipData myClip = ClipData.newPlainText("Label", activityCompleteDetailsCode.getText().toString().trim());
                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(getBaseContext(), "复制成功", Toast.LENGTH_LONG).show();
                break;
        }
    }


    @Override
    public void showOrderDetails(ZYOrderDetails detail) {
        // Nothing on screen changes when the data list is empty. Otherwise the first entry
        // supplies every header and summary value.
        if (UiUtils.isNotEmpty(detail.getData())) {
            // The discount shows the first coupon's getJian value with a "-￥" prefix. With no
            // coupon it shows "-￥0.00".
            if (UiUtils.isNotEmpty(detail.getData().get(0).getYouhuijuan())) {
                tvYouHuiMoney.setText("-￥" + detail.getData().get(0).getYouhuijuan().get(0).getJian());
            } else {
                tvYouHuiMoney.setText("-￥0.00");
            }
            tvOldMoney.setText("￥" + detail.getData().get(0).getCash());
            tvAllMoney.setText("￥" + detail.getData().get(0).getShiJiJinEShu());
            // Appends to whatever the list already holds before refreshing the adapter.
            orderDataList.addAll(detail.getData());
            packageAdapter.notifyDataSetChanged();
            activityCompleteDetailsTime.setText(detail.getData().get(0).getCreateDate());
            activityCompleteDetailsCode.setText(detail.getData().get(0).getOrderId());
            // The confirm date and payment type are shown via toString.
            activityCompleteDetailsTimeTv.setText(detail.getData().get(0).getFinanceConfirmDate().toString());
            activityCompleteDetailsPay.setText(detail.getData().get(0).getPaymentTypeId().toString());
        }
    }
}
