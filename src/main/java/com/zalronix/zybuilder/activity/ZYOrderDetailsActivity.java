/*
 * Shows one order and takes payment for it through Alipay or WeChat Pay. initData reads the order
 * id and state from the intent, builds the presenters and loads the details, which
 * showOrderDetails renders and which start a countdown that closes the screen when it runs out.
 * The Alipay path runs PayTask on a worker thread and hands the result to payHandler. The WeChat
 * path gets parameters in startWxPay, posts a signed XML prepay request on an AsyncTask, then
 * signs and sends a PayReq in sendWxPayRequest. Both paths end in
 * orderStatePresenter.requestState, whose onOrderStateLoaded closes the screen with a result on
 * success.
 */
package com.zalronix.zybuilder.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter.OrderAdapter;
import com.zalronix.zybuilder.contract.OrderDetailsContract;
import com.zalronix.zybuilder.contract.OrderDetailsContract2;
import com.zalronix.zybuilder.contract.OrderStateContract;
import com.zalronix.zybuilder.contract.WxPayContract;
import com.zalronix.zybuilder.customview.dialog.ConfirmDialog;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.PayResult;
import com.zalronix.zybuilder.httpbean.ZYAliPay;
import com.zalronix.zybuilder.httpbean.ZYGetOrderState;
import com.zalronix.zybuilder.httpbean.ZYOrderDetails;
import com.zalronix.zybuilder.httpbean.ZYWeiXinPayParms;
import com.zalronix.zybuilder.httpbean.event.WxOrderEvent;
import com.zalronix.zybuilder.presenter.OrderCouponPresenter;
import com.zalronix.zybuilder.presenter.OrderDetailsPresenter;
import com.zalronix.zybuilder.presenter.OrderStatePresenter;
import com.zalronix.zybuilder.presenter.WxPayPresenter;
import com.zalronix.zybuilder.utils.AppInfoUtils;
import com.zalronix.zybuilder.utils.CustomToast;
import com.zalronix.zybuilder.utils.HttpUtils;
import com.zalronix.zybuilder.utils.SpUtils;
import com.zalronix.zybuilder.utils.UiUtils;

import java.io.StringReader;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xmlpull.v1.XmlPullParser;

/**
 * 订单详情
 */
public class ZYOrderDetailsActivity extends BaseActivity implements OrderDetailsContract2.OrderDetailsCallback, OrderDetailsContract.OrderDetailsView, WxPayContract.WxPayCallback, OrderStateContract.OrderStateCallback {

    /**
     * Value of Message.what used by the Alipay worker thread and matched in payHandler to find the
     * pay result.
     */
    private static final int MSG_PAY_RESULT = 1;
    /*订单id*/
    private String orderId;
    /*订单详情入口状态*/
    private String orderState;


    /**
     * Written by PrepayTask.onPostExecute and read right after by sendWxPayRequest; it is null
     * when the prepay XML could not be parsed.
     */
    private Map<String, String> prepayResult;//预支付返回结果
    /*微信支付参数实体类*/
    private ZYWeiXinPayParms wxPayParams;
    /**
     * Both come from the WeChat parameters in startWxPay and are sent as out_trade_no and
     * notify_url in buildPrepayXml.
     */
    private String wxOrderId;
    /*支付结果回调url*/
    private String notifyUrl;
    /*包名*/
    private String packageName;

    /**
     * Both are plain strings copied from the first order item; actualMoney is later parsed as a
     * float in yuan to build total_fee.
     */
    private String cash;
    private String actualMoney;


    /*选择框是否选择支付宝支付*/

    private Boolean alipaySelected = true;
    /*是否选择微信支付*/
    private Boolean wxPaySelected = false;


    @BindView(R.id.ivRight)
    ImageView ivRight;

