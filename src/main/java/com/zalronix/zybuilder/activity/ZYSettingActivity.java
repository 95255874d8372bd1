/*
 * Drives a settings screen. initData fills the labels, starts a background thread that measures
 * the cache size and passes it to the main-thread handler, restores three switches from stored
 * preferences, and creates the update checker. The switch listeners write each change straight
 * back to preferences. onClick sends taps on the rows and the exit label to login, address,
 * account, cache clearing, store and update actions. An update check reports back through
 * onVersionChecked, which may first open the unknown-sources settings screen; onActivityResult
 * then reopens the update dialog from fields saved during the check.
 */
package com.zalronix.zybuilder.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.common.UserSettings;
import com.zalronix.zybuilder.contract.SaveUserInfoPresenter;
import com.zalronix.zybuilder.customview.MessageDialog;
import com.zalronix.zybuilder.customview.dialog.ConfirmDialog;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.EmptyBean;
import com.zalronix.zybuilder.httpbean.ZYUpdateVersion;
import com.zalronix.zybuilder.presenter.UpdateChecker;
import com.zalronix.zybuilder.service.ExamDatabaseHelper;
import com.zalronix.zybuilder.utils.AppStoreUtils;
import com.zalronix.zybuilder.utils.AppUpdateUtils;
import com.zalronix.zybuilder.utils.CacheUtils;
import com.zalronix.zybuilder.utils.SpUtils;

/**
 * @description 系统设置界面
 */
