/*
 * Shows the free lessons of one subject, plays the chosen lesson in a ZPlayer, and keeps
 * per-lesson playback positions under keys built from the user table id plus the lesson id.
 * initData builds the list and player and asks FreeAuditionsPresenter for lessons. onLessonsLoaded
 * fills the list, auto-plays the first lesson, and queues one database caching task per lesson on
 * a single background thread. While a network is present at start, a Handler ticks once a second,
 * adding to a watch-time JSON kept under "PlayTime". Download taps reach the bound
 * ZYDownloadService through a second Handler. onPackageConfig may replace the host and protocol
 * that every play URL is built from.
 */
package com.zalronix.zybuilder.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.edge.pcdn.PcdnManager;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.ZPlayer;
import com.zalronix.zybuilder.adapter.FreeAuditionsAdapter;
import com.zalronix.zybuilder.customview.share.ShareListener;
import com.zalronix.zybuilder.customview.share.ShareDialog;
import com.zalronix.zybuilder.common.UserSettings;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.ShareBean;
import com.zalronix.zybuilder.httpbean.ZYAddressDelete;
import com.zalronix.zybuilder.httpbean.ZYFreeAuditionsBean;
import com.zalronix.zybuilder.httpbean.ZYPackage;
import com.zalronix.zybuilder.httpbean.ZYPlayerListBean;
import com.zalronix.zybuilder.presenter.LoginStartupTask;
import com.zalronix.zybuilder.presenter.FreeAuditionsPresenter;
import com.zalronix.zybuilder.presenter.LivePresenter;
import com.zalronix.zybuilder.contract.AddressApi;
import com.zalronix.zybuilder.contract.PackageConfigContract;
import com.zalronix.zybuilder.contract.FreeAuditionsContract;
import com.zalronix.zybuilder.service.ZYDownloadService;
import com.zalronix.zybuilder.service.CourseDownload;
import com.zalronix.zybuilder.service.ExamDatabaseHelper;
import com.zalronix.zybuilder.utils.SpUtils;
import com.zalronix.zybuilder.utils.StatusBarUtil;
import com.zalronix.zybuilder.utils.ShareHelper;
import com.zalronix.zybuilder.utils.FileUtils;
import com.zalronix.zybuilder.utils.CustomToast;
import com.zalronix.zybuilder.utils.NetworkUtils;
import com.zalronix.zybuilder.utils.DialogUtils;
import com.zalronix.zybuilder.common.LoginPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 免费试听
 */
