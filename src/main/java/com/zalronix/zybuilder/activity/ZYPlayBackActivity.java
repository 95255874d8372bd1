/*
 * Plays a course's recorded lessons. It loads the lesson list through LessonListPresenter, shows
 * it in a RecyclerView and in the ZPlayer playlist, and plays a tapped lesson from PCDN-mapped
 * stream URLs, asking first when the connection is not Wi-Fi. Each lesson's playback position is
 * saved in SpUtils under a per-user, per-lesson key when another lesson starts and in onStop, and
 * read back as the seek point. A one-second Handler loop counts watched seconds into a JSON record
 * kept under "PlayTime", which initData uploads on the next launch. Every loaded lesson is also
 * written to the download database on a single worker thread, and the same Handler starts lesson
 * downloads through the bound ZYDownloadService.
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
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.edge.pcdn.PcdnManager;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.ZPlayer;
import com.zalronix.zybuilder.adapter.PlatAdapter;
import com.zalronix.zybuilder.common.LoginPrefs;
import com.zalronix.zybuilder.common.UserSettings;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.ZYAddressDelete;
import com.zalronix.zybuilder.httpbean.ZYPlayLuBoBean;
import com.zalronix.zybuilder.httpbean.ZYPlayerListBean;
import com.zalronix.zybuilder.presenter.LessonListPresenter;
import com.zalronix.zybuilder.presenter.LivePresenter;
import com.zalronix.zybuilder.contract.AddressApi;
import com.zalronix.zybuilder.contract.AddressDeleteContract;
import com.zalronix.zybuilder.service.CourseDownload;
import com.zalronix.zybuilder.service.ExamDatabaseHelper;
import com.zalronix.zybuilder.service.ZYDownloadService;
import com.zalronix.zybuilder.utils.CustomToast;
import com.zalronix.zybuilder.utils.FileUtils;
import com.zalronix.zybuilder.utils.NetworkUtils;
import com.zalronix.zybuilder.utils.SpUtils;
import com.zalronix.zybuilder.utils.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the play-time upload result in onStudyTimeUploaded and the lesson list in
 * onLessonsLoaded; its four network callbacks are empty.
 */
public class ZYPlayBackActivity extends BaseActivity implements ZPlayer.PlayerControl, AddressDeleteContract.AddressDeleteCallback, AddressApi.AddressCallback {

    @BindView(R.id.view_super_player)
    ZPlayer viewSuperPlayer;
    @BindView(R.id.play_text)
    TextView playText;
    @BindView(R.id.plat_recyclerview)
    RecyclerView platRecyclerview;
    @BindView(R.id.play_linout)
    LinearLayout playLinout;
    @BindView(R.id.play_backImage)
    ImageView playBackImage;
    private PlatAdapter lessonAdapter;
    /**
     * Shared with PlatAdapter, so addAll followed by notifyDataSetChanged is enough to show new
     * lessons; positions from the adapter index into this list.
     */
    private List<ZYPlayLuBoBean.DataBean> lessonList;
    /**
     * SpUtils key of the lesson now in the player. It is null until the first lesson starts, so
     * the save-before-switch steps skip it on the first play.
     */
    private String currentLessonKey;
    /**
     * Start point passed to play(): the stored position for the lesson when it is above 0,
     * otherwise 0.
     */
    private int seekPosition;
    private int playPosition;
    private LivePresenter playRecordPresenter;
    /**
     * Study-time record: "data" holds the time the screen opened and "shichang" the seconds
     * counted by the timer; its JSON text is stored under "PlayTime".
     */
    private JSONObject playRecord;
    private String recordDate;
    /**
     * Read once from the "Backstage" setting; when it is true, onPause and onResume leave the
     * player running.
     */
    private boolean inBackstage;
    private LessonListPresenter lessonListPresenter;

    /**
     * With one thread, the addDownloadTask jobs run one at a time in the order they were
     * submitted.
     */
    private ExecutorService lessonCacheExecutor = Executors.newFixedThreadPool(1);// 创建线程池

    private int playedSeconds = 0;

    /**
     * Only subjectId and directoryId are assigned here, from the intent extras, and both go into
     * every download row.
     */
    private int subjectId, classTypeId, directoryId, courseId, lessonIndex;
    private ZYDownloadService.DownloadBinder downloadBinder;

