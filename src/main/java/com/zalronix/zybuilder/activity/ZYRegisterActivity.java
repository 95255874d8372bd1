/*
 * Runs the bind-phone flow in three network steps, and each answers through a listener method. The
 * send-code view asks SmsCodePresenter for an SMS; on success onSendCodeResult starts a 60-second
 * countdown. The bind view sends the form to RegisterPresenter, and a successful onRegisterResult
 * calls AgreementPresenter2.thirdLogin. onThirdLoginResult stores the returned account fields in
 * the PHONE preferences, SpUtils and UserSettings, broadcasts the login and opens MainActivity.
 */
package com.zalronix.zybuilder.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.common.UserSettings;
import com.zalronix.zybuilder.contract.LoginContract;
import com.zalronix.zybuilder.contract.RegisterApi;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.ZYLoginBean;
import com.zalronix.zybuilder.httpbean.ZYPhoneCodeBean;
import com.zalronix.zybuilder.httpbean.ZYRegisterBean;
import com.zalronix.zybuilder.httpbean.ZYSFLogin;
import com.zalronix.zybuilder.i.RegisterPresenter;
import com.zalronix.zybuilder.j.LoginApi;
import com.zalronix.zybuilder.presenter.AgreementPresenter2;
import com.zalronix.zybuilder.presenter.SmsCodePresenter;
import com.zalronix.zybuilder.utils.CustomToast;
import com.zalronix.zybuilder.utils.SpUtils;

/**
 * 绑定手机号: opened by ZYLoginActivity when a QQ / WeChat OpenId (extras "OpenId", "OpenType") is
 * bound to no account yet. The phone, SMS code (register type "6"), password and exam level make a
 * new account with the OpenId bound; the screen then signs in with that OpenId the way the login
 * screen does.
 */
public class ZYRegisterActivity extends FullScreenBaseActivity implements RegisterApi.RegisterListener, LoginApi.LoginListener, LoginContract.LoginView {

    @BindView(R.id.top_title_content_tv)
    TextView topTitleContentTv;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etSms)
    EditText etSms;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.Count_down_time)
    TextView countDownTime;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;

    private String openId;
    private String openType;
    /**
     * Level code sent with the registration. rlOne sets "3" and rlTwo sets "4". The field starts
     * at "3", so binding without tapping either row sends "3".
     */
    private String userType = "3";
    /**
     * The device brand is read once and sent with both the registration and the third-party login.
     */
    private String brand = Build.BRAND;
    private SmsCodePresenter smsPresenter;
    private RegisterPresenter registerPresenter;
    private AgreementPresenter2 loginPresenter;
    /**
     * Editor for the "PHONE" preferences. It is opened in initData and committed only after a
     * successful third-party login.
     */
    private SharedPreferences.Editor prefsEditor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData() {
        ZYApplicationLike.getInstance().addActivity(this);
        topTitleContentTv.setText("绑定手机号");
        openId = getIntent().getStringExtra("OpenId");
        openType = getIntent().getStringExtra("OpenType");
        // Mode 0 is Context.MODE_PRIVATE.
        prefsEditor = getSharedPreferences("PHONE", 0).edit();
        smsPresenter = new SmsCodePresenter(this, null);
        registerPresenter = new RegisterPresenter(this);
        loginPresenter = new AgreementPresenter2(this);
    }

    @OnClick({R.id.top_title_back, R.id.Count_down_time, R.id.rlOne, R.id.rlTwo, R.id.code_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_title_back:
                finish();
                break;
            case R.id.Count_down_time:
                // This method does not check the phone before sending. A refusal comes back
                // through the error branch of onSendCodeResult.
                smsPresenter.sendCode("", "", etPhone.getText().toString().trim(), "6");
                break;
            case R.id.rlOne:
                userType = "3";
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.GONE);
                break;
            case R.id.rlTwo:
                userType = "4";
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.VISIBLE);
                break;
            case R.id.code_register:
                // Every field is trimmed before sending. openId and openType come from the
                // launching intent, so the new account is tied to that third-party id.
                registerPresenter.register(userType, etPhone.getText().toString().trim(), etSms.getText().toString().trim(),
                        etPwd.getText().toString().trim(), "9", brand, openId, openType, "");
                break;
        }
    }

    @Override
    public void onSendCodeResult(ZYPhoneCodeBean pcodeBean) {
        // The result is compared with the string "true". Anything else, including null, counts as
        // failure and shows the server's error message.
        if ("true".equals(pcodeBean.getResult())) {
            Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
            // The countdown starts only after the server confirms, so a failed send leaves the
            // view clickable for a retry.
            countDownTimer.start();
        } else {
            Toast.makeText(this, pcodeBean.getErrMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRegisterResult(ZYRegisterBean registerBean) {
        if ("true".equals(registerBean.getResult())) {
            CustomToast.showToast("绑定成功");
            // The OpenId now belongs to the new account: sign in with it.
            loginPresenter.thirdLogin(openType, openId, brand, "9");
        } else {
            CustomToast.showToast(registerBean.getErrMsg());
        }
    }

    @Override
    public void onLoginResult(ZYLoginBean zyLoginBean) {
    }

    @Override
    public void onThirdLoginResult(ZYSFLogin result) {
        // As with the other results, only the exact string "true" counts as success. On failure
        // the user stays on this screen with the form intact.
        if ("true".equals(result.getResult())) {
            // The mobile is written both to the PHONE preferences and to SpUtils under "Mobile".
            prefsEditor.putString("phoneNumber", result.getData().getMobile());
            prefsEditor.commit();

            UserSettings.setDownloadWifi(false);
            SpUtils.put(this, "Mobile", result.getData().getMobile());
            SpUtils.put(this, "PassWord", result.getData().getPassWord());
            SpUtils.put(this, "LoginCount", result.getData().getLoginCount());
            SpUtils.put(this, "AuthKey", result.getData().getAuthKey());
            SpUtils.put(this, "YuanXiaoId", result.getData().getYuanXiaoId());
            // The numeric group id is stored as text; for example, 12 becomes "12" in both
            // UserSettings and SpUtils.
            String resultData = Integer.toString(result.getData().getUserGroupId());
            UserSettings.setUserTableId(resultData);
            // Components registered for com.zalronix.login.success learn of the sign-in through
            // this broadcast.
            sendBroadcast(new Intent("com.zalronix.login.success"));
            SpUtils.put(this, "UserGroupId", resultData);
            SpUtils.put(this, "Record", true);
            // MainActivity is started and this screen finished, so back does not return to the
            // bind form.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            Toast.makeText(this, result.getErrMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 60000 ms in all, with 1000 ms ticks. For example, 45000 ms left shows 45秒后重新发送. The view
     * stays unclickable until onFinish makes it clickable again.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            countDownTime.setText(millisUntilFinished / 1000 + "秒后重新发送");
            countDownTime.setClickable(false);
        }

        @Override
        public void onFinish() {
            countDownTime.setText("重新发送");
            countDownTime.setClickable(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending tick from writing to countDownTime after the activity is
        // gone.
        countDownTimer.cancel();
    }
}