public class ZYFreeAuditionsActivity extends BaseActivity implements ZPlayer.PlayerControl, AddressApi.AddressCallback, PackageConfigContract.PackageConfigView, FreeAuditionsContract.FreeAuditionsView {
    public static final int SPAN_COUNT = 2;
    @BindView(R.id.view_super_player)
    ZPlayer viewSuperPlayer;
    /**
     * Not bound by ButterKnife; initData looks it up with findViewById before setting the subject
     * name on it.
     */
    TextView titleView;
    @BindView(R.id.free_backImage)
    ImageView freeBackImage;
    @BindView(R.id.free_layout)
    LinearLayout freeLayout;
    @BindView(R.id.free_recycle)
    RecyclerView freeRecycle;
    @BindView(R.id.free_relative)
    RelativeLayout freeRelative;
    private FreeAuditionsAdapter lessonAdapter;
    private String directoryId;
    private int subjectId;
    private String subjectName;
    private String shareUrl;
    /**
     * Read from the "Backstage" setting in initData; when true, onResume and onPause leave the
     * player alone.
     */
    private boolean isBackstage;
    private ShareDialog shareDialog;
    private ShareBean shareBean;
    private LivePresenter playPresenter;
    /**
     * Stays 0 in this class; it is written into each cached record and is part of the key that
     * decides insert or update.
     */
    private int classId = 0;
    /**
     * Offset handed to play(); either the stored position of the new lesson or 0.
     */
    private int seekPosition;
    private int savedPosition;
    private List<ZYFreeAuditionsBean.DataBean> lessonList;
    /**
     * Setting key of the lesson now playing. It is null until a lesson starts, and it is always
     * updated after the outgoing lesson's position has been saved under the old key.
     */
    private String currentLessonKey;
    private Date createDate;
    private Date updateDate;
    private String currentTimeText;
    private SimpleDateFormat dateFormat;
    private int watchSeconds = 0;
    /**
     * Holds "data", the session start time set in initData, and the tick count that timerHandler
     * writes each second.
     */
    private JSONObject playTimeJson;
    /**
     * One worker thread, so the caching tasks from onLessonsLoaded run one at a time in submission
     * order, off the main thread.
     */
    private ExecutorService downloadExecutor = Executors.newFixedThreadPool(1);
    /**
     * Null until onServiceConnected runs; while null, downloadLesson updates the record's status
     * but neither starts nor pauses anything.
     */
    private ZYDownloadService.DownloadBinder downloadBinder;
    private FreeAuditionsPresenter directoryPresenter;
    private LoginStartupTask packagePresenter;
    /**
     * 下载
     */
    public static final int MSG_DOWNLOAD = 4;
    /**
     * Set from the download message after downloadLesson has run; cacheLesson copies whatever
     * value it holds when its task runs.
     */
    private int examId;
    private int courseId;
    private boolean isSdCardChecked = false;
    @SuppressLint("HandlerLeak")
    private Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_DOWNLOAD:
                    Bundle data = msg.getData();
                    if (data != null) {
                        // downloadLesson runs before examId is updated, so it works with the
                        // previous value; the "examId" string must be a decimal integer or
                        // parseInt throws.
                        downloadLesson(data.getInt("server_id"));
                        examId = Integer.parseInt(data.getString("examId"));
                    }
                    break;
            }
        }
    };
    private int watchSecondsCounter = 0;
    // 每秒累加一次观看时长并保存
    @SuppressLint("HandlerLeak")
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    // Dropping any pending tick before re-posting keeps exactly one tick queued,
                    // so an extra sendEmptyMessage(0) cannot double the rate.
                    timerHandler.removeMessages(0);
                    watchSeconds += 1;
                    try {
                        // The count is stored as a string; after three ticks the value is "3".
                        playTimeJson.put("shichang", Integer.toString(watchSeconds));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Saving on every tick keeps the latest count stored, and the next initData
                    // with a network uploads it.
                    SpUtils.put(ZYFreeAuditionsActivity.this, "PlayTime", playTimeJson.toString());
                    timerHandler.sendEmptyMessageDelayed(0, 1000);
                    break;
                case 1:
                    // Sent from onDestroy; removing the queued tick ends the loop because nothing
                    // re-posts it.
                    timerHandler.removeMessages(0);
                    break;
                default:
                    break;
            }
        }
    };
    private long lastTickTime;
    private int pendingCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_free_auditions;
    }

    @Override
    protected void prepare() {
        // From Lollipop on, the status bar is simply coloured. Below that, the window is made
        // translucent and a placeholder view is sized to the status bar height, shown only in
        // portrait.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 5.0 及以上直接设置状态栏颜色
            StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
        } else {
            // 5.0以下用占位视图撑出状态栏高度
            StatusBarUtil.setTranslucent(this);
            View statusBarView = findViewById(R.id.top_statusbar);
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            statusBarView.setLayoutParams(layoutParams);
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                statusBarView.setVisibility(View.VISIBLE);
            } else {
                statusBarView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData() {
        // Adds this activity to the application-level activity list.
        ZYApplicationLike.getInstance().addActivity(this);
        isBackstage = (Boolean) SpUtils.get(this, "Backstage", false);
        titleView = findViewById(R.id.title_auditions);
        playTimeJson = new JSONObject();
        // The session start time is formatted as year-month-day hour:minute:second and stored
        // under "data".
        currentTimeText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        try {
            playTimeJson.put("data", currentTimeText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subjectId = getIntent().getIntExtra("key_free_subjectid", 0);
        subjectName = getIntent().getStringExtra("key_free_name");
        //获取目录id
        directoryId = getIntent().getStringExtra("key_directory_id");
        playPresenter = new LivePresenter(this, this);
        //显示科目名称
        titleView.setText(subjectName);
        // Only with a network: the stored PlayTime from a past session is uploaded first, then the
        // timer starts. The first tick runs later from the message queue and overwrites the stored
        // value with this session's JSON. Without a network the timer never starts, so no time is
        // counted.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (!SpUtils.get(activity, "PlayTime", "").equals("")){
                playPresenter.uploadPlayTime((String) SpUtils.get(this, "PlayTime", ""));
            }
            timerHandler.sendEmptyMessage(0);
        }
        //视频列表
        lessonList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(ZYFreeAuditionsActivity.this, LinearLayoutManager.VERTICAL, false);
        freeRecycle.setLayoutManager(layoutManager);
        // The adapter shares lessonList, so the later addAll plus notifyDataSetChanged in
        // onLessonsLoaded is enough to show the lessons.
        lessonAdapter = new FreeAuditionsAdapter(lessonList, this, freeLayout);
        freeRecycle.setAdapter(lessonAdapter);
        lessonAdapter.setHandler(downloadHandler);
        //获取课程列表
        directoryPresenter = new FreeAuditionsPresenter(this);
        // The result comes back through onLessonsLoaded.
        directoryPresenter.getLessons(directoryId, subjectId);
        packagePresenter = new LoginStartupTask(this);
        // This activity is also the PackageConfigView, whose onPackageConfig updates the play host
        // and protocol used to build lesson URLs.
        packagePresenter.start();
        // The player is set as on-demand rather than live and takes this activity as its
        // PlayerControl. Its complete, progress and error listeners do nothing, and its height is
        // the measured height at this point.
        viewSuperPlayer.setLive(false)
                .setTopBarVisible(false)
                .setBackIconVisible(false)
                .setPlayerControl(this)
                .setScaleType("fitXY")
                .setPlayerSize(0, viewSuperPlayer.getMeasuredHeight())
                .setOnCompleteListener(new Runnable() {
                    @Override
                    public void run() {
                    }
                }).setOnProgressListener(new ZPlayer.OnProgressListener() {
            @Override
            public void onProgress(int progress, int level) {

            }
        }).setOnErrorListener(new ZPlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {

            }
        }).setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {

            @Override
            public void onFullScreenChanged(boolean fullScreen) {
                // Fullscreen adds FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS, and leaving it clears
                // both. On API 19 the placeholder that prepare sized is hidden, and shown again on
                // exit, so it does not take space over the video.
                if (fullScreen) {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    getWindow().setAttributes(attrs);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    if (Build.VERSION.SDK_INT == 19) {
                        findViewById(R.id.top_statusbar).setVisibility(View.GONE);
                    }
                } else if (!fullScreen) {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().setAttributes(attrs);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    if (Build.VERSION.SDK_INT == 19) {
                        findViewById((R.id.top_statusbar)).setVisibility(View.VISIBLE);
                    }
                }

            }
        });


        // The tap path does the same work as startPlayback but inline. It does not mark the
        // selected row or set the tp URL. On mobile data it leaves currentLessonKey unchanged and
        // defers to the dialog, whose continue button runs startPlayback.
        lessonAdapter.setOnItemClickListener(new FreeAuditionsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    directoryPresenter.recordLesson(lessonList.get(position).getLessonId());
                    // The outgoing lesson's position is captured and saved under its old key
                    // before the new key is worked out; otherwise that position would be lost.
                    savedPosition = viewSuperPlayer.getCurrentPosition();
                    //将上一个播放视频的播放进度保存
                    if (currentLessonKey != null) {
                        SpUtils.put(activity, currentLessonKey, savedPosition);
                    }
                    //记录新的监听key
                    final String lessonKey = UserSettings.getUserTableId() + lessonList.get(position).getLessonId();
                    // Only a stored position above 0 resumes; a missing key reads as the default 0
                    // and starts from the beginning.
                    if ((int) SpUtils.get(activity, lessonKey, 0) > 0) {
                        seekPosition = (int) SpUtils.get(activity, lessonKey, 0);
                        Toast.makeText(activity, "继续上一次播放", Toast.LENGTH_SHORT).show();
                    } else {
                        seekPosition = 0;
                    }

                    freeRelative.setVisibility(View.GONE);
                    viewSuperPlayer.setVisibility(View.VISIBLE);
                    // shareUrl changes only when the mid path is non-empty; otherwise it keeps the
                    // previous lesson's URL, or stays null.
                    if (lessonList.get(position).getMidPath() != null && !lessonList.get(position).getMidPath().equals("")) {
                        shareUrl = UserSettings.getPlayProtocol() + "://" + UserSettings.getPlayHost() + "/" + lessonList.get(position).getMidPath();
                    }
                    // Each URL is protocol, "://", host, "/" and a path; the low stream appends
                    // "/low.m3u8" to the top path. All three go through PcdnManager.PCDNAddress
                    // with "vod".
                    String lowPCDNUrl = PcdnManager.PCDNAddress("vod", UserSettings.getPlayProtocol() + "://" + UserSettings.getPlayHost() + "/" + lessonList.get(position).getTsTopUrl() + "/low.m3u8");
                    String highUrl = PcdnManager.PCDNAddress("vod", UserSettings.getPlayProtocol() + "://" + UserSettings.getPlayHost() + "/" + lessonList.get(position).getHighPath());
                    String superUrl = PcdnManager.PCDNAddress("vod", UserSettings.getPlayProtocol() + "://" + UserSettings.getPlayHost() + "/" + lessonList.get(position).getMidPath());

                    viewSuperPlayer.setHighUrl(highUrl);
                    viewSuperPlayer.setSuperURL(superUrl);
                    viewSuperPlayer.setUrl(lowPCDNUrl);
                    // On Wi-Fi playback starts at once; otherwise the dialog asks first, and the
                    // window is dimmed to 0.4 until the dialog is dismissed.
                    if (FileUtils.isWifiConnected(ZYFreeAuditionsActivity.this)) {
                        currentLessonKey = lessonKey;
                        viewSuperPlayer.setTitle(lessonList.get(position).getLessonName())
                                .play(lowPCDNUrl, seekPosition);

                        viewSuperPlayer.start();

                    } else {
                        showMobileNetworkDialog(position, lowPCDNUrl);
                        setWindowAlpha(0.4f);
                    }
                } else {
                    Toast.makeText(activity, "请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
        });

        UserSettings.setInnerStorage(getFilesDir().getAbsolutePath());
        bindDownloadService();
    }

    /**
     * 弹出对话框提示正在使用非WiFi网络
     */
    public void showMobileNetworkDialog(final int position, final String url) {
        // The popup is centred over freeLayout and is focusable, so it takes input until
        // dismissed. Any dismissal restores full window alpha. "Continue" runs startPlayback,
        // which rebuilds the URLs from the position.
        View view = LayoutInflater.from(this).inflate(R.layout.popuwindow_mainlogin, null);
        final PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        TextView tx = view.findViewById(R.id.information);
        tx.setText("你正在使用非wifi网络");
        TextView cancel = view.findViewById(R.id.cancel_login);
        cancel.setText("停止播放");
        TextView ok = view.findViewById(R.id.go_login);
        ok.setText("继续播放");
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(freeLayout, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                startPlayback(position);
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window; it is used to dim the screen behind the
     * mobile-data dialog.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 播放指定课程
     *
     * @param position 从0开始
     */
    public void playLessonAt(int position) {
        // Same network checks as a tap, but it delegates to startPlayback on Wi-Fi; without a
        // network only a toast is shown.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (FileUtils.isWifiConnected(ZYFreeAuditionsActivity.this)) {
                startPlayback(position);
            } else {
                showMobileNetworkDialog(position, "");
                setWindowAlpha(0.4f);
            }
        } else {
            CustomToast.makeText(ZYFreeAuditionsActivity.this, "请检查网络", 1).show();
        }
    }

    private void startPlayback(int position) {
        // Marks the row first, then records the lesson with the presenter, saves the outgoing
        // position under the old key, and only after that moves currentLessonKey to the new
        // lesson.
        lessonAdapter.setSelectedPosition(position);
        directoryPresenter.recordLesson(lessonList.get(position).getLessonId());
        savedPosition = viewSuperPlayer.getCurrentPosition();
        //将上一个播放视频的播放进度保存
        if (currentLessonKey != null) {
            SpUtils.put(activity, currentLessonKey, savedPosition);
        }
        //记录新的监听key
        currentLessonKey = UserSettings.getUserTableId() + lessonList.get(position).getLessonId();
        // The stored position is read under the new key; for example, a stored 0 or a missing
        // entry starts from 0, and any larger value resumes there with a toast.
        if ((int) SpUtils.get(activity, currentLessonKey, 0) > 0) {
            seekPosition = (int) SpUtils.get(activity, currentLessonKey, 0);
            CustomToast.makeText(ZYFreeAuditionsActivity.this, "继续上一次播放", 1).show();
        } else {
            seekPosition = 0;
        }
        freeRelative.setVisibility(View.GONE);
        viewSuperPlayer.setVisibility(View.VISIBLE);
        if (lessonList.get(position).getMidPath() != null && !lessonList.get(position).getMidPath().equals("")) {
            shareUrl = UserSettings.getPlayProtocol() + "://" + UserSettings.getPlayHost() + "/" + lessonList.get(position).getMidPath();
        }
        // tpUrl is the low-stream address without the PcdnManager wrapping; the other three are
        // wrapped.
        String tpUrl = UserSettings.getPlayProtocol() + "://" + UserSettings.getPlayHost() + "/" + lessonList.get(position).getTsTopUrl() + "/low.m3u8";
        String lowUrl = PcdnManager.PCDNAddress("vod", UserSettings.getPlayProtocol() + "://" + UserSettings.getPlayHost() + "/" + lessonList.get(position).getTsTopUrl() + "/low.m3u8");
        String highUrl = PcdnManager.PCDNAddress("vod", UserSettings.getPlayProtocol() + "://" + UserSettings.getPlayHost() + "/" + lessonList.get(position).getHighPath());
        String superUrl = PcdnManager.PCDNAddress("vod", UserSettings.getPlayProtocol() + "://" + UserSettings.getPlayHost() + "/" + lessonList.get(position).getMidPath());

        viewSuperPlayer.setTpUrl(tpUrl);
        viewSuperPlayer.setHighUrl(highUrl);
        viewSuperPlayer.setSuperURL(superUrl);
        viewSuperPlayer.setUrl(lowUrl);
        viewSuperPlayer.setTitle(lessonList.get(position).getLessonName())
                .play(lowUrl, seekPosition);

        viewSuperPlayer.start();
    }

    @Override
    public void onLessonsLoaded(final ZYFreeAuditionsBean lessons) {
        // The result is compared as the string "true"; any other value shows the server's error
        // message.
        if (lessons.getResult().equals("true")) {
            if (lessons.getData() != null && lessons.getData().size() > 0) {
                // The first lesson is flagged both in the adapter data and in the player's own
                // list, which holds each lesson's name and index.
                lessons.getData().get(0).setRecod(true);
                lessonList.addAll(lessons.getData());
                lessonAdapter.notifyDataSetChanged();
                if (viewSuperPlayer != null) {
                    List<ZYPlayerListBean> playerListBeans = new ArrayList<>();
                    for (int j = 0; j < lessons.getData().size(); j++) {
                        ZYPlayerListBean zyPlayerListBean = new ZYPlayerListBean();
                        if (j == 0) {
                            zyPlayerListBean.setRecod(true);
                        }
                        zyPlayerListBean.setLessonName(lessons.getData().get(j).getLessonName());
                        zyPlayerListBean.setPostion(j);
                        playerListBeans.add(zyPlayerListBean);
                    }
                    viewSuperPlayer.setPlayerList(playerListBeans);
                }
                /**
                 * 默认选中第一课
                 */
                playLessonAt(0);
                // One caching task per lesson; the loop index is copied to a final local so each
                // task reads its own entry.
                for (int i = 0; i < lessons.getData().size(); i++) {
                    final int position = i;
                    downloadExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            cacheLesson(lessons.getData().get(position));
                        }
                    });
                }
            } else {
                Toast.makeText(this.activity, "暂无视频", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this.activity, lessons.getErrMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 缓存课程数据到数据库
     */
    public void cacheLesson(ZYFreeAuditionsBean.DataBean lesson) {
        // Builds a local record for the lesson with empty download and play URLs. The lesson type
        // must parse as an integer for the order id. The user group id goes into iconPath. Runs on
        // the executor thread.
        CourseDownload download = new CourseDownload();
        download.serverId = lesson.getLessonId();
        download.examId = examId;
        download.classId = classId;
        download.name = lesson.getLessonName();

        download.downloadUrl = "";
        download.playUrl = "";
        download.tstopUrl = lesson.getTsTopUrl();
        download.orderId = Integer.parseInt(lesson.getLessonType());

        download.iconPath = LoginPrefs.getUserGroupId();
        // A record with the same server id, examId and classId is updated; otherwise a new one is
        // inserted, so reloading the list does not create duplicates.
        if (!ExamDatabaseHelper.hasVideoRecord(activity, download.serverId, examId, download.classId)) {
            download.insert(activity);
        } else {
            download.update(activity);
        }
    }

    /**
     * Rebinds the service on every call; when no preferred download directory exists, it only
     * shows a toast.
     */
    private void downloadLesson(int lessonId) {
        bindDownloadService();
        if (FileUtils.getPreferredDownloadDir(activity) == null) {
            Toast.makeText(activity, "未检测到有SD卡不能缓存视频", Toast.LENGTH_SHORT).show();
        } else {
            CourseDownload download = ExamDatabaseHelper.getVideoRecord(activity, lessonId);
            String tsTopUrl = download.tstopUrl;
            // For a non-empty top path that has no task in the service, the stored status is
            // toggled: waiting becomes paused, and anything else becomes waiting. A path that
            // already has a task returns at once.
            if (tsTopUrl.length() > 0) {
                if (ZYDownloadService.downloadTasks.containsKey(tsTopUrl)) {
                    /**
                     * 任务已经在了
                     */
                    return;
                } else {
                    /**
                     * 任务不在，修改状态
                     */
                    if (download.downloadStatus == CourseDownload.stateWaiting) {
                        ExamDatabaseHelper.updateDownloadStatus(activity, lessonId, CourseDownload.statePaused);
                    } else {
                        ExamDatabaseHelper.updateDownloadStatus(activity, lessonId, CourseDownload.stateWaiting);
                    }
                }
            }
            if (downloadBinder != null) {
                // This checks the status read before the toggle. For example, a record that was
                // waiting is first set to paused, then, because it was not downloading, set to
                // downloading and started. A record that was downloading is paused through the
                // binder.
                if (download.downloadStatus == CourseDownload.stateDownloading) {
                    downloadBinder.pauseDownload(lessonId);
                } else {
                    ExamDatabaseHelper.updateDownloadStatus(activity, lessonId, CourseDownload.stateDownloading);
                    downloadBinder.startDownload(lessonId);
                }
            }
        }
    }

    /**
     * Binds through the application context with BIND_AUTO_CREATE, so the service is created if
     * needed; onDestroy unbinds through the same context.
     */
    private void bindDownloadService() {
        Intent downloadIntent = new Intent(activity, ZYDownloadService.class);
        activity.getApplicationContext().bindService(downloadIntent, downloadConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection downloadConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("service disconnected", name + "");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast only holds when the service returns its own DownloadBinder.
            downloadBinder = ((ZYDownloadService.DownloadBinder) service);
        }
    };

    @Override
    public void onPackageConfig(ZYPackage zyp) {
        // Each value is copied only when non-empty, so a blank field keeps the current setting;
        // new values apply to URLs built after this point.
        if (!TextUtils.isEmpty(zyp.getSiteBoFangValue())) {
            UserSettings.setPlayHost(zyp.getSiteBoFangValue());
        }
        if (!TextUtils.isEmpty(zyp.getSiteDownValue())) {
            UserSettings.setDownHost(zyp.getSiteDownValue());
        }
        if (!TextUtils.isEmpty(zyp.getSiteBoFangProtocol())) {
            UserSettings.setPlayProtocol(zyp.getSiteBoFangProtocol());
        }
        if (!TextUtils.isEmpty(zyp.getSiteDownProtocol())) {
            UserSettings.setDownProtocol(zyp.getSiteDownProtocol());
        }
        if (!TextUtils.isEmpty(zyp.getCloseDown())) {
            UserSettings.setCloseDown(zyp.getCloseDown());
        }
        if (!TextUtils.isEmpty(zyp.getSiteBoFangPCDN())) {
            UserSettings.setPlayPcdn(zyp.getSiteBoFangPCDN());
        }
        if (!TextUtils.isEmpty(zyp.getSiteDownPCDN())) {
            UserSettings.setDownPcdn(zyp.getSiteDownPCDN());
        }
    }

    @Override
    public void onWifiConnected() {
        // The four network callbacks only show a toast naming the current connection state.
        Toast.makeText(ZYFreeAuditionsActivity.this, "当前网络环境是WIFI", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMobileConnected() {
        Toast.makeText(ZYFreeAuditionsActivity.this, "当前网络环境是手机网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkDisconnected() {
        Toast.makeText(ZYFreeAuditionsActivity.this, "网络链接断开", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNoNetwork() {
        Toast.makeText(ZYFreeAuditionsActivity.this, "无网络链接", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is resumed here and paused in onPause only when background play is off.
        if (!isBackstage && viewSuperPlayer != null) {
            this.viewSuperPlayer.resume();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isBackstage && viewSuperPlayer != null) {
            this.viewSuperPlayer.pause();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the current position under the active lesson's key each time the activity stops.
        int playingFrame = viewSuperPlayer.getCurrentPosition();
        SpUtils.put(this, currentLessonKey, playingFrame);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: release the player, stop the tick, clear any queued messages, then shut
        // down the executor, which refuses new tasks but lets queued caching finish, and finally
        // unbind the service.
        if (viewSuperPlayer != null) {
            viewSuperPlayer.release();
        }
        timerHandler.sendEmptyMessage(1);
        timerHandler.removeCallbacksAndMessages(null);
        downloadExecutor.shutdown();
        activity.getApplicationContext().unbindService(downloadConnection);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (viewSuperPlayer != null) {
            viewSuperPlayer.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        // The player handles back first; the activity closes only when the player does not take
        // the press, or when there is no player.
        if (viewSuperPlayer == null || !viewSuperPlayer.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onStudyTimeUploaded(ZYAddressDelete mAddressDelete) {
        // Only a "false" result is reported; any other result is silent.
        if (mAddressDelete.getResult().equals("false")) {
            Toast.makeText(this, "时间上传失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Back closes the activity; the other two ids open the share dialog or start
     * ZYFuntalkActivity.
     */
    @OnClick({R.id.free_backImage, R.id.activity_free_audition_fx, R.id.activity_free_audition_zx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.free_backImage:
                finish();
                break;
            case R.id.activity_free_audition_fx:
                shareDialog = new ShareDialog(this);
                shareDialog.setShareListener(shareListener);
                shareDialog.show();
                break;
            case R.id.activity_free_audition_zx:
                Intent intent = new Intent(this, ZYFuntalkActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private ShareListener shareListener = new ShareListener() {
        @Override
        public void onShare(final ShareBean shareBean) {
            // The chosen target is kept for shareLesson. The share panel is dismissed right after
            // the permission request is made, and shareLesson runs from that request's callback
            // whatever value it passes.
            ZYFreeAuditionsActivity.this.shareBean = shareBean;
            DialogUtils.requestPermission(ZYFreeAuditionsActivity.this, 8, new DialogUtils.ChooseCallback() {
                @Override
                public void onChoose(int which) {
                    shareLesson();
                }
            });
            // 分享面板隐藏
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        }
    };

    /**
     * 分享方法
     */
    private void shareLesson() {
        // Shares only when a URL has been set by a lesson with a non-empty mid path; otherwise it
        // shows a message that no share URL exists.
        if (!TextUtils.isEmpty(shareUrl)) {
            ShareHelper shareHelper = new ShareHelper(ZYFreeAuditionsActivity.this);
            shareHelper.share(shareBean.getSnsPlatform(), getString(R.string.app_name), getString(R.string.strShare), shareUrl);
        } else {
            onMessageRes(R.string.strShareUrlNotExist);
        }
    }
}
