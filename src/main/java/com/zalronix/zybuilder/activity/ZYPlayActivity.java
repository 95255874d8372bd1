/*
 * Plays the recorded lessons of one course and keeps track of viewing time, resume positions and
 * offline copies. initData reads the intent extras, configures the ZPlayer, binds
 * ZYDownloadService and asks LessonListPresenter for the lessons. It also starts a once-per-second
 * tick on timerHandler that writes the elapsed seconds as JSON under the pref "PlayTime" and saves
 * a play record every 30 ticks. onLessonsLoaded fills the tabs, the list adapter and the player's
 * own list, plays lesson 0, and writes every lesson to the download database on a one-thread
 * executor. VideoEvents from the list either play a lesson or, through timerHandler message 4,
 * start a download through the bound service binder. Resume positions are kept in SpUtils under a
 * key built from the user table id and the lesson id, and the position is written back when
 * lessons switch and in onStop.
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
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.zalronix.zybuilder.contract.AddressApi;
import com.zalronix.zybuilder.contract.AddressDeleteContract;
import com.zalronix.zybuilder.customview.dialog.ConfirmDialog;
import com.zalronix.zybuilder.flycotablayout.SlidingTabLayout;
import com.zalronix.zybuilder.fragment.PlayCourseCatalogueFragment;
import com.zalronix.zybuilder.fragment.PlayRelatedDataFragment;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.helper.PageStateHelper;
import com.zalronix.zybuilder.httpbean.ZYAddressDelete;
import com.zalronix.zybuilder.httpbean.ZYPlayLuBoBean;
import com.zalronix.zybuilder.httpbean.ZYPlayerListBean;
import com.zalronix.zybuilder.httpbean.event.VideoEvent;
import com.zalronix.zybuilder.httpbean.event.VideoEvent2;
import com.zalronix.zybuilder.presenter.LessonListPresenter;
import com.zalronix.zybuilder.presenter.LivePresenter;
import com.zalronix.zybuilder.service.CourseDownload;
import com.zalronix.zybuilder.service.ExamDatabaseHelper;
import com.zalronix.zybuilder.service.ZYDownloadService;
import com.zalronix.zybuilder.utils.CustomToast;
import com.zalronix.zybuilder.utils.FileUtils;
import com.zalronix.zybuilder.utils.NetworkUtils;
import com.zalronix.zybuilder.utils.SpUtils;
import com.zalronix.zybuilder.utils.UiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the player and its lesson list, and overrides the callbacks onWifiConnected,
 * onMobileConnected, onNetworkDisconnected, onNoNetwork, onStudyTimeUploaded and onLessonsLoaded
 * that the implemented interfaces deliver.
 */
public class ZYPlayActivity extends BaseActivity implements ZPlayer.PlayerControl, AddressDeleteContract.AddressDeleteCallback, AddressApi.AddressCallback {
    @BindView(R.id.play_backImage)
    ImageView playBackImage;

    @BindView(R.id.play_relative)
    RelativeLayout playRelative;
    @BindView(R.id.play_text)
    TextView playText;
    @BindView(R.id.plat_recyclerview)
    RecyclerView platRecyclerview;
    @BindView(R.id.play_linout)
    LinearLayout playLinout;
    @BindView(R.id.view_super_player)
    ZPlayer viewSuperPlayer;
    @BindView(R.id.slTab)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    // 缓存线程池
    private ExecutorService lessonCacheExecutor = Executors.newFixedThreadPool(1);

    /**
     * Holds "data" (the start timestamp) and "shichang" (the seconds counter as a string), and is
     * re-serialized to the pref "PlayTime" on every tick.
     */
    private JSONObject playTimeJson;
    private String startTime;
    /**
     * Counts ticks only while the handler chain runs, which is between onResume and onPause, so
     * time spent in the background is not added.
     */
    private int playSeconds = 0;
    private ArrayList<Fragment> fragments;
private  int packageId;
private int subjectId;
    private LessonListPresenter catalogPresenter;
    private PlatAdapter playListAdapter;
    /**
     * The same list object that PlatAdapter displays; play positions index into it, and it stays
     * empty until onLessonsLoaded adds the lessons.
     */
    private List<ZYPlayLuBoBean.DataBean> adapterLessons;
    /**
     * Read from the pref "Backstage"; when true, onResume and onPause are not passed on to the
     * player.
     */
    private boolean isBackstage;
    /**
     * Pref key of the lesson now playing, null until the first lesson starts; the player position
     * is stored under it before a switch and in onStop.
     */
    private String lastPlayKey;
    private int lastPlayPosition;
    /**
     * Start offset passed to play(); it is 0 when the stored value for the lesson is missing or
     * not positive.
     */
    private int resumePosition;
    public boolean ready;
    private LivePresenter playRecordPresenter;
    private int classTypeId;
    /**
     * Lesson id sent with each periodic play record; set from the first loaded lesson, by list
     * clicks and by type 1 events.
     */
    private int currentLessonId;
    private PageStateHelper emptyViewHelper;//数据状态帮助类

