/*
 * Final step of the phone change. It sends an SMS code to the number from the "NewPhone" extra,
 * runs a 60-second resend countdown on the send view, and verifies the code typed into the
 * PhoneCode view. SmsCodePresenter reports back through onSendCodeResult, and
 * VerifyPhoneCodePresenter through onVerifyResult. After verification, the number is stored under
 * "Mobile" and ZYApplicationLike.exitChange is called, so the order is send, then tap to verify.
 */
package com.zalronix.zybuilder.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.contract.PhoneCodeContract;
import com.zalronix.zybuilder.contract.RegisterApi;
import com.zalronix.zybuilder.customview.PhoneCode;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.ZYAddFeedBack;
import com.zalronix.zybuilder.httpbean.ZYPhoneCodeBean;
import com.zalronix.zybuilder.presenter.SmsCodePresenter;
import com.zalronix.zybuilder.presenter.VerifyPhoneCodePresenter;
import com.zalronix.zybuilder.utils.SpUtils;

/**
 * 类描述：更换手机号验证码界面
 */

public class ZYChangePhoneCodeActivity extends BaseActivity implements RegisterApi.RegisterListener, PhoneCodeContract.PhoneCodeView {

    @BindView(R.id.top_title_content_tv)
    TextView topTitleContentTv;
    @BindView(R.id.activity_change_phone_code_tv)
    TextView activityChangePhoneCodeTv;
    @BindView(R.id.activity_change_phone_code_send)
    TextView activityChangePhoneCodeSend;
    @BindView(R.id.activity_change_phone_code)
    PhoneCode activityChangePhoneCode;
    /**
     * Set in initData from the intent. The same value is used for every send, for the verify
     * request and for the stored "Mobile" entry.
     */
    private String phone;
    private SmsCodePresenter sendCodeTask;
    private VerifyPhoneCodePresenter verifyTask;

    /**
     * Counts down 60000 ms in 1000 ms steps. The trailing start() begins it as soon as the
     * activity object is built, before initData sends the first code.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates. For example, 59400 ms left displays "59秒后重新发送". Each
            // tick keeps the send view unclickable while the count runs.
            activityChangePhoneCodeSend.setText(millisUntilFinished / 1000 + "秒后重新发送");
            activityChangePhoneCodeSend.setClickable(false);
        }

        @Override
        public void onFinish() {
            // When the count reaches zero, the label changes to a resend prompt and the send view
            // becomes tappable again.
            activityChangePhoneCodeSend.setText("重新发送");
            activityChangePhoneCodeSend.setClickable(true);
        }
    }.start();

    @Override
    public int getLayoutId() {
        return R.layout.acticity_phone_code;
    }

    @Override
    public void initData() {
        ZYApplicationLike.getInstance().addChangeActivity(this);
        topTitleContentTv.setText("更换手机号");
        // If the extra is absent, phone is null, and the string "null" would be shown in the
        // sent-to label.
        phone = getIntent().getStringExtra("NewPhone");
        sendCodeTask = new SmsCodePresenter(this, null);
        sendCodeTask.sendCode("", "", phone, "1");
        activityChangePhoneCodeTv.setText("已发送到 " + phone);
    }

    @OnClick({R.id.top_title_back, R.id.activity_change_phone_code_send, R.id.activity_change_phone_code_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_title_back:
                finish();
                break;
            case R.id.activity_change_phone_code_send:
                // The countdown restarts from 60 s before the request goes out, so resend is
                // locked again right after the tap.
                countDownTimer.start();
                sendCodeTask.sendCode("", "", phone, "1");
                activityChangePhoneCodeTv.setText("已发送到 " + phone);
                break;
            case R.id.activity_change_phone_code_bt:
                // The code currently in the PhoneCode view is captured here, together with the
                // stored number, in a new presenter.
                verifyTask = new VerifyPhoneCodePresenter(ZYChangePhoneCodeActivity.this, activityChangePhoneCode.getPhoneCode(), phone);
                verifyTask.verify();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks and onFinish from touching views after the activity is
        // gone.
        countDownTimer.cancel();
    }

    @Override
    public void onSendCodeResult(ZYPhoneCodeBean javaBean) {
        // On the result "true" the countdown restarts from 60 s. Any other result shows getErrMsg
        // and leaves the timer as it was.
        if (javaBean.getResult().equals("true")) {
            countDownTimer.start();
        } else {
            Toast.makeText(activity, javaBean.getErrMsg(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onVerifyResult(ZYAddFeedBack javabean) {
        // The new number is written to preferences before exitChange, so it is saved before the
        // flow's screens are handled.
        SpUtils.put(this, "Mobile", phone);
        Toast.makeText(ZYChangePhoneCodeActivity.this, javabean.getErrMsg(), Toast.LENGTH_LONG).show();
        ZYApplicationLike.getInstance().exitChange();
    }
}
