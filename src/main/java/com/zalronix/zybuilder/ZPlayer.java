/*
 * Wraps a platform VideoView in a hand-built control layer. Its state lives in a set of flags that
 * the media callbacks, the click and touch handlers and two main-thread runnables all read and
 * write. A request goes through play, which checks the network, then openUrl, which resets the
 * per-source flags and sets the URI. start marks startRequested and starts the once-a-second
 * progress ticker. The prepared callback applies the pending seek, fills in the duration and fires
 * the start callback if a start was already asked for. Full screen moves the view between its
 * original parent and the activity's content root, and the connectivity receiver registered on
 * attach is kept across those moves.
 */
package com.zalronix.zybuilder;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.zalronix.zybuilder.httpbean.ZYPlayerListBean;
import com.zalronix.zybuilder.httpbean.event.VideoEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 视频播放器 (课程录播、试听、题目视频解析), 基于平台的 VideoView / MediaPlayer.
 * <ul>
 * <li>上方标题栏 (返回, 标题, 副标题), 下方控制栏 (播放/暂停, 进度, 清晰度, 选集, 全屏),
 * 中间的大播放按钮与加载圈; 点视频显示/隐藏控制栏, 3 秒后自动隐藏;</li>
 * <li>全屏: 播放器移到 activity 的内容根布局上铺满 (autoRotate 时同时转为横屏), 返回键先退出全屏;</li>
 * <li>清晰度: 高清 (setHighUrl), 标清 (setSuperURL), 流畅 (setUrl, 缺省为正在播放的地址),
 * 切换时从当前位置接着播; 出错时若有 setTpUrl 的备用地址, 从当前位置改播它一次;</li>
 * <li>网络变化经 PlayerControl 通知 (WiFi, 移动网络, 断开), 无网络时开始播放通知 onNoNetwork;</li>
 * <li>选集列表 (setPlayerList) 在全屏时可打开, 点一项发出 VideoEvent(1, 位置).</li>
 * </ul>
 * setter 可链式调用.
 */
public class ZPlayer extends RelativeLayout {

    /**
     * Milliseconds the bars stay up after showControlsForAWhile before hideControls runs; each new
     * call cancels the pending hide and restarts the count.
     */
    private static final int HIDE_CONTROLS_DELAY = 3000;
    /**
     * Milliseconds between progressTicker runs, so the seek bar, the time label and the progress
     * listener refresh once a second.
     */
    private static final int PROGRESS_INTERVAL = 1000;

    /**
     * Found by unwrapping the context; null when the view was built from a context with no
     * activity, in which case the back button does nothing outside full screen, no orientation is
     * requested and full screen only flips the flag without moving the view.
     */
    private Activity activity;
    private ScalableVideoView videoView;
    private View topBar;
    private View bottomBar;
    private View backView;
    private TextView titleView;
    private TextView subtitleView;
    private View centerPlayView;
    private View loadingView;
    private TextView statusView;
    private TextView playPauseView;
    private TextView currentTimeView;
    private TextView durationView;
    private SeekBar seekBar;
    private TextView definitionView;
    private TextView playlistButton;
    private TextView fullScreenView;
    private TextView lockView;
    private ListView playlistView;

    /**
     * Runs hideControls and progressTicker on the main thread; release clears everything posted to
     * it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private GestureDetector gestureDetector;

    /**
     * Address currently given to the video view; null until the first openUrl, which keeps start a
     * no-op and the center play button hidden.
     */
    private String url;
    /**
     * setUrl only records this as the third definition choice; nothing is opened until play is
     * called.
     */
    private String lowUrl;
    private String highUrl;
    private String superUrl;
    private String tpUrl;
    /**
     * Set when the error handler has moved to tpUrl, so a second error shows the error state
     * instead of retrying; play clears it, but a definition switch does not.
     */
    private boolean triedTpUrl;
    /**
     * Milliseconds to seek to once prepared; onPrepared applies it only when positive and then
     * resets it to 0.
     */
    private int pendingSeek;
    /**
     * Last position the ticker saw, seeded with the open position, so the stand-by address resumes
     * from it rather than from the failed player.
     */
    private int lastPosition;
    /**
     * True from onPrepared until the next openUrl or stop; it gates the ticker's updates, the
     * start callback and the drag gesture.
     */
    private boolean prepared;
    /**
     * The play state the UI shows: set by start even while still preparing, cleared by pause,
     * stop, completion, error and openUrl without auto start.
     */
    private boolean startRequested;
    /**
     * Set by stop; start then reopens url from 0, because stopPlayback releases the player behind
     * the video view.
     */
    private boolean stopped;
    /**
     * Captured by pause, so resume restarts only what was playing; two pauses in a row leave it
     * false, since the second sees startRequested already cleared.
     */
    private boolean wasPlaying;

