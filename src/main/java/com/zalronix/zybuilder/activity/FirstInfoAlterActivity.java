/*
 * Collects a first-time user's profile, namely name, education level, working years, gender and
 * avatar, and submits it through PersonalDataPresenter. Education and working years are picked by
 * stepping wrap-around indices, gender comes from the radio group listener, and the name field is
 * prefilled from a stored "Mobile" value. The avatar runs through a permission check, a bottom
 * dialog, then camera or gallery, a crop into cropFile, and finally display and Base64 upload,
 * with each result routed through onActivityResult by request code. A successful save, or the
 * tvTop view, leads to MainActivity and closes this screen.
 */
package com.zalronix.zybuilder.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.ZYBaseHttpBean;
import com.zalronix.zybuilder.httpbean.ZYSaveImageBean;
import com.zalronix.zybuilder.httpbean.ZYSaveUserInfo;
import com.zalronix.zybuilder.presenter.PersonalDataPresenter;
import com.zalronix.zybuilder.contract.ImageUploadPresenter;
import com.zalronix.zybuilder.utils.CustomToast;
import com.zalronix.zybuilder.utils.FileUriUtils;
import com.zalronix.zybuilder.utils.ImageCropUtils;
import com.zalronix.zybuilder.utils.SpUtils;
import com.zalronix.zybuilder.utils.UiUtils;

import java.io.File;
import java.util.List;

/**
 * 首次完善信息页
 */
public class FirstInfoAlterActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ImageUploadPresenter.PersonalDataView {

    @BindView(R.id.activity_personal_head)
    ImageView activityPersonalHead;
    @BindView(R.id.person_Choice)//学历
            TextView personChoiceView;
    /**
     * Five labels; educationIndex stays within 0 to 4, wraps at both ends and is sent 1-based.
     */
    private String[] educationLevels = new String[]{"高中", "中专", "大专", "本科", "硕士"};
    @BindView(R.id.personal_life_text)
    TextView personalLifeTextView;
    /**
     * Uses the same five-entry wrap-around scheme as educationLevels, driven by workYearIndex.
     */
    private String[] workYears = new String[]{"1-2年", "3-4年", "5-6年", "7-9年", "10年以上"};
    @BindView(R.id.personal_radio)
    RadioGroup personalRadioGroup;
    @BindView(R.id.activity_personal_name)
    EditText editText;

