/*
 * Runs the app's main screen: a pager with four fragment pages, switched only through the bottom
 * RadioGroup, plus startup work in initData that starts two PcdnManager channels, calls
 * UpdateChecker.checkUpdate and, for a logged-in user who has not yet accepted, loads the
 * agreement. Presenter callbacks come back into this activity: onVersionChecked stores update
 * details and shows update or permission dialogs, onResult shows the agreement dialog, and
 * onAgreementAgreed closes it. onActivityResult continues multi-step flows by request code: picked
 * photos go to a 480x480 crop that returns with 162, and 165 returns from the unknown-sources
 * settings screen to the update dialog. A logged-in user must press back twice within two seconds
 * to leave.
 */
package com.zalronix.zybuilder.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.edge.pcdn.PcdnManager;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter.FragmentsPagerAdapter;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.customview.AvatarDialog;
import com.zalronix.zybuilder.customview.MessageDialog;
import com.zalronix.zybuilder.fragment.CourseFragment;
import com.zalronix.zybuilder.fragment.FoundFragment;
import com.zalronix.zybuilder.fragment.MyFragment;
import com.zalronix.zybuilder.fragment.ZYQuestionsFragment;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.AgreementBean;
import com.zalronix.zybuilder.httpbean.EmptyBean;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.httpbean.ZYSaveImageBean;
import com.zalronix.zybuilder.httpbean.ZYSaveUserInfo;
import com.zalronix.zybuilder.httpbean.ZYUpdateVersion;
import com.zalronix.zybuilder.presenter.AgreementPresenter;
import com.zalronix.zybuilder.presenter.PersonalDataPresenter;
import com.zalronix.zybuilder.presenter.UpdateChecker;
import com.zalronix.zybuilder.contract.ImageUploadPresenter;
import com.zalronix.zybuilder.contract.SaveUserInfoPresenter;
import com.zalronix.zybuilder.utils.AppUpdateUtils;
import com.zalronix.zybuilder.utils.CustomToast;
import com.zalronix.zybuilder.utils.ImageCropUtils;
import com.zalronix.zybuilder.utils.PhotoPicker;
import com.zalronix.zybuilder.utils.SpUtils;
import com.zalronix.zybuilder.utils.ViewPagerUtils;
import com.zalronix.zybuilder.utils.WebLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view callbacks of the version, agreement and personal-data presenters, so each
 * presenter reports back by calling methods on this activity.
 */
