/*
 * Plays a live session in a full-screen-capable player and lets touch gestures change volume,
 * brightness and control visibility. initData prepares the watch-time record and loading dialog,
 * then initViews binds the views, reads the session details from the intent and calls joinLive.
 * Player callbacks from OnPlayListener can arrive off the main thread, so they reach the UI
 * through runOnUiThread or through messageHandler. Watch time is measured from the successful join
 * and saved in onPause under the "LiveTime" preference as JSON, and that saved record is uploaded
 * through the presenter on the next successful join.
 */
package com.zalronix.zybuilder.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.entity.PingEntity;
import com.gensee.entity.UserInfo;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSVideoView;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.customview.GSImplChatView;
import com.zalronix.zybuilder.customview.ConfirmDialog;
import com.zalronix.zybuilder.customview.LoadingDialog3;
import com.zalronix.zybuilder.golbal.ZYApplicationLike;
import com.zalronix.zybuilder.httpbean.ZYAddressDelete;
import com.zalronix.zybuilder.presenter.LivePresenter;
import com.zalronix.zybuilder.contract.AddressApi;
import com.zalronix.zybuilder.utils.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZYSeedingActivity extends BaseActivity implements OnPlayListener, AddressApi.AddressCallback {

    private static final String TAG = "ZYSeedingActivity";
    private static final int MSG_UNUSED_NINE = 9;
    /**
     * Message codes for messageHandler: 10 hides the top and bottom control bars three seconds
     * after they are shown, and 12 hides the volume and brightness overlays half a second after a
     * finger lift; the handler also reacts to the bare codes 4, 7 and 8 posted by player
     * callbacks.
     */
    private static final int MSG_HIDE_CONTROLS = 10;
    private static final int MSG_HIDE_SEEK = 11;
    private static final int MSG_HIDE_VOLUME = 12;
    private static final int MSG_UNUSED_THIRTEEN = 13;
    /**
     * Invite id passed back to player.inviteAck in onMicNotify once the microphone result is
     * known.
     */
    private int pendingInviteId;
    private Player player;
    /**
     * Top of the STREAM_MUSIC volume scale, read in initViews; adjustVolume scales swipe fractions
     * by it and clamps to it.
     */
    private int maxVolume;
    /**
     * Whether the top and bottom bars are showing; a tap flips it, and MSG_HIDE_CONTROLS clears
     * it.
     */
    private boolean controlsVisible;
    private TextView titleView;
    private GSVideoView videoView;
    private GSImplChatView chatView;
    private ImageView backButton;
    private ImageView fullscreenButton;
    private TextView onlineNumView;
    private RelativeLayout bottomBox;
    private LinearLayout liveLayout;
    private RelativeLayout topBox;
    private ImageView volumeIcon;
    private TextView brightnessText;
    private LinearLayout brightnessBox;
    private LinearLayout volumeBox;
    private TextView volumeText;
    /**
     * Written by toggleOrientation, onLandscape and onPortrait, and compared with the device
     * posture by the orientation listener.
     */
    private boolean isLandscape;
    /**
     * Set through message 4 after a successful join and cleared on leave or release; onBackPressed
     * asks for confirmation only while it is true.
     */
    private boolean isLive = false;
    private boolean actionPending = false;
    /**
     * A value of -1 means no swipe is in progress: the first step of a swipe stores the current
     * brightness or volume here, every later step offsets from that stored value, and
     * resetGestureState puts -1 back on finger lift.
     */
    private float initialBrightness = -1;
    private int initialVolume = -1;
    /**
     * resetGestureState posts MSG_HIDE_SEEK only when this is zero or more.
     */
    private long pendingSeekTime = -1L;
    /**
     * Built when the activity is constructed on the main thread, so work posted here from player
     * threads runs on the main thread and can touch views.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case MSG_HIDE_VOLUME:
                    volumeBox.setVisibility(View.GONE);
                    brightnessBox.setVisibility(View.GONE);
                    brightnessBox.setVisibility(View.GONE);
                    break;
                case MSG_HIDE_CONTROLS:
                    topBox.setVisibility(View.GONE);
                    bottomBox.setVisibility(View.GONE);
                    controlsVisible = false;
                    break;
                // Posted by onJoin after JOIN_OK; from here on a back press asks for confirmation.
                case 4:
                    isLive = true;
                    break;
                // Posted by onReconnecting to show the loading dialog with a reconnecting message;
                // code 7 hides it again.
                case 8:
                    showLoading(true, "正在重连...");
                    break;
                case 7:
                    showLoading(false, "");
                    break;
            }

            super.handleMessage(message);
        }
    };
    private int pendingCounter;
    private OrientationEventListener orientationListener;
    private AudioManager audioManager;
    private String liveClassName;
    private LivePresenter presenter;
    private String joinPassword;
    private String domain;
    private String liveId;
    private String serviceType;
    private String nickName;
    private LoadingDialog3 statusDialog;
    /**
     * Start of the watch-time clock: set on successful join, or in onResume if still null; onPause
     * measures from it.
     */
    private Date joinTime;
    private SimpleDateFormat dateFormat; //日期格式
    private Date pauseTime;
    private Long durationSeconds;
    /**
     * Watch-time record: "data" holds the start time text and "shichang" the whole seconds
     * watched, saved to preferences by onPause.
     */
    private JSONObject liveTimeJson;
    private String startTimeText;
    private boolean hasJoined = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_seeding;
    }

    @Override
    public void initData() {
        // The start stamp is taken here, when the activity is set up, in the pattern
        // year-month-day hour:minute:second.
        ZYApplicationLike.getInstance().addActivity(this);

        liveTimeJson = new JSONObject();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        startTimeText = df.format(new Date());// 获取当前时间
        try {
            liveTimeJson.put("data", startTimeText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog must exist before showLoading runs, because showLoading only shows, hides or
        // relabels this one instance.
        statusDialog = new LoadingDialog3(this,getString(R.string.strLoading),true,null);

        showLoading(true, getString(R.string.strLoading));

        // The presenter is created before initViews because initViews ends in joinLive, and the
        // join result handled in onJoin may call presenter.uploadLiveTime.
        presenter = new LivePresenter(this, this);

        initViews();
    }

    public void joinLive() {
        // Builds the join parameters from the fields initViews read from the intent, so
        // serviceType must be non-null before this runs; "webcast" picks WEBCAST and any other
        // value picks TRAINING.
        InitParam initParam = new InitParam();
        initParam.setDomain(domain);
        initParam.setLiveId(liveId);// 直播间号
        initParam.setNickName(nickName);
        initParam.setJoinPwd(joinPassword);//口令
        if (serviceType.equals("webcast")) {
            initParam.setServiceType(ServiceType.WEBCAST);
        } else {
            initParam.setServiceType(ServiceType.TRAINING);
        }

        // A new Player replaces the one made in initViews; the chat and video views are attached
        // before join, and the join result returns to onJoin through this listener.
        player = new Player();
        player.setGSChatView(chatView);//发言和问答
        player.setGSVideoView(videoView);//播放
        player.join(getApplicationContext(), initParam, this);//加入信息
    }

    public void toggleOrientation() {
        // Only an exact SCREEN_ORIENTATION_LANDSCAPE goes back to portrait; portrait, reverse
        // portrait and reverse landscape all switch to landscape, so a phone held at ROTATION_270
        // (reverse landscape) is forced to plain landscape.
        int orientation = computeOrientation();

        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLandscape = false;

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLandscape = true;

        }
    }

    /**
     * Turns the display rotation into an ActivityInfo orientation constant by first working out
     * whether the device is naturally portrait.
     */
    private int computeOrientation() {

        int rotation = getWindowManager().getDefaultDisplay()
                .getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        int orientation;
        // if the device's natural orientation is portrait:

        boolean naturalPortrait = (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)
                && height > width || (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)
                && width > height;
        // The test reads as (rotation 0 or 180 and taller than wide) or (rotation 90 or 270 and
        // wider than tall), since && binds tighter than ||. Example: a phone at ROTATION_90
        // reporting 1920x1080 is naturally portrait, so it maps to LANDSCAPE; a tablet at
        // ROTATION_0 reporting 1280x800 is not, so it also maps to LANDSCAPE. A square display
        // counts as not naturally portrait.
        switch (rotation) {
            case Surface.ROTATION_0:
                orientation = naturalPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
            case Surface.ROTATION_90:
                orientation = naturalPortrait ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                break;
            case Surface.ROTATION_180:
                orientation = naturalPortrait ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                break;
            case Surface.ROTATION_270:
                orientation = naturalPortrait ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                        : ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                break;
            default:
                orientation = naturalPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                break;
        }
        return orientation;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only portrait and landscape are handled; any other orientation value leaves the layout
        // as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            onPortrait();

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            onLandscape();
        }
    }

    /**
     * Landscape hides the tttt view, swaps the fullscreen icon, pins landscape and hides the
     * status bar.
     */
    private void onLandscape() {
        this.findViewById(R.id.tttt).setVisibility(View.GONE);

        fullscreenButton.setImageResource(R.mipmap.hx_sx);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        setImmersiveMode(false);

        isLandscape = true;
    }

    private void onPortrait() {

        // Portrait shows the tttt view again, restores the fullscreen icon and keeps the status
        // bar visible.
        this.findViewById(R.id.tttt).setVisibility(View.VISIBLE);
        fullscreenButton.setImageResource(R.mipmap.qp);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setImmersiveMode(true);
        isLandscape = false;

    }

    /**
     * With keepStatusBar true only LAYOUT_STABLE and IMMERSIVE_STICKY are set, so the status bar
     * stays; false adds FULLSCREEN to hide it and LAYOUT_FULLSCREEN so content is laid out beneath
     * it.
     */
    private void setImmersiveMode(boolean keepStatusBar) {
        if (keepStatusBar) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
        }
    }

    @Override
    public void onJoin(int result) {
        // The loading dialog is hidden for every result; only JOIN_OK (6) changes state.
        showLoading(false, "");
        showToast(null);
        switch (result) {
            case StateCodes.JOIN_OK:
                joinTime = new Date(System.currentTimeMillis());//直播开始时间
                hasJoined = true;
                // A non-empty "LiveTime" value is a record saved by onPause during an earlier
                // session; it is sent to the server once the new join succeeds.
                if (!SpUtils.get(this.activity, "LiveTime", "").equals("")) {
                    presenter.uploadLiveTime((String) SpUtils.get(this, "LiveTime", ""));
                }
                // isLive is set through the handler so the flag is written on the main thread,
                // where onBackPressed reads it.
                messageHandler.sendEmptyMessage(4);
                break;
            case StateCodes.JOIN_CONNECTING:
            case StateCodes.JOIN_CONNECT_FAILED:
            case 10:
            case 11:
            case 12:
                break;
            default:
                String errorString = "加入返回错误" + result;
                break;
        }
    }

    @Override
    public void onUserJoin(UserInfo data) {
        messageHandler.sendMessage(messageHandler.obtainMessage(1, data));
    }

    @Override
    public void onUserLeave(UserInfo data) {
        messageHandler.sendMessage(messageHandler.obtainMessage(2, data));
    }

    @Override
    public void onUserUpdate(UserInfo data) {
        messageHandler.sendMessage(messageHandler.obtainMessage(3, data));
    }

    @Override
    public void onReconnecting() {//重连
        messageHandler.sendEmptyMessage(8);
    }

    @Override
    public void onLeave(int reason) {
        // Cleared first, so from here on the back key leaves without confirmation and
        // releasePlayer still frees the player.
        isLive = false;
        String toastString = null;
        switch (reason) {
            case StateCodes.LEAVE_LEFT:
                toastString = "您已经退出直播间";
                break;
            case StateCodes.LEAVE_KICKED_OUT:// 被踢出
                toastString = "您已被踢出直播间";
                messageHandler.sendEmptyMessage(5);
                break;
            case StateCodes.LEAVE_TIMEOUT:
                toastString = "连接超时，您已经退出直播间";

                break;
            case StateCodes.LEAVE_CLOSED:
                toastString = "直播已经停止";
                break;
            case StateCodes.LEAVE_UNKNOWN:
                toastString = "您已退出直播间，请检查网络、直播间等状态";
                break;
            case 14:// 相同用户在其他设备上加入
                toastString = "被踢出直播间（相同用户在其他设备上加入）";
                break;
        }

        // Each listed reason opens a dialog whose confirm leaves and finishes; a reason not listed
        // shows nothing and the activity stays open.
        if (toastString != null) {
            showKickDialog(toastString);
            return;
        }
    }

    @Override
    public void onCaching(boolean isCaching) {
        // The player reports buffering start and end; each is a short toast.
        if (isCaching) {
            showToast("正在缓冲");
        } else {
            showToast("缓冲完成");
        }

    }

    @Override
    public void onDocSwitch(int pageId, String pageName) {
    }

    @Override
    public void onVideoBegin() {
    }

    @Override
    public void onVideoEnd() {
        GenseeLog.d(TAG, "onVideoEnd");
        showToast("视频已停止");
        // The player reports this on its own thread; the dialog is built and shown on the main one.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ConfirmDialog(ZYSeedingActivity.this, "确定退出直播???", "取消", "退出") {

                    @Override
                    public void onConfirm() {
                        // Confirm leaves the session and closes the activity; cancel keeps the
                        // activity open on the stopped video.
                        player.leave();
                        finish();
                    }
                }.show();
            }
        });
    }


    @Override
    public void onAudioLevel(int level) {
    }

    @Override
    public void onErr(int code) {
        String errString = null;
        if (code == -100) {
            errString = "域名domain不正确";
        } else if (code == -101) {
            errString = "请求超时，稍后重试";
        } else if (code == -103) {
            errString = "站点不可用，请联系客服或相关人员";
        } else if (code == -104) {
            errString = "网络不可用，请检查网络连接正常后再试";
        } else if (code == 5) {
            errString = "站点登录帐号或登录密码错误";
        } else if (code == -106) {
            errString = "service  错误，请确认是webcast还是training";

        } else if (code == -107) {
            errString = "initparam参数不全";
        } else if (code == -108) {
            errString = "第三方认证失败";
        } else if (code == 4) {
            errString = "口令错误";
        } else if (code == 0) {
            errString = "编号不存在";
        } else {
            errString = "错误：" + "errCode = " + code;
        }
        showLoading(false, "");
        if (errString != null) {
            showToast(errString);
            return;
        } else {

            return;
        }
    }

    @Override
    public void onBackPressed() {

        if (isLive) {
            com.zalronix.zybuilder.customview.dialog.ConfirmDialog.newInstance("温馨提示", "确定退出直播？", "确定", "取消").
                    setListener(new com.zalronix.zybuilder.customview.dialog.ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            player.leave();
                            finish();
                        }
                    }).show(getSupportFragmentManager());
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        // The orientation listener is disabled and the player released before the loading dialog
        // is dismissed, so no later callback shows or hides a dismissed dialog.
        super.onDestroy();
        orientationListener.disable();

        releasePlayer();
        statusDialog.dismiss();
    }

    // 释放player对象
    private void releasePlayer() {
        // The player is left and released here also after onLeave has cleared isLive, so a
        // session that ended on its own still frees the player.
        if (player != null) {
            player.leave();
            player.release(this);
            isLive = false;
        }
    }

    /**
     * Used from onLeave, which can arrive off the main thread, so the dialog is built on the UI
     * thread; the message gets "!!!" appended.
     */
    private void showKickDialog(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new ConfirmDialog(ZYSeedingActivity.this, msg + "!!!", "取消", "确定") {

                    @Override
                    public void onConfirm() {
                        player.leave();
                        finish();
                    }
                }.show();
            }
        });
    }

    /**
     * A null text is ignored; others are posted to the UI thread and use the application context,
     * so the toast does not hold the activity.
     */
    private void showToast(final String text) {
        if (null != text) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), text,
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onPublish(boolean isPublish) {
    }

    @Override
    public void onPageSize(int w, int h, int totleW) {
    }

    @Override
    public void onSubject(String subject) {
        GenseeLog.d(TAG, "onSubject subject = " + subject);
    }

    @Override
    public void onRosterTotal(final int total) {
        GenseeLog.d(TAG, "onRosterTotal total = " + total);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onlineNumView.setText(String.valueOf(total));
            }
        });

    }

    @Override
    public void onPublicMsg(long time, String msg) {
        GenseeLog.d(TAG, "广播消息：" + msg);
        showToast("广播消息：" + msg);

    }

    @Override
    public void onInvite(final int inviteId, final boolean isPromot) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleInvite(inviteId, isPromot);
            }
        });

    }

    private void handleInvite(int inviteId, boolean isPromot) {


    }

    /**
     * Opens or closes the microphone through the player; it takes no callback.
     */
    private void openMicrophone(boolean isOpen) {


        player.openMic(this, isOpen, null);
    }

    @Override
    public void onMicNotify(int notify) {
        GenseeLog.d(TAG, "onMicNotify notify = " + notify);
        switch (notify) {
            case 1:

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                    }
                });
                player.inviteAck(pendingInviteId, true, null);
                break;
            case 2:
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                    }
                });
                player.inviteAck(pendingInviteId, false, null);
                break;
            case 3:
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        showToast("麦克风打开失败，请重试并允许程序打开麦克风");
                    }
                });
                openMicrophone(false);
                player.inviteAck(pendingInviteId, false, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onLiveText(String language, String text) {
        showToast("文字直播\n语言：" + language + "\n内容：" + text);
    }

    @Override
    public void onLottery(int lotteryState, String winnerInfo) {
        showToast("抽奖\n指令：" + ((lotteryState == 1) ? "开始" : ((lotteryState == 2) ? "结束" : "取消")) + "\n结果："
                + winnerInfo);
    }

    @Override
    public void onRollcall(int rollcallState) {
    }

    @Override
    public void onFileShare(int result, String filename, String msg) {
    }

    @Override
    public void onFileShareDl(int result, String filename, String msg) {
    }

    @Override
    public void onVideoSize(int width, int height, boolean needNotify) {

        GenseeLog.d(TAG, "onVideoSize");
    }

    @Override
    public void onModuleFocus(int module) {
    }

    @Override
    public void onScreenStatus(boolean isAs) {
        showToast("onScreenStatus isAs = " + isAs);
    }

    @Override
    public void onIdcList(List<PingEntity> list) {
    }


    /**
     * percent is a signed fraction of the video height from the gesture listener, positive for an
     * upward swipe. Example: maxVolume 15, base volume 5, percent 0.4 gives 6 + 5 = 11, shown as
     * 73%. With percent -0.5 the cast truncates -7.5 to -7, the index -2 clamps to 0 and the text
     * reads "off" with the muted icon.
     */
    private void adjustVolume(float percent) {

        // The base volume is read once per swipe, so the offset always applies to the volume at
        // the start of the swipe rather than piling up on every scroll step.
        if (initialVolume == -1) {
            initialVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (initialVolume < 0) {
                initialVolume = 0;
            }
        }

        int index = (int) (maxVolume * percent) + initialVolume;
        if (index > maxVolume) {
            index = maxVolume;
        } else if (index < 0) {
            index = 0;
        }

        // 变更声音
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

        // 变更进度条
        double fraction = (double) index / maxVolume;
        int percentage = (int) (fraction * 100);
        String s = percentage + "%";
        if (percentage == 0) {
            s = "off";
        }


        volumeIcon.setImageResource(percentage == 0 ? R.drawable.ic_volume_off_white_36dp
                : R.drawable.ic_volume_up_white_36dp);


        // 显示
        brightnessBox.setVisibility(View.GONE);
        volumeBox.setVisibility(View.VISIBLE);

        volumeText.setVisibility(View.VISIBLE);
        volumeText.setText(s);
    }

    /**
     * Called when a finger lift is not consumed by the gesture detector; the next swipe then reads
     * fresh base values.
     */
    private void resetGestureState() {
        initialVolume = -1;
        initialBrightness = -1f;
        if (pendingSeekTime >= 0) {
            messageHandler.removeMessages(MSG_HIDE_SEEK);
            messageHandler.sendEmptyMessage(MSG_HIDE_SEEK);
        }
        // Any earlier pending hide is removed so only the latest lift counts, and the overlays
        // disappear 500 ms after it.
        messageHandler.removeMessages(MSG_HIDE_VOLUME);
        messageHandler.sendEmptyMessageDelayed(MSG_HIDE_VOLUME, 500);
    }

    /**
     * The window brightness is -1 while it follows the system setting, so a value of zero or less
     * starts the swipe from 0.5; the result is clamped to 0.01–1.0. Example: base 0.5 and v 0.25
     * give 0.75, shown as "75%".
     */
    private void adjustBrightness(float v) {
        if (initialBrightness < 0) {
            initialBrightness = getWindow().getAttributes().screenBrightness;
            if (initialBrightness <= 0.0f) {
                initialBrightness = 0.5f;
            } else if (initialBrightness < 0.01f) {
                initialBrightness = 0.01f;
            }
        }

        Log.d(this.getClass().getSimpleName(), "brightness:"
                + initialBrightness + ",percent:" + v);

        brightnessBox.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        lpa.screenBrightness = initialBrightness + v;
        if (lpa.screenBrightness > 1.0f) {
            lpa.screenBrightness = 1.0f;
        } else if (lpa.screenBrightness < 0.01f) {
            lpa.screenBrightness = 0.01f;
        }

        brightnessText.setText((int) (lpa.screenBrightness * 100) + "%");
        getWindow().setAttributes(lpa);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean isExit = true;

        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:


                if (computeOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//调整方向
                } else {

                    new ConfirmDialog(this, "确定退出直播???", "取消", "退出") {
                        @Override
                        public void onConfirm() {
                            player.leave();
                            finish();
                        }
                    }.show();
                    isExit = false;

                }


                break;
            default:
                isExit = super.onKeyDown(keyCode, event);
                break;
        }
        return isExit;
    }

    /**
     * Decides, per touch, how a scroll is used: onDown arms isScrollStart, and the first scroll
     * step fixes the axis and the screen side for the rest of that touch.
     */
    public class PlayerGestureListener extends
            GestureDetector.SimpleOnGestureListener {
        // 是否为按下后的第一次滑动
        private boolean isScrollStart;
        // 是否是横向滑动
        private boolean isHorizontalScroll;

        // 是否是右边滑动
        private boolean isRightSide;


        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {

            float oldX = e1.getX(), oldY = e1.getY();
            float newY = e2.getY();
            float newX = e2.getX();


            // Both offsets are measured from the down event, not from the previous step, so y is
            // the total distance since the finger went down, positive when the finger moves up.
            float y = oldY - newY;
            float x = oldX - newX;


            if (isScrollStart) {// 如果是触摸屏幕后第一次滑动
                // The axis is chosen from the first step's deltas only; a tie counts as
                // horizontal, and horizontal swipes are ignored.
                isHorizontalScroll = Math.abs(distanceX) >= Math
                        .abs(distanceY);


                // The side comes from where the finger first touched: beyond half the display
                // width is the right side.
                isRightSide = oldX > getResources().getDisplayMetrics().widthPixels * 0.5f;


                isScrollStart = false;
            }


            if (!isHorizontalScroll) {
                // Example: a video view 600 pixels tall with the finger 150 pixels above its start
                // gives 0.25; the right side changes volume and the left side changes brightness.
                float percent = y / videoView.getHeight();
                if (isRightSide) {
                    // 右边滑动
                    adjustVolume(percent);

                } else {
                    // 左边滑动
                    adjustBrightness(percent);

                }
            }


            return super.onScroll(e1, e2, distanceX, distanceY);
        }


        @Override
        public boolean onDown(MotionEvent e) {
            // The user is interacting with the touch screen
            isScrollStart = true;
            return super.onDown(e);
        }


        // 控制布局显示/隐藏
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // 单击屏幕，控制栏的隐藏与显示
            if (controlsVisible) {
                topBox.setVisibility(View.GONE);
                bottomBox.setVisibility(View.GONE);

                controlsVisible = false;
            } else {
                topBox.setVisibility(View.VISIBLE);
                bottomBox.setVisibility(View.VISIBLE);

                controlsVisible = true;

                messageHandler.removeMessages(MSG_HIDE_CONTROLS);
                messageHandler.sendMessageDelayed(
                        messageHandler.obtainMessage(MSG_HIDE_CONTROLS), 3000);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {

            return true;
        }


    }

    private void initViews() {
        videoView = findViewById(R.id.GSVideoView);

        backButton = findViewById(R.id.back_iv);


        // Same rule as the back key: in landscape the button only rotates to portrait; otherwise
        // it asks before leaving.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (computeOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//调整方向
                } else {
                    new ConfirmDialog(ZYSeedingActivity.this, "确定退出直播???", "取消", "退出") {

                        @Override
                        public void onConfirm() {
                            player.leave();
                            finish();
                        }
                    }.show();
                }
            }
        });


        fullscreenButton = findViewById(R.id.view_jky_player_fullscreen);


        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleOrientation();

            }
        });
        titleView = findViewById(R.id.title);
        onlineNumView = findViewById(R.id.on_line_num);
        bottomBox = findViewById(R.id.app_live_bottom_box_layout);
        chatView = findViewById(R.id.GSImplChatView);
        liveLayout = findViewById(R.id.live_layout);
        volumeIcon = findViewById(R.id.app_video_volume_icon);


        brightnessText = findViewById(R.id.app_video_brightness);
        brightnessBox = findViewById(R.id.app_video_brightness_box);
        volumeBox = findViewById(R.id.app_video_volume_box);
        volumeText = findViewById(R.id.app_video_volume);
        liveLayout.setClickable(true);
        topBox = findViewById(R.id.app_live_top_box_layout);

        // The volume scale has to be read before any swipe, because adjustVolume divides by
        // maxVolume.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);



        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        final GestureDetector gestureDetector = new GestureDetector(this,
                new PlayerGestureListener());


        liveLayout.setClickable(true);
        liveLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the detector reports the event handled, such as the lift of a tap, the
                // event stops here; otherwise a finger lift ends a swipe and schedules the
                // overlays to hide.
                if (gestureDetector.onTouchEvent(event))
                    return true;


                // 处理手势结束
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        resetGestureState();
                        break;
                }
                return false;
            }
        });

        /*
        横竖屏旋转监听
        **/
        orientationListener = new OrientationEventListener(this) {

            @Override
            public void onOrientationChanged(int orientation) {


                if ((orientation >= 0 && orientation <= 30) || (orientation >= 330)
                        || (orientation >= 150 && orientation <= 210)) {//竖屏
                    if (isLandscape) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        orientationListener.disable();
                        isLandscape = true;
                    }

                } else if (((orientation >= 90) && (orientation <= 120))
                        || ((orientation >= 240) && (orientation <= 300))) {//横屏
                    if (!isLandscape) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        orientationListener.disable();
                        isLandscape = false;
                    }

                }
            }


        };
        player = new Player();
        player.setGSVideoView(videoView);

        // Session details come from intent extras: password "JoinPwd", domain "Domain", room
        // number "Num", service type "ServiceType", nick name "NickName" and title
        // "LiveClassName".
        joinPassword = getIntent().getStringExtra("JoinPwd");
        domain = getIntent().getStringExtra("Domain");
        liveId = getIntent().getStringExtra("Num");//直播间号
        serviceType = getIntent().getStringExtra("ServiceType");
        nickName = getIntent().getStringExtra("NickName");
        liveClassName = getIntent().getStringExtra("LiveClassName");

        titleView.setText(liveClassName);


        // The join has to come after the extras are read, because joinLive builds its parameters
        // from these fields.
        joinLive();


        // The bars start visible and hide on their own after three seconds unless a tap restarts
        // the timer.
        controlsVisible = true;
        messageHandler.sendMessageDelayed(
                messageHandler.obtainMessage(MSG_HIDE_CONTROLS), 3000);

    }

    /**
     * Result codes compared in onJoin and onLeave: 1–5 are leave reasons and 6–8 are join results.
     */
    interface StateCodes {
        int LEAVE_LEFT = 1;
        int LEAVE_KICKED_OUT = 2;
        int LEAVE_TIMEOUT = 3;
        int LEAVE_CLOSED = 4;
        int LEAVE_UNKNOWN = 5;
        int JOIN_OK = 6;
        int JOIN_CONNECTING = 7;
        int JOIN_CONNECT_FAILED = 8;
    }

    /**
     * Runs on the UI thread so player callbacks can call it; hide keeps the dialog for reuse, and
     * onDestroy dismisses it.
     */
    private void showLoading(final boolean show, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    statusDialog.setMessage(msg);
                    statusDialog.show();
                } else {
                    statusDialog.hide();
                }
            }
        });
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onLoginExpired(String obj) {

    }

    @Override
    public void onRequestFinish() {
    }

    @Override
    public void onRequestError(String string) {

    }

    @Override
    public void onStudyTimeUploaded(ZYAddressDelete result) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The seconds are whole-second differences: each timestamp is truncated to seconds before
        // subtracting. Example: join at 10,900 ms and pause at 70,100 ms gives 70 - 10 = 60, so
        // the record is saved although 59.2 seconds passed. Under 60 seconds nothing is written
        // and any earlier saved record stays.
        pauseTime = new Date(System.currentTimeMillis());
        if (joinTime == null) {
            durationSeconds = 0l;
        } else
            durationSeconds = pauseTime.getTime() / 1000 - joinTime.getTime() / 1000;//时长
        if (durationSeconds >= 60) {
            int shichang = durationSeconds.intValue();
            try {
                liveTimeJson.put("shichang", shichang);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SpUtils.put(this, "LiveTime", liveTimeJson.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The clock is restarted only when the session was joined, the app is in the foreground
        // and no join time exists yet; an existing joinTime is kept, so each pause measures from
        // the first start.
        if (isAppInForeground() && hasJoined) {
            if (joinTime == null)
                joinTime = new Date(System.currentTimeMillis());//直播开始时间
        }
    }

    /**
     * Looks for this package's process at IMPORTANCE_FOREGROUND in the running-process list; a
     * null list counts as not in the foreground.
     */
    public boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