    private PersonalDataPresenter presenter;
    /**
     * These codes let onActivityResult tell apart results from the gallery, the camera, the crop
     * and the settings page.
     */
    private static final int REQUEST_PICK_IMAGE = 160;
    private static final int REQUEST_CAMERA = 161;
    private static final int REQUEST_CROP = 162;
    // 从权限设置页返回，不做处理
    private static final int REQUEST_SETTING = 163;
    /**
     * Fixed files in the external storage root, so each capture or crop overwrites the previous
     * one; the crop result is read back from cropFile.
     */
    private File photoFile = new File(Environment.getExternalStorageDirectory()
            .getPath() + "/photo.jpg");
    private File cropFile = new File(Environment
            .getExternalStorageDirectory().getPath()
            + "/crop_photo.jpg");
    /**
     * Set in openCamera before the capture and read when REQUEST_CAMERA returns, so the crop works
     * on the same file the camera wrote.
     */
    private Uri cameraUri;
    /**
     * Set just before each crop starts and read when REQUEST_CROP returns.
     */
    private Uri cropUri;
    private int educationIndex = 0;
    private int workYearIndex = 0;
    /**
     * 0 after personal_rabtnMan is checked, 1 after personal_rabtnWomen, and 2 until either one
     * is; it is sent as is on submit.
     */
    private int gender_value = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_first_info_alter;
    }

    @Override
    public void initData() {
        ZYApplicationLike.getInstance().addActivity(this);
        presenter = new PersonalDataPresenter(this);
        personalRadioGroup.setOnCheckedChangeListener(this);
        //如果存入了sp,取出来显示
        String mobile = (String) SpUtils.get(activity, "Mobile", "");
        if (UiUtils.isStringNotEmpty(mobile)) {
            editText.setText(mobile);
        }
    }

    @Override
    public void onResult(ZYBaseHttpBean data) {

    }

    @Override
    public void onResult(Object tag, ZYBaseHttpBean data) {

    }

    @OnClick({R.id.top_title_back, R.id.tvTop, R.id.activity_personal_head,
            R.id.personal_zuo, R.id.personal_you, R.id.personal_Life_zuo,
            R.id.personal_Life_you, R.id.tvCommit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_title_back:
                finish();
                break;
            case R.id.tvTop:
                // Skips the form and goes straight to MainActivity.
                startActivity(new Intent(activity, MainActivity.class));
                finish();
                break;
            case R.id.activity_personal_head:
                //修改头像
                showAvatarDialog();
                break;
            case R.id.personal_zuo:
                // Stepping down from 0 wraps to 4, e.g. from 高中 to 硕士.
                educationIndex--;
                if (educationIndex < 0) {
                    educationIndex = 4;
                }
                personChoiceView.setText(educationLevels[educationIndex]);
                break;
            case R.id.personal_you:
                // Stepping up from 4 wraps back to 0.
                educationIndex++;
                if (educationIndex > 4) {
                    educationIndex = 0;
                }
                personChoiceView.setText(educationLevels[educationIndex]);
                break;
            case R.id.personal_Life_zuo:
                workYearIndex--;
                if (workYearIndex < 0) {
                    workYearIndex = 4;
                }
                personalLifeTextView.setText(workYears[workYearIndex]);
                break;
            case R.id.personal_Life_you:
                workYearIndex++;
                if (workYearIndex > 4) {
                    workYearIndex = 0;
                }
                personalLifeTextView.setText(workYears[workYearIndex]);
                break;
            case R.id.tvCommit:
                String text = editText.getText().toString().trim();
                // The trimmed name is the only field checked; education, years and gender always
                // hold a value.
                if (TextUtils.isEmpty(text)) {
                    CustomToast.showToast("请输入姓名");
                    return;
                }
                // Indices are sent 1-based. For example, 本科 (index 3) and 1-2年 (index 0) with no
                // gender chosen send the name, "4", "2" and "1" in that order.
                presenter.saveUserInfo(text, String
                        .valueOf(educationIndex + 1), String.valueOf(gender_value), String.valueOf(workYearIndex + 1));
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves gender_value unchanged.
        switch (checkedId) {
            case R.id.personal_rabtnMan:
                gender_value = 0;
                break;
            case R.id.personal_rabtnWomen:
                gender_value = 1;
                break;
        }
    }

    /*弹出修改头像对话框*/
    private void showAvatarDialog() {

        // The choice dialog opens only after READ_EXTERNAL_STORAGE is granted; the camera option
        // then asks for the camera group separately in openCamera.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> list) {
                        NiceDialog.init()
                                .setLayoutId(R.layout.dialog_setting_get_head_picture)
                                .setConvertListener(new ViewConvertListener() {
                                    @Override
                                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                        // The view with id man starts openCamera, and the view
                                        // with id woman opens the gallery with REQUEST_PICK_IMAGE;
                                        // each closes the dialog after starting.
                                        holder.getView(R.id.man).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                openCamera();
                                                dialog.dismiss();
                                            }
                                        });
                                        holder.setOnClickListener(R.id.woman, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ImageCropUtils.openGallery(FirstInfoAlterActivity.this,
                                                        REQUEST_PICK_IMAGE);
                                                dialog.dismiss();
                                            }
                                        });
                                        holder.setOnClickListener(R.id.btn_cancel, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                })
                                .setOutCancel(true)
                                .setMargin(10)
                                .setShowBottom(true)
                                .show(FirstInfoAlterActivity.this.getSupportFragmentManager());
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // 用户拒绝授权，主动提示用户手动打开权限
                        if (AndPermission.hasAlwaysDeniedPermission(FirstInfoAlterActivity.this, data)) {
                            new AlertDialog.Builder(FirstInfoAlterActivity.this)
                                    .setCancelable(false)
                                    .setTitle("提示")
                                    .setMessage("请打开读写相册权限否则无法使用头像功能")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Opens the app settings page with REQUEST_SETTING;
                                            // onActivityResult does nothing for that code, so the
                                            // user has to tap the avatar again afterwards.
                                            AndPermission.with(FirstInfoAlterActivity.this).runtime().setting().start(REQUEST_SETTING);

                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        } else {
                            CustomToast.showToast("没有读写相册权限,无法获取修改头像功能");
                        }
                    }
                })
                .start();
    }

    /*动态获取权限，打开相机拍照*/
    private void openCamera() {

        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.CAMERA)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> list) {
                        // The capture target is on external storage, so no camera opens unless it
                        // is mounted; photoFile is wrapped by FileUriUtils.getUriForFile before it
                        // is handed to the camera.
                        if (isSdCardMounted()) {
                            cameraUri = FileUriUtils.getUriForFile(FirstInfoAlterActivity.this, photoFile);
                            ImageCropUtils.takePicture(FirstInfoAlterActivity.this, cameraUri, REQUEST_CAMERA);
                        } else {
                            CustomToast.showToast("设备没有SD卡！");
                        }
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        // 用户拒绝授权，主动提示用户手动打开权限
                        if (AndPermission.hasAlwaysDeniedPermission(FirstInfoAlterActivity.this, data)) {
                            new AlertDialog.Builder(FirstInfoAlterActivity.this)
                                    .setCancelable(false)
                                    .setTitle("提示")
                                    .setMessage("请打开相机权限否则无法使用拍照功能")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            AndPermission.with(FirstInfoAlterActivity.this).runtime().setting().start(REQUEST_SETTING);

                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        } else {
                            CustomToast.showToast("没有读写相册权限,无法获取修改头像功能");
                        }
                    }
                })
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, such as a cancelled pick, capture or crop, stops here and leaves the
        // current avatar unchanged.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                if (isSdCardMounted()) {
                    cropUri = Uri.fromFile(cropFile);
                    // The gallery returns a URI that ImageCropUtils.getPath turns into a file
                    // path; if that yields null, no crop is started.
                    Uri pickUri = data.getData();

                    String imagePath = ImageCropUtils.getPath(this, pickUri);
                    if (imagePath == null) {
                        break;
                    }
                    Uri pUri = Uri.parse(imagePath);

                    Uri uri = null;
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileUriUtils.getUriForFile(this, new File(pUri.getPath()));
                    } else {
                        uri = pUri;
                    }
                    ImageCropUtils.cropImage(this, uri, cropUri, 1, 1, 480, 480, REQUEST_CROP);
                } else {
                    CustomToast.showToast("设备没有SD卡！");
                }
                break;

            case REQUEST_CAMERA:

                // The camera wrote into photoFile through cameraUri, and that image is now cropped
                // into cropFile.
                cropUri = Uri.fromFile(cropFile);
                ImageCropUtils.cropImage(this, cameraUri, cropUri, 1, 1, 480, 480, REQUEST_CROP);
                break;

            case REQUEST_CROP:
                //获取裁剪后的图片，并显示出来
                Bitmap bitmap = ImageCropUtils.getBitmapFromUri(cropUri, this);
                // If the cropped file cannot be decoded, nothing is shown or uploaded; otherwise
                // the bitmap is shown and sent as Base64 produced by
                // ZYPersonalDataActivity.bitmapToBase64.
                if (bitmap != null) {
                    activityPersonalHead.setImageBitmap(bitmap);
                    String base64 = ZYPersonalDataActivity.bitmapToBase64(bitmap);
                    presenter.saveHeadImage(base64);
                }

                break;

            default:
                break;
        }
    }

    /**
     * 检查设备是否存在SDCard的工具方法
     */
    public static boolean isSdCardMounted() {
        // Only MEDIA_MOUNTED counts, so read-only or removed storage returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Upload results are not acted on; only onUserInfoSaved moves the user on.
     */
    @Override
    public void onHeadImageSaved(ZYSaveImageBean bean) {

    }

    @Override
    public void onUserInfoSaved(ZYSaveUserInfo bean) {
        // Once the profile is saved, the user continues to MainActivity and this screen closes.
        Intent intent = new Intent(activity, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