    /*页面绑定*/
    @BindView(R.id.activity_order_details_time)
    TextView activityOrderDetailsTime;
    @BindView(R.id.activity_order_details_code)
    TextView activityOrderDetailsCode;
    @BindView(R.id.activity_order_details_code_tv)
    TextView activityOrderDetailsCodeTv;
    @BindView(R.id.activity_order_details_tv)
    TextView activityOrderDetailsTv;
    @BindView(R.id.order_details_price_t)
    TextView orderDetailsPriceT;

    @BindView(R.id.weixin_checkBox)
    ImageView weixinCheckBox;
    @BindView(R.id.zhifubao_checkBox)
    ImageView zhifubaoCheckBox;
    @BindView(R.id.rlPackage)
    RecyclerView rvPackage;

    /**
     * Built once in initData and reused by onRestart, so details reload each time the screen
     * returns to the foreground.
     */
    private OrderDetailsPresenter orderDetailsPresenter;//订单详情Presenter


    private WxPayPresenter wxPayPresenter;//我的订单微信支付

    private OrderAdapter orderAdapter;//订单详情订单列表适配器
    /**
     * Shared with orderAdapter by reference, so showOrderDetails clears and refills this same list
     * before notifying the adapter.
     */
    private ArrayList<ZYOrderDetails.DataBean> orderItems;//订单列表数据
    /*订单倒计时*/
    private OrderCountDownTimer countDownTimer;
    /*订单要失效时间字符串*/
    private String countdownText;
    /**
     * Created once in initData and filled again on every WeChat attempt, so any field not set on
     * an attempt keeps its earlier value.
     */
    private PayReq payReq;
    /*微信支付接口*/
    private IWXAPI wxApi;
    /**
     * Sent to applyCoupon on the Alipay path; it stays "0" until an order with a coupon is loaded
     * and is only overwritten when a coupon is present.
     */
    private String discountMoney = "0";


    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddressTitle)
    TextView tvAddressTitle;
    @BindView(R.id.tvAddressAdd)
    TextView tvAddressAdd;
    /**
     * Set from the first coupon of the order; passed to requestState after payment and saved to
     * preferences before the WeChat request.
     */
    private String youHuiJuanId;
    private String orderCode;


    @BindView(R.id.tvYouHuiMoney)
    TextView tvYouHuiMoney;
    @BindView(R.id.tvOldMoney)
    TextView tvOldMoney;
    @BindView(R.id.tvAllMoney)
    TextView tvAllMoney;
    @BindView(R.id.tvYouHuiQMoney)
    TextView tvYouHuiQMoney;
    /**
     * Both exist only when the intent carried a non-empty order id, so the pay paths that use them
     * need that id.
     */
    private OrderCouponPresenter couponPresenter;
    private OrderStatePresenter orderStatePresenter;
    /**
     * Collects the prepay_id, the signing string and the final sign of each WeChat attempt,
     * appended in that order.
     */
    private StringBuffer signLog;

    @Override
    public int getLayoutId() {
        return R.layout.acticity_order_details;
    }

    @Override
    public void initData() {
        // Registered here so requestOrder can receive WxOrderEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        orderItems = new ArrayList<>();
        ZYApplicationLike.getInstance().addPayActivity(this);
        orderAdapter = new OrderAdapter(this, orderItems, R.layout.item_order_complete);
        rvPackage.setLayoutManager(new LinearLayoutManager(this));
        rvPackage.setAdapter(orderAdapter);
        // Keys "OrderId" and "State" must match what the launching screen puts in the intent.
        orderId = getIntent().getStringExtra("OrderId");
        orderState = getIntent().getStringExtra("State");
        signLog = new StringBuffer();
        payReq = new PayReq();
        if (orderId != null && !orderId.equals("")) {
            couponPresenter = new OrderCouponPresenter(this, orderId);
            orderStatePresenter = new OrderStatePresenter(this, orderId);
        } else {
            Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
        }
        // Built even when orderId is empty, so loadDetails always runs once on start.
        orderDetailsPresenter = new OrderDetailsPresenter(this, orderId, orderState);
        orderDetailsPresenter.loadDetails();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        orderDetailsPresenter.loadDetails();
    }

    @OnClick({R.id.lnzt_jt_image, R.id.tvKF, R.id.rlAddress, R.id.activity_order_details_zhifubao, R.id.activity_order_details_weixin,
            R.id.pay_order_but})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lnzt_jt_image:
                // Leaving from the back arrow asks for confirmation the same way onBackPressed
                // does; only onConfirm closes the screen.
                ConfirmDialog.newInstance("", "", "", "")
                        .setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        }).show(getSupportFragmentManager());
                break;
            case R.id.tvKF:
                startActivity(new Intent(activity, ZYFuntalkActivity.class));
                break;
            case R.id.rlAddress:
                startActivity(new Intent(activity, ZYAddressListActivity.class));
                break;

         /*选择支付宝支付按钮*/
            case R.id.activity_order_details_zhifubao:
                /*显示有选择标识图片*/
                alipaySelected = true;
                // The two icons always show opposite states, so exactly one method looks selected.
                zhifubaoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.zf_y));
                weixinCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.zf_w));
                break;

            /*选择微信支付按钮*/
            case R.id.activity_order_details_weixin:
                alipaySelected = false;
                weixinCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.zf_y));
                zhifubaoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.zf_w));
                break;
            case R.id.pay_order_but:

                // alipaySelected is only ever set to true or false, so one of the first two
                // branches always runs.
                if (!alipaySelected) {
                    // The WeChat request needs an order id; without one the tap does nothing.
                    if (TextUtils.isEmpty(orderId)) {
                        return;
                    }
                    // WeChat Pay needs the client app; when it is missing only a toast is shown
                    // and no presenter is built.
                    if (AppInfoUtils.isWeixinInstalled(this)) {
                        wxPayPresenter = new WxPayPresenter(this);
                        wxPayPresenter.requestWxPay(orderId);
                    } else
                        CustomToast.showToast("");

                } else if (alipaySelected) {
                    // Alipay starts by applying the coupon discount; the order string later
                    // arrives in payWithAlipay.
                    couponPresenter.applyCoupon(discountMoney);
                } else {
                    CustomToast.showToast("请选择支付方式");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showOrderDetails(ZYOrderDetails details) {
        // Header fields, prices, coupon and address all come from the first DataBean, while every
        // DataBean fills the item list.
        if (UiUtils.isNotEmpty(details.getData())) {
            // Only the first coupon is used: its id is kept for the state request and its amount
            // becomes discountMoney.
            if (UiUtils.isNotEmpty(details.getData().get(0).getYouhuijuan())) {
                ZYOrderDetails.DataBean.YouhuijuanBean youhuijuanBean = details.getData().get(0).getYouhuijuan().get(0);
                youHuiJuanId = youhuijuanBean.getYouHuiJuanId() + "";
                tvYouHuiMoney.setText(youhuijuanBean.getJian() + "");
                discountMoney = youhuijuanBean.getJian();

            } else {
                tvYouHuiMoney.setText("");
            }
            // orderCode keeps the order id so sendWxPayRequest can save it together with the
            // coupon id.
            orderCode = details.getData().get(0).getOrderId();
            packageName = details.getData().get(0).getPackageName();
            activityOrderDetailsCode.setText(details.getData().get(0).getOrderId());
            activityOrderDetailsCodeTv.setText(details.getData().get(0).getCreateDate());
            cash = details.getData().get(0).getCash();
            orderDetailsPriceT.setText(details.getData().get(0).getShiJiJinEShu() + "");
            tvAllMoney.setText(details.getData().get(0).getShiJiJinEShu() + "");
            actualMoney = details.getData().get(0).getShiJiJinEShu();
            tvOldMoney.setText(cash + "");
            // Clearing first keeps a reload from onRestart from adding the items twice.
            orderItems.clear();
            orderItems.addAll(details.getData());
            orderAdapter.notifyDataSetChanged();
            if (details.getData().get(0).getShengTime() != null && !details.getData().get(0).getShengTime().equals("")) {
                // Cancelling the old timer before making a new one stops two timers from ticking
                // together and each calling finish.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                // shengTime is in minutes: "15" gives 15 × 60 × 1000 = 900000 ms, ticking each
                // second; a non-numeric value throws NumberFormatException.
                Long time = Long.parseLong(details.getData().get(0).getShengTime()) * 60 * 1000;
                countDownTimer = new OrderCountDownTimer(time, 1000);
                countDownTimer.start();
            }
            // The address block shows only when the first address has a mobile number; otherwise
            // the add-address prompt shows instead.
            if (UiUtils.isNotEmpty(details.getData().get(0).getListAddr()) && UiUtils.isStringNotEmpty(details.getData().get(0).getListAddr().get(0).getMobile())) {
                ZYOrderDetails.DataBean.ListAddrBean listAddrBean = details.getData().get(0).getListAddr().get(0);
                tvName.setVisibility(View.VISIBLE);
                tvPhone.setVisibility(View.VISIBLE);
                tvAddressTitle.setVisibility(View.VISIBLE);
                tvAddressAdd.setVisibility(View.INVISIBLE);
                ivRight.setVisibility(View.VISIBLE);
                tvName.setText(listAddrBean.getXingMing());
                tvPhone.setText(listAddrBean.getMobile());
                tvAddressTitle.setText(listAddrBean.getProvince() + listAddrBean.getCity() + listAddrBean.getAddress());
            } else {
                ivRight.setVisibility(View.GONE);
                tvName.setVisibility(View.GONE);
                tvPhone.setVisibility(View.GONE);
                tvAddressTitle.setVisibility(View.GONE);
                tvAddressAdd.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void payWithAlipay(ZYAliPay pay) {
        // An empty or missing order string decodes to "", and then no payment is started.
        final String decoded = decodeBase64(pay.getData().getOrderString());
        if (!decoded.equals("")) {
            // payV2 blocks until the user finishes in the Alipay flow, so it runs on its own
            // thread and passes its result map to payHandler as msg.obj.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(ZYOrderDetailsActivity.this);
                    Map<String, String> result = alipay.payV2(decoded, true);
                    Message msg = new Message();
                    msg.what = MSG_PAY_RESULT;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * Returns "" for null or empty input; otherwise decodes with the default Base64 flags and
     * builds a String with the platform charset.
     */
    public static String decodeBase64(String base64) {
        return TextUtils.isEmpty(base64) ? "" : new String(Base64.decode(base64.getBytes(), Base64.DEFAULT));
    }

    /**
     * Created while the activity is built on the main thread, so its messages are handled there,
     * where presenter calls and toasts can run.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    // msg.obj is the map from payV2, wrapped by PayResult to read the result
                    // status.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功

                        orderStatePresenter.requestState(youHuiJuanId);

                    } else {
                        // Any status other than the success code only shows a toast; the order
                        // state is not checked.
                        CustomToast.showToast("");
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /*微信支付回调*/
    @Override
    public void startWxPay(ZYWeiXinPayParms wxPayParms) {
        // These fields must be set before PrepayTask runs, because buildPrepayXml and signParams
        // read them on the background thread.
        this.wxPayParams = wxPayParms;
        wxOrderId = wxPayParms.getWxOrderId();
        notifyUrl = wxPayParms.getnotify_url();
        wxApi = WXAPIFactory.createWXAPI(this, wxPayParms.getAppID());
        // The endpoint is passed as the task's only argument and read as urls[0] in
        // doInBackground.
        new PrepayTask().execute("https://api.mch.weixin.qq.com/pay/unifiedorder");
    }

    @Override
    public void onPayMessage(String msg) {
    }


    /**
     * Shows a progress dialog, posts the prepay XML off the main thread, parses the reply into a
     * map, then back on the main thread calls sendWxPayRequest.
     */
    private class PrepayTask extends AsyncTask<String, Void, Map<String, String>> {
        private ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(ZYOrderDetailsActivity.this, "", "正在提交订单");
        }

        @Override
        protected Map<String, String> doInBackground(String... urls) {

            // buildPrepayXml returns null if building the body failed, and that null is what gets
            // posted.
            byte[] buf = HttpUtils.post(String.format(urls[0]), buildPrepayXml());
            String content = new String(buf);
            return parseXmlToMap(content);
        }

        @Override
        protected void onPostExecute(Map<String, String> result) {
            super.onPostExecute(result);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Works with a null result too, logging "null" as the prepay_id.
            signLog.append("prepay_id\n" + (result != null ? result.get("prepay_id") : null) + "\n\n");
            prepayResult = result;
            // The WeChat request is sent even when result is null; sendWxPayRequest then shows a
            // toast and leaves prepayId and packageValue as they were.
            sendWxPayRequest(wxPayParams);
        }
    }

    /*订单倒计时类*/
    class OrderCountDownTimer extends CountDownTimer {
        /*@param millisInFuture    The number of millis in the future from the call
         *                           to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                           is called.
         * @param countDownInterval The interval along the way to receive
         *                           {@link #onTick(long)} callbacks.
         * */

        public OrderCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown reaches zero the screen closes without asking for confirmation.
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Checks the bound view because a tick can arrive after the views are gone.
            if (activityOrderDetailsTime != null) {
                countdownText = formatCountdown(millisUntilFinished);
                activityOrderDetailsTime.setText("支付订单将在" + countdownText + "");
            }
        }
    }

    //毫秒转时分秒
    public static String formatCountdown(Long millisUntilFinished) {
        // Splits the milliseconds into hours, minutes and seconds and pads each to two digits:
        // 3725000 ms gives 1 h, 2 min, 5 s and so "01:02:05".
        Integer msPerSecond = 1000;
        Integer msPerMinute = msPerSecond * 60;
        Integer msPerHour = msPerMinute * 60;
        // Integer division drops the rest, so the part under a second is never shown: 1999 ms
        // shows as "00:00:01".
        Long hours = millisUntilFinished / msPerHour;
        Long minute = (millisUntilFinished - hours * msPerHour) / msPerMinute;
        Long second = (millisUntilFinished - hours * msPerHour - minute * msPerMinute) / msPerSecond;
        StringBuffer countdown = new StringBuffer();
        // Hours of 10 or more are not padded, so 36000000 ms gives "10:00:00".
        if (hours > 0) {
            if (hours < 10) {
                countdown.append("0" + hours + ":");
            } else {
                countdown.append(hours + ":");
            }

        } else {
            if (hours == 0) {
                countdown.append("00:");
            }
        }
        if (minute > 0) {
            if (minute < 10) {
                countdown.append("0" + minute + ":");
            } else {
                countdown.append(minute + ":");
            }

        } else {
            if (minute == 0) {
                countdown.append("00:");
            }
        }
        // Seconds use no trailing colon, so the result always has three fields split by two colons
        // for non-negative input.
        if (second > 0) {
            if (second < 10) {
                countdown.append("0" + second);
            } else {
                countdown.append(second);
            }

        } else {
            if (second == 0) {
                countdown.append("00");
            }
        }
        return countdown.toString();
    }

    private void sendWxPayRequest(ZYWeiXinPayParms wxPayParms) {
        payReq.appId = wxPayParms.getAppID();
        payReq.partnerId = wxPayParms.getMchID();
        // A non-null map means the prepay step parsed; a missing prepay_id key still gives a null
        // prepayId.
        if (prepayResult != null) {
            payReq.prepayId = prepayResult.get("prepay_id");
            payReq.packageValue = "Sign=WXPay";
        } else {
            Toast.makeText(this, "prepayid为空", Toast.LENGTH_SHORT).show();
        }
        // Each request gets a new nonce and a timestamp in whole seconds since the epoch, so two
        // requests never share one signature unless both match.
        payReq.nonceStr = createNonceStr();
        payReq.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);

        // The six fields are added in ascending name order and signWxParams joins them in list
        // order, so this order is part of the signed string.
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", payReq.appId));
        signParams.add(new BasicNameValuePair("noncestr", payReq.nonceStr));
        signParams.add(new BasicNameValuePair("package", payReq.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", payReq.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", payReq.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", payReq.timeStamp));

        // Must come after every signed field is set, because the sign covers their current values.
        payReq.sign = signWxParams(signParams, wxPayParms);

        signLog.append("sign\n" + payReq.sign + "\n\n");

        // The app id is registered just before sending so the request is handed over under the
        // same app id it was signed with.
        wxApi.registerApp(wxPayParms.getAppID());

        wxApi.sendReq(payReq);
        // The coupon id and order code are saved only when both are non-empty.
        if (UiUtils.isStringNotEmpty(youHuiJuanId) && UiUtils.isStringNotEmpty(orderCode)) {
            SpUtils.put(activity, "", youHuiJuanId);
            SpUtils.put(activity, "orderId", orderCode);
        }
    }
    /*建立微信支付签名*/

    private String signWxParams(List<NameValuePair> packageParams, ZYWeiXinPayParms wxPayParms) {
        // Builds "name=value&" for each pair, then adds "key=" and the API key: for instance
        // "appid=A&noncestr=N&...&timestamp=T&key=K", then digests it into lowercase hex.
        StringBuilder sb = new StringBuilder();

        int i = 0;
        for (i = 0; i < packageParams.size(); i++) {
            sb.append(packageParams.get(i).getName());
            sb.append('=');
            sb.append(packageParams.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(wxPayParms.getApiKey());
        signLog.append("sign str\n" + sb.toString() + "\n\n");

        return hexDigest(sb.toString().getBytes());
    }
    /*创建随机字符串*/

    private String createNonceStr() {
        Random random = new Random();
        // nextInt(10000) gives 0 to 9999, so the nonce is the hex digest of a decimal number in
        // that range.
        return hexDigest(String.valueOf(random.nextInt(10000)).getBytes());
    }
    /*加签哈希*/

    private String hexDigest(byte[] bytes) {
        // Turns the digest of the given bytes into a lowercase hex string of two characters per
        // byte, or returns null if any step throws.
        char hexDigits[] = {
                '0', '1', '2', '3',
                '4', '5', '6', '7',
                '8', '9', 'a', 'b',
                'c', 'd', 'e', 'f',};
        String hashStr = null;
        try {
            MessageDigest mDigest = MessageDigest.getInstance("");
            mDigest.update(bytes);
            byte[] md = mDigest.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is promoted to int before the shift, and the mask keeps the right four
                // bits, so a byte of 0xAB becomes 'a' then 'b'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            hashStr = new String(str);
        } catch (Exception e) {
            // Callers get null instead of an exception; signParams would then throw when it calls
            // toUpperCase.
            return null;
        }
        return hashStr;
    }
    /* 拼装预支付接口参数*/

    private String buildPrepayXml() {
        // Builds the prepay request body: fields in fixed order, then a sign over them, then XML;
        // returns null if any step throws.
        String prepayXml = null;
        try {
            String nonceStr = createNonceStr();

            List<NameValuePair> prepayParams = new LinkedList<NameValuePair>();
            prepayParams.add(new BasicNameValuePair("appid", wxPayParams.getAppID()));
            prepayParams.add(new BasicNameValuePair("body", getString(R.string.app_name) + "-" + (TextUtils.isEmpty(packageName) ? "" : packageName)));
            prepayParams.add(new BasicNameValuePair("", wxPayParams.getMchID()));
            prepayParams.add(new BasicNameValuePair("nonce_str", nonceStr));
            prepayParams.add(new BasicNameValuePair("notify_url", notifyUrl));
            prepayParams.add(new BasicNameValuePair("out_trade_no", wxOrderId));
            prepayParams.add(new BasicNameValuePair("spbill_create_ip", ""));
            // Converts yuan to whole fen by casting, which drops any fraction: "12.5" becomes
            // 1250; an empty amount sends "0".
            String total_fee = TextUtils.isEmpty(actualMoney) ? "0" : String.valueOf((int) (Float.valueOf(actualMoney) * 100));
            prepayParams.add(new BasicNameValuePair("total_fee", total_fee));
            prepayParams.add(new BasicNameValuePair("trade_type", "APP"));

            // The sign is taken before it is added to the list, so it covers every field except
            // itself.
            String sign = signParams(prepayParams);
            prepayParams.add(new BasicNameValuePair("sign", sign));

            String xmlstring = toXml(prepayParams);

            // Re-decodes the XML bytes as ISO8859-1 before handing them to HttpUtils.post.
            prepayXml = new String(xmlstring.getBytes(), "ISO8859-1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return prepayXml;
    }

    /**
     * Writes each pair as <name>value</name> inside a single <xml> root, with no escaping of
     * values.
     */
    private String toXml(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        sb.append("<xml>");
        for (int i = 0; i < params.size(); i++) {
            sb.append("<" + params.get(i).getName() + ">");

            sb.append(params.get(i).getValue());
            sb.append("</" + params.get(i).getName() + ">");
        }
        sb.append("</xml>");
        return sb.toString();
    }

    /**
     * Uses the same "name=value&...&key=" join as signWxParams but returns the hex in upper case.
     */
    private String signParams(List<NameValuePair> packageParams) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < packageParams.size(); i++) {
            sb.append(packageParams.get(i).getName());
            sb.append('=');
            sb.append(packageParams.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(wxPayParams.getApiKey());

        String appSign = hexDigest(sb.toString().getBytes());

        return appSign.toUpperCase();
    }
    /*解析预支付接口返回xml*/

    public Map<String, String> parseXmlToMap(String xml) {
        // Returns a flat map of element name to text, or null if the reply cannot be parsed.
        Map<String, String> retMap = null;
        try {
            retMap = new HashMap<String, String>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // The root <xml> element is skipped so only its child fields become
                        // entries.
                        if (!"xml".equals(nodeName)) {
                            // nextText reads the element's text and moves the parser to its end
                            // tag, so a child with nested tags throws and the whole result becomes
                            // null.
                            retMap.put(nodeName, parser.nextText());
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }

        } catch (Exception e) {
            // Logs the error and drops any fields already read, so callers see null rather than a
            // partial map.
            Log.e("Simon", "----" + e.toString());
            retMap = null;
        }
        return retMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestOrder(WxOrderEvent wxOrderEvent) {
        // Raised after the WeChat flow returns; it runs the same state check that Alipay success
        // uses.
        orderStatePresenter.requestState(youHuiJuanId);
    }

    @Override
    public void onOrderStateLoaded(ZYGetOrderState zyOrderState) {
        // The state is compared case-sensitively with "True"; only an exact match counts as paid.
        if (zyOrderState.getData().getState().equals("True")) {
            CustomToast.showToast("");
            Intent intent = new Intent(this, ZYMyOrderActivity.class);
            intent.putExtra("success", true);
            // Result code 1001 with the extra "success" = true tells the calling screen the order
            // was paid before this screen closes.
            setResult(1001, intent);
            finish();
        } else {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves only after the user confirms in the dialog; dismissing it keeps the screen
        // open.
        ConfirmDialog.newInstance("", "", "", "")
                .setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                })
                .show(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        /*任务倒计时关闭*/
        if (countDownTimer != null)
            countDownTimer.cancel();
        // Paired with the register call in initData, so no event reaches this screen after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

}
