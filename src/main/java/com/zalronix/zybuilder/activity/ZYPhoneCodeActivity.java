/*
 * Drives one phone-verification screen used both to register a new account and to reset a
 * forgotten password, chosen by the smsType intent extra. initData reads the extras, builds the
 * presenters and sets titles, hints and visible rows for the mode. Text watchers then keep the
 * clear icons, the send-code button and the submit button in step with the fields. Every click
 * passes through one onClick that switches on view id. Sending a code starts a 60-second countdown
 * once the server confirms. Submitting either registers with the chosen user type and channel
 * code, or resets the password after a confirmation check. The result callbacks show the server's
 * message on failure and move to another screen on success.
 */
package com.zalronix.zybuilder.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.android.walle.WalleChannelReader;
import com.umeng.analytics.MobclickAgent;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.common.AppConstants;
import com.zalronix.zybuilder.common.UserSettings;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.ZYLoginBean;
import com.zalronix.zybuilder.httpbean.ZYPhoneCodeBean;
import com.zalronix.zybuilder.httpbean.ZYRegisterBean;
import com.zalronix.zybuilder.httpbean.ZYSFLogin;
import com.zalronix.zybuilder.presenter.AgreementPresenter2;
import com.zalronix.zybuilder.i.RegisterPresenter;
import com.zalronix.zybuilder.presenter.SmsCodePresenter;
import com.zalronix.zybuilder.j.LoginApi;
import com.zalronix.zybuilder.contract.LoginContract;
import com.zalronix.zybuilder.contract.RegisterApi;
import com.zalronix.zybuilder.utils.CustomToast;
import com.zalronix.zybuilder.utils.SpUtils;
import com.zalronix.zybuilder.utils.UiUtils;
import com.zalronix.zybuilder.utils.WebLauncher;

public class ZYPhoneCodeActivity extends FullScreenBaseActivity implements LoginContract.LoginView,RegisterApi.RegisterListener, LoginApi.LoginListener {

    @BindView(R.id.Count_down_time)
    TextView CountDownTime;
    @BindView(R.id.code_register)
    TextView codeRegister;
    @BindView(R.id.code_iamge)
    ImageView codeIamge;
    @BindView(R.id.code_security_relative)
    RelativeLayout codeSecurityRelative;
    @BindView(R.id.Agreement)
    TextView Agreement;

    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etPwd2)
    EditText etPwd2;
    @BindView(R.id.etSms)
    EditText etSms;
    @BindView(R.id.etPhone)
    EditText etPhone;
    /**
     * Mode taken from the launching intent. The literals this class compares it with are smsForget
     * and smsRegister.
     */
    private String smsType;
    private String phone;
    private String password;
    private String zhuce;
    private SmsCodePresenter smsPresenter;
    private RegisterPresenter registerPresenter;

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    private AgreementPresenter2 agreementPresenter;

    /**
     * Starts as 0 and is overwritten only by resolveChannelCode, so an unmatched channel name
     * keeps whatever value was last stored.
     */
    private String channelCode = "0";
    private String channel;