public class ZYSettingActivity extends BaseActivity implements SaveUserInfoPresenter.VersionView {
    @BindView(R.id.activity_setting_notification)
    Switch activitySettingNotification;
    @BindView(R.id.activity_setting_network)
    Switch activitySettingNetwork;
    @BindView(R.id.top_title_content_tv)
    TextView topTitleContentTv;
    @BindView(R.id.activity_setting_version_tv)
    TextView activitySettingVersionTv;
    @BindView(R.id.activity_setting_app_cache)
    TextView activitySettingAppCache;
    @BindView(R.id.activity_setting_exit)
    TextView activitySettingExit;
    @BindView(R.id.activity_setting_houtai)
    Switch activitySettingHoutai;
    @BindView(R.id.activity_setting_version_rl)
    RelativeLayout activitySettingVersionRl;//版本更新
    /**
     * Created in initData only while still null, then reused; the version row tap in onClick
     * depends on it already being set.
     */
    private UpdateChecker updateChecker;
    private PushAgent pushAgent;
    private boolean notificationOn;//消息推送
    /**
     * Saved by onVersionChecked for onActivityResult; if apkUrl is still empty when the permission
     * screen returns, a toast points to the app store instead of the update dialog.
     */
    private String apkUrl;
    private String updateDescription;
    private String versionName;
    /**
     * Overwritten only by a non-empty store value from the server, so a value from an earlier
     * check carries over.
     */
    private String appStorePackage;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            activitySettingAppCache.setText((String) msg.obj);
        }
    };
    /**
     * Last version code parsed from the server; it starts at 0, and values above 18 start the
     * update flow in onVersionChecked.
     */
    private int appCode = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        notificationOn = (Boolean) SpUtils.get(this, "Notification", false);
        // A view set to GONE cannot be tapped, so the exit case in onClick is reachable only if
        // the user was logged in when the screen was created.
        if (LoginPrefs.isLoggedIn()) {
            activitySettingExit.setText(R.string.setting_exit);
        } else {
            activitySettingExit.setVisibility(View.GONE);
        }
        ZYApplicationLike.getInstance().addActivity(this);
        topTitleContentTv.setText(R.string.str_setting);
        activitySettingVersionTv.setText(AppUpdateUtils.getVersionName(this));
        try {
            // The cache size is measured off the main thread and posted through the handler, so
            // the label is set on the main thread; if measuring throws, the label keeps its layout
            // text.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    Message message = Message.obtain();
                    try {
                        String cache = CacheUtils.getCacheSize(activity);
                        message.obj = cache;
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        initSwitches();//初始化各种switch
        if (updateChecker == null) {
            updateChecker = new UpdateChecker(this, "9");
        }

    }

    //初始化各种switch
    private void initSwitches() {
        //推送通知
        pushAgent = PushAgent.getInstance(this);
        // Checked state is restored before the listener is attached below, so restoring it does
        // not rewrite preferences or toggle push.
        if (notificationOn) {
            activitySettingNotification.setChecked(true);
            activitySettingNotification.setSwitchTextAppearance(this, R.style.s_true);
        } else {
            activitySettingNotification.setChecked(false);
            activitySettingNotification.setSwitchTextAppearance(this, R.style.s_false);
        }
        activitySettingNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    activitySettingNotification.setSwitchTextAppearance(ZYSettingActivity.this, R.style.s_true);
                    // The preference is written before enable is called and both callbacks are
                    // empty, so the stored flag follows the switch whatever the push result is.
                    SpUtils.put(ZYSettingActivity.this, "Notification", true);
                    pushAgent.enable(new IUmengCallback() {

                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                        }
                    });
                } else {
                    pushAgent.disable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFailure(String s, String s1) {

                        }
                    });
                    SpUtils.put(ZYSettingActivity.this, "Notification", false);
                    activitySettingNotification.setSwitchTextAppearance(ZYSettingActivity.this, R.style.s_false);
                }
            }
        });
        //流量网络
        boolean network = (boolean) SpUtils.get(this, "Switch", false);
        if (network) {
            activitySettingNetwork.setChecked(true);
            activitySettingNetwork.setSwitchTextAppearance(this, R.style.s_true);
        } else {
            activitySettingNetwork.setChecked(false);
            activitySettingNetwork.setSwitchTextAppearance(this, R.style.s_false);
        }
        activitySettingNetwork.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    SpUtils.put(ZYSettingActivity.this, "Switch", true);//false 是仅WI-FI true 是允许3G/4G 网络
                    // The download flag is the inverse of the stored value: checking the switch
                    // stores true and passes false here, and unchecking does the reverse.
                    UserSettings.setDownloadWifi(false);
                    activitySettingNetwork.setSwitchTextAppearance(ZYSettingActivity.this, R.style.s_true);
                } else {
                    UserSettings.setDownloadWifi(true);
                    SpUtils.put(ZYSettingActivity.this, "Switch", false);
                    activitySettingNetwork.setSwitchTextAppearance(ZYSettingActivity.this, R.style.s_false);
                }
            }
        });
        //后台运行
        boolean backstage = (boolean) SpUtils.get(this, "Backstage", false);
        if (backstage) {
            activitySettingHoutai.setChecked(true);
            activitySettingHoutai.setSwitchTextAppearance(this, R.style.s_true);
        } else {
            activitySettingHoutai.setChecked(false);
            activitySettingHoutai.setSwitchTextAppearance(this, R.style.s_false);
        }
        activitySettingHoutai.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    SpUtils.put(ZYSettingActivity.this, "Backstage", true);
                    activitySettingHoutai.setSwitchTextAppearance(ZYSettingActivity.this, R.style.s_true);
                } else {
                    SpUtils.put(ZYSettingActivity.this, "Backstage", false);
                    activitySettingHoutai.setSwitchTextAppearance(ZYSettingActivity.this, R.style.s_false);
                }
            }
        });
    }

    @OnClick({R.id.activity_setting_bind_rl, R.id.activity_setting_address_rl,
            R.id.activity_setting_app_rl, R.id.activity_setting_exit,
            R.id.top_title_back, R.id.activity_setting_caching_rl,
            R.id.activity_setting_version_rl})
    public void onClick(View view) {
        // For logged-out taps on the address or account rows, login opens here; the matching
        // switch cases check login again, so they then do nothing more.
        if (!LoginPrefs.isLoggedIn() && (view.getId() == R.id.activity_setting_address_rl ||
                view.getId() == R.id.activity_setting_bind_rl)) {
            startActivity(new Intent(activity, ZYLoginActivity.class));
            Toast.makeText(activity, "请登录", Toast.LENGTH_SHORT).show();
        }

        switch (view.getId()) {
            case R.id.top_title_back://返回
                finish();
                break;
            case R.id.activity_setting_address_rl://收货地址
                if (LoginPrefs.isLoggedIn()) {//判断已经登录
                    startActivity(new Intent(this, ZYAddressListActivity.class));
                }
                break;
            case R.id.activity_setting_bind_rl:
                if (LoginPrefs.isLoggedIn()) {
                    startActivity(new Intent(this, ZYAccountNumberActivity.class));
                }
                break;
            case R.id.activity_setting_caching_rl://清除缓存
                try {
                    // The toast reports the size measured before clearing; clearCache then runs on
                    // the main thread while saved papers are deleted on a separate thread.
                    Toast.makeText(this, "已清除" + CacheUtils.getCacheSize(this) + "缓存", Toast.LENGTH_LONG).show();
                    CacheUtils.clearCache(this);
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            ExamDatabaseHelper.deleteAllPapers(activity);
                        }
                    }.start();

                    // The label is refreshed from a new measurement taken right after clearCache
                    // returns, without waiting for the paper deletion thread.
                    activitySettingAppCache.setText(CacheUtils.getCacheSize(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.activity_setting_app_rl:
                AppStoreUtils.openAppStore(this, getPackageName(), "");
                break;
            case R.id.activity_setting_version_rl:
                updateChecker.checkUpdate();
                break;
            case R.id.activity_setting_exit://退出登录
                // The branch is chosen by comparing the trimmed label text to fixed literals, so
                // the label must show exactly one of them for either branch to run.
                if (activitySettingExit.getText().toString().trim().equals("退出登录")) {
                    ConfirmDialog.create("温馨提示", "确定要退出登录？", "确定", "取消")
                            .setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    startActivity(new Intent(ZYSettingActivity.this, ZYLoginActivity.class));
                                    // Removes the push alias keyed by the user group id read from
                                    // preferences, before clearSession runs; the callback result
                                    // is ignored.
                                    PushAgent.getInstance(ZYSettingActivity.this).deleteAlias((String) SpUtils.get
                                            (ZYSettingActivity.this, "UserGroupId", ""), "UsersGroupId", new UTrack.ICallBack() {
                                        @Override
                                        public void onMessage(boolean b, String s) {

                                        }
                                    });
                                    LoginPrefs.clearSession();
                                    finish();
                                }
                            }).show(getSupportFragmentManager());
                } else if (activitySettingExit.getText().toString().trim().equals("登录")) {
                    //跳转到登陆界面
                    startActivity(new Intent(this, ZYLoginActivity.class));
                    finish();
                }
                break;
        }
    }

    /**
     * 打开系统应用市场到应用详情页
     */
    public void openMarket(String packageName) {
        // resolveActivity is checked before each start, so a missing handler falls through to the
        // next option instead of throwing ActivityNotFoundException.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("market://details?id=" + packageName));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else { //可能手机没有安装Google Play，这时打开应用宝
            intent.setData(Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=" + getPackageName()));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                Toast.makeText(this, "天啊，您没安装应用市场，连浏览器也没有，您买个手机干啥？", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onVersionChecked(ZYUpdateVersion.DataBean dataBean) {
        // A null bean or an empty app code does nothing at all, not even the up-to-date toast.
        if (dataBean != null) {
            String appCode = dataBean.getAppCode();
            if (!TextUtils.isEmpty(appCode)) {
                apkUrl = dataBean.getUpdateAppUrl();
                // Description and version are saved only as a pair: an empty description blanks
                // both, even when a version is present.
                if (!TextUtils.isEmpty(dataBean.getUpdateMiaoShu())) {
                    updateDescription = dataBean.getUpdateMiaoShu();
                    versionName = dataBean.getAppVersion();
                } else {
                    updateDescription = "";
                    versionName = "";
                }
                if (!TextUtils.isEmpty(dataBean.getAppStore())) {
                    appStorePackage = dataBean.getAppStore();
                }
                try {
                    // On a non-numeric code the field keeps its earlier value, so the branch below
                    // then acts on the previous check's code.
                    this.appCode = Integer.parseInt(appCode);
                } catch (NumberFormatException e) {

                }
                // Example: code 19 gives 19 - 18 = 1, so the permission dialog gets a cancel
                // button and the update dialog uses mode 2; code 20 gives 2, so there is no cancel
                // button and mode 1 is used; code 18 or lower shows the up-to-date toast.
                if (this.appCode > 18) {
                    // On Android O and later, installing a package needs this app's
                    // unknown-sources permission, so without it only the permission dialog is
                    // shown and the update dialog waits for onActivityResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
                        MessageDialog messageDialog = new MessageDialog(this);
                        messageDialog.setTitleText("新版本提示")
                                .setMessage("安装应用需要打开未知来源权限\n请去设置中开启权限，取消权限将无法更新")
                                .setPositiveButton(getResources().getString(R.string.strGoSetting), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                            requestInstallPermission();
                                        }
                                    }
                                })
                                .setCancelable(false);
                        if (this.appCode - 18 < 2) {
                            messageDialog.setNegativeButton(getResources().getString(R.string.strCancel), null);
                        }
                        messageDialog.show();
                    } else if (this.appCode - 18 >= 2) {
                        AppUpdateUtils.showUpdateDialog(this, apkUrl, appStorePackage, 1, dataBean.getUpdateMiaoShu(), dataBean.getAppVersion());
                    } else {
                        AppUpdateUtils.showUpdateDialog(this, apkUrl, appStorePackage, 2, dataBean.getUpdateMiaoShu(), dataBean.getAppVersion());
                    }
                } else {
                    Toast.makeText(this, R.string.str_version, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onReceiveSuccess(EmptyBean emptyBean) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK skips the update dialog.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 165 is the request code that requestInstallPermission passes to
            // startActivityForResult.
            case 165:
                if (TextUtils.isEmpty(apkUrl)) {
                    Toast.makeText(getBaseContext(), "更新失败，请到应用市场下载最新版本", Toast.LENGTH_LONG).show();
                    return;
                }
                // Uses the description and version saved in onVersionChecked, since the bean is not
                // kept.
                if (appCode - 18 >= 2) {
                    AppUpdateUtils.showUpdateDialog(this, apkUrl, appStorePackage, 1, updateDescription, versionName);
                } else {
                    AppUpdateUtils.showUpdateDialog(this, apkUrl, appStorePackage, 2, updateDescription, versionName);
                }
                break;
        }
    }

    /**
     * 请求安装未知应用来源的权限
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void requestInstallPermission() {
        // The package: URI limits the unknown-sources settings screen to this app; its result
        // returns to onActivityResult under request code 165.
        Uri packageUri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        startActivityForResult(intent, 165);
    }
}
