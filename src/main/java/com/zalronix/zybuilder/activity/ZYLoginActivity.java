/*
 * Login screen offering phone/password login and QQ or WeChat authorization through the UMeng
 * social SDK. initData wipes every recorded video download, wires the input watchers and
 * presenters, and restores the last phone number. Password login runs through loginPresenter.login
 * to onLoginResult, which stores session values in SpUtils and UserSettings, broadcasts a
 * login-success intent, and routes to the next screen. Third-party login starts with doOauthVerify
 * in onClick, continues in authListener.onComplete, which calls thirdLogin, and ends in
 * onThirdLoginResult. onActivityResult must forward the activity result to UMShareAPI for that
 * chain to complete. onPackageConfig copies non-empty playback and download settings into
 * UserSettings.
 */
package com.zalronix.zybuilder.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.common.UserSettings;
import com.zalronix.zybuilder.contract.LoginContract;
import com.zalronix.zybuilder.contract.PackageConfigContract;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.ZYLoginBean;
import com.zalronix.zybuilder.httpbean.ZYPackage;
import com.zalronix.zybuilder.httpbean.ZYSFLogin;
import com.zalronix.zybuilder.presenter.AgreementPresenter2;
import com.zalronix.zybuilder.presenter.LoginStartupTask;
import com.zalronix.zybuilder.service.CourseDownload;
import com.zalronix.zybuilder.service.ExamDatabaseHelper;
import com.zalronix.zybuilder.utils.FileUtils;
import com.zalronix.zybuilder.utils.AppInfoUtils;
import com.zalronix.zybuilder.utils.CustomToast;
import com.zalronix.zybuilder.utils.SpUtils;

import java.io.File;
import java.util.Map;

