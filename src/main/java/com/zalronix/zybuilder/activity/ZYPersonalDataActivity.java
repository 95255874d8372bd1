/*
 * Lets the user edit a profile (display name, sex, education level, years of work and head image)
 * and sends the changes through PersonalDataPresenter. Values arrive as intent extras and fill the
 * views in initUserInfo, which also builds the two option lists that the picker wheel later copies
 * into the shared pickerData list. A new head image comes from a camera shot or a gallery pick,
 * goes through the cropper into cropFile, and is then decoded, scaled, Base64-encoded and handed
 * to the presenter. The onHeadImageSaved callback shows the server copy and deletes the temp
 * files. Saving maps the sex label to a code and sends it with the picker ids, and the back
 * button, the back key and a successful save all set result code 1000 and finish.
 */
package com.zalronix.zybuilder.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.squareup.picasso.Picasso;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.zalronix.zybuilder.BuildConfig;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.callbacks.OnPickerSelectListener;
import com.zalronix.zybuilder.common.ApiService;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.contract.ImageUploadPresenter;
import com.zalronix.zybuilder.customview.CircleTransformation;
import com.zalronix.zybuilder.customview.LoadingDialog3;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.ZYSaveImageBean;
import com.zalronix.zybuilder.httpbean.ZYSaveUserInfo;
import com.zalronix.zybuilder.httpbean.other.SettingBean;
import com.zalronix.zybuilder.network.ApiClient;
import com.zalronix.zybuilder.network.JsonParams;
import com.zalronix.zybuilder.network.MultipartBuilder;
import com.zalronix.zybuilder.presenter.PersonalDataPresenter;
import com.zalronix.zybuilder.utils.FileUtils;
import com.zalronix.zybuilder.utils.CustomToast;
import com.zalronix.zybuilder.utils.FileUriUtils;
import com.zalronix.zybuilder.utils.ImageCropUtils;
import com.zalronix.zybuilder.utils.SpUtils;
import com.zalronix.zybuilder.utils.UiUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import retrofit2.HttpException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the presenter's view callbacks, so upload and save outcomes come back through
 * onHeadImageSaved and onUserInfoSaved.
 */
public class ZYPersonalDataActivity extends BaseActivity implements ImageUploadPresenter.PersonalDataView {

    /**
     * Request codes for activities started for a result; they must stay distinct so
     * onActivityResult can tell a gallery pick, a camera shot and a crop apart.
     */
    private static final int REQUEST_GALLERY = 160;
    private static final int REQUEST_CAMERA = 161;
    private static final int REQUEST_CROP = 162;
    // 从权限设置页返回，不做处理
    private static final int REQUEST_SETTING = 163;
    /**
     * 头像图片的域名，同 UiUtils 一样读取设置，默认为原地址。
     */
    private static final String HEAD_IMAGE_HOST = System.getProperty("zybuilder.head.image.url", "http://www.app-host.example");
    /**
     * Codes for ActivityCompat.requestPermissions, matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_CAMERA_REQUEST = 3;
    private static final int PERMISSION_STORAGE_REQUEST = 4;
    @BindView(R.id.activity_personal_head)
    ImageView activityPersonalHead;
    @BindView(R.id.activity_personal_name)
    EditText activityPersonalName;
    @BindView(R.id.activity_personal_sex)
    TextView activityPersonalSex;
    @BindView(R.id.top_title_right_content_tv)
    TextView topTitleRightContentTv;
    @BindView(R.id.activity_personal_education)
    TextView activityPersonalEducation;
    @BindView(R.id.activity_personal_life)
    TextView activityPersonalLife;
    /**
     * Fixed paths at the external storage root: the camera writes its shot to photoFile and the
     * cropper writes its output to cropFile. Both are deleted by path after a successful upload,
     * so each new pick overwrites the previous temp files.
     */
    private File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private File cropFile = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    /**
     * Set when the camera is launched and read again in onActivityResult as the crop source, so it
     * has to hold its value between those two calls.
     */
    private Uri cameraUri;
    /**
     * Points at cropFile; it is set before every crop and read back in the REQUEST_CROP branch to
     * decode the result.
     */
    private Uri cropUri;
    private PersonalDataPresenter presenter;
    private String headImageUrl;
    private String nickName;
    private String work;
    private String sex;
    private String education;

    /**
     * Only assigned in saveUserInfo, just before it is sent.
     */
    private String sexCode;