public class MainActivity extends FullScreenBaseActivity implements RadioGroup.OnCheckedChangeListener
        , SaveUserInfoPresenter.VersionView, SaveUserInfoPresenter.AgreementView, ImageUploadPresenter.PersonalDataView {
    /**
     * 底部布局
     */
    @BindView(R.id.home_bottom_layout)
    RadioGroup homeBottomLayout;
    /**
     * Page list in tab order; indices 0 to 3 are the values passed to setCurrentItem in
     * onCheckedChanged.
     */
    private List<Fragment> fragments;
    public ViewPagerUtils viewPager;
    /**
     * Used for both crop aspect values, giving a 1:1 square crop.
     */
    private static final int CROP_ASPECT = 1;
    private Bitmap avatarBitmap;
    /**
     * Destination of the crop, set in the 160 and 161 branches and read again when the crop
     * returns with 162, so it must survive between results.
     */
    private Uri photoUri;
    private PersonalDataPresenter personalDataPresenter;
    private FragmentsPagerAdapter pagerAdapter;
    private UpdateChecker updatePresenter;
    /**
     * Written by onVersionChecked and read again by the 165 branch of onActivityResult once the
     * user returns from the install-permission settings.
     */
    private String updateAppUrl, appStoreName, updateDescription, updateVersionName;
    private AvatarDialog avatarDialog;
    /**
     * 拍照或者从相册中获取照片的助手类
     */
    private PhotoPicker photoFileHelper;
    private boolean newUser;
    private int guideStep;
    /**
     * Set in initData when the stored guide value equals 18.
     */
    private boolean homeGuideShown = false;
    private boolean courseGuideShown = false;
    private AgreementPresenter agreementPresenter;
    /**
     * Held so onAgreementAgreed can dismiss it; stays null if the agreement was already accepted.
     */
    private BaseNiceDialog agreementDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;

    }

    @Override
    public void initData() {

        // Guide prefs are read as Integer with default 0, so a missing key counts as not shown.
        if ((Integer) SpUtils.get(activity, "homeGuide", 0) == 18) {
            homeGuideShown = true;
        }
        if ((Integer) SpUtils.get(activity, "courseGuide", 0) == 18) {
            courseGuideShown = true;
        }
        // A failure to start either channel is only logged, so the screen still opens.
        try {
            PcdnManager.start(getApplicationContext(), "vod", "PCDN_TOKEN_PLACEHOLDER", null, null, null);
            PcdnManager.start(getApplicationContext(), "down", "PCDN_TOKEN_PLACEHOLDER", null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZYApplicationLike.getInstance().addActivity(this);



        newUser = getIntent().getBooleanExtra("key_newuser", false);
        viewPager = findViewById(R.id.home_frame_layout);

        // Swiping is turned off so pages change only through the bottom tabs.
        viewPager.setScanScroll(false);
        homeBottomLayout.setOnCheckedChangeListener(this);
        fragments = new ArrayList<>();
        fragments.add(new ZYQuestionsFragment());
        fragments.add(new CourseFragment());
        fragments.add(new FoundFragment());
        fragments.add(new MyFragment());
        pagerAdapter = new FragmentsPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // With four pages, a limit of 4 keeps every page alive once created, so switching tabs
        // does not recreate fragments.
        viewPager.setOffscreenPageLimit(4);
        photoFileHelper = new PhotoPicker(this);
        loadYhqSetting();
        // The checker is created once and reused if initData runs again.
        if (updatePresenter == null) {
            updatePresenter = new UpdateChecker(this, "9");
        }
        updatePresenter.checkUpdate();
        // The agreement is loaded only for a logged-in user whose prefs lack a stored
        // isShowAgreement of true; onResult or onAgreementAgreed set that flag.
        if (LoginPrefs.isLoggedIn() && !(Boolean) SpUtils.get(MainActivity.this, "isShowAgreement", false)) {
            if (agreementPresenter == null) {
                agreementPresenter = new AgreementPresenter(this);
            }
            agreementPresenter.loadAgreement();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab maps to one pager index; passing false to setCurrentItem jumps without a scroll
        // animation.
        switch (checkedId) {
            case R.id.home_tiku:
                if ((Integer) SpUtils.get(activity, "homeGuide", 0) == 18) {
                    if (homeGuideShown) {
                        setTabIndex(0);
                    } else {
                        setTabIndex(2);
                    }
                } else {

                    setTabIndex(0);
                }
                viewPager.setCurrentItem(0, false);

                break;
            // The course page needs a login: for a logged-out user the first tab is rechecked,
            // which re-enters this listener with home_tiku and shows page 0, then a toast and the
            // login screen follow; a logged-in user gets page 1.
            case R.id.home_kecheng:
                if ((Integer) SpUtils.get(activity, "courseGuide", 0) == 18) {
                    if (courseGuideShown) {
                        setTabIndex(0);
                    } else {
                        setTabIndex(2);
                    }
                } else {

                    setTabIndex(0);
                }
                // 检测登录
                if (!LoginPrefs.isLoggedIn()) {
                    ((RadioButton) homeBottomLayout.getChildAt(0)).setChecked(true);
                    Toast.makeText(MainActivity.this, "请登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(MainActivity.this, ZYLoginActivity.class));
                } else {
                    viewPager.setCurrentItem(1, false);
                }
                break;
            case R.id.homeFound:
                //发现
                setTabIndex(0);
                viewPager.setCurrentItem(2, false);

                break;
            case R.id.home_wode:
                setTabIndex(1);
                viewPager.setCurrentItem(3, false);


                break;

        }
    }

    private void setTabIndex(int index) {
    }

    /**
     * 返回键监听
     */
    private boolean backPressed = false;

    /**
     * Only a logged-in user gets the double-press exit: the first back release shows a toast, sets
     * backPressed and queues message 1 for 2000 ms later; a second press inside that window finds
     * backPressed true and falls through to default handling. Presses at 0 s and 1.5 s exit,
     * presses at 0 s and 2.5 s show the toast twice.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (LoginPrefs.isLoggedIn() && (event.getKeyCode() == KeyEvent.KEYCODE_BACK) && !backPressed) {
            CustomToast.showToast("再按一次退出应用");
            exitHandler.sendEmptyMessageDelayed(1, 2000);
            backPressed = true;
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @SuppressLint("HandlerLeak")
    private Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                backPressed = false;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Dropping queued messages keeps the delayed reset from running after the activity is
        // gone.
        if (exitHandler != null) {
            exitHandler.removeCallbacksAndMessages(null);
        }
        try {
            PcdnManager.stop("vod");
            PcdnManager.stop("down");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When logged in, the process ends here, so super.onDestroy below is reached only for a
        // logged-out user.
        if (LoginPrefs.isLoggedIn()) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code, 165 included.
        if (resultCode != RESULT_OK) {
            return;
        }
        Bitmap croppedImage;
        switch (requestCode) {
            // Crops the image at PhotoPicker.photoUri into the helper's photo file as a 480x480
            // square; the crop returns with request code 162.
            case 161:
                photoUri = Uri.fromFile(photoFileHelper.getPhotoFile());
                ImageCropUtils.cropImage(MainActivity.this, PhotoPicker.photoUri, photoUri, CROP_ASPECT, CROP_ASPECT,
                        480, 480, 162);
                break;
            // Resolves the returned content URI to a file path and crops that image into the
            // helper's photo file, again returning with 162; without mounted external storage only
            // a toast is shown.
            case 160:
                if (ZYPersonalDataActivity.isSdCardMounted()) {
                    photoUri = Uri.fromFile(photoFileHelper.getPhotoFile());
                    String filePath = ImageCropUtils.getPath(MainActivity.this, data.getData());
                    Uri originPhotoUri = Uri.parse(filePath);
                    // From Android N, file URIs may not be passed to other apps, so the file is
                    // wrapped in a content URI from the FileProvider with this authority.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        File file = new File(originPhotoUri.getPath());
                        originPhotoUri = FileProvider.getUriForFile(MainActivity.this,
                                "com.zalronix.zybuilder.provider.personal", file);
                    }
                    ImageCropUtils.cropImage(MainActivity.this, originPhotoUri, photoUri, CROP_ASPECT, CROP_ASPECT,
                            480, 480, 162);
                } else {
                    Toast.makeText(getBaseContext(), "设备没有SD卡！", Toast.LENGTH_LONG).show();
                }
                break;
            case 162:
                // Decodes the crop output from photoUri; a null bitmap leaves the avatar
                // unchanged.
                croppedImage = ImageCropUtils.getBitmapFromUri(photoUri, this);
                if (croppedImage != null) {
                    avatarDialog.setAvatar(croppedImage);
                }
                break;
            // Reached after the unknown-sources settings screen; reuses the update fields stored
            // by onVersionChecked and reopens the update dialog, with mode 1 when appVersionCode
            // exceeds 18 by at least 2 and mode 2 otherwise.
            case 165:
                if (TextUtils.isEmpty(updateAppUrl)) {
                    Toast.makeText(getBaseContext(), "更新失败，请到应用市场下载最新版本", Toast.LENGTH_LONG).show();
                } else {
                    if (appVersionCode - 18 >= 2) {
                        AppUpdateUtils.showUpdateDialog(MainActivity.this, updateAppUrl, appStoreName, 1, updateDescription, updateVersionName);
                    } else {
                        AppUpdateUtils.showUpdateDialog(MainActivity.this, updateAppUrl, appStoreName, 2, updateDescription, updateVersionName);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestFinish() {

    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onHeadImageSaved(ZYSaveImageBean saveImageBean) {


    }

    /**
     * A result string of exactly "true" counts as success; anything else, null included, shows the
     * server's error message.
     */
    @Override
    public void onUserInfoSaved(ZYSaveUserInfo saveUserInfo) {
        String result = saveUserInfo.getResult();
        if ("true".equals(result)) {
            onMessageRes(R.string.strModifySuccess);
        } else {
            onRequestError(saveUserInfo.getErrMsg());
        }
    }

    @Override
    public void onRequestError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMessageRes(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWarning(String msg) {

    }

    @Override
    public void onLoginExpired(String msg) {

    }

    @Override
    public void onReceiveSuccess(EmptyBean evaluateSubmit) {
        CustomToast.showToast("领取成功");
    }

    /**
     * Dispatches on the bean type: an image-save result only shows a toast, and any other bean is
     * treated as an AgreementBean, so it must be one for the cast to succeed.
     */
    @Override
    public void onResult(ZYBaseHttpBean emptyBean) {
        if (emptyBean instanceof ZYSaveImageBean) {
            onMessageRes(R.string.strUploadUserImageSuccess);
            return;
        } else {
            AgreementBean agreementBean = (AgreementBean) emptyBean;
            // An isAgree of "0" means not yet accepted and shows a dialog that outside taps cannot
            // close; any other value records isShowAgreement so later launches skip the request.
            if ("0".equals(agreementBean.getData().getIsAgree())) {
                agreementDialog = NiceDialog.init()
                        .setLayoutId(R.layout.dialog_agreement)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                TextView textView = (TextView) holder.getView(R.id.tvAgreement);
                                SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());
                                ClickableSpan clickableSpan = new ClickableSpan() {
                                    // The empty override stops ClickableSpan from applying its
                                    // default link colour and underline, leaving the colour to the
                                    // ForegroundColorSpan below.
                                    @Override
                                    public void updateDrawState(@NonNull TextPaint tp) {

                                    }

                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        // 查看隐私协议
                                        WebLauncher.openPrivacyPolicy(activity, agreementBean.getData().getAgreeUrl());
                                    }
                                };
                                // Characters 17 to 23 of the layout's text, six characters, become
                                // clickable; the text must be at least 23 characters long or
                                // setSpan throws.
                                builder.setSpan(clickableSpan, 17, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#2E8FF2"));
                                builder.setSpan(foregroundColorSpan, 17, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // Without LinkMovementMethod the TextView would not pass taps to
                                // the ClickableSpan.
                                textView.setMovementMethod(LinkMovementMethod.getInstance());
                                // A fully transparent highlight hides the press highlight on the
                                // link.
                                textView.setHighlightColor(Color.parseColor("#00ffffff"));
                                textView.setText(builder);
                                // Declining only shows a toast; the dialog stays open because it
                                // cannot be cancelled.
                                holder.setOnClickListener(R.id.tvNo, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onRequestError("需要获得您的同意，才可继续使用建造师题库通APP提供的服务");
                                    }
                                });
                                holder.setOnClickListener(R.id.tvYes, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Dismissal happens later in onAgreementAgreed, once the
                                        // presenter reports success.
                                        agreementPresenter.agree();
                                    }
                                });

                            }
                        })
                        .setOutCancel(false)
                        .setMargin(50)
                        .setHeight(0)
                        .show(getSupportFragmentManager());

            } else {
                SpUtils.put(this, "isShowAgreement", true);
            }
        }
    }

    @Override
    public void onAgreementAgreed(Object httpBaseBean, Object originBean) {
        // The flag is stored only when this activity showed the dialog.
        if (agreementDialog != null) {
            agreementDialog.dismiss();
            SpUtils.put(MainActivity.this, "isShowAgreement", true);
        }
    }

    @Override
    public void onResult(Object o, ZYBaseHttpBean httpBaseBean) {

    }

    /**
     * Stays 0 until a parsable app code arrives, and 0 never passes the greater-than-18 check.
     */
    private int appVersionCode = 0;


    @Override
    public void onVersionChecked(ZYUpdateVersion.DataBean upgradeContent) {
        if (upgradeContent == null) {
            return;
        }
        String appCode = upgradeContent.getAppCode();
        if (!TextUtils.isEmpty(appCode)) {
            updateAppUrl = upgradeContent.getUpdateAppUrl();
            if (!TextUtils.isEmpty(upgradeContent.getUpdateMiaoShu())) {
                updateDescription = upgradeContent.getUpdateMiaoShu();
                updateVersionName = upgradeContent.getAppVersion();
            } else {
                updateDescription = "";
                updateVersionName = "";
            }
            if (!TextUtils.isEmpty(upgradeContent.getAppStore())) {
                appStoreName = upgradeContent.getAppStore();
            }
            try {
                appVersionCode = Integer.parseInt(appCode);
            } catch (NumberFormatException ignored) {
            }


            // Codes up to 18 show nothing. Above that, on Android O and later without permission
            // to install packages, a settings prompt comes first, and a gap of 2 or more from 18
            // removes its cancel button so the prompt can only lead to settings. Otherwise the
            // update dialog opens directly: code 21 gives 21 - 18 = 3 and mode 1, code 19 gives 1
            // and mode 2.
            if (appVersionCode > 18) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
                    MessageDialog messageDialog = new MessageDialog(this);
                    messageDialog.setTitleText("新版本提示")
                            .setMessage("安装应用需要打开未知来源权限\n请去设置中开启权限，取消权限将无法更新")
                            .setPositiveButton(getResources().getString(R.string.strGoSetting), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        openUnknownSourceSettings();
                                    }

                                }
                            })
                            .setCancelable(false);
                    if (appVersionCode - 18 < 2)
                        messageDialog.setNegativeButton(getResources().getString(R.string.strCancel), null);
                    messageDialog.show();
                } else if (appVersionCode - 18 >= 2) {
                    AppUpdateUtils.showUpdateDialog(MainActivity.this, updateAppUrl, appStoreName, 1, upgradeContent.getUpdateMiaoShu(), upgradeContent.getAppVersion());
                } else {
                    AppUpdateUtils.showUpdateDialog(MainActivity.this, updateAppUrl, appStoreName, 2, upgradeContent.getUpdateMiaoShu(), upgradeContent.getAppVersion());
                }
            }
        }
    }

    private void loadYhqSetting() {
        ((Boolean) SpUtils.get(this, "yhq", false)).booleanValue();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourceSettings() {
        // The package: URI opens this app's own entry in the unknown-sources settings; its result
        // comes back as 165 in onActivityResult.
        Uri packageUri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        startActivityForResult(intent, 165);
    }
}