public class ZYLoginActivity extends FullScreenBaseActivity implements LoginContract.LoginView, PackageConfigContract.PackageConfigView {
    @BindView(R.id.qingchu_password)
    ImageView qingchuPassword;
    @BindView(R.id.password_editext)
    EditText passwordEditext;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.Forget_passwodrd)
    TextView ForgetPasswodrd;
    @BindView(R.id.qingchu)
    ImageView qingchu;
    @BindView(R.id.phone_editext)
    EditText phoneEditext;
    @BindView(R.id.Immediate_registration)
    TextView ImmediateRegistration;
    @BindView(R.id.See_password)
    ImageView SeePassword;
    @BindView(R.id.NoSee_password)
    ImageView NoSeePassword;
    @BindView(R.id.login_image)
    ImageView loginImage;
    @BindView(R.id.weixin_login)
    ImageView weixinLogin;
    @BindView(R.id.qq_login)
    ImageView qqLogin;
    @BindView(R.id.weibo_login)
    ImageView weiboLogin;
    private String phoneText;
    private String passwordText;
    /**
     * Both this and thirdLoginPresenter are separate AgreementPresenter2 instances created in
     * initData.
     */
    private LoginContract.LoginPresenterApi loginPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * app的厂商的品牌类型
     */
    private String deviceBrand = Build.BRAND;

    @Override
    public void initData() {
        new LoginStartupTask(this).start();

        //清除已有下载任务的缓存文件和数据库记录
        Cursor cursor = ExamDatabaseHelper.queryVideos(activity, 0, 0);
        // moveToFirst returns false on an empty cursor, so the loop is skipped when no video rows
        // exist. Otherwise every row is visited by position.
        if (cursor != null && cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                // The server_id column is the key used to load the full download record for the
                // row.
                int index = cursor.getInt(cursor.getColumnIndex("server_id"));
                CourseDownload download = ExamDatabaseHelper.getVideoRecord(this, index);
                // An empty localPath skips file deletion, but the record is still reset below.
                if (download.localPath.length() > 0) {
                    // A playlist path removes its whole parent directory, so /x/course/index.m3u8
                    // deletes /x/course. Any other path removes only that file.
                    if (download.localPath.endsWith(".m3u8")) {
                        FileUtils.deleteFile(new File(download.localPath).getParentFile());
                    } else
                        FileUtils.deleteFile(new File(download.localPath));
                }
                ExamDatabaseHelper.resetVideoDownload(this, download.serverId, download.localPath);
            }
        }
        // The cursor is closed outside the loop, so it is released whether or not it had rows.
        if (cursor != null) {
            cursor.close();
        }
        phoneEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This watcher is the only place phoneText is assigned. The setText call at the
                // end of initData fires it and gives the field its first value.
                phoneText = s.toString();

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (phoneText.length() == 0) {
                    // INVISIBLE hides the clear icon but keeps its layout space, so the field does
                    // not shift.
                    qingchu.setVisibility(View.INVISIBLE);
                } else {
                    qingchu.setVisibility(View.VISIBLE);
                }
                // The button state is re-checked after every edit of either field.
                updateLoginButtonState();
            }
        });
        passwordEditext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordText = s.toString();

            }

            @Override
            public void afterTextChanged(Editable s) {
                // passwordText is used only for the clear icon; the button check reads the widget
                // length directly.
                if (passwordText.length() == 0) {
                    qingchuPassword.setVisibility(View.INVISIBLE);
                } else {
                    qingchuPassword.setVisibility(View.VISIBLE);
                }
                updateLoginButtonState();
            }
        });
        shareApi = UMShareAPI.get(this);
        loginPresenter = new AgreementPresenter2(this);
        ZYApplicationLike.getInstance().addActivity(this);
        //增加任务栈集合

        SpUtils.put(this, "First", 1);
        initAuthListener();
        // Mode 0 is Context.MODE_PRIVATE. This file holds the last phone number under
        // "phoneNumber", written after a successful login.
        prefs = getSharedPreferences("PHONE", 0);
        prefsEditor = prefs.edit();
        thirdLoginPresenter = new AgreementPresenter2(this);

        // An empty saved value and a missing key both end in an empty field, but the watcher fires
        // either way.
        String savedPhone = prefs.getString("phoneNumber", "");
        if (!TextUtils.isEmpty(savedPhone)) {
            phoneEditext.setText(savedPhone);
        } else phoneEditext.setText("");

        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
    }

    //当手机和密码都填写再激活登录按钮
    private void updateLoginButtonState() {
        // Both lengths must meet their minimums. For example, an 11-digit phone with a 5-character
        // password leaves the button disabled at alpha 0.7, and a sixth character enables it at
        // full alpha.
        if (phoneText.length() >= 11 && passwordEditext.length() >= 6) {
            login.setEnabled(true);
            login.setAlpha(1.0f);
        } else {
            login.setEnabled(false);
            login.setAlpha(0.7f);

        }
    }

    @OnClick({R.id.qingchu, R.id.login_image, R.id.qingchu_password, R.id.See_password, R.id.NoSee_password, R.id.login, R.id.Immediate_registration, R.id.Forget_passwodrd, R.id.weixin_login, R.id.qq_login, R.id.weibo_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qingchu://点击清楚手机号码编辑框
                phoneEditext.setText("");
                break;
            case R.id.login_image:
                finish();
                break;
            case R.id.qingchu_password://点击清楚密码
                passwordEditext.setText("");
                break;
            case R.id.See_password:
                // Input type switches between visible and masked password. The two eye icons swap
                // so only one is shown at a time.
                passwordEditext.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                NoSeePassword.setVisibility(View.VISIBLE);
                SeePassword.setVisibility(View.GONE);
                break;
            case R.id.NoSee_password:
                passwordEditext.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                SeePassword.setVisibility(View.VISIBLE);
                NoSeePassword.setVisibility(View.GONE);
                break;
            case R.id.login://登录
                //友盟
                MobclickAgent.onEvent(this, "login");

                // Only the phone is checked for emptiness here; the password length is limited
                // only by the button's enabled state.
                String phone = phoneEditext.getText().toString().trim();
                String pass = passwordEditext.getText().toString().trim();

                if (!TextUtils.isEmpty(phone)) {
                    // The stored session is cleared before the new login request is sent.
                    LoginPrefs.clearSession();
                    loginPresenter.login(phone, pass, deviceBrand, "9");
                } else {
                    Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.Immediate_registration: //立即注册
                MobclickAgent.onEvent(this, "Immediate_registration");
                //携带短信类型参数
                Intent intent = new Intent(this, ZYPhoneCodeActivity.class);
                intent.putExtra("smsType", "smsRegister");
                startActivity(intent);
                break;
            case R.id.Forget_passwodrd: //忘记密码
                MobclickAgent.onEvent(this, "Forget_passwodrd");
                Intent forgetIntent = new Intent(this, ZYPhoneCodeActivity.class);
                forgetIntent.putExtra("smsType", "smsForget");
                startActivity(forgetIntent);
                break;
            case R.id.weixin_login://微信登录
                MobclickAgent.onEvent(this, "weixin_login");
                // The platform is recorded before the install check, so it is set even when the
                // app is missing and no authorization starts.
                shareMedia = SHARE_MEDIA.WEIXIN;
                if (AppInfoUtils.isWeixinInstalled(this)) {
                    shareApi.doOauthVerify(this, shareMedia, authListener);
                } else {
                    Toast.makeText(this, "请安装微信", Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.qq_login://qq登录
                MobclickAgent.onEvent(this, "qq_login");
                shareMedia = SHARE_MEDIA.QQ;
                if (AppInfoUtils.isQQInstalled(this)) {
                    shareApi.doOauthVerify(this, shareMedia, authListener);
                } else {
                    Toast.makeText(this, "请安装qq", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.weibo_login://微博登录
                // The Weibo button only logs the event and sets the platform; no authorization is
                // started.
                shareMedia = SHARE_MEDIA.SINA;
                MobclickAgent.onEvent(this, "weibo_login");
                break;
            default:
                break;
        }
    }


    @Override
    public void onLoginResult(ZYLoginBean zyLoginBean) {
        if (zyLoginBean.getResult().equals("true")) {

            // commit writes synchronously, so the number is stored before this screen finishes.
            prefsEditor.putString("phoneNumber", phoneEditext.getText().toString().trim());
            prefsEditor.commit();

            SpUtils.put(this, "Mobile", phoneEditext.getText().toString().trim());
            SpUtils.put(this, "LoginCount", zyLoginBean.getResultData().getLoginCount());
            SpUtils.put(this, "AuthKey", zyLoginBean.getResultData().getAuthKey());
            SpUtils.put(this, "Switch", false);

            // The agreement flag is set to true only when IsAgree is "1". Otherwise any earlier
            // stored value stays.
            if (zyLoginBean.getResultData().getIsAgree() != null) {
                if (zyLoginBean.getResultData().getIsAgree().equals("1")) {
                    SpUtils.put(this, "isShowAgreement", true);
                }
            }

            // The user group id is stored as the user table id and in SpUtils, and is later used
            // as the push alias.
            String resultData = zyLoginBean.getResultData().getUserGroupId();
            UserSettings.setUserTableId(resultData);
            sendBroadcast(new Intent("com.zalronix.login.success"));
            SpUtils.put(this, "UserGroupId", resultData);
            SpUtils.put(this, "Record", true);
            SpUtils.put(this, "MoKaoDialog", true);
            SpUtils.put(this, "yhq", true);

            // A login count of 1 or less opens FirstInfoAlterActivity. A count of 2 shows a toast
            // and opens MainActivity.
            if (zyLoginBean.getResultData().getLoginCount() <= 1) {
                startActivity(new Intent(ZYLoginActivity.this, FirstInfoAlterActivity.class));
            } else {
                CustomToast.showToast("登录成功");
                startActivity(new Intent(this, MainActivity.class));
            }


            //设置别名推送,发送报错可以忽略
            try {
                PushAgent mPushAgent = PushAgent.getInstance(ZYLoginActivity.this);
                mPushAgent.addAlias(String.valueOf(zyLoginBean.getResultData().getUserGroupId()), "UsersGroupId", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                    }
                });
            } catch (Exception e) {

            }

            finish();
        } else {
            // A failed login keeps the screen open and shows the server's error message.
            Toast.makeText(this, zyLoginBean.getErrMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    /*第三方登录*/
    private AgreementPresenter2 thirdLoginPresenter;
    /**
     * 第三方OpenId
     */
    private String openId;
    /**
     * 第三方类型
     */
    private String openType;

    @Override
    public void onThirdLoginResult(ZYSFLogin result) {
        if (result.getResult().equals("true")) {
            //判断是否已绑定手机号
            if (result.getData().getMobile().equals("0")) {
                if (openType != null) {
                    if (openId != null) {
                        Intent intent = new Intent(this, ZYRegisterActivity.class);
                        intent.putExtra("OpenId", openId);
                        intent.putExtra("OpenType", openType);
                        startActivity(intent);
                    }
                }

            } else {

                // The bound-account path stores PassWord and YuanXiaoId as well, skips the push
                // alias and the Switch and dialog flags, and always opens MainActivity whatever
                // the login count.
                prefsEditor.putString("phoneNumber", result.getData().getMobile());
                prefsEditor.commit();

                UserSettings.setDownloadWifi(false);
                SpUtils.put(this, "Mobile", result.getData().getMobile());
                SpUtils.put(this, "PassWord", result.getData().getPassWord());
                SpUtils.put(this, "LoginCount", result.getData().getLoginCount());
                SpUtils.put(this, "AuthKey", result.getData().getAuthKey());
                SpUtils.put(this, "YuanXiaoId", result.getData().getYuanXiaoId());
                // Here the user group id arrives as an int and is turned into the string form that
                // the password path stores.
                String resultData = Integer.toString(result.getData().getUserGroupId());
                UserSettings.setUserTableId(resultData);
                sendBroadcast(new Intent("com.zalronix.login.success"));
                SpUtils.put(this, "UserGroupId", resultData);
                SpUtils.put(this, "Record", true);
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        } else {
            Toast.makeText(this, result.getErrMsg(), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * 友盟分享
     */
    private UMShareAPI shareApi;

    /**
     * 将授权结果转交友盟处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the SDK never delivers the authorization result to
        // authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //友盟第三方
    private UMAuthListener authListener;
    // 分享类型
    private SHARE_MEDIA shareMedia;

    /**
     * Built once in initData, before any button can start an authorization that uses it.
     */
    private void initAuthListener() {//授权成功后回调,友盟第三方登录

        authListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {


            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // QQ maps to "1" and WeChat to "2". Any other platform leaves openType as the
                // previous attempt set it, since the field persists.
                if (platform.equals(SHARE_MEDIA.QQ)) {
                    openType = "1";
                } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                    openType = "2";
                }

                // openId takes the value under the "openid" key. If that key is absent, the field
                // keeps its earlier value, or null.
                for (String key : data.keySet()) {
                    if (key.equals("openid")) {
                        openId = data.get(key);
                    }
                }
                // The server login is requested only when both the type and the id are known.
                if (openType != null) {
                    if (openId != null)
                        thirdLoginPresenter.thirdLogin(openType, openId, deviceBrand, "9");
                }

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Toast.makeText(activity, "失败：" + throwable.getMessage(), Toast.LENGTH_LONG).show();

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Toast.makeText(activity, "取消了", Toast.LENGTH_LONG).show();
            }
        };

    }

    //友盟统计
    @Override
    protected void onResume() {
        super.onResume();
        // Each page start and resume is paired with onPageEnd and onPause below, using the same
        // simple class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());//统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());//统计页面
        MobclickAgent.onPause(this);           //统计时长
    }


    @Override
    public void onPackageConfig(ZYPackage result) {

        // TextUtils.isEmpty covers both null and empty, so a missing value keeps the earlier
        // setting rather than clearing it.
        if (!TextUtils.isEmpty(result.getSiteBoFangValue())) {
            UserSettings.setSiteType(result.getSiteBoFangValue());
        }

        if (!TextUtils.isEmpty(result.getSiteDownValue())) {
            UserSettings.setSiteDownType(result.getSiteDownValue());
        }

        if (!TextUtils.isEmpty(result.getSiteBoFangProtocol())) {
            UserSettings.setBofangProtocol(result.getSiteBoFangProtocol());
        }

        if (!TextUtils.isEmpty(result.getSiteDownProtocol())) {
            UserSettings.setDownProtocol(result.getSiteDownProtocol());
        }
        // The remaining values follow the same rule, so each setting is overwritten only by a
        // non-empty server value.
        if (!TextUtils.isEmpty(result.getCloseDown())) {
            UserSettings.setCloseDown(result.getCloseDown());
        }
        if (!TextUtils.isEmpty(result.getSiteBoFangPCDN())) {
            UserSettings.setBofangPcdn(result.getSiteBoFangPCDN());
        }
        if (!TextUtils.isEmpty(result.getSiteDownPCDN())) {
            UserSettings.setDownPcdn(result.getSiteDownPCDN());
        }

    }

}