private  String word;
    /**
     * Device brand from the platform build info; it is sent with the registration request.
     */
    private String brand = Build.BRAND;
    /**
     * User type sent on registration. It defaults to 3, and the two selectable rows switch it
     * between 3 and 4.
     */
    private String userType = "3";
    @BindView(R.id.activity_code_tv)
    TextView mTvTitle;
    @BindView(R.id.llConfirmPwd)
    LinearLayout mConfirmPwd;

    @BindView(R.id.iv1)
    ImageView iv1;

    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.ivClear)
    ImageView ivClear;

    @BindView(R.id.ivClearPwd)
    ImageView icClearPwd;
    @BindView(R.id.ivClearPwd2)
    ImageView icClearPwd2;

    @BindView(R.id.rlInterested)
    RelativeLayout rlInterested;

    @BindView(R.id.tongyi)
    TextView tongyi;

    @BindView(R.id.ivSee)
    ImageView ivSee;
    @BindView(R.id.ivSee2)
    ImageView ivSee2;
    @BindView(R.id.ivNoSee)
    ImageView ivNoSee;
    @BindView(R.id.ivNoSee2)
    ImageView ivNoSee2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_code;

    }


    @Override
    public void initData() {
        ZYApplicationLike.getInstance().addActivity(this);
        // A private preferences file that receives the phone number after a successful login. Its
        // editor is created once here and reused by both login callbacks.
        prefs = getSharedPreferences("PHONE", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        smsPresenter = new SmsCodePresenter(this, null);
        registerPresenter = new RegisterPresenter(this);
        agreementPresenter = new AgreementPresenter2(this);
        Intent intent =getIntent();
        // Some later code reads the smsType extra from the intent again instead of using this
        // field, so the two must hold the same value.
        smsType = getIntent().getStringExtra("smsType");
        word = intent.getStringExtra("word");
        phone = intent.getStringExtra("phone");
        zhuce = intent.getStringExtra("zhuce");
        // In reset mode the label and title change, the security row and the user-type rows are
        // hidden, and the confirm-password row stays visible. Any other value, including a missing
        // extra, gets the registration layout, which hides the confirm row.
        if ("smsForget".equals(getIntent().getStringExtra("smsType"))) {
            codeRegister.setText("提交");
            mTvTitle.setText("找回密码");
            codeSecurityRelative.setVisibility(View.GONE);
            rlInterested.setVisibility(View.GONE);
            etPwd.setHint("设置您的新密码");
        } else {
            codeRegister.setText("注册");
            rlInterested.setVisibility(View.VISIBLE);
            mTvTitle.setText("注册");
            mConfirmPwd.setVisibility(View.GONE);
            etPwd.setHint("请输入密码(6-16位)");
        }

        addTextWatchers();
    }

    /**
     * Only afterTextChanged does any work. Each watcher rechecks the submit button, so its state
     * reflects all four fields, not just the one being edited.
     */
    private void addTextWatchers() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon follows the trimmed text, so a field holding only spaces keeps it
                // hidden.
                if (etPhone.getText().toString().trim().isEmpty()) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
                updateRegisterButton();

                // The send-code button becomes active once the trimmed phone has at least 11
                // characters; only a minimum is checked, so 13 characters also qualify. Below 11
                // the button is disabled, dimmed to 0.7 alpha and drawn in a lighter color.
                if (etPhone.getText().toString().trim().length() >= 11) {
                    CountDownTime.setAlpha(1);
                    CountDownTime.setTextColor(Color.parseColor("#ffffff"));
                    CountDownTime.setEnabled(true);
                } else {
                    CountDownTime.setAlpha(0.7f);
                    CountDownTime.setTextColor(Color.parseColor("#8ABAF6"));
                    CountDownTime.setEnabled(false);
                }
            }
        });

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etPwd.getText().toString().trim().isEmpty()) {
                    icClearPwd.setVisibility(View.GONE);
                } else {
                    icClearPwd.setVisibility(View.VISIBLE);
                }
                updateRegisterButton();
            }
        });


        etPwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etPwd2.getText().toString().trim().isEmpty()) {
                    icClearPwd2.setVisibility(View.GONE);
                } else {
                    icClearPwd2.setVisibility(View.VISIBLE);
                }
                updateRegisterButton();
            }
        });

        etSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateRegisterButton();
            }
        });

        // Setting empty text fires the field's watcher, which hides this icon again and rechecks
        // the submit button.
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhone.setText("");
            }
        });

        icClearPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPwd.setText("");
            }
        });

        icClearPwd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPwd2.setText("");
            }
        });
    }

    /**
     * These lengths are not trimmed, unlike the clear-icon checks, so spaces count. Example: an
     * 11-character phone, a 4-character code and a 6-character password enable submit in
     * registration mode. Reset mode also needs a confirmation of at least 6 characters. Falling
     * one character short anywhere disables the button and dims it to 0.7.
     */
    private void updateRegisterButton() {
        boolean isEnable;
        if ("smsForget".equals(smsType)) {
            isEnable = etPhone.getText().toString().length() >= 11
                    && etSms.getText().toString().length() >= 4
                    && etPwd.getText().toString().length() >= 6
                    && etPwd2.getText().toString().length() >= 6;
        } else {
            isEnable = etPhone.getText().toString().length() >= 11
                    && etSms.getText().toString().length() >= 4
                    && etPwd.getText().toString().length() >= 6;
        }

        if (isEnable) {
            codeRegister.setEnabled(true);
            codeRegister.setAlpha(1);
        } else {
            codeRegister.setEnabled(false);
            codeRegister.setAlpha(0.7f);
        }
    }

    private void reservedHook() {
    }


    /**
     * Reads the channel name embedded in the installed package and maps it, ignoring case, to a
     * numeric code string. For example, XCZC gives 17. A missing channel gives 3. An unknown name
     * leaves channelCode unchanged, which is 0 on the first call. The method also stores the raw
     * name in the channel field.
     */
    private String resolveChannelCode() {
        channel = WalleChannelReader.getChannel(getApplicationContext());
        if (channel == null) {
            channelCode = "3";
        } else if (channel.equalsIgnoreCase("Zalronix")) {
            channelCode = "1";
        } else if (channel.equalsIgnoreCase("Qh360")) {
            channelCode = "2";
        } else if (channel.equalsIgnoreCase("Yyb")) {
            channelCode = "3";
        } else if (channel.equalsIgnoreCase("Baidu")) {
            channelCode = "4";
        } else if (channel.equalsIgnoreCase("Wdj")) {
            channelCode = "5";
        } else if (channel.equalsIgnoreCase("Huawei")) {
            channelCode = "6";
        } else if (channel.equalsIgnoreCase("Xiaomi")) {
            channelCode = "7";
        } else if (channel.equalsIgnoreCase("Meizu")) {
            channelCode = "8";
        } else if (channel.equalsIgnoreCase("Samsungapps")) {
            channelCode = "9";
        } else if (channel.equalsIgnoreCase("Oppo")) {
            channelCode = "10";
        } else if (channel.equalsIgnoreCase("Vivo")) {
            channelCode = "11";
        } else if (channel.equalsIgnoreCase("Anzhi")) {
            channelCode = "12";
        } else if (channel.equalsIgnoreCase("mumayi")) {
            channelCode = "13";
        } else if (channel.equalsIgnoreCase("lianxiang")) {
            channelCode = "14";
        } else if (channel.equalsIgnoreCase("sougou")) {
            channelCode = "16";
        } else if (channel.equalsIgnoreCase("xczc")) {
            channelCode = "17";
        }
        return channelCode;
    }

    /**
     * Single handler for every id listed in the annotation; an id with no case does nothing.
     */
    @OnClick({R.id.ivNoSee2, R.id.ivSee2, R.id.ivSee, R.id.ivNoSee, R.id.Count_down_time, R.id.code_iamge, R.id.code_register, R.id.Agreement, R.id.rlOne, R.id.rlTwo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.code_iamge:
                finish();
                break;
            case R.id.Count_down_time:
                // Registration mode passes 6 as the last argument and every other mode passes 2.
                // The phone number is sent untrimmed. The countdown does not start here; it starts
                // only from onSendCodeResult.
                if ("smsRegister".equals(smsType)) {
                    smsPresenter.sendCode("", "", etPhone.getText().toString(), "6");
                } else {
                    smsPresenter.sendCode("", "", etPhone.getText().toString(), "2");
                }
                break;
            // The eye icons work in pairs: showing one hides the other, and the matching field's
            // password masking is switched to agree.
            case R.id.ivSee:
                ivNoSee.setVisibility(View.VISIBLE);
                ivSee.setVisibility(View.GONE);
                UiUtils.setPasswordVisible(etPwd, true);
                break;
            case R.id.ivNoSee:
                ivNoSee.setVisibility(View.GONE);
                ivSee.setVisibility(View.VISIBLE);
                UiUtils.setPasswordVisible(etPwd, false);
                break;
            case R.id.ivSee2:
                ivNoSee2.setVisibility(View.VISIBLE);
                ivSee2.setVisibility(View.GONE);
                UiUtils.setPasswordVisible(etPwd2, true);
                break;
            case R.id.ivNoSee2:
                ivNoSee2.setVisibility(View.GONE);
                ivSee2.setVisibility(View.VISIBLE);
                UiUtils.setPasswordVisible(etPwd2, false);
                break;
            // Each row shows its own check image, hides the other one and sets the user type, so
            // the visible choice always matches userType.
            case R.id.rlOne:
                    userType="3";
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.GONE);
                break;
            case R.id.rlTwo:
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.VISIBLE);
                userType="4";
                break;
            case R.id.code_register:
                MobclickAgent.onEvent(this, "code_register");
                submitRegister();
                break;
            case R.id.Agreement:
                // Opens the policy page at the URL held in the shared constants.
                WebLauncher.openPrivacyPolicy(activity, AppConstants.policyUrl);
                break;
        }
    }

    /**
     * Values are trimmed here, after the button check used untrimmed lengths. For example, a
     * password of abcd with two spaces on each side has length 8 and enables the button, but is
     * sent as 4 characters. Registration skips the confirmation check. In any other mode the two
     * passwords must match before the reset request; otherwise only a toast is shown and nothing
     * is sent.
     */
    private void submitRegister() {
        String smsCode = etSms.getText().toString().trim();
        password = etPwd.getText().toString().trim();
        String confirmPwd = etPwd2.getText().toString().trim();

        if ("smsRegister".equals(smsType)) {
            // Arguments in order: selected user type, untrimmed phone, code, trimmed password, a
            // fixed 9, device brand, two empty strings and the channel code.
            registerPresenter.register(userType, etPhone.getText().toString(), smsCode,password, "9", brand, "", "", resolveChannelCode());
        } else if (!password.equals(confirmPwd)) {
            CustomToast.showToast("两次输入密码不一致");

        } else {
            registerPresenter.resetPassword(etPhone.getText().toString(), smsCode, password);
        }
    }

    @Override
    public void onSendCodeResult(ZYPhoneCodeBean pcodeBean) {
        // The server reports success as the string true. Only then does the countdown start;
        // otherwise the server's error message is shown.
        if (pcodeBean.getResult().equals("true")) {
            Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
            countDownTimer.start();
        } else {
            Toast.makeText(this, pcodeBean.getErrMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRegisterResult(ZYRegisterBean registerBean) {
        // Handles both registration and password reset, choosing the success toast by the mode
        // extra. It then opens the login screen and finishes this one, so going back does not
        // return here.
        if (registerBean.getResult().equals("true")) {
            Log.e("true", registerBean.getResult());
            if ("smsForget".equals(getIntent().getStringExtra("smsType"))) {
                CustomToast.showToast("修改成功");
            } else {
                CustomToast.showToast("注册成功");
            }
            startActivity(new Intent(activity, ZYLoginActivity.class));
            finish();
        } else {
            CustomToast.showToast(registerBean.getErrMsg());
        }
    }

    /**
     * Counts 60 seconds in 1-second ticks. Each tick shows the whole seconds left by integer
     * division, so 59400 ms shows 59, and blocks clicks until onFinish restores them. Calling
     * start again restarts the count from 60 seconds.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            CountDownTime.setText(millisUntilFinished / 1000 + "秒后重新发送");
            CountDownTime.setClickable(false);
        }

        @Override
        public void onFinish() {
            CountDownTime.setText("重新发送");
            CountDownTime.setClickable(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating views after the screen is destroyed.
        countDownTimer.cancel();

    }

    @Override
    public void onLoginResult(ZYLoginBean loginBean) {
        // On success, the phone number goes into the PHONE preferences file and the account fields
        // go through the shared preference helper. A login-success broadcast is then sent before
        // the main screen opens and this one finishes.
        if (loginBean.getResult().equals("true")) {
            prefsEditor.putString("phoneNumber", loginBean.getData().getMobile());
            prefsEditor.commit();

            UserSettings.setDownloadWifi(false);
            SpUtils.put(this, "Mobile", loginBean.getData().getMobile());
            SpUtils.put(this, "PassWord", loginBean.getData().getPassWord());
            SpUtils.put(this, "LoginCount", loginBean.getData().getLoginCount());
            SpUtils.put(this, "AuthKey", loginBean.getData().getAuthKey());
            SpUtils.put(this, "YuanXiaoId", loginBean.getData().getYuanXiaoId());
            // The group id is stored as a string, so code that reads it back must parse it.
            SpUtils.put(this, "UserGroupId", Integer.toString(loginBean.getData().getUserGroupId()));

            SpUtils.put(this, "Record", true);
            SpUtils.put(this, "MoKaoDialog", true);
            //发送登录成功后发送一条广播
            Intent intent = new Intent("com.zalronix.login.success");
            sendBroadcast(intent);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            Toast.makeText(this, loginBean.getErrMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onThirdLoginResult(ZYSFLogin sfloginBean) {
        // Follows the same steps as onLoginResult for the other login bean type. The differences
        // are that it writes neither the download setting nor the MoKaoDialog flag, and it stores
        // the group id after the broadcast.
        if (sfloginBean.getResult().equals("true")) {
            prefsEditor.putString("phoneNumber", sfloginBean.getData().getMobile());
            prefsEditor.commit();
            SpUtils.put(this, "Mobile", sfloginBean.getData().getMobile());
            SpUtils.put(this, "PassWord", sfloginBean.getData().getPassWord());
            SpUtils.put(this, "LoginCount", sfloginBean.getData().getLoginCount());
            SpUtils.put(this, "AuthKey", sfloginBean.getData().getAuthKey());
            SpUtils.put(this, "YuanXiaoId", sfloginBean.getData().getYuanXiaoId());
            String userGroupId = Integer.toString(sfloginBean.getData().getUserGroupId());

            //发送登录成功后发送一条广播
            Intent intent = new Intent("com.zalronix.login.success");
            sendBroadcast(intent);

            SpUtils.put(this, "UserGroupId", userGroupId);
            SpUtils.put(this, "Record", true);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            Toast.makeText(this, sfloginBean.getErrMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