    /**
     * Read only by play; a definition switch and the error fallback pass their own start flag to
     * openUrl.
     */
    private boolean autoPlay = true;
    private boolean looping;
    private boolean seekEnabled = true;
    private boolean live;
    private boolean showControls = true;
    private boolean topBarVisible = true;
    private boolean backIconVisible = true;
    private boolean showCenterControl = true;
    private boolean autoRotate = true;
    private boolean supportGesture = true;
    private boolean lockEnabled = true;
    /**
     * Toggled by the lock button and cleared on leaving full screen or by setLockEnabled(false);
     * while set, double taps and drags are ignored and showControlsForAWhile shows only the lock
     * button.
     */
    private boolean locked;
    /**
     * Whether the bars are treated as up; a single tap hides or shows them according to it.
     */
    private boolean controlsShown;

    private boolean fullScreen;
    /**
     * Non-null only while the view has been moved onto the content root; together with the next
     * two fields it records the slot to put the view back into.
     */
    private ViewGroup portraitParent;
    private int portraitIndex;
    private ViewGroup.LayoutParams portraitParams;
    /**
     * Values from setVideoSize, kept so they can be applied on attach when no layout params
     * existed at the time of the call.
     */
    private int portraitWidth;
    private int portraitHeight;

    /**
     * Own list, so later changes to the caller's list are not seen; the bean objects are shared,
     * though, and an item click rewrites their recod flag.
     */
    private List<ZYPlayerListBean> playerList = new ArrayList<>();

    private PlayerControl playerControl;
    private OnPlayStartListener onPlayStartListener;
    private Runnable onCompleteListener;
    private OnProgressListener onProgressListener;
    private OnErrorListener onErrorListener;
    private OnFullScreenListener onFullScreenListener;

    /**
     * Last known connection state, so onNetworkDisconnected fires only on a
     * connected-to-disconnected change.
     */
    private boolean networkConnected = true;
    /**
     * Guards against registering twice and against unregistering a receiver that was never
     * registered.
     */
    private boolean receiverRegistered;

    public ZPlayer(Context context) {
        this(context, null);
    }