    /**
     * Message 0 is a self-rescheduling one-second tick, message 1 stops the tick, and message 4
     * starts a download for the "server_id" in its Bundle.
     */
    @SuppressLint("HandlerLeak")
    private Handler timerHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // Pending ticks are dropped first because initData and onResume both send
                    // message 0; without this, two chains would run and count two seconds per
                    // second.
                    timerHandler.removeMessages(0);
                    playSeconds = playSeconds + 1;
                    try {
                        playTimeJson.put("shichang", Integer.toString(playSeconds));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SpUtils.put(ZYPlayActivity.this, "PlayTime",playTimeJson.toString());
                    timerHandler.sendEmptyMessageDelayed(0, 1000);
                    // Holds at playSeconds 30, 60, 90 and so on, so a record with the current
                    // duration and position is sent about every half minute of active viewing.
                    if (playSeconds % 30 == 0) {
                        playRecordPresenter.savePlayRecord("", viewSuperPlayer.getDuration(), viewSuperPlayer.getCurrentPosition(), currentLessonId);
                    }

                    break;
                case 1:
                    timerHandler.removeMessages(0);
                    break;
                // Download requests arrive here from itemClick, so downloadLesson runs on the main
                // thread.
                case 4:
                    // 处理缓存课程
                    Bundle data = msg.getData();
                    if (data != null) {
                        int lessonId = data.getInt("server_id");
                        downloadLesson(lessonId);
                    }

                    break;
            }
        }
    };
    /**
     * Overwritten in initData by the "key_directory_id" extra, which becomes null if the extra is
     * absent.
     */
    private String playType = "4";
    /**
     * Only stores the binder; downloadLesson starts a transfer only after this callback has set
     * downloadBinder.
     */
    private ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("service disconnected", name + "");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (ZYDownloadService.DownloadBinder) service;
        }
    };

    private int downloadFlag;
    private int lessonIndex;
    private ZYDownloadService.DownloadBinder downloadBinder;
    @Override
    public int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    protected void prepare() {

    }

    /**
     * The order matters: the views, the handler and the presenters must exist before the lesson
     * load completes, because onLessonsLoaded uses fragments, adapterLessons, playListAdapter and
     * viewSuperPlayer.
     */
    @Override
    public void initData() {
        fragments = new ArrayList<>();
        EventBus.getDefault().register(this);
        ZYApplicationLike.getInstance().addActivity(this);
        emptyViewHelper = new PageStateHelper(playLinout);
        // Missing pref defaults to false, so lifecycle pause and resume reach the player.
        isBackstage = (boolean) SpUtils.get(activity, "Backstage", false);
        playTimeJson = new JSONObject();
        // Local time in the form yyyy-MM-dd HH:mm:ss marks the start of this viewing session.
        startTime = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((new Date())));
        try {
            playTimeJson.put("data", startTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        playRecordPresenter = new LivePresenter(this, this);
        // Without a network, nothing is uploaded and the tick is not started here, although
        // onResume still starts it.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // A non-empty "PlayTime" left from an earlier session is uploaded before this
            // session's ticks begin to overwrite it.
            if (!SpUtils.get(activity, "PlayTime", "").equals("")) {
                playRecordPresenter.uploadPlayTime((String)SpUtils.get(this, "PlayTime", ""));
            }
            timerHandler.sendEmptyMessage(0);
        }

        catalogPresenter = new LessonListPresenter(this);
        Intent intent = getIntent();
        String subjectId = intent.getStringExtra("subjectID");
        String packageId = intent.getStringExtra("key_package_id");
        String classTypeId = intent.getStringExtra("classTypeId");
        // The cache rows keep the package and class; an opener without them leaves 0.
        this.packageId = packageId == null ? 0 : Integer.parseInt(packageId);
        this.classTypeId = classTypeId == null ? 0 : Integer.parseInt(classTypeId);
        String subj = intent.getStringExtra("subj");
         playType = intent.getStringExtra("key_directory_id");
        playText.setText(subj);
        // 加载课程列表数据
        catalogPresenter.loadLessons(packageId, subjectId, classTypeId, "3");
        adapterLessons = new ArrayList<>();
        //video
        viewSuperPlayer.setSeekEnabled(false)
                .setAutoPlay(false)
                .setLooping(false)
                .setPlayerControl(this)
                .setSubtitle("")
                .setVideoSize(0, viewSuperPlayer.getMeasuredHeight())
                .setOnPlayStartListener(new ZPlayer.OnPlayStartListener() {
                    @Override
                    public void onPlayStart() {
                        // The back image is hidden during playback and shown again by the
                        // completion listener below.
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
                        // Full screen sets FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS, and leaving
                        // full screen clears both; on KitKat exactly, the top_statusbar view is
                        // also hidden or shown.
                        if (isFullScreen) {
                            WindowManager.LayoutParams attrs = getWindow().getAttributes();
                            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                            getWindow().setAttributes(attrs);
                            getWindow().addFlags(
                                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                                findViewById(R.id.top_statusbar).setVisibility(View.GONE);
                            }
                        } else if (!isFullScreen) {
                            WindowManager.LayoutParams attrs = getWindow().getAttributes();
                            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                            getWindow().setAttributes(attrs);
                            getWindow().clearFlags(
                                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                                findViewById(R.id.top_statusbar).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });

        //播放列表
        playListAdapter = new PlatAdapter(this, adapterLessons, playLinout);
        playListAdapter.setHandler(timerHandler);
        platRecyclerview.setAdapter(playListAdapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        platRecyclerview.setLayoutManager(mLayoutManager);

        // position indexes lessonData, which is the list from onLessonsLoaded that also fills
        // adapterLessons.
        playListAdapter.setOnItemClickListener(new PlatAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //点击列表事件
                currentLessonId = lessonData.get(position).getLessonId();
            }
        });

        // 缓存路径
        UserSettings.setInnerStorage(getFilesDir().getAbsolutePath());
        // Binding early gives the connection time to deliver the binder before a download is
        // requested; downloadLesson binds again as well.
        bindDownloadService();

    }

    /**
     * Called on the main thread; type 1 plays the lesson at that position, and type 2 passes
     * getPosition() unchanged as the lesson id that downloadLesson looks up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void itemClick(VideoEvent event) {
        switch (event.getType()) {
            case 1:
                playLesson(event.getPosition());
                currentLessonId = lessonData.get(event.getPosition()).getLessonId();
                break;
            case 2:
                // 缓存
                Message msg = timerHandler.obtainMessage();
                // 设置更新标识
                msg.what = 4;
                // 携带信息
                Bundle data = new Bundle();
                data.putInt("server_id", event.getPosition());
                msg.setData(data);
                timerHandler.sendMessage(msg);
                break;
        }
    }

    /**
     * Saves the outgoing lesson's position, works out the resume point for the new one, builds the
     * stream URLs, and plays at once on Wi-Fi or asks first on other networks.
     */
    private void playLesson(int position) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            lastPlayPosition = viewSuperPlayer.getCurrentPosition();
            if (lastPlayKey != null) {
                SpUtils.put(activity, lastPlayKey, lastPlayPosition);
            }
            // Resume key built from the user table id and the lesson id, the same form that
            // playLessonNow uses.
            final String lessonKey = UserSettings.getUserTableId() + adapterLessons.get(position).getLessonId();
            // Only a stored value above 0 causes a resume; 0 or a missing key starts at the
            // beginning.
            if (((int) SpUtils.get(activity, lessonKey, 0)) > 0) {
                resumePosition = ((int) SpUtils.get(activity, lessonKey, 0));
                Toast.makeText(activity, "继续上一次播放", Toast.LENGTH_SHORT).show();
            } else {
                resumePosition = 0;
            }

            String title =  adapterLessons.get(position).getLessonName();
            String url = adapterLessons.get(position).getTsTopUrl().trim();
            String highUrl = PcdnManager.PCDNAddress("", UserSettings.getBofangProtocol() + "://" + UserSettings.getSiteType() + "/" + adapterLessons.get(position).getHighPath());//高清
            String midUrl = PcdnManager.PCDNAddress("", UserSettings.getBofangProtocol() + "://" + UserSettings.getSiteType() + "/" + adapterLessons.get(position).getMidPath());//流畅
            //切换流程
            viewSuperPlayer.setHighUrl(highUrl);
            viewSuperPlayer.setSuperURL(midUrl);
            String playUrl = PcdnManager.PCDNAddress("", UserSettings.getBofangProtocol() + "://" + UserSettings.getSiteType() + "/" + url + "");
            // On a non-Wi-Fi network lastPlayKey is not changed here; if the dialog is confirmed,
            // playLessonNow sets it and rebuilds the URLs itself.
            if (FileUtils.isWifiConnected(this)) {
                lastPlayKey = lessonKey;
                viewSuperPlayer.setTitle(title).play(playUrl, resumePosition);
                viewSuperPlayer.start();
            } else {
                showContinueDialog(position, playUrl);
            }
        } else {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the confirm action starts playback, through playLessonNow with the same position.
     */
    public void showContinueDialog(int position, String url) {
        ConfirmDialog.newInstance(
                "",
                "",
                "", ""
        ).setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                playLessonNow(position);
            }
        }).show(getSupportFragmentManager());
    }

    /**
     * Expects bgAlpha from 0.0 (transparent) to 1.0 (opaque) for the whole window.
     */
    private void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Runs on lessonCacheExecutor; it writes one database row per lesson, keyed by lesson id,
     * package and class, and inserts the row only when hasVideoRecord finds none, otherwise it
     * updates it.
     */
    public void cacheLesson(ZYPlayLuBoBean.DataBean data) {
       CourseDownload courseDownload = new CourseDownload();
        courseDownload.serverId = data.getLessonId();
        courseDownload.examId = packageId;
        courseDownload.classId = classTypeId;

        courseDownload.name = data.getLessonName();
        courseDownload.downloadUrl = "";
        courseDownload.playUrl = "";
        courseDownload.tstopUrl = data.getTsTopUrl();
        courseDownload.orderId = data.getLessonType();
        courseDownload.iconPath = LoginPrefs.getUserGroupId();
        if (!ExamDatabaseHelper.hasVideoRecord(activity, courseDownload.serverId, packageId,
                courseDownload.classId)) {
            courseDownload.insert(activity);
        } else {
            courseDownload.update(activity);
        }
    }

    /**
     * Needs the database row written by cacheLesson, and returns early when no download directory
     * is available.
     */
    private void downloadLesson(int id) {
        bindDownloadService();
        if (FileUtils.getPreferredDownloadDir(activity) == null) {
            // 未检测到有SD卡不能缓存课件
            Toast.makeText(activity, "未检测到有SD卡不能缓存课件", Toast.LENGTH_SHORT).show();
            return;
        }
        CourseDownload courseDownload = ExamDatabaseHelper.getVideoRecord(activity, id);
        String tstopUrl = courseDownload.tstopUrl;

        // The status toggles between waiting and paused. courseDownload keeps the status read
        // before this update, so a row read as waiting is set to paused here and then to
        // downloading below if the binder is ready.
        if (tstopUrl.length()>0) {
            // A task for the same tstopUrl already exists, so the method returns without changing
            // the status or starting a second transfer.
            if (ZYDownloadService.downloadTasks.containsKey(tstopUrl)) {
                return;
            }
            if (courseDownload.downloadStatus == CourseDownload.stateWaiting) {
                ExamDatabaseHelper.updateDownloadStatus(activity, id, CourseDownload.statePaused);
            } else {
                ExamDatabaseHelper.updateDownloadStatus(activity, id, CourseDownload.stateWaiting);
            }
        }

        // Without a binder, only the status change above is made and no transfer starts.
        if (downloadBinder != null) {
            if (courseDownload.downloadStatus == CourseDownload.stateDownloading) {
                downloadBinder.startDownload(id);
            } else {
                ExamDatabaseHelper.updateDownloadStatus(activity, id, CourseDownload.stateDownloading);
                downloadBinder.startDownload(id);
            }
        }
        // Posted whether or not a transfer started, so subscribers can re-read the rows.
        EventBus.getDefault().post(new VideoEvent2());
    }
    /**
     * Binding uses the application context with the same connection object that onDestroy unbinds.
     */
    private void bindDownloadService() {
        Intent intent = new Intent(activity, ZYDownloadService.class);
        activity.getApplicationContext().bindService(intent, downloadConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Network check first, then Wi-Fi plays immediately and any other connection asks for
     * confirmation; without a network only a toast is shown.
     */
    public void playLessonSafely(int position) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (FileUtils.isWifiConnected(this)){
                playLessonNow(position);
            }else{
                showContinueDialog(position, "");
            }
        } else {
            CustomToast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Highlights the row, stores the outgoing position, then switches lastPlayKey to the new
     * lesson before reading its resume value.
     */
    private void playLessonNow(int position) {

        playListAdapter.setSelectedPosition(position);
        lastPlayPosition = viewSuperPlayer.getCurrentPosition();
        if (lastPlayKey != null) {
            SpUtils.put(activity, lastPlayKey, lastPlayPosition);
        }
        lastPlayKey =  UserSettings.getUserTableId() + adapterLessons.get(position).getLessonId();
        if (((int) SpUtils.get(activity, lastPlayKey, 0)) > 0) {
            resumePosition = ((int) SpUtils.get(activity, lastPlayKey, 0));
            CustomToast.makeText(this, "继续上一次播放", Toast.LENGTH_SHORT).show();
        } else {
            resumePosition = 0;
        }

        String title = adapterLessons.get(position).getLessonName();
        String url = adapterLessons.get(position).getTsTopUrl().trim();
        String highUrl = PcdnManager.PCDNAddress("", UserSettings.getBofangProtocol() + "://" + UserSettings.getSiteType() + "/" + adapterLessons.get(position).getHighPath());//高清
        String midUrl = PcdnManager.PCDNAddress("", UserSettings.getBofangProtocol() + "://" + UserSettings.getSiteType() + "/" + adapterLessons.get(position).getMidPath());//流畅
        // Unlike the other URLs, this one uses the untrimmed ts path and is not passed through
        // PcdnManager.PCDNAddress.
        String tpUrl = UserSettings.getBofangProtocol() + "://" + UserSettings.getSiteType() + "/" + adapterLessons.get(position).getTsTopUrl() + "";
        viewSuperPlayer.setTpUrl(tpUrl);
        //切换流程
        viewSuperPlayer.setHighUrl(highUrl);
        viewSuperPlayer.setSuperURL(midUrl);
        String playUrl = PcdnManager.PCDNAddress("", UserSettings.getBofangProtocol() + "://" + UserSettings.getSiteType() + "/" + url + "");
        viewSuperPlayer.setTitle(title).play(playUrl, resumePosition);
        viewSuperPlayer.start();

    }



    @Override
    public void onWifiConnected() {
        Toast.makeText(this, "当前网络环境是WIFI", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMobileConnected() {
        Toast.makeText(this, "当前网络环境是手机网络", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkDisconnected() {
        Toast.makeText(this, "网络链接断开", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNoNetwork() {
        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
    }

    /**
     * Restarts the one-second tick; any queued tick is removed first, so only one chain runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        timerHandler.sendEmptyMessage(0);
        if (!isBackstage && viewSuperPlayer != null) {
            viewSuperPlayer.onResume();
        }
    }

    /**
     * Message 1 removes the pending tick and stops counting; playSeconds keeps its value for the
     * next onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        timerHandler.sendEmptyMessage(1);
        if (!isBackstage && viewSuperPlayer != null) {
            viewSuperPlayer.onPause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Stores the position under the current lesson's key so that the next play of that lesson
     * resumes from here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        int currentPosition = viewSuperPlayer.getCurrentPosition();
        SpUtils.put(this, lastPlayKey, currentPosition);
    }

    /**
     * The player sees the new configuration before the base class handles it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (viewSuperPlayer != null) {
            viewSuperPlayer.onConfigurationChanged(newConfig);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The base class handles Back only when the player is missing or does not consume the press.
     */
    @Override
    public void onBackPressed() {
        if (viewSuperPlayer == null || !viewSuperPlayer.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onStudyTimeUploaded(ZYAddressDelete datas) {

    }

    private List<ZYPlayLuBoBean.DataBean> lessonData;
    /**
     * Result "true" builds two tabs, a catalogue of the full list and related data for the first
     * lesson, and then either fills the list and starts lesson 0 or, if the list is empty, shows a
     * dialog that closes the activity; any other result shows the same dialog.
     */
    @Override
    public void onLessonsLoaded(ZYPlayLuBoBean datas) {
        if (datas.getResult().equals("true")) {

            fragments.add(PlayCourseCatalogueFragment.newInstance(datas.getData()));
            if(UiUtils.isNotEmpty(datas.getData())) {
                fragments.add(PlayRelatedDataFragment.newInstance("" + datas.getData().get(0).getLessonId()));
            }else{
                fragments.add(new PlayRelatedDataFragment());
            }
            if(UiUtils.isNotEmpty(datas.getData())) {
                currentLessonId = datas.getData().get(0).getLessonId();
            }
            lessonData = datas.getData();
            // Opens tab 0 and bolds its title.
            slidingTabLayout.setViewPager(viewPager, getTabTitles(), this, fragments,0);
            slidingTabLayout.getTitleView(0).getPaint().setFakeBoldText(true);

        if(datas.getData()!=null&& datas.getData().size()>0) {
            emptyViewHelper.showContent();
            // The first lesson carries the setRecod(true) flag, as does the first ZYPlayerListBean
            // built below.
            datas.getData().get(0).setRecod(true);
            adapterLessons.addAll(datas.getData());
            playListAdapter.notifyDataSetChanged();

            // 把课程列表交给播放器
            if (viewSuperPlayer != null) {
                // The player gets a parallel list holding name and index for each lesson, so its
                // positions match adapterLessons.
                List<ZYPlayerListBean> list = new ArrayList<>();
                for (int i = 0; i < datas.getData().size(); i++) {
                    ZYPlayerListBean zyPlayerListBean = new ZYPlayerListBean();
                    if (i == 0) {
                        zyPlayerListBean.setRecod(true);
                    }
                    zyPlayerListBean.setLessonName(datas.getData().get(i).getLessonName());
                    zyPlayerListBean.setPostion(i);
                    list.add(zyPlayerListBean);
                }
                viewSuperPlayer.setPlayerList(list);
            }
                // Starts lesson 0 under the same network and Wi-Fi checks as a manual choice.
                playLessonSafely(0);
                // 获取数据成功后，缓存列表
                final List<ZYPlayLuBoBean.DataBean> lessons = datas.getData();
                // One task per lesson; j copies i because the anonymous Runnable can capture only
                // an effectively final local.
                for (int i = 0; i < lessons.size(); i++) {
                    final int j=i;
                    lessonCacheExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            cacheLesson(lessons.get(j));
                        }
                    });
                }

        }else {
            // The list is empty or null; confirming closes the activity.
            ConfirmDialog.newInstance(
                    "",
                    "",
                    "", ""
            ).setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    finish();
                }
            }).show(getSupportFragmentManager());


        }

        } else {
                // The result is not "true"; confirming closes the activity.
                ConfirmDialog.newInstance(
                        "",
                        "",
                        "", ""
                ).setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                }).show(getSupportFragmentManager());

        }
    }

    /**
     * Returns two titles, one for each of the two fragments added in onLessonsLoaded.
     */
    private String[] getTabTitles() {
        String[] mTitles = {"", ""};
        return mTitles;
    }


    /**
     * The back image closes the activity, and the feedback view opens ZYFuntalkActivity.
     */
    @OnClick({R.id.play_backImage, R.id.tvFeedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.play_backImage:
            finish();
                break;
            case R.id.tvFeedback:
            // 反馈页面
                Intent intent = new Intent(activity, ZYFuntalkActivity.class);
                startActivity(intent);
                break;

        }

    }

    /**
     * Releases the player, stops the tick and removes every pending message, including queued
     * download requests, before the listeners and the service are detached.
     */
    @Override
    protected void onDestroy() {
        if (viewSuperPlayer != null) {
            viewSuperPlayer.release();
        }
        timerHandler.sendEmptyMessage(1);
        timerHandler.removeCallbacksAndMessages(null);
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
        // shutdown accepts no new tasks but lets cacheLesson tasks already queued run to the end.
        lessonCacheExecutor.shutdown();
        activity.getApplicationContext().unbindService(downloadConnection);
        super.onDestroy();
    }
}