    private InputMethodManager inputMethodManager;
    private OnPickerSelectListener pickerListener;
    private LoadingDialog3 loadingDialog3;
    /**
     * Filled by initOptionData. The education and work clicks copy one of these lists into
     * pickerData, so both must be built before either click can happen.
     */
    private ArrayList<SettingBean> educationList;
    private ArrayList<SettingBean> workList;

    //  职业选项id
    private String lifeSelectId = "0";
    //  教育选项id
    private String educationSelectId = "0";
    /**
     * The most recently built picker, kept as a field so the custom finish and cancel buttons in
     * showPickerView can reach it.
     */
    OptionsPickerView<SettingBean> pickerView;
    /**
     * Shared backing list for the picker. It is refilled on each education or work click, and
     * onOptionsSelect indexes into it, so it must still hold the list the picker was shown with.
     */
    private List<SettingBean> pickerData = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    public void initData() {
        initUserInfo();
    }

    private void initUserInfo() {
        // Registers the screen with the application's activity list.
        ZYApplicationLike.getInstance().addActivity(this);
        topTitleRightContentTv.setText("个人信息");

        presenter = new PersonalDataPresenter(this);

        // A missing extra yields null. The text views below are only filled for non-empty values,
        // so absent ones keep their layout text.
        headImageUrl = getIntent().getStringExtra("headImageUrl");
        nickName = getIntent().getStringExtra("nickName");
        work = getIntent().getStringExtra("work");
        education = getIntent().getStringExtra("education");
        sex = getIntent().getStringExtra("sex");
        // These two overwrite the "0" defaults, so when the extras are absent the ids become null
        // and are sent that way unless the user picks a value.
        educationSelectId = getIntent().getStringExtra("EducationSelectId");
        lifeSelectId = getIntent().getStringExtra("LifeSelectId");
        if (UiUtils.isStringNotEmpty(nickName)) {
            activityPersonalName.setText(nickName);
        } else {
            // With no nickname, the name field falls back to the stored "Mobile" preference, or to
            // an empty string when none is saved.
            String mobile = (String) SpUtils.get(activity, "Mobile", "");
            activityPersonalName.setText(mobile);
        }

        if (UiUtils.isStringNotEmpty(education)) {
            activityPersonalEducation.setText(education);
        }

        if (UiUtils.isStringNotEmpty(sex)) {
            activityPersonalSex.setText(sex);
        }

        if (UiUtils.isStringNotEmpty(work)) {
            activityPersonalLife.setText(work);
        }

        // Kept for the name field's tap handler, which shows the soft keyboard through it.
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        // The extra holds a path that is appended to HEAD_IMAGE_HOST. The default head drawable
        // shows while loading and on failure, and no request is made when the path is null or
        // empty.
        if (!TextUtils.isEmpty(headImageUrl)) {
            Picasso.with(activity)
                    .load(HEAD_IMAGE_HOST + headImageUrl)
                    .placeholder(R.drawable.ic_head_default)
                    .error(R.drawable.ic_head_default)
                    .noFade()
                    .into(activityPersonalHead);
        }

        // Builds the education and work lists; because it runs last, the picker clicks depend on
        // this whole setup having completed.
        initOptionData();
    }