    /**
     * Inflates the layout, adds the video view to its box and wires the media callbacks, clicks,
     * seek bar and touch handling; no media is opened until play.
     */
    public ZPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = findActivity(context);
        LayoutInflater.from(context).inflate(R.layout.view_zplayer, this);
        setBackgroundColor(getResources().getColor(R.color.zplayer_background));
        videoView = new ScalableVideoView(context);
        ((FrameLayout) findViewById(R.id.zplayer_video_box)).addView(videoView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        topBar = findViewById(R.id.zplayer_top_bar);
        bottomBar = findViewById(R.id.zplayer_bottom_bar);
        backView = findViewById(R.id.zplayer_back);
        titleView = findViewById(R.id.zplayer_title);
        subtitleView = findViewById(R.id.zplayer_subtitle);
        centerPlayView = findViewById(R.id.zplayer_center_play);
        loadingView = findViewById(R.id.zplayer_loading);
        statusView = findViewById(R.id.zplayer_status);
        playPauseView = findViewById(R.id.zplayer_play_pause);
        currentTimeView = findViewById(R.id.zplayer_current);
        durationView = findViewById(R.id.zplayer_duration);
        seekBar = findViewById(R.id.zplayer_seekbar);
        definitionView = findViewById(R.id.zplayer_definition);
        playlistButton = findViewById(R.id.zplayer_playlist_button);
        fullScreenView = findViewById(R.id.zplayer_fullscreen);
        lockView = findViewById(R.id.zplayer_lock);
        playlistView = findViewById(R.id.zplayer_playlist);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // Looping is set on each newly prepared player, so setLooping takes effect only
                // for the next source that prepares.
                mp.setLooping(looping);
                loadingView.setVisibility(GONE);
                // Only a positive pending seek is applied, so play(url, 0) starts at the beginning
                // without a seek call.
                if (pendingSeek > 0) {
                    videoView.seekTo(pendingSeek);
                    pendingSeek = 0;
                }
                durationView.setText(formatTime(videoView.getDuration()));
                // A negative duration is clamped to 0 so the seek bar's max stays valid.
                seekBar.setMax(Math.max(videoView.getDuration(), 0));
                // start fires the callback itself only when already prepared; this covers a start
                // made before preparation finished.
                if (startRequested) {
                    notifyPlayStart();
                }
                updatePlayState();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Clearing the flag turns the button back to play and ends the ticker chain at its
                // next run.
                startRequested = false;
                updatePlayState();
                if (onCompleteListener != null) {
                    onCompleteListener.run();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                loadingView.setVisibility(GONE);
                // The stand-by address is tried only if it is set, not yet tried since the last
                // play, and not the address that just failed; with tpUrl equal to url the error is
                // reported at once.
                if (!TextUtils.isEmpty(tpUrl) && !triedTpUrl && !tpUrl.equals(url)) {
                    // The stand-by address serves the same stream, so it picks up where this stopped.
                    triedTpUrl = true;
                    // Reopens with auto start from the last ticked position, e.g. if the ticker
                    // last saw 65000 the stand-by address starts at 1:05.
                    openUrl(tpUrl, lastPosition, true);
                    // Returning true marks the error as handled, so VideoView does not show its
                    // own error dialog.
                    return true;
                }
                // The error path drops the play request so the label shows play and the ticker
                // stops.
                startRequested = false;
                statusView.setText(R.string.zplayer_error);
                statusView.setVisibility(VISIBLE);
                updatePlayState();
                if (onErrorListener != null) {
                    onErrorListener.onError(what, extra);
                }
                return true;
            }
        });

        // Decides by the video view's actual state rather than startRequested; while still
        // preparing isPlaying is false, so a tap calls start again.
        OnClickListener playPause = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    pause();
                } else {
                    start();
                }
                // Any tap on the buttons keeps the bars up for another 3 seconds.
                showControlsForAWhile();
            }
        };
        playPauseView.setOnClickListener(playPause);
        centerPlayView.setOnClickListener(playPause);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In full screen, back only leaves full screen; the activity's own back handling
                // runs only outside it.
                if (fullScreen) {
                    setFullScreen(false);
                } else if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        fullScreenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setFullScreen(!fullScreen);
            }
        });
        definitionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchDefinition();
            }
        });
        lockView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // After toggling, showControlsForAWhile shows only the lock button while locked
                // and the full bars again once unlocked.
                locked = !locked;
                lockView.setText(locked ? R.string.zplayer_unlock : R.string.zplayer_lock);
                showControlsForAWhile();
            }
        });
        playlistButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggling this list is visible only in full screen with a non-empty
                // list, so the list opens only there.
                playlistView.setVisibility(playlistView.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        playlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                playlistView.setVisibility(GONE);
                // Exactly one bean ends up marked: all are cleared, then the clicked one is set.
                for (ZYPlayerListBean bean : playerList) {
                    bean.setRecod(false);
                }
                ZYPlayerListBean chosen = playerList.get(position);
                chosen.setRecod(true);
                // Rebuilding the adapter moves the checked row to the new choice.
                showPlayerList();
                // The event carries the bean's own position field, which need not equal the
                // clicked row index; this handler does not change what is playing.
                EventBus.getDefault().post(new VideoEvent(1, chosen.getPostion()));
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags write the label here; during playback the ticker writes it.
                if (fromUser) {
                    currentTimeView.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Holding the bar cancels auto-hide, and the ticker leaves the bar alone while it
                // is pressed.
                handler.removeCallbacks(hideControls);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The seek is made once on release, not on every progress change.
                videoView.seekTo(bar.getProgress());
                showControlsForAWhile();
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Runs after the double-tap timeout, so a double tap does not also toggle the
                // bars; it works while locked, showing just the lock button.
                if (controlsShown) {
                    hideControls.run();
                } else {
                    showControlsForAWhile();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Returning false while locked leaves the play state untouched.
                if (locked) {
                    return false;
                }
                if (videoView.isPlaying()) {
                    pause();
                } else {
                    start();
                }
                return true;
            }
        });
        findViewById(R.id.zplayer_video_box).setOnTouchListener(new OnTouchListener() {
            private float downX;
            private int downPosition;
            private boolean seeking;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event reaches the gesture detector first, so taps work even when dragging
                // is off.
                gestureDetector.onTouchEvent(event);
                // Dragging needs gestures on, no lock, seeking allowed, not live and a prepared
                // player; the event is still consumed either way.
                if (!supportGesture || locked || !seekEnabled || live || !prepared) {
                    return true;
                }
                // A horizontal drag across the whole width moves 2 minutes (or the whole video, if
                // shorter); the new position is applied on release.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downPosition = videoView.getCurrentPosition();
                        seeking = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getX() - downX;
                        // A move counts as a drag only past a twentieth of the width, e.g. 54 px
                        // on a 1080 px box, so small finger movement during a tap never seeks.
                        if (Math.abs(dx) > v.getWidth() / 20f) {
                            seeking = true;
                            // While dragging only the time label previews the target; the player
                            // is not moved yet.
                            currentTimeView.setText(formatTime(dragTarget(dx, v.getWidth())));
                            showControlsForAWhile();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (seeking) {
                            // The target is recomputed from the release point, not taken from the
                            // last move.
                            videoView.seekTo(dragTarget(event.getX() - downX, v.getWidth()));
                        }
                        break;
                }
                return true;
            }

            private int dragTarget(float dx, int width) {
                // A full-width drag spans 2 minutes, or the whole video if shorter, e.g. with a
                // 10-minute video on a 1000 px box a 500 px drag moves 60000 ms, and with a
                // 90-second video the full width is 90 seconds.
                int span = Math.min(videoView.getDuration(), 120000);
                int target = downPosition + (int) (span * dx / Math.max(width, 1));
                // Clamped to 0..duration, so dragging past either end lands on the start or the
                // end.
                return Math.max(0, Math.min(target, videoView.getDuration()));
            }
        });
        // Starts with the bars hidden and controlsShown false, and the play label showing.
        hideControls.run();
        updatePlayState();
    }

    // ---------------- 设置 ----------------

    public ZPlayer setPlayerControl(PlayerControl playerControl) {
        this.playerControl = playerControl;
        return this;
    }

    /**
     * 直播: 不显示进度条和时间, 不能拖动进度
     */
    public ZPlayer setLive(boolean live) {
        // Live mode also blocks the drag gesture in the touch handler, not only the hidden bar.
        this.live = live;
        int visibility = live ? GONE : VISIBLE;
        seekBar.setVisibility(visibility);
        currentTimeView.setVisibility(visibility);
        durationView.setVisibility(visibility);
        return this;
    }

    /**
     * 能否拖动进度 (进度条与横向滑动手势)
     */
    public ZPlayer setSeekEnabled(boolean seekEnabled) {
        this.seekEnabled = seekEnabled;
        // Also stops the horizontal drag, which checks this flag.
        seekBar.setEnabled(seekEnabled);
        return this;
    }

    /**
     * 设置地址后是否在准备好时自动开始播放
     */
    public ZPlayer setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public ZPlayer setLooping(boolean looping) {
        // Applied in onPrepared, so it affects the next source that prepares, not the one already
        // playing.
        this.looping = looping;
        return this;
    }

    /**
     * 是否显示控制栏
     */
    public ZPlayer setShowControls(boolean showControls) {
        this.showControls = showControls;
        // When off, showControlsForAWhile still schedules a hide but changes no bar unless the
        // player is locked.
        if (!showControls) {
            hideControls.run();
        }
        return this;
    }

    /**
     * 全屏时是否提供锁屏按钮 (锁定后控制栏与手势都不响应)
     */
    public ZPlayer setLockEnabled(boolean lockEnabled) {
        this.lockEnabled = lockEnabled;
        // Turning the lock off also releases an active lock, so the controls respond again.
        if (!lockEnabled) {
            locked = false;
            lockView.setVisibility(GONE);
        }
        return this;
    }

    /**
     * 竖屏时是否显示标题栏 (全屏时总是显示)
     */
    public ZPlayer setTopBarVisible(boolean topBarVisible) {
        // Read by showControlsForAWhile, so the change shows at the next time the bars are shown.
        this.topBarVisible = topBarVisible;
        return this;
    }

    /**
     * 竖屏时标题栏是否显示返回按钮 (全屏时总是显示, 用来退出全屏)
     */
    public ZPlayer setBackIconVisible(boolean backIconVisible) {
        this.backIconVisible = backIconVisible;
        return this;
    }

    /**
     * 暂停时是否在中间显示大播放按钮
     */
    public ZPlayer setShowCenterControl(boolean showCenterControl) {
        this.showCenterControl = showCenterControl;
        // The center button is refreshed at once, unlike the bar setters.
        updatePlayState();
        return this;
    }

    /**
     * 全屏时是否转为横屏 (否则在当前方向铺满屏幕)
     */
    public ZPlayer setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
        return this;
    }

    /**
     * 是否支持横向滑动调进度
     */
    public ZPlayer setSupportGesture(boolean supportGesture) {
        this.supportGesture = supportGesture;
        return this;
    }

    /**
     * "fitXY" 拉伸铺满, 其他值保持比例
     */
    public ZPlayer setScaleType(String scaleType) {
        // Any other value, null included, leaves VideoView's own aspect-keeping measurement in
        // place.
        videoView.setFillParent("fitXY".equals(scaleType));
        return this;
    }

    /**
     * 竖屏时播放器的宽高 (像素), 不大于 0 的一项保持布局中的值
     */
    public ZPlayer setVideoSize(int width, int height) {
        // A width or height of 0 or less keeps the layout's value; the size is applied now if
        // layout params exist and not in full screen, otherwise on attach.
        portraitWidth = width;
        portraitHeight = height;
        applyPortraitSize();
        return this;
    }

    public ZPlayer setPlayerSize(int width, int height) {
        return setVideoSize(width, height);
    }

    public ZPlayer setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public ZPlayer setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
        // A null or empty subtitle hides the line entirely.
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
        return this;
    }

    /**
     * 高清地址
     */
    public ZPlayer setHighUrl(String highUrl) {
        // updateDefinition shows the definition button as soon as a high or standard address
        // exists.
        this.highUrl = highUrl;
        updateDefinition();
        return this;
    }

    /**
     * 标清地址
     */
    public ZPlayer setSuperURL(String superUrl) {
        this.superUrl = superUrl;
        updateDefinition();
        return this;
    }

    /**
     * 流畅地址
     */
    public ZPlayer setUrl(String url) {
        this.lowUrl = url;
        updateDefinition();
        return this;
    }

    /**
     * 备用地址: 播放出错时从当前位置改播它 (一次)
     */
    public ZPlayer setTpUrl(String tpUrl) {
        // Tried at most once per play call, since play clears triedTpUrl.
        this.tpUrl = tpUrl;
        return this;
    }

    public ZPlayer setPlayerList(List<ZYPlayerListBean> list) {
        // Passing null clears the list and hides the playlist button.
        playerList.clear();
        if (list != null) {
            playerList.addAll(list);
        }
        showPlayerList();
        return this;
    }

    public ZPlayer setOnPlayStartListener(OnPlayStartListener onPlayStartListener) {
        this.onPlayStartListener = onPlayStartListener;
        return this;
    }

    public ZPlayer setOnCompleteListener(Runnable onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
        return this;
    }

    public ZPlayer setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
        return this;
    }

    public ZPlayer setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
        return this;
    }

    public ZPlayer setOnFullScreenListener(OnFullScreenListener onFullScreenListener) {
        this.onFullScreenListener = onFullScreenListener;
        return this;
    }

    // ---------------- 播放 ----------------

    public void play(String url) {
        play(url, 0);
    }

    /**
     * 播放 url, 从 seekTo 毫秒处开始
     */
    public void play(String url, int seekTo) {
        // A new play call allows the stand-by address to be tried again.
        triedTpUrl = false;
        // a downloaded (local) video plays without a network
        if (!isNetworkAvailable() && !url.startsWith("/")) {
            // Only a string starting with "/" is exempt from the network check here.
            if (playerControl != null) {
                playerControl.onNoNetwork();
            }
            statusView.setText(R.string.zplayer_no_network);
            statusView.setVisibility(VISIBLE);
            // Returns without touching the current source; only the message is shown.
            return;
        }
        openUrl(url, seekTo, autoPlay);
    }

    /**
     * Shared by play, the definition switch, the error fallback and start after stop; it resets
     * the per-source state so callbacks from the new source start clean.
     */
    private void openUrl(String url, int seekTo, boolean startWhenReady) {
        this.url = url;
        prepared = false;
        stopped = false;
        pendingSeek = seekTo;
        // Seeded so an error before the first tick still resumes from seekTo.
        lastPosition = seekTo;
        statusView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
        // Preparation is asynchronous; onPrepared finishes the seek, duration and start
        // notification.
        videoView.setVideoURI(Uri.parse(url));
        // Relabels the definition button for the new address.
        updateDefinition();
        if (startWhenReady) {
            // VideoView holds a start made before preparation and begins once prepared.
            start();
        } else {
            startRequested = false;
            updatePlayState();
        }
    }

    public void start() {
        // Without any source there is nothing to start.
        if (url == null) {
            return;
        }
        if (stopped) {
            // After stop the same address is reopened from 0 without auto start, then started by
            // the lines below.
            openUrl(url, 0, false);
        }
        videoView.start();
        startRequested = true;
        // Removing before posting keeps a single ticker chain however often start is called.
        handler.removeCallbacks(progressTicker);
        handler.post(progressTicker);
        // If not yet prepared, onPrepared sends the start callback instead.
        if (prepared) {
            notifyPlayStart();
        }
        updatePlayState();
    }

    public void pause() {
        // Records the request, not isPlaying, so a pause during preparation still resumes.
        wasPlaying = startRequested;
        startRequested = false;
        videoView.pause();
        updatePlayState();
    }

    /**
     * 恢复 pause 之前的播放状态
     */
    public void resume() {
        if (wasPlaying) {
            start();
        }
    }

    public void onPause() {
        pause();
    }

    public void onResume() {
        resume();
    }

    public void stop() {
        startRequested = false;
        // Clearing prepared also stops the drag gesture and the ticker's updates until the next
        // open.
        prepared = false;
        stopped = true;
        handler.removeCallbacks(progressTicker);
        videoView.stopPlayback();
        loadingView.setVisibility(GONE);
        updatePlayState();
    }

    /**
     * 停止播放, 退出全屏, 不再接收网络变化
     */
    public void release() {
        // Stop comes first, then full screen is left so the view returns to its parent; clearing
        // the handler last also drops the hide that applyFullScreen just scheduled.
        stop();
        if (fullScreen) {
            setFullScreen(false);
        }
        handler.removeCallbacksAndMessages(null);
        // Unregisters even while the view is still attached, since detach alone may keep the
        // receiver.
        unregisterNetworkReceiver();
    }

    public void onDestroy() {
        release();
    }

    /**
     * 全屏时退出全屏并返回 true, 否则返回 false
     */
    public boolean handleBackPressed() {
        if (fullScreen) {
            setFullScreen(false);
            return true;
        }
        return false;
    }

    public boolean onBackPressed() {
        return handleBackPressed();
    }

    public int getDuration() {
        // Straight from the video view, in milliseconds.
        return videoView.getDuration();
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    /**
     * 横屏进入全屏, 竖屏退出全屏
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A view gets this only when the activity is not recreated for the change.
        super.onConfigurationChanged(newConfig);
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Uses applyFullScreen so no new orientation is requested; after setFullScreen(true) asks
        // for landscape, the resulting landscape change matches fullScreen and does nothing.
        if (landscape != fullScreen) {
            applyFullScreen(landscape);
        }
    }

    // ---------------- 内部 ----------------

    private void setFullScreen(boolean full) {
        // With autoRotate off, full screen fills the screen in the current orientation and nothing
        // is requested.
        if (autoRotate && activity != null) {
            activity.setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        applyFullScreen(full);
    }

    /**
     * Full screen lifts the player out of its place onto the activity's content root, filling it;
     * leaving puts it back where it was with its old layout params.
     */
    private void applyFullScreen(boolean full) {
        // Repeated calls with the same value do nothing, which also makes the rotation echo
        // harmless.
        if (full == fullScreen) {
            return;
        }
        ViewGroup root = activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
        fullScreen = full;
        // The view is moved only when a content root exists and it is not already the root's
        // direct child; otherwise only the flag and the controls change.
        if (full && root != null && getParent() instanceof ViewGroup && getParent() != root) {
            portraitParent = (ViewGroup) getParent();
            // Index and layout params are kept so leaving full screen restores the exact slot and
            // size.
            portraitIndex = portraitParent.indexOfChild(this);
            portraitParams = getLayoutParams();
            portraitParent.removeView(this);
            // Added last with match-parent size, so it covers the content root and draws above the
            // rest.
            root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (!full && portraitParent != null) {
            ((ViewGroup) getParent()).removeView(this);
            // The index is capped in case the old parent lost children in the meantime.
            portraitParent.addView(this, Math.min(portraitIndex, portraitParent.getChildCount()), portraitParams);
            // Clearing this marks the view as no longer moved; onDetachedFromWindow reads it.
            portraitParent = null;
        }
        fullScreenView.setText(full ? R.string.zplayer_exit_fullscreen : R.string.zplayer_fullscreen);
        // Leaving full screen drops the lock and closes the playlist, since neither is offered
        // outside it.
        if (!full) {
            locked = false;
            lockView.setText(R.string.zplayer_lock);
            playlistView.setVisibility(GONE);
        }
        // Playlist button visibility depends on fullScreen, so it is recomputed here.
        showPlayerList();
        showControlsForAWhile();
        if (onFullScreenListener != null) {
            onFullScreenListener.onFullScreenChanged(full);
        }
    }

    private void applyPortraitSize() {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Before attach there are no params; in full screen the match-parent params must not be
        // shrunk.
        if (params == null || fullScreen) {
            return;
        }
        if (portraitWidth > 0) {
            params.width = portraitWidth;
        }
        if (portraitHeight > 0) {
            params.height = portraitHeight;
        }
        setLayoutParams(params);
    }

    private void switchDefinition() {
        final List<String> names = new ArrayList<>();
        final List<String> urls = new ArrayList<>();
        // Choices are listed in a fixed order: high, standard, then low.
        addDefinition(names, urls, R.string.zplayer_definition_high, highUrl);
        addDefinition(names, urls, R.string.zplayer_definition_super, superUrl);
        // Without setUrl, the address now playing becomes the low choice.
        addDefinition(names, urls, R.string.zplayer_definition_low, lowUrl != null ? lowUrl : url);
        // With fewer than two distinct addresses there is nothing to switch to.
        if (urls.size() < 2) {
            return;
        }
        int current = urls.indexOf(url);
        // Cycles to the next choice, e.g. playing standard (index 1) of three goes to low (index
        // 2), and an address not in the list (index -1) goes to high.
        int next = (current + 1) % urls.size();
        int position = videoView.getCurrentPosition();
        // The play state is kept across the switch: a paused video stays paused at the same
        // position.
        boolean playing = startRequested;
        openUrl(urls.get(next), position, playing);
        definitionView.setText(names.get(next));
    }

    private void addDefinition(List<String> names, List<String> urls, int name, String definitionUrl) {
        // Empty and duplicate addresses are skipped, so names and urls stay aligned index for
        // index.
        if (!TextUtils.isEmpty(definitionUrl) && !urls.contains(definitionUrl)) {
            names.add(getResources().getString(name));
            urls.add(definitionUrl);
        }
    }

    private void updateDefinition() {
        // The button only appears when a high or standard address exists; a low address alone
        // hides it.
        boolean hasChoice = !TextUtils.isEmpty(highUrl) || !TextUtils.isEmpty(superUrl);
        definitionView.setVisibility(hasChoice ? VISIBLE : GONE);
        // The label comes from comparing the current url; anything not matching high or standard
        // shows as low.
        if (url != null && url.equals(highUrl)) {
            definitionView.setText(R.string.zplayer_definition_high);
        } else if (url != null && url.equals(superUrl)) {
            definitionView.setText(R.string.zplayer_definition_super);
        } else {
            definitionView.setText(R.string.zplayer_definition_low);
        }
    }

    private void showPlayerList() {
        // The checked row is the last bean whose recod flag is set; with none set no row is
        // checked.
        playlistButton.setVisibility(fullScreen && !playerList.isEmpty() ? VISIBLE : GONE);
        List<String> names = new ArrayList<>();
        int current = -1;
        for (int i = 0; i < playerList.size(); i++) {
            names.add(playerList.get(i).getLessonName());
            if (playerList.get(i).isRecod()) {
                current = i;
            }
        }
        playlistView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_zplayer_playlist, names));
        playlistView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (current >= 0) {
            playlistView.setItemChecked(current, true);
        }
    }

    private void notifyPlayStart() {
        // Clears any earlier error or no-network message once playback starts.
        statusView.setVisibility(GONE);
        if (onPlayStartListener != null) {
            onPlayStartListener.onPlayStart();
        }
    }

    private void updatePlayState() {
        // Both views follow startRequested, so they show the requested state even while loading.
        playPauseView.setText(startRequested ? R.string.zplayer_pause : R.string.zplayer_play);
        centerPlayView.setVisibility(showCenterControl && !startRequested && url != null ? VISIBLE : GONE);
    }

    private void showControlsForAWhile() {
        // Cancelling first means each call extends the visible time to a full 3 seconds from now.
        handler.removeCallbacks(hideControls);
        if (locked) {
            topBar.setVisibility(GONE);
            bottomBar.setVisibility(GONE);
            lockView.setVisibility(VISIBLE);
        } else if (showControls) {
            topBar.setVisibility(fullScreen || topBarVisible ? VISIBLE : GONE);
            backView.setVisibility(fullScreen || backIconVisible ? VISIBLE : GONE);
            bottomBar.setVisibility(VISIBLE);
            lockView.setVisibility(fullScreen && lockEnabled ? VISIBLE : GONE);
        }
        controlsShown = true;
        handler.postDelayed(hideControls, HIDE_CONTROLS_DELAY);
    }

    private Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            // When run directly, this drops a pending delayed copy so it cannot fire later.
            handler.removeCallbacks(this);
            topBar.setVisibility(GONE);
            bottomBar.setVisibility(GONE);
            lockView.setVisibility(GONE);
            controlsShown = false;
        }
    };

    private Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the chain; start posts it again.
            if (!startRequested) {
                return;
            }
            // Before preparation the chain keeps ticking but updates nothing.
            if (prepared) {
                int position = videoView.getCurrentPosition();
                int duration = videoView.getDuration();
                // Kept for the error fallback, which resumes the stand-by address here.
                lastPosition = position;
                // Skipped while the bar is pressed so the ticker does not fight the user's drag.
                if (!seekBar.isPressed()) {
                    seekBar.setProgress(position);
                    currentTimeView.setText(formatTime(position));
                }
                if (onProgressListener != null) {
                    onProgressListener.onProgress(position, duration);
                }
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    private static String formatTime(int millis) {
        // Negative input shows as zero; e.g. 3725000 ms gives "1:02:05", 65000 gives "01:05" and
        // -1 gives "00:00".
        int seconds = Math.max(millis, 0) / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static Activity findActivity(Context context) {
        // Walks base contexts until an Activity is found, returning null once the chain reaches a
        // context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ---------------- 网络变化 ----------------

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Layout params exist once attached, so a size set earlier is applied here.
        applyPortraitSize();
        // Moving into and out of full screen re-attaches the view; the flag keeps the receiver
        // from being registered twice.
        if (!receiverRegistered) {
            // Seeded before the first broadcast so a later disconnect is seen as a change.
            networkConnected = isNetworkAvailable();
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            // From API 33 the export flag is passed; the connectivity action is a system broadcast
            // and still arrives with the not-exported flag.
            if (Build.VERSION.SDK_INT >= 33) {
                getContext().registerReceiver(networkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getContext().registerReceiver(networkReceiver, filter);
            }
            receiverRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Moving in and out of full screen detaches the view for a moment; the receiver stays.
        if (portraitParent == null && !fullScreen) {
            unregisterNetworkReceiver();
        }
    }

    private void unregisterNetworkReceiver() {
        if (receiverRegistered) {
            getContext().unregisterReceiver(networkReceiver);
            receiverRegistered = false;
        }
    }

    private boolean isNetworkAvailable() {
        // Counts only an active network that is connected, not one still connecting.
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    private NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The sticky broadcast delivered at registration, and any broadcast while no
            // PlayerControl is set, only refresh the state without callbacks.
            if (isInitialStickyBroadcast() || playerControl == null) {
                networkConnected = isNetworkAvailable();
                return;
            }
            NetworkInfo info = activeNetwork();
            if (info == null || !info.isConnected()) {
                // Reported only on a change from connected, so repeated disconnected broadcasts
                // call it once.
                if (networkConnected) {
                    playerControl.onNetworkDisconnected();
                }
                networkConnected = false;
                return;
            }
            networkConnected = true;
            // Fires on each connected broadcast, even if the type did not change; other network
            // types only update the state.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                playerControl.onWifiConnected();
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                playerControl.onMobileConnected();
            }
        }
    };

    /**
     * 可拉伸铺满的 VideoView: fillParent 时占满父布局给的大小, 否则按视频比例.
     */
    private static class ScalableVideoView extends VideoView {
        /**
         * When set, the view fills whatever size its parent offers, stretching the picture.
         */
        private boolean fillParent;

        ScalableVideoView(Context context) {
            super(context);
        }

        void setFillParent(boolean fillParent) {
            this.fillParent = fillParent;
            // requestLayout makes the new mode take effect at the next measure pass.
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (fillParent) {
                // getDefaultSize(0, spec) takes the parent's size for exact and at-most specs and
                // 0 for an unspecified one.
                setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
            } else {
                // VideoView's own measure keeps the video's aspect ratio.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    // ---------------- 回调 ----------------

    /**
     * 网络变化
     */
    public interface PlayerControl {
        /**
         * Called from the receiver on each connected broadcast where Wi-Fi is the active network.
         */
        void onWifiConnected();

        /**
         * Called likewise when the active network is mobile.
         */
        void onMobileConnected();

        /**
         * 播放中网络断开
         */
        void onNetworkDisconnected();

        /**
         * 开始播放时没有网络
         */
        void onNoNetwork();
    }

    /**
     * Fired by onPrepared or start, whichever comes second, and also on each later start while
     * prepared.
     */
    public interface OnPlayStartListener {
        void onPlayStart();
    }

    /**
     * Called by the ticker every second while playing is requested and the player is prepared.
     */
    public interface OnProgressListener {
        /**
         * @param position 当前位置 (毫秒)
         * @param duration 总时长 (毫秒)
         */
        void onProgress(int position, int duration);
    }

    public interface OnErrorListener {
        /**
         * Receives MediaPlayer's codes; not called when the error is handled by moving to the
         * stand-by address.
         */
        void onError(int what, int extra);
    }

    public interface OnFullScreenListener {
        /**
         * Called after the view has been moved and its controls updated.
         */
        void onFullScreenChanged(boolean isFullScreen);
    }
}