    @SuppressLint("HandlerLeak")
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is a self-rescheduling one-second tick, 1 stops it, and 4 asks for a
            // lesson download.
            switch (msg.what) {
                case 0:
                    // Removing any pending tick first keeps at most one tick queued, so an extra
                    // sendEmptyMessage(0) cannot make seconds count twice.
                    timerHandler.removeMessages(0);
                    playedSeconds++;
                    try {
                        // After 90 ticks this stores "90". The record is saved on every tick, so
                        // an interrupted session still leaves its count for the next upload.
                        playRecord.put("shichang", Integer.toString(playedSeconds));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SpUtils.put(ZYPlayBackActivity.this, "PlayTime", playRecord.toString());//存入下次回显使用
                    timerHandler.sendEmptyMessageDelayed(0, 1000);
                    break;
                case 1:
                    // Only drops the pending tick; playedSeconds is kept, so a later message 0
                    // continues from the same count.
                    timerHandler.removeMessages(0);
                    break;
                case 4:
                    // This Handler is given to PlatAdapter in initData. If "server_id" is absent,
                    // getInt yields 0.
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        int id = bundle.getInt("server_id");
                        startDownloadLesson(id);
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    protected void prepare() {
        // From Lollipop on, the status bar is tinted directly. Older versions make it translucent
        // and size the top_statusbar placeholder to its height so content stays below it, and show
        // the placeholder only in portrait.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//当手机版本是5.0以上的时候
            StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
        } else {
            StatusBarUtil.setTranslucent(this);
            View statusBarView = findViewById(R.id.top_statusbar);
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            statusBarView.setLayoutParams(layoutParams);
            int i = getResources().getConfiguration().orientation;
            if (i == Configuration.ORIENTATION_PORTRAIT) {
                statusBarView.setVisibility(View.VISIBLE);
            } else {
                statusBarView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData() {
        ZYApplicationLike.getInstance().addActivity(this);
        lessonList = new ArrayList<>();
        // The default false means the player pauses and resumes with the activity unless the
        // setting was stored as true.
        inBackstage = (boolean) SpUtils.get(this, "Backstage", false);
        playRecord = new JSONObject();
        recordDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        try {
            playRecord.put("data", recordDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        playRecordPresenter = new LivePresenter(ZYPlayBackActivity.this, this);
        // Without a network, the previous record is not uploaded and the timer is not started, so
        // offline watching is not counted.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // The upload reads the stored record before the first tick overwrites "PlayTime" with
            // this session's record.
            if (!SpUtils.get(activity, "PlayTime", "").equals(""))
                playRecordPresenter.uploadPlayTime((String) SpUtils.get(this, "PlayTime", ""));
            timerHandler.sendEmptyMessage(0);
        }
        lessonListPresenter = new LessonListPresenter(this);
        Intent intent = getIntent();
        String speaker = intent.getStringExtra("subj");
        String recordId = intent.getStringExtra("subjectID");
        String courseID = intent.getStringExtra("classTypeId");
        String courseTime = intent.getStringExtra("key_directory_id");
        // The download rows keep the subject and directory; an opener without them leaves 0.
        subjectId = recordId == null ? 0 : Integer.parseInt(recordId);
        directoryId = courseTime == null ? 0 : Integer.parseInt(courseTime);
        // The raw extra strings go to the presenter; the list arrives later in onLessonsLoaded.
        lessonListPresenter.loadLessonList(recordId, courseID, courseTime);
        playText.setText(speaker);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        platRecyclerview.setLayoutManager(linearLayoutManager);
        platRecyclerview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        lessonAdapter = new PlatAdapter(this, lessonList, playLinout);
        lessonAdapter.setHandler(timerHandler);
        platRecyclerview.setAdapter(lessonAdapter);
        // The back image is hidden when playback starts and shown again on completion; the
        // progress and error listeners do nothing.
        viewSuperPlayer.setShowControls(false)
                .setLockEnabled(false)
                .setPlayerControl(this)
                .setScaleType("fitXY")
                .setPlayerSize(0, viewSuperPlayer.getMeasuredHeight())
                .setOnPlayStartListener(new ZPlayer.OnPlayStartListener() {
                    @Override
                    public void onPlayStart() {
                        playBackImage.setVisibility(View.GONE);
                    }
                })
                .setOnCompleteListener(new Runnable() {
                    @Override
                    public void run() {
                        playBackImage.setVisibility(View.VISIBLE);
                    }
                })
                .setOnProgressListener(new ZPlayer.OnProgressListener() {
                    @Override
                    public void onProgress(int position, int duration) {

                    }
                })
                .setOnErrorListener(new ZPlayer.OnErrorListener() {
                    @Override
                    public void onError(int what, int extra) {

                    }
                })
                .setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {
                    @Override
                    public void onFullScreenChanged(boolean isFullScreen) {
                        // Entering full screen sets FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS, and
                        // on API 19 also hides the placeholder status bar view that prepare uses
                        // below Lollipop. Leaving full screen undoes all three.
                        if (isFullScreen) {
                            WindowManager.LayoutParams attrs = getWindow().getAttributes();
                            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                            getWindow().setAttributes(attrs);
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                            if (android.os.Build.VERSION.SDK_INT == 19) {
                                findViewById(R.id.top_statusbar).setVisibility(View.GONE);
                            }
                        } else if (!isFullScreen) {
                            WindowManager.LayoutParams attrs = getWindow().getAttributes();
                            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            getWindow().setAttributes(attrs);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                            if (android.os.Build.VERSION.SDK_INT == 19) {
                                findViewById(R.id.top_statusbar).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
        lessonAdapter.setOnItemClickListener(new PlatAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    // The outgoing lesson's position is saved under the old key before
                    // currentLessonKey moves to the new lesson. Progress here is keyed by the
                    // user table id followed by the lesson id.
                    playPosition = viewSuperPlayer.getCurrentPosition();//获取上一次播放时的时间节点
                    if (currentLessonKey != null) {
                        SpUtils.put(activity, currentLessonKey, playPosition);//按课程保存当前播放的时间节点。
                    }
                    final String lessonKey = UserSettings.getUserTableId() + lessonList.get(position).getLessonId();//获取当前点击的课程编号
                    if ((int) SpUtils.get(activity, lessonKey, 0) > 0) {//继续上一次点播进度
                        seekPosition = (int) SpUtils.get(activity, lessonKey, 0);
                        Toast.makeText(activity, "继续上一次播放", Toast.LENGTH_SHORT).show();
                    } else {
                        seekPosition = 0;
                    }
                    String lowPlayUrl = PcdnManager.PCDNAddress("vod", UserSettings.getBofangProtocol() + "://" + UserSettings.getSiteType() + "/" + lessonList.get(position).getTsTopUrl()) + "/low.m3u8";
                    String PcdnHight = PcdnManager.PCDNAddress("vod", UserSettings.getBofangProtocol() + "://" + UserSettings.getSiteType() + "/" + lessonList.get(position).getHighPath());
                    String PcdnMid = PcdnManager.PCDNAddress("vod", UserSettings.getBofangProtocol() + "://" + UserSettings.getSiteType() + "/" + lessonList.get(position).getMidPath());

                    viewSuperPlayer.setHighUrl(PcdnHight);
                    viewSuperPlayer.setSuperURL(PcdnMid);
                    // On Wi-Fi the key moves and the lesson plays at once. Otherwise the key is
                    // left unchanged here, and the dialog's continue button goes through
                    // playLessonAt, which saves the position and sets the key itself.
                    if (FileUtils.isWifiConnected(ZYPlayBackActivity.this)) {
                        currentLessonKey = lessonKey;
                        viewSuperPlayer.setTitle(lessonList.get(position).getLessonName())//设置标题
                                .play(lowPlayUrl, seekPosition);
                        viewSuperPlayer.start();
                    } else {
                        // Dims the window behind the popup; the popup's dismiss listener restores
                        // full opacity.
                        setWindowAlpha(0.4f);
                        showMobileNetworkDialog(position, lowPlayUrl);
                    }
                } else {
                    Toast.makeText(activity, "请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
        });
        UserSettings.setInnerStorage(getFilesDir().getAbsolutePath());//存入内部存储地址
        // Binding early gives the binder time to connect before the first download request
        // arrives.
        bindDownloadService();
    }

    /**
     * Both buttons dismiss the popup, which restores the window alpha. Continue then plays the
     * lesson through playLessonAt, and stop leaves the current playback as it is.
     */
    public void showMobileNetworkDialog(final int postion, final String lowPlayUrl) {
        View mMenuView = LayoutInflater.from(this).inflate(R.layout.popuwindow_mainlogin, null);// 引入窗口配置文件
        //1.构造一个PopupWindow，参数依次是宽高
        final PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(mMenuView);//设置PopupWindow显示的内容
        TextView textView = mMenuView.findViewById(R.id.information);//获取提示控件
        textView.setText("你正在使用非wifi网络");
        TextView goLogin = mMenuView.findViewById(R.id.go_login);//获取去登录控件
        goLogin.setText("继续播放");
        TextView cancelLogin = mMenuView.findViewById(R.id.cancel_login);//获取取消登录控件
        cancelLogin.setText("停止播放");
        //2.设置显示的动画
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        //3.设置焦点
        popupWindow.setFocusable(true);
        //4.设置点击屏幕其他地方时popupWindow不消失
        popupWindow.setOutsideTouchable(false);
        //5.设置popupWindow显示的位置
        popupWindow.showAtLocation(playLinout, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        cancelLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();//暗退弹窗
            }
        });
        goLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();//暗退弹窗
                playLessonAt(postion);
            }
        });
    }

    /**
     * Applies to the whole activity window: 0.4 dims it behind a popup, and 1 restores it.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Runs on lessonCacheExecutor, not the main thread. It records one lesson as a download row
     * with empty download and play URLs, keeping its TS path, lesson type as orderId, and the user
     * group id in iconPath.
     */
    public void addDownloadTask(ZYPlayLuBoBean.DataBean dataBean) {
        CourseDownload course = new CourseDownload();
        course.serverId = dataBean.getLessonId();
        course.examId = subjectId;
        course.classId = directoryId;
        String courseName = dataBean.getLessonName();
        course.name = courseName;
        course.downloadUrl = "";
        course.playUrl = "";
        course.tstopUrl = dataBean.getTsTopUrl();
        course.orderId = dataBean.getLessonType();
        course.iconPath = LoginPrefs.getUserGroupId();
        // The row is looked up by lesson, subject and directory. Loading the same list again
        // therefore updates the existing rows.
        if (!ExamDatabaseHelper.hasVideoRecord(activity, course.serverId, subjectId, course.classId)) {
            course.insert(activity);
        } else {
            course.update(activity);
        }
    }

    /**
     * Handles message 4. A download is refused when no preferred download directory exists. The
     * row is read once, and its status is checked from that copy even after the database is
     * updated below.
     */
    private void startDownloadLesson(int clickid) {
        bindDownloadService();
        if (FileUtils.getPreferredDownloadDir(activity) == null) {
            Toast.makeText(activity, "未检测到有SD卡不能缓存课件", Toast.LENGTH_SHORT).show();
        } else {
            CourseDownload courseDownload = ExamDatabaseHelper.getVideoRecord(activity, clickid);
            String tstopUrl = courseDownload.tstopUrl;
            // A lesson whose TS path already has a task in downloadTasks is left alone. Otherwise
            // the stored status flips between waiting and paused.
            if (tstopUrl.length() > 0) {
                if (ZYDownloadService.downloadTasks.containsKey(tstopUrl)) return;
                if (courseDownload.downloadStatus == CourseDownload.stateWaiting) {
                    ExamDatabaseHelper.updateDownloadStatus(activity, clickid, CourseDownload.statePaused);
                } else {
                    ExamDatabaseHelper.updateDownloadStatus(activity, clickid, CourseDownload.stateWaiting);
                }
            }
            // bindService connects asynchronously and downloadBinder is set only in
            // onServiceConnected. Until then, only the database status changes and no download
            // starts.
            if (downloadBinder != null) {
                if (courseDownload.downloadStatus == CourseDownload.stateDownloading) {
                    downloadBinder.startDownload(clickid);
                } else {
                    ExamDatabaseHelper.updateDownloadStatus(activity, clickid, CourseDownload.stateDownloading);
                    downloadBinder.startDownload(clickid);
                }
            }
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("service disconnected", "" + name);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Kept for startDownloadLesson. The cast holds only for ZYDownloadService's own
            // binder.
            downloadBinder = (ZYDownloadService.DownloadBinder) service;
        }
    };

    private void bindDownloadService() {
        Intent intent = new Intent(activity, ZYDownloadService.class);
        // Bound on the application context, and onDestroy unbinds on the same context, so the pair
        // must stay matched.
        activity.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Same network rule as a tap on the list: no network shows a toast, Wi-Fi plays at once, and
     * anything else asks first.
     */
    public void playLessonWithNetworkCheck(int position) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (FileUtils.isWifiConnected(this)) {
                playLessonAt(position);
            } else {
                setWindowAlpha(0.4f);
                showMobileNetworkDialog(position, "");
            }
        } else {
            CustomToast.makeText(this, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Also highlights the row in the adapter. It saves the outgoing lesson's position under the
     * old key before the key changes, so switching from lesson A to B stores A's position and
     * looks up B's.
     */
    private void playLessonAt(int position) {
        lessonAdapter.setSelectedPosition(position);
        playPosition = viewSuperPlayer.getCurrentPosition();//获取上一次播放时的时间节点
        if (currentLessonKey != null) {
            SpUtils.put(activity, currentLessonKey, playPosition);//按课程保存当前播放的时间节点。
        }
        currentLessonKey = UserSettings.getUserTableId() + lessonList.get(position).getLessonId();//获取当前点击的课程编号
        if ((int) SpUtils.get(activity, currentLessonKey, 0) > 0) {//继续上一次点播进度
            seekPosition = (int) SpUtils.get(activity, currentLessonKey, 0);
            CustomToast.makeText(this, "继续上一次播放", Toast.LENGTH_SHORT).show();
        } else {
            seekPosition = 0;
        }
        // The plain, non-PCDN low-stream URL is given to the player through setTpUrl, while
        // playback itself starts from the PCDN-mapped URL.
        String VideoAddress = lessonList.get(position).getTsTopUrl();
        String switchUrls = UserSettings.getBofangProtocol() + "://" + UserSettings.getSiteType() + "/" + VideoAddress + "/low.m3u8";
        String PcdnPlayUrl = PcdnManager.PCDNAddress("vod", UserSettings.getBofangProtocol() + "://" + UserSettings.getSiteType() + "/" + lessonList.get(position).getTsTopUrl()) + "/low.m3u8";
        String PcdnHight = PcdnManager.PCDNAddress("vod", UserSettings.getBofangProtocol() + "://" + UserSettings.getSiteType() + "/" + lessonList.get(position).getHighPath());
        String PcdnMid = PcdnManager.PCDNAddress("vod", UserSettings.getBofangProtocol() + "://" + UserSettings.getSiteType() + "/" + lessonList.get(position).getMidPath());
        viewSuperPlayer.setHighUrl(PcdnHight);
        viewSuperPlayer.setSuperURL(PcdnMid);
        viewSuperPlayer.setTpUrl(switchUrls);
        viewSuperPlayer.setTitle(lessonList.get(position).getLessonName())//设置标题
                .play(PcdnPlayUrl, seekPosition);
        viewSuperPlayer.start();
    }

    @Override
    public void onWifiConnected() {
    }

    @Override
    public void onMobileConnected() {
    }

    @Override
    public void onNetworkDisconnected() {
    }

    @Override
    public void onNoNetwork() {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving here means reopening the same lesson later finds a stored position above 0 and
        // resumes from it.
        int position = viewSuperPlayer.getCurrentPosition();
        SpUtils.put(this, currentLessonKey, position);//保存当前播放的时间节点。
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both methods are skipped when background playback is on, so audio keeps playing while
        // the activity is hidden.
        if (!inBackstage && viewSuperPlayer != null) {
            viewSuperPlayer.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!inBackstage && viewSuperPlayer != null) {
            viewSuperPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player and clears every queued Handler message so no tick runs after
        // destruction. shutdown lets already queued database jobs finish. The unbind pairs with
        // the bind on the application context.
        if (viewSuperPlayer != null) {
            viewSuperPlayer.release();
        }
        timerHandler.sendEmptyMessage(1);
        timerHandler.removeCallbacksAndMessages(null);
        lessonCacheExecutor.shutdown();
        activity.getApplicationContext().unbindService(serviceConnection);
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
        // The player gets the back press first; the activity closes only when handleBackPressed
        // returns false or the player is gone.
        if (viewSuperPlayer == null || !viewSuperPlayer.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onStudyTimeUploaded(ZYAddressDelete addressDelete) {

    }

    @OnClick(R.id.play_backImage)
    public void onClick() {
        finish();
    }

    @Override
    public void onLessonsLoaded(ZYPlayLuBoBean lessonListBean) {
        // Acts only on a "true" result with at least one lesson. The first lesson is flagged both
        // in the list data and in the player's playlist, and each playlist entry carries its list
        // index.
        if (lessonListBean.getResult().equals("true") && lessonListBean.getData() != null && lessonListBean.getData().size() > 0) {
            lessonListBean.getData().get(0).setRecod(true);//标记第一个
            lessonList.addAll(lessonListBean.getData());
            lessonAdapter.notifyDataSetChanged();
            if (viewSuperPlayer != null) {//将课程列表给播放器
                List<ZYPlayerListBean> list = new ArrayList<>();
                for (int i = 0; i < lessonListBean.getData().size(); i++) {
                    ZYPlayerListBean bean = new ZYPlayerListBean();
                    if (i == 0) {
                        bean.setRecod(true);
                    }
                    bean.setLessonName(lessonListBean.getData().get(i).getLessonName());
                    bean.setPostion(i);
                    list.add(bean);
                }
                viewSuperPlayer.setPlayerList(list);
            }
            // One job per lesson in lessonList. Because the list accumulates across loads, a
            // repeated load queues earlier lessons again, and addDownloadTask then updates their
            // rows.
            for (int i = 0; i < lessonList.size(); i++) {
                final int itemIndex = i;//把索引变成final类型就可以
                lessonCacheExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        addDownloadTask(lessonList.get(itemIndex));
                    }
                });
            }
        }
    }
}