    /**
     * One handler for every tappable row, dispatched by view id.
     */
    @OnClick({R.id.activity_personal_life_ll, R.id.top_title_right_save, R.id.top_title_right_back, R.id.activity_personal_name, R.id.activity_personal_head_ll, R.id.activity_personal_sex_ll, R.id.activity_personal_education_ll, R.id.activity_personal_name_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_title_right_back:
                // Uses the same result code 1000 as the hardware back key and a successful save,
                // so the caller sees one code for all exits.
                setResult(1000, new Intent());
                finish();
                break;
            case R.id.activity_personal_head_ll:
                //  修改头像
                showHeadPickerDialog();
                break;
            case R.id.activity_personal_name:
                //  修改名字
                activityPersonalName.setFocusable(true);
                activityPersonalName.setFocusableInTouchMode(true);
                activityPersonalName.requestFocus();
                activityPersonalName.findFocus();
                inputMethodManager.showSoftInput(activityPersonalName, InputMethodManager.SHOW_IMPLICIT);
                break;
            case R.id.activity_personal_sex_ll:
                //  修改性别
                NiceDialog.init()
                        .setLayoutId(R.layout.dialog_setting_get_head_picture)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                                TextView man = (TextView) holder.getView(R.id.man);
                                TextView woman = (TextView) holder.getView(R.id.woman);
                                man.setText("男");
                                woman.setText("女");
                                man.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        activityPersonalSex.setText("男");
                                        dialog.dismiss();
                                    }
                                });

                                holder.setOnClickListener(R.id.woman, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        activityPersonalSex.setText("女");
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
                        .setShowBottom(true)
                        .show(getSupportFragmentManager());
                break;
            case R.id.activity_personal_education_ll:
                //  修改学历
                pickerData.clear();
                pickerData.addAll(educationList);
                showPickerView(0);
                    break;
            case R.id.activity_personal_life_ll:
                // The work list is copied instead; type 1 routes the selection to the
                // years-of-work text and lifeSelectId.
                pickerData.clear();
                pickerData.addAll(workList);
                showPickerView(1);
                //  修改生活工作状态
                break;
            case R.id.top_title_right_save:
                //  保存
                saveUserInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh options picker over pickerData on each call; type 1 writes to the work fields
     * and any other value to the education fields. A selection is delivered through
     * onOptionsSelect only when the custom finish button calls returnData.
     */
    private void showPickerView(final int type) {

        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the index into pickerData. For example, with the education list,
                // index 3 gives the name "本科" and the id "4".
                if (type == 1) {
                    activityPersonalLife.setText(pickerData.get(options1).getName());
                    lifeSelectId = pickerData.get(options1).getId();
                }else {
                    activityPersonalEducation.setText(pickerData.get(options1).getName());
                    educationSelectId = pickerData.get(options1).getId();
                }



            }
        }).setTitleText("").setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {

            @Override
            public void customLayout(View view) {

                //  自定义布局中的完成、取消按钮
                TextView tvSubmit = view.findViewById(R.id.tv_finish);
                TextView ivCancel = view.findViewById(R.id.tv_cancel);


                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                                // returnData fires onOptionsSelect with the current wheel position
                                // before the picker closes. Cancel dismisses without it, so the
                                // previous text and id stay.
                                pickerView.returnData();
                                pickerView.dismiss();

                    }
                });

                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickerView.dismiss();
                    }
                });

            }
        }).setTextXOffset(0, 0, 0).setLineSpacingMultiplier(1.5f).setTitleBgColor(-1).setTextColorCenter(Color.parseColor("#EC5A29")).setContentTextSize(20).build();


        // Hands the picker the shared list that onOptionsSelect later indexes.
        pickerView.setPicker(pickerData);
        pickerView.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Every press anywhere hides the keyboard before normal dispatch. The event is still
        // passed on, so taps keep working.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activityPersonalName.getWindowToken(), 0);

        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The hardware back key leaves the same way as the title back button, with result 1000.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1000, new Intent());
            finish();
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * sd卡是否可用
     */
    public static boolean isSdCardMounted() {
        // True only in the MEDIA_MOUNTED state, so a read-only mount or a missing card counts as
        // unavailable.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers the ActivityCompat.requestPermissions calls made by checkCameraPermission and
        // pickFromGallery. The AndPermission flows use their own onGranted and onDenied actions
        // instead.
        switch (requestCode) {
            case PERMISSION_CAMERA_REQUEST:
                // Only the first grant is checked, which for the camera request is CAMERA. An
                // empty array, as when the request is interrupted, is treated as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (isSdCardMounted()) {
                        cameraUri = Uri.fromFile(photoFile);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            cameraUri = FileProvider.getUriForFile(this, "com.zalronix.zybuilder.provider.personal", photoFile);
                        }
                        // After the grant, the same launch path as checkCameraPermission runs,
                        // including the mounted-storage check.
                        ImageCropUtils.takePicture(this, cameraUri, REQUEST_CAMERA);
                    } else {
                        Toast.makeText(getBaseContext(), "设备没有SD卡！", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getBaseContext(), "请允许打开相机！", Toast.LENGTH_LONG).show();
                }
                break;
            case PERMISSION_STORAGE_REQUEST:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On a grant the gallery opens directly; this path makes no storage-state
                    // check.
                    ImageCropUtils.openGallery(this, REQUEST_GALLERY);
                } else {
                    Toast.makeText(getBaseContext(), "请允许打操作SDCard！", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * 检查访问摄像头权限
     */
    private void checkCameraPermission() {
        // Launches the camera directly when both camera and storage read access are granted.
        // Otherwise it asks for both with PERMISSION_CAMERA_REQUEST and continues in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == (PackageManager.PERMISSION_GRANTED)
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == (PackageManager.PERMISSION_GRANTED)) {
            if (isSdCardMounted()) {
                cameraUri = Uri.fromFile(photoFile);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    cameraUri = FileProvider.getUriForFile(this, "com.zalronix.zybuilder.provider.personal", photoFile);
                }
                ImageCropUtils.takePicture(this, cameraUri, REQUEST_CAMERA);
            } else {
                Toast.makeText(getBaseContext(), "设备没有SD卡！", Toast.LENGTH_LONG).show();
            }
        } else {
            // shouldShowRequestPermissionRationale is true after an earlier denial that did not
            // choose "don't ask again", so the toast appears on that later attempt. The request is
            // made either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Toast.makeText(getBaseContext(), "您已经拒绝过一次！", Toast.LENGTH_LONG).show();
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_CAMERA_REQUEST);
        }
    }

    private void showHeadPickerDialog() {

        // Storage read access gates the whole head-image flow. Once it is granted, a bottom dialog
        // offers camera, gallery or cancel.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                //  若权限被允许则执行下列方法
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> list) {
                        NiceDialog.init()
                                .setLayoutId(R.layout.dialog_setting_get_head_picture)
                                .setConvertListener(new ViewConvertListener() {
                                    @Override
                                    protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                                        // The layout's first option view starts the camera flow,
                                        // which asks for the camera group separately. The second
                                        // option opens the gallery directly, since storage access
                                        // was just granted.
                                        holder.getView(R.id.man).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                takePhotoWithPermission();
                                                dialog.dismiss();
                                            }
                                        });

                                        holder.setOnClickListener(R.id.woman, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ImageCropUtils.openGallery(ZYPersonalDataActivity.this, REQUEST_GALLERY);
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
                                .setShowBottom(true)
                                .show(getSupportFragmentManager());
                    }
                })
                //  若权限未被允许则执行下列方法
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> data) {
                        // When the permission was denied permanently, only the system settings
                        // page can grant it, so the dialog sends the user there. Otherwise a toast
                        // explains and the flow ends.
                        if (AndPermission.hasAlwaysDeniedPermission(ZYPersonalDataActivity.this, data)) {
                            new AlertDialog
                                    .Builder(ZYPersonalDataActivity.this)
                                    .setCancelable(false)
                                    .setTitle("提示")
                                    .setMessage("请打开读写相册权限否则无法使用头像功能")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The settings page returns with REQUEST_SETTING,
                                            // which onActivityResult has no case for, so the user
                                            // has to start the head-image flow again after
                                            // granting.
                                            AndPermission.with(ZYPersonalDataActivity.this).runtime().setting().start(REQUEST_SETTING);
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

    private void takePhotoWithPermission() {
        // Asks for the camera permission group. On a grant it points the camera at photoFile and
        // waits for REQUEST_CAMERA in onActivityResult.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.CAMERA)
                //  若权限被允许则执行下列方法
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> list) {
                        if (isSdCardMounted()) {
                            cameraUri = FileUriUtils.getUriForFile(ZYPersonalDataActivity.this, photoFile);
                            ImageCropUtils.takePicture(ZYPersonalDataActivity.this, cameraUri, REQUEST_CAMERA);
                        } else {
                            CustomToast.showToast("设备没有SD卡！");
                        }
                    }
                })
                //  若权限未被允许则执行下列方法
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(@NonNull List<String> data) {
                        // Handles a permanent denial the same way as the storage flow, but for the
                        // camera.
                        if (AndPermission.hasAlwaysDeniedPermission(ZYPersonalDataActivity.this, data)) {
                            new AlertDialog
                                    .Builder(ZYPersonalDataActivity.this)
                                    .setCancelable(false)
                                    .setTitle("提示")
                                    .setMessage("请打开相机权限否则无法使用拍照功能")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            AndPermission.with(ZYPersonalDataActivity.this).runtime().setting().start(REQUEST_SETTING);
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
        // Any non-OK result is ignored, so backing out of the camera, gallery, cropper or settings
        // page changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_GALLERY:
                    if (isSdCardMounted()) {
                        // Crop output always goes to cropFile through a plain file URI.
                        cropUri = Uri.fromFile(cropFile);

                        // The picked content URI is turned into a file path; when no path can be
                        // resolved, the pick is dropped without cropping.
                        String path = ImageCropUtils.getPath(ZYPersonalDataActivity.this, data.getData());
                        if (path == null) {
                            break;
                        }
                        // Uri.parse of a bare path gives a URI whose getPath returns that same
                        // path, so on N and later it can be rewrapped as a FileProvider URI for
                        // the cropper.
                        Uri inputUri = Uri.parse(path);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            inputUri = FileProvider.getUriForFile(ZYPersonalDataActivity.this, "com.zalronix.zybuilder.provider.personal", new File(inputUri.getPath()));
                        }

                        ImageCropUtils.cropImage(ZYPersonalDataActivity.this, inputUri, cropUri, 1, 1,
                                480, 480, REQUEST_CROP);
                    } else {
                        //  显示一个无SDCard的view，或者提示
                        Toast.makeText(ZYPersonalDataActivity.this.getBaseContext(), "设备没有SD卡！", Toast.LENGTH_LONG).show();
                    }

                    break;
                case REQUEST_CAMERA:
                    cropUri = Uri.fromFile(cropFile);
                    // The camera shot behind cameraUri becomes the crop source, and the result is
                    // written to cropFile again.
                    ImageCropUtils.cropImage(ZYPersonalDataActivity.this, cameraUri, cropUri,
                            1, 1, 480, 480, REQUEST_CROP);
                    break;
                case REQUEST_CROP:
                    // Decodes cropFile through cropUri. A null bitmap, as from a failed decode,
                    // leaves the old head image in place and sends nothing.
                    Bitmap bitmap = ImageCropUtils.getBitmapFromUri(cropUri, ZYPersonalDataActivity.this);
                    if (bitmap != null) {
                        activityPersonalHead.setImageBitmap(bitmap);
                        // The full crop is shown at once, while a scaled copy is JPEG-encoded to
                        // Base64 and given to the presenter; onHeadImageSaved later replaces the
                        // view with the server copy.
                        String base64 = bitmapToBase64(ImageCropUtils.scaleBitmap(bitmap, 160, 160));
                        presenter.saveHeadImage(base64);
                    }
                    break;
            }
        }
    }

    /**
     * Asks for storage read access through PERMISSION_STORAGE_REQUEST when it is missing, in which
     * case the gallery opens from onRequestPermissionsResult. Otherwise it opens the gallery at
     * once.
     */
    private void pickFromGallery() {
        //Check for the needed permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    PERMISSION_STORAGE_REQUEST);
        } else {
            ImageCropUtils.openGallery(this, REQUEST_GALLERY);
        }
    }

    /**
     * Encodes a bitmap as JPEG at quality 100 and returns the bytes as Base64 text, or null when
     * any step throws, for example on a null bitmap.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
            // written bytes, and the second close in finally is harmless for the same reason.
            baos.flush();
            baos.close();

            byte[] bitmapBytes = baos.toByteArray();
            // Base64.DEFAULT wraps the output with a newline every 76 characters, so the encoded
            // image spans many lines.
            result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
        } catch (Exception e) {
            //  失败时返回null
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Posts the Base64 image as multipart form fields: the API method name, version "3", a
     * millisecond timestamp, the image in UImg, and a JSON req carrying the login group id, the
     * auth key and AppId 9.
     */
    private void uploadHeadImage(String base64) {
        JsonParams jsonParams = new JsonParams();
        jsonParams.putString("UserGroupId", LoginPrefs.getUserGroupId());
        jsonParams.putString("UserAuthKey", LoginPrefs.getAuthKey());
        jsonParams.putInt("AppId", 9);
        String reqJson = jsonParams.encodeParamsNullSafe(jsonParams);
        Map<String, RequestBody> map = MultipartBuilder.getInstance()
                .addPart("method", "JianZaoApi.UserInfoApi.SaveUserHeadImage")
                .addPart("v", "3")
                .addPart("timestamp", String.valueOf(System.currentTimeMillis()))
                .addPart("UImg", base64)
                .addPart("req", reqJson)
                .getParts();
        // The request runs on the io scheduler and results come back on the main thread, so the
        // callbacks can touch views directly.
        ApiClient.createRetrofit(BuildConfig.API_BASE_URL)
                .create(ApiService.class)
                .uploadSaveImageParts(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ZYSaveImageBean>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ZYSaveImageBean bean) {
                        // Only a result string of exactly "true" counts as success; any other
                        // value is ignored without a message.
                        if (bean.getResult().equals("true")) {
                            // Guards against the bound view being null when the reply arrives,
                            // skipping only the image load.
                            if (activityPersonalHead != null) {
                                Picasso.with(activity)
                                        .load(HEAD_IMAGE_HOST + bean.getData().getHeadImageUrl())
                                        .noPlaceholder()
                                        .noFade()
                                        .transform(new CircleTransformation())
                                        .into(activityPersonalHead);
                            }
                            //  清除head头像
                            FileUtils.deleteFile(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
                            FileUtils.deleteFile(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
                            Toast.makeText(ZYPersonalDataActivity.this.getBaseContext(), "上传头像成功", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure shows the same toast and prints the stack trace.
                        Toast.makeText(ZYPersonalDataActivity.this.getBaseContext(), "上传失败", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            HttpException response = (HttpException) e;
                            response.code();
                        } else if (e instanceof ConnectException) {

                        } else if (e instanceof SocketTimeoutException) {

                        }
                    }
                });
    }

    @Override
    public void onHeadImageSaved(ZYSaveImageBean bean) {
        // The server copy is loaded, cropped to a circle, only when a non-empty path comes back.
        // The temp files are deleted and success is shown either way.
        if (bean.getData().getHeadImageUrl() != null && !bean.getData().getHeadImageUrl().equals("")) {
            Picasso.with(activity)
                    .load(HEAD_IMAGE_HOST + bean.getData().getHeadImageUrl())
                    .noPlaceholder()
                    .noFade()
                    .transform(new CircleTransformation())
                    .into(activityPersonalHead);
        }

        //  清除head头像
        FileUtils.deleteFile(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
        FileUtils.deleteFile(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
        Toast.makeText(getBaseContext(), "上传头像成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUserInfoSaved(ZYSaveUserInfo info) {
        // A successful save closes the screen with result 1000 and shows the server's message
        // text. The toast stays visible after finish because toasts are not tied to the activity
        // window.
        setResult(1000, new Intent());
        finish();
        Toast.makeText(activity, info.getErrMsg(), Toast.LENGTH_LONG).show();
    }


    /**
     * Builds the fixed option lists: education ids "1" to "5" run from high school up to master's,
     * and work ids "1" to "5" run by year range. These ids, not the labels, are what saveUserInfo
     * sends.
     */
    private void initOptionData() {
        educationList = new ArrayList<>();
        educationList.add(new SettingBean("高中", "1"));
        educationList.add(new SettingBean("中专", "2"));
        educationList.add(new SettingBean("大专", "3"));
        educationList.add(new SettingBean("本科", "4"));
        educationList.add(new SettingBean("硕士", "5"));


        workList = new ArrayList<>();
        workList.add(new SettingBean("1-2年", "1"));
        workList.add(new SettingBean("3-4年", "2"));
        workList.add(new SettingBean("5-6年", "3"));
        workList.add(new SettingBean("7-10年", "4"));
        workList.add(new SettingBean("10年以上", "5"));


        pickerListener = new OnPickerSelectListener() {
            @Override
            public void onSelect(String str, String id, int currentPickerId) {
                if (currentPickerId == 2) {
                    {
                        activityPersonalLife.setText(str);
                        lifeSelectId = id;
                    }
                } else if (currentPickerId == 1) {
                    {
                        activityPersonalEducation.setText(str);
                        educationSelectId = id;
                    }
                }
                loadingDialog3.dismiss();
            }
        };
    }

    private void saveUserInfo() {
        // Maps the displayed sex label to a code after trimming: "男" gives "0", "女" gives "1", and
        // anything else, such as a field left empty, gives "2".
        if (activityPersonalSex.getText().toString().trim().equals("男")) {
            sexCode = "0";
        } else if (activityPersonalSex.getText().toString().trim().equals("女")) {
            sexCode = "1";
        } else {
            sexCode = "2";
        }
        // Sends the trimmed name with the education id, the sex code and the work id. Each id
        // holds either the intent value or the last picker choice.
        presenter.saveUserInfo(activityPersonalName.getText().toString().trim(),educationSelectId,sexCode,lifeSelectId);
    }
}
