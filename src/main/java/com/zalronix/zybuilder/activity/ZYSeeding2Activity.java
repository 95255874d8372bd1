/*
 * Runs a live-session screen: a streaming Player draws video and a document into two panes, one in
 * a large frame and one in a small frame, and a public chat list sits below with an emoji input
 * box. initData reads the intent extras, builds the player and chat adapter, and then joins; the
 * result and later events come back through the OnPlayListener methods, which hand their work to
 * the main thread through runOnUiThread or the handler. The chat keeps three lists: every message
 * received, only the user's own received messages, and the list the adapter shows, which the "mine
 * only" toggle refills from one of the other two. Orientation changes switch the full-screen
 * layout, and vertical swipes on the player area change music volume on the right half of the
 * screen and window brightness on the left half, with the gesture baselines cleared when the
 * finger lifts.
 */
package com.zalronix.zybuilder.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.entity.PingEntity;
import com.gensee.entity.UserInfo;
import com.gensee.player.OnChatListener;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gyf.immersionbar.ImmersionBar;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.adapter.ChatAdapter;
import com.zalronix.zybuilder.contract.AddressApi;
import com.zalronix.zybuilder.customview.EmotionKeyBoard.EmotionEditText;
import com.zalronix.zybuilder.customview.EmotionKeyBoard.EmotionTextParser;
import com.zalronix.zybuilder.customview.dialog.ConfirmDialog;
import com.zalronix.zybuilder.customview.share.ShareDialog;
import com.zalronix.zybuilder.customview.share.ShareListener;
import com.zalronix.zybuilder.httpbean.ChatItemBeen;
import com.zalronix.zybuilder.httpbean.ShareBean;
import com.zalronix.zybuilder.httpbean.ZYAddressDelete;
import com.zalronix.zybuilder.presenter.LivePresenter;
import com.zalronix.zybuilder.utils.CustomToast;
import com.zalronix.zybuilder.utils.DensityUtils;
import com.zalronix.zybuilder.utils.DialogUtils;
import com.zalronix.zybuilder.utils.KeyboardUtils;
import com.zalronix.zybuilder.utils.QqLauncher;
import com.zalronix.zybuilder.utils.ShareUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Takes both the player events and the address-API callback; the one address method here has an
 * empty body.
 */
public class ZYSeeding2Activity extends BaseActivity implements OnPlayListener, AddressApi.AddressCallback {


    @BindView(R.id.btn_change)
    ImageView btnChange;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_full)
    ImageView btnFull;
    @BindView(R.id.gs_doc_view)
    GSDocViewGx gsDocView;
    @BindView(R.id.gs_video_view)
    GSVideoView gsVideoView;
    @BindView(R.id.layout_min)
    FrameLayout lin_min;
    @BindView(R.id.layout_max)
    FrameLayout layoutMax;
    @BindView(R.id.seed_number)
    TextView seed_number;
    @BindView(R.id.tvSeeMy)
    TextView tvSeeMy;
    @BindView(R.id.app_video_volume_icon)
    ImageView videoVolumeIcon;
    @BindView(R.id.app_video_volume)
    TextView videoVolume;
    @BindView(R.id.app_video_volume_box)
    LinearLayout videoVolumeBox;
    @BindView(R.id.app_video_brightness)
    TextView videoBrightness;
    @BindView(R.id.app_video_brightness_box)
    LinearLayout videoBrightnessBox;
    @BindView(R.id.view_super_player_center)
    RelativeLayout viewSuperPlayerCenter;
    @BindView(R.id.list_view_chat)
    ListView listViewChat;
    @BindView(R.id.view_min)
    View view_min;
    @BindView(R.id.ll_char)
    LinearLayout ll_char;
    @BindView(R.id.emotion_edit_text)
    EmotionEditText emotionEditText;

    private LivePresenter seedingPresenter;
    private static final String LOG_TAG = "ZYSeedingActivity";


    /**
     * Local handler codes run from 9 to 15; the player callbacks below already post codes 1 to 8,
     * so a new code must avoid that range.
     */
    private static final int MSG_HIDE_VOLUME_BOX = 12;
    private static final int MSG_UPDATE_SEEK = 13;
    private static final int MSG_RESET_SEEK = 11;
    private static final int MSG_HIDE_CONTROLS = 10;
    private static final int MSG_USER_ROSTER = 9;
    /**
     * Set only by enterFullscreen and exitFullscreen, which onConfigurationChanged calls;
     * toggleOrientation, the back handling and swapVideoAndDoc read it.
     */
    private boolean isFullscreen;
    /**
     * When true, swapVideoAndDoc takes the document out of the large frame and puts the video
     * there; the flag flips after every swap.
     */
    private boolean videoInMax = true;
    private Player player;
    private Context context;

    private String joinPassword;
    private String domain;
    private String liveId;
    private String serviceType;
    private String nickName;
    /**
     * The list handed to ChatAdapter; the code changes it in place and then calls
     * notifyDataSetChanged rather than assigning a new list.
     */
    private List<ChatItemBeen> chatItems;
    private ChatAdapter chatAdapter;
    /**
     * Every public message from onChatWithPublic, used to refill chatItems when the "mine only"
     * filter is turned off.
     */
    private List<ChatItemBeen> allChatItems;
    /**
     * Only the received messages whose sender matches nickName, used to refill chatItems when the
     * filter is turned on.
     */
    private List<ChatItemBeen> myChatItems;
    private JSONObject jsonParams;
    //是否被禁言
    private boolean isMuted;

    private static final int MSG_REFRESH_SELF_CHAT = 14;
    private static final int MSG_REFRESH_CHAT = 15;

    /**
     * -1 means no baseline yet; adjustBrightness takes the window brightness at the first scroll
     * event of a gesture, and resetGestureState sets it back to -1 when the finger lifts.
     */
    private float initialBrightness = -1;
    /**
     * Same -1 rule as initialBrightness, for the music stream volume read at the start of each
     * gesture.
     */
    private int initialVolume = -1;
    private int maxVolume;
    private AudioManager audioManager;
    /**
     * resetGestureState posts MSG_RESET_SEEK only when this is zero or more.
     */
    private long pendingSeekTime = -1;
    /**
     * Read by onSingleTapUp to pick between hiding and showing the buttons; setControlsVisible
     * stores the opposite of its argument here.
     */
    private boolean controlsVisible;
    private Long pendingLong;

    @Override
    public int getLayoutId() {
        return R.layout.activity_seeding2;
    }

    @Override
    public void initData() {
        // Created before the player and the touch handlers, so chat callbacks and the "mine only"
        // toggle find non-null lists.
        allChatItems = new ArrayList<>();
        myChatItems = new ArrayList<>();
        // Both branches ask for dark status-bar text; the else branch also paints the bar black
        // for devices where dark text is not supported.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .keyboardEnable(true)
                    .fitsSystemWindows(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .keyboardEnable(true)
                    .statusBarColor(R.color.black)
                    .fitsSystemWindows(true)
                    .init();
        }
        context = this;
        audioManager = (AudioManager) context.getSystemService(AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The loading dialog stays up until onJoin or onErr calls showLoading(false, ""), or the
        // handler receives code 7.
        showLoading(true, getString(R.string.strLoading));
        jsonParams = new JSONObject();
        // Must run before joinRoom, which reads these fields; joinRoom calls serviceType.equals,
        // so the "ServiceType" extra has to be present.
        readIntentExtras();
        // Must run before joinRoom so the player exists and is already bound to both views and the
        // chat listener when join is called.
        initPlayer();
        GestureDetector gestureDetector = new GestureDetector(this, new SeedingGestureListener());
        // With the view clickable, its own onTouchEvent accepts ACTION_DOWN whenever the listener
        // returns false, so the later MOVE and UP events of the gesture still arrive here.
        viewSuperPlayerCenter.setClickable(true);
        viewSuperPlayerCenter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean ret = false;
                // The detector reports true only for a single tap up or a double tap, since onDown
                // and onScroll return the superclass result; so after a swipe the finishing
                // ACTION_UP falls to the else branch and resets the gesture baselines.
                if (gestureDetector.onTouchEvent(event)) {
                    ret = true;
                } else {
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            resetGestureState();
                            break;
                    }
                }
                return ret;
            }
        });
        gsDocView.setBackgroundColor(Color.parseColor("#32405c"));
        gsVideoView.setBackgroundColor(Color.parseColor("#32405c"));
        // Lets the small frame be dragged; see minViewTouchListener for the bounds.
        view_min.setOnTouchListener(minViewTouchListener);
        joinRoom();
        controlsVisible = true;
        // Controls start as shown and are hidden three seconds after the screen opens unless a tap
        // reschedules the message.
        handler.sendMessageDelayed(handler.obtainMessage(MSG_HIDE_CONTROLS), 3000);

        setupEmotionKeyboard();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume passes false and onPause passes true to the same two player calls, so the pair
        // must stay matched if either one changes.
        player.audioSet(false);
        player.videoSet(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.audioSet(true);
        player.videoSet(true);
    }

    @Override
    public void onBackPressed() {
        // In full screen, back only rotates to portrait; the layout change follows in
        // onConfigurationChanged.
        if (isFullscreen) {
            toggleOrientation();
        } else {
            // The emoji input gets the first chance to handle back, and the exit dialog appears
            // only when it reports that it did nothing.
            if (!emotionEditText.handleBackPressed()) {
                showExitDialog();
            }
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_change, R.id.btn_full, R.id.tvSeeMy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change: // 点击切换播放
                swapVideoAndDoc();
                break;
            case R.id.btn_full:
                toggleOrientation();
                break;
            case R.id.btn_back:
                if (isFullscreen) {
                    toggleOrientation();
                } else {
                    showExitDialog();
                }
                break;
            case R.id.tvSeeMy:
                // Both branches rebuild the shown list from a source list and refresh the adapter;
                // the label color marks which list is active.
                showingMyOnly = !showingMyOnly;
                if (showingMyOnly) {
                    chatItems.clear();
                    chatItems.addAll(myChatItems);
                    chatAdapter.notifyDataSetChanged();
                    tvSeeMy.setTextColor(Color.parseColor("#2e8ff2"));
                } else {
                    chatItems.clear();
                    chatItems.addAll(allChatItems);
                    chatAdapter.notifyDataSetChanged();
                    tvSeeMy.setTextColor(Color.parseColor("#333333"));
                }
                break;
        }
    }

    private void releasePlayer() {
        // Guarded by isJoined so leave and release run at most once per join; the flag is cleared
        // at once to block a second call.
        if (player != null && isJoined) {
            player.leave();
            player.release(this);
            isJoined = false;
        }
    }

    public void toggleOrientation() {
        // Only asks for the other orientation; isFullscreen changes later, when
        // onConfigurationChanged handles the new orientation.
        if (isFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }


    /**
     * 切换文档和视频
     */
    private void swapVideoAndDoc() {
        // Both views are removed before either is added, because a view cannot be added while it
        // still has a parent.
        if (videoInMax) {
            layoutMax.removeView(gsDocView);
            lin_min.removeView(gsVideoView);

            // Index 0 puts the moved view beneath any other children the frame already holds.
            layoutMax.addView(gsVideoView, 0);
            lin_min.addView(gsDocView, 0);
        } else {
            layoutMax.removeView(gsVideoView);
            lin_min.removeView(gsDocView);

            layoutMax.addView(gsDocView, 0);
            lin_min.addView(gsVideoView, 0);
        }
        videoInMax = !videoInMax;
        // In full screen only the large frame's content may show, so the view just moved into the
        // small frame is hidden and the one in the large frame, which may still carry GONE from
        // setMinViewVisibility, is made visible.
        if (isFullscreen) {
            layoutMax.getChildAt(0).setVisibility(View.VISIBLE);
            lin_min.getChildAt(0).setVisibility(View.GONE);
        }
    }

    /**
     * 发送公屏聊天消息
     *
     * @param content 聊天内容
     */
    private void sendPublicChat(final String content) {
        // A muted user gets a toast, and the keyboard closes without anything being sent.
        if (isMuted) {
            CustomToast.showToast("管理员已经开启禁言");
            emotionEditText.hideEmotionKeyboard();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            CustomToast.showToast("聊天内容不能为空");
        } else {
            // The message is appended only on success, and only to chatItems, on the main thread
            // where the adapter reads it. The adapter refresh goes through the handler.
            player.chatToPublic(content, content, new OnTaskRet() {
                @Override
                public void onTaskRet(boolean success, int id, String desc) {
                    if (success) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                chatItems.add(new ChatItemBeen(50, "我", content));
                                handler.sendEmptyMessage(MSG_REFRESH_SELF_CHAT);
                            }
                        });
                    }
                }
            });
            emotionEditText.hideEmotionKeyboard();
        }
    }

    public void setupEmotionKeyboard() {
        // The keyboard and emoji panel hide the small floating frame while they are open and show
        // it again when they close, through two separate listeners.
        emotionEditText.bindListView(listViewChat);

        // Set listener for keyboard visibility changes
        KeyboardUtils.addVisibilityListener(this, new KeyboardUtils.KeyboardVisibilityListener() {
            @Override
            public void onKeyboardShown(int height) {
                lin_min.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardHidden(int height) {
                lin_min.setVisibility(View.VISIBLE);
            }
        });

        // Set listener for EmotionEditText events
        emotionEditText.setEmotionEditTextListerner(new EmotionEditText.EmotionEditTextListener() {
            @Override
            public void onSend(String text) {
                //公共聊天
                String content = EmotionTextParser.parse(text);
                // The parsed text, not the raw input, is what gets checked for emptiness and sent.
                sendPublicChat(content);
            }

            @Override
            public void onAction(String tag) {
                // Only tag "1" does anything: it opens ZYFuntalkActivity; every other tag is
                // ignored.
                if ("1".equals(tag)) {
                    startActivity(new Intent(context, ZYFuntalkActivity.class));
                }
            }

            @Override
            public void onKeyboardVisibility(boolean visible) {
                if (visible) {
                    lin_min.setVisibility(View.GONE);
                } else {
                    lin_min.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onStudyTimeUploaded(ZYAddressDelete zyAddressDelete) {

    }


    /**
     * 退出提示框
     */
    private void showExitDialog() {
        // Confirming leaves the session and finishes; onDestroy then calls leave and release on
        // the player.
        ConfirmDialog.newInstance("温馨提示", "确定退出直播？", "确定", "取消")
                .setConfirmListener(new ConfirmDialog.ConfirmListener() {


                    @Override
                    public void onConfirm() {
                        player.leave();
                        finish();
                    }
                })
                .show(getSupportFragmentManager());

    }


    /**
     * 界面控件显示隐藏
     */
    private void setControlsVisible(boolean visible) {
        // Passing true hides the back and full-screen buttons and records them as hidden, while
        // passing false shows them and records them as shown; btnChange stays visible in both
        // cases.
        if (visible) {
            btnBack.setVisibility(View.GONE);
            btnFull.setVisibility(View.GONE);
            btnChange.setVisibility(View.VISIBLE);
        } else {
            btnBack.setVisibility(View.VISIBLE);
            btnFull.setVisibility(View.VISIBLE);
            btnChange.setVisibility(View.VISIBLE);
        }
        controlsVisible = !visible;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        Configuration mConfiguration = this.getResources().getConfiguration();
        // Any orientation value other than portrait, landscape included, goes to the full-screen
        // layout.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            exitFullscreen();
        } else {
            enterFullscreen();
        }
    }

    /**
     * 设置另一个播放控件的可见性
     *
     * @param visibility View.VISIBLE或View.GONE等
     */
    private void setMinViewVisibility(int visibility) {
        lin_min.setVisibility(visibility);
        // Sets visibility on both the frame and the view that swapVideoAndDoc put at index 0, so
        // the frame must hold at least one child.
        lin_min.getChildAt(0).setVisibility(visibility);
    }

    /**
     * 读取Intent extras
     */
    private void readIntentExtras() {
        // Any extra that is missing is left as null; joinRoom forwards these values to InitParam.
        joinPassword = getIntent().getStringExtra("JoinPwd");
        domain = getIntent().getStringExtra("Domain");
        liveId = getIntent().getStringExtra("Num");
        serviceType = getIntent().getStringExtra("ServiceType");  //直播类型
        nickName = getIntent().getStringExtra("NickName"); //用户名
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        player = new Player();
        player.setGSVideoView(gsVideoView);
        player.setGSDocViewGx(gsDocView);
        // Created here, before the adapter that displays it, and before the listener that adds to
        // it can be called.
        chatItems = new ArrayList<>();
        player.setOnChatListener(new OnChatListener() {
            @Override
            public void onChatWithPerson(long senderId, String sender, int mode, String msg, String chatId, int type) {

            }

            @Override
            public void onChatWithPublic(long senderId, String sender, int mode, String msg, String chatId, int type) {
                // Own messages are recognised by nickname alone and shown as "我" with mode 50, the
                // same entry sendPublicChat adds. Everyone else keeps their own mode and name. Own
                // messages go to all three lists; others skip myChatItems, and the shown list while
                // only own messages are shown. The lists are changed on the main thread, where the
                // adapter reads them.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (sender.equals(nickName)) {
                            chatItems.add(new ChatItemBeen(50, "我", msg));
                            myChatItems.add(new ChatItemBeen(50, "我", msg));
                            allChatItems.add(new ChatItemBeen(50, "我", msg));
                        } else {
                            allChatItems.add(new ChatItemBeen(mode, sender, msg));
                            if (!showingMyOnly) {
                                chatItems.add(new ChatItemBeen(mode, sender, msg));
                            }
                        }
                        handler.sendEmptyMessage(MSG_REFRESH_CHAT);
                    }
                });
            }

            /**
             * 个人禁言的通知
             */
            @Override
            public void onMute(boolean b) {

                // onMute and onRoomMute both write the same flag, so whichever notification comes
                // last decides whether sendPublicChat refuses to send.
                isMuted = b;

            }

            @Override
            public void onPublish(boolean b) {

            }

            /**
             * 全员禁言
             */
            @Override
            public void onRoomMute(boolean b) {
                isMuted = b;
            }

            @Override
            public void onReconnection() {

            }
        });
        chatAdapter = new ChatAdapter(chatItems, this);
        listViewChat.setAdapter(chatAdapter);
    }

    /**
     * 加入房间
     */
    public void joinRoom() {
        InitParam initParam = new InitParam();
        initParam.setDomain(domain);
        initParam.setLiveId(liveId);

        // Exactly "webcast" selects WEBCAST; any other value, empty included, selects TRAINING.
        if (serviceType.equals("webcast")) {
            initParam.setServiceType(ServiceType.WEBCAST);
        } else {
            initParam.setServiceType(ServiceType.TRAINING);
        }
        initParam.setJoinPwd(joinPassword);
        initParam.setNickName(nickName);
        // Passing this as the listener routes the join outcome to onJoin, or to onErr when the
        // join fails.
        player.join(getApplicationContext(), initParam, this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, using the application context for release.
        player.leave();
        player.release(getApplicationContext());
    }

    /**
     * 显示或者隐藏Loading框
     *
     * @param tag  true显示Loading框，false隐藏Loading框
     * @param text Loading框的内容
     */
    private void showLoading(final boolean tag, final String text) {
        // Posted to the main thread so the player callbacks can call it from their own thread;
        // loadingDialog is an inherited field.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tag) {
                    loadingDialog.setMessage(text);
                    loadingDialog.show();
                } else {
                    loadingDialog.hide();
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checked on ACTION_DOWN before the children see the event, and the event is always passed
        // on, so the touch still reaches whatever view it lands on.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchOutsideView(emotionEditText, event)) {
                emotionEditText.hideEmotionKeyboard();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean isTouchOutsideView(View view, MotionEvent event) {
        // Returns false for null or for any view that is not a FrameLayout, and then the keyboard
        // stays open.
        if ((view != null) && (view instanceof FrameLayout)) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Uses strict bounds, so a point exactly on an edge counts as outside; e.g. with the
            // view at top 1500 and 120 px high, y 1510 is inside and y 1500 is outside.
            return !(event.getX() > left && event.getX() < right &&
                    event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void enterFullscreen() {
        // Raised by onConfigurationChanged for any non-portrait orientation; it hides the chat row
        // and the small frame, then sizes the large frame to fill the whole display.
        isFullscreen = true;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);
        emotionEditText.hideEmotionKeyboard();
        ll_char.setVisibility(View.GONE);
        setMinViewVisibility(View.GONE);
        btnFull.setImageResource(R.drawable.ztc);
        btnChange.setImageResource(R.drawable.qp_qh);
        ViewGroup.LayoutParams params = layoutMax.getLayoutParams();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        // Uses the display metrics after rotation; e.g. on a 2340 x 1080 landscape display the
        // frame becomes 2340 wide and 1080 high.
        params.height = screenHeight;
        params.width = screenWidth;
        layoutMax.setLayoutParams(params);
        layoutMax.requestLayout();

    }

    private void exitFullscreen() {
        isFullscreen = false;
        // Reverses enterFullscreen: it brings back the chat row and the small frame and restores
        // the portrait button icons.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ll_char.setVisibility(View.VISIBLE);
        setMinViewVisibility(View.VISIBLE);
        btnFull.setImageResource(R.drawable.zqp);
        btnChange.setImageResource(R.drawable.bf_qh);
        ViewGroup.LayoutParams params = layoutMax.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // A fixed 202 dp height, about 606 px at a density of 3, and the full parent width.
        params.height = DensityUtils.dip2px(this, 202);
        layoutMax.setLayoutParams(params);
        layoutMax.requestLayout();
    }


    /**
     * Interprets gestures on the player overlay: a tap toggles the buttons, and a vertical swipe
     * changes volume or brightness depending on which half of the screen it began in.
     */
    public class SeedingGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Decided once per gesture at the first scroll event, and held until the next onDown sets
         * scrollStarted again.
         */
        private boolean adjustVolumeMode, horizontalScroll, scrollStarted;

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Consuming double taps keeps the touch listener from treating their ACTION_UP as the
            // end of a swipe.
            return true;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            scrollStarted = true;     // 按下时重置为true
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float mOldX = e1.getX(), mOldY = e1.getY();
            // y is the total upward travel since the finger went down, not the step since the last
            // event, which is why the volume and brightness baselines are taken once per gesture.
            float y = mOldY - e2.getY(), x = mOldX - e2.getX();
            float cellHeight = layoutMax.getHeight();
            if (scrollStarted) {
                // A gesture that starts with a larger horizontal step than vertical step is
                // horizontal for its whole length and changes nothing.
                horizontalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                // Compared with the screen width, not the frame; e.g. on a 1080 px wide screen a
                // swipe starting at x 700 is past 540 and changes volume.
                adjustVolumeMode = mOldX > context.getResources().getDisplayMetrics().widthPixels * 0.5f;
                scrollStarted = false;     // 滚动开始后置为false
            }
            if (!horizontalScroll) {
                // A fraction of the large frame's height; e.g. moving up 150 px in a 600 px frame
                // gives 0.25, and moving down gives a negative value.
                float percent = y / cellHeight;
                if (adjustVolumeMode) {
                    adjustVolume(percent);
                } else {
                    adjustBrightness(percent);
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // When the buttons are shown a tap hides them; otherwise it shows them and starts a
            // new three-second timer.
            if (controlsVisible) {
                setControlsVisible(true);
            } else {
                setControlsVisible(false);
                // The earlier pending hide is removed first, so it cannot hide the buttons sooner
                // than three seconds after this tap.
                handler.removeMessages(MSG_HIDE_CONTROLS);
                handler.sendMessageDelayed(handler.obtainMessage(MSG_HIDE_CONTROLS), 3000);
            }
            return true;
        }
    }

    private void adjustVolume(float percent) {
        // The baseline is read only once per gesture and clamped at zero.
        if (initialVolume == -1) {
            initialVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (initialVolume < 0) initialVolume = 0;
        }
        // The swipe fraction scales to volume steps and is clamped to 0..maxVolume; e.g. max 15,
        // baseline 5 and fraction 0.25 give 5 + (int)3.75 = 8, shown as 53%.
        int index = (int) (percent * maxVolume) + initialVolume;
        if (index > maxVolume) {
            index = maxVolume;
        } else if (index < 0) {
            index = 0;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        int volumePercent = (int) (index * 1.0 / maxVolume * 100);
        String s = volumePercent + "%";
        // A level of zero shows "off" and the muted icon instead of "0%".
        if (volumePercent == 0) {
            s = "off";
        }
        videoVolumeIcon.setImageResource(volumePercent == 0 ? R.drawable.ic_volume_off_white_36dp : R.drawable.ic_volume_up_white_36dp);
        videoBrightnessBox.setVisibility(View.GONE);
        videoVolumeBox.setVisibility(View.VISIBLE);
        videoVolume.setVisibility(View.VISIBLE);
        videoVolume.setText(s);
    }

    private void adjustBrightness(float percent) {
        // A screenBrightness below zero means the window follows the system setting, so the
        // baseline then becomes 0.5 instead.
        if (initialBrightness < 0) {
            initialBrightness = getWindow().getAttributes().screenBrightness;
            if (initialBrightness <= 0.00f) initialBrightness = 0.50f;
            else if (initialBrightness < 0.01f) initialBrightness = 0.01f;
        }
        Log.d(this.getClass().getSimpleName(), "brightness:" + initialBrightness + ",percent:" + percent);
        videoBrightnessBox.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        // The fraction is added directly to the baseline and clamped to 0.01..1.0; e.g. a baseline
        // of 0.5 plus 0.25 gives 0.75, shown as "75%".
        lpa.screenBrightness = initialBrightness + percent;
        if (lpa.screenBrightness > 1.0f) lpa.screenBrightness = 1.0f;
        else if (lpa.screenBrightness < 0.01f) lpa.screenBrightness = 0.01f;
        videoBrightness.setText(((int) (lpa.screenBrightness * 100)) + "%");
        getWindow().setAttributes(lpa);
    }

    private void resetGestureState() {
        // Clearing both baselines makes the next swipe read the current volume and brightness
        // again.
        initialVolume = -1;
        initialBrightness = -1;
        if (pendingSeekTime >= 0) {
            handler.removeMessages(MSG_RESET_SEEK);
            handler.sendEmptyMessage(MSG_RESET_SEEK);
        }
        // Removing the pending hide first means repeated lifts push the hide back to 500 ms after
        // the latest one.
        handler.removeMessages(MSG_HIDE_VOLUME_BOX);
        handler.sendEmptyMessageDelayed(MSG_HIDE_VOLUME_BOX, 500);
    }

    /**
     * Built while the activity is being created, so it runs on the main thread; callbacks post to
     * it so that UI work happens there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // isJoined becomes true only here, after onJoin posts code 4, so releasePlayer
                // does nothing until this message has run.
                case 4: // 加入成功
                    isJoined = true;
                    break;
                // Posted by onLeave when the user has been removed from the room.
                case 5:
                    showExitDialog();
                    break;
                case 7:
                    showLoading(false, "");
                    break;
                // Posted by onReconnecting; the loading dialog shown here stays up until code 7
                // arrives or onJoin or onErr hides it.
                case 8: // 重连中
                    showLoading(true, "正在重连...");
                    break;
                // Only hides the buttons; controlsVisible is left as it was.
                case MSG_HIDE_CONTROLS:
                    if (btnBack != null && btnFull != null) {
                        btnBack.setVisibility(View.GONE);
                        btnFull.setVisibility(View.GONE);
                    }
                    break;
                case MSG_HIDE_VOLUME_BOX:
                    videoVolumeBox.setVisibility(View.GONE);
                    videoBrightnessBox.setVisibility(View.GONE);
                    break;
                case MSG_REFRESH_SELF_CHAT:
                    chatAdapter.notifyDataSetChanged();
                    break;
                case MSG_REFRESH_CHAT:
                    chatAdapter.notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 拖动小窗口，限制在大窗口下方的可见区域内
     */
    private View.OnTouchListener minViewTouchListener = new View.OnTouchListener() {
        // lastX and lastY hold the previous raw position for the step-by-step move, and startX and
        // startY hold where the drag began.
        int lastX;
        int lastY;
        int startX;
        int startY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // The visible window frame sets the right and bottom limits, and the large frame's
            // height sets the top limit, so the small frame stays below the large one.
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int screenWidth = rect.width();
            int screenHeight = rect.height();
            int minTop = layoutMax.getHeight();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    startX = (int) event.getRawX();
                    startY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_UP: {
                    int totalDx = (int) (event.getRawX() - startX);
                    int totalDy = (int) (event.getRawY() - startY);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Each MOVE shifts the frame by the distance since the previous event, using
                    // raw screen coordinates.
                    int dx = (int) (event.getRawX() - lastX);
                    int dy = (int) (event.getRawY() - lastY);
                    int left = lin_min.getLeft() + dx;
                    int top = lin_min.getTop() + dy;
                    int right = lin_min.getRight() + dx;
                    int bottom = lin_min.getBottom() + dy;
                    // Horizontal clamp keeps the width; e.g. a 300 px frame pushed to left 900 on
                    // a 1080 px screen would end at 1200, so it is moved back to left 780.
                    if (left < 0) {
                        left = 0;
                        right = lin_min.getWidth() + left;
                    }
                    if (right > screenWidth) {
                        left = screenWidth - lin_min.getWidth();
                        right = screenWidth;
                    }
                    // The top check runs before the bottom check, so when the frame cannot fit in
                    // the space, the bottom limit wins.
                    if (top < minTop) {
                        top = minTop;
                        bottom = lin_min.getHeight() + top;
                    }
                    if (bottom > screenHeight) {
                        top = screenHeight - lin_min.getHeight();
                        bottom = screenHeight;
                    }
                    // The new position is set with layout() and not in the layout params, so a
                    // later layout pass of the parent can put the frame back.
                    lin_min.layout(left, top, right, bottom);
                    Log.v("TAG", "left=" + left + "top" + top + "right" + right + "bottom" + bottom);
                    Log.v("TAG", "screenWidth=" + screenWidth + "screenHeight=" + screenHeight);
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    break;
                }
            }
            // Always returns true so the frame keeps getting the rest of the drag after
            // ACTION_DOWN.
            return true;
        }
    };

    /**
     * Maps each share target name to a numeric channel for ShareUtils, after a permission request
     * made with request code 8.
     */
    private ShareListener shareListener = new ShareListener() {
        @Override
        public void onShare(final ShareBean bean) {
            DialogUtils.requestPermission(ZYSeeding2Activity.this, 8, new DialogUtils.ChooseCallback() {
                @Override
                public void onChoose(int code) {
                    // Names that match none of the four cases share nothing.
                    switch (bean.getName()) {
                        case "QQ":
                            ShareUtils.INSTANCE.share(context, 0, shareUrl);
                            break;
                        case "QQ空间":
                            ShareUtils.INSTANCE.share(context, 1, shareUrl);
                            break;
                        case "微信":
                            ShareUtils.INSTANCE.share(context, 2, shareUrl);
                            break;
                        case "朋友圈":
                            ShareUtils.INSTANCE.share(context, 3, shareUrl);
                            break;
                    }
                }
            });
            // The dialog is dismissed right away, without waiting for the permission result.
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        }
    };

    private void showToast(final String text) {
        // Null text is dropped; anything else is posted to the main thread, so player callbacks
        // can call this.
        if (null != text) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void showErrorDialog(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both buttons release the player and finish, so the activity always closes once
                // this dialog is answered.
                ConfirmDialog.newInstance("温馨提示", text + "!!!", "取消", "确定")
                        .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                releasePlayer();
                                finish();
                            }
                        })
                        .setOnNegativeListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                releasePlayer();
                                finish();
                            }
                        })
                        .show(getSupportFragmentManager());
            }
        });
    }

    @Override
    public void onUserJoin(UserInfo user) {
        // The user object goes along as msg.obj, with codes 1, 2 and 3 marking join, leave and
        // update.
        handler.sendMessage(handler.obtainMessage(1, user));
    }

    @Override
    public void onUserLeave(UserInfo user) {
        handler.sendMessage(handler.obtainMessage(2, user));
    }

    @Override
    public void onUserUpdate(UserInfo user) {
        handler.sendMessage(handler.obtainMessage(3, user));
    }

    @Override
    public void onRosterTotal(final int total) {
        // The total may come from the player's thread, so the text view is updated on the main
        // thread.
        GenseeLog.d(LOG_TAG, "onRosterTotal total = " + total);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                seed_number.setText(String.valueOf(total));
            }
        });
    }

    @Override
    public void onJoin(int result) {
        // The loading dialog is hidden for every result, including the "joining" result 7.
        showLoading(false, "");
        switch (result) {
            case 6:
                // On result 6 the join time is recorded and code 4 is posted, which sets isJoined
                // on the main thread.
                joinTime = new Date(System.currentTimeMillis());
                hasJoined = true;
                handler.sendEmptyMessage(4);
                showToast("加入成功");
                break;
            case 7:
                showToast("正在加入");
                break;
            case 8:
                showErrorDialog("连接失败");
                break;
            case 10:
                showErrorDialog("连接服务器失败");
                break;
            case 11:
                showErrorDialog("直播还未开始");
                break;
            case 12:
                showErrorDialog("人数已满");
                break;
            // Any result not listed ends the activity through the error dialog, which shows the
            // raw result code.
            default:
                showErrorDialog("加入返回错误" + result);
                break;
        }
    }

    @Override
    public void onReconnecting() {
        // Code 8 shows the loading dialog with a reconnecting message.
        handler.sendEmptyMessage(8);
    }

    @Override
    public void onLeave(int reason) {
        // Cleared before any dialog opens, so the error dialog's releasePlayer skips leave and
        // release; onDestroy still calls both.
        isJoined = false;
        switch (reason) {
            case 1:
                showErrorDialog("您已经退出直播间");
                break;
            // Reason 2 also posts code 5, so the exit dialog opens as well as the error dialog;
            // reasons not listed show nothing.
            case 2:
                handler.sendEmptyMessage(5);
                showErrorDialog("您已被踢出直播间");
                break;
            case 3:
                showErrorDialog("连接超时，您已经退出直播间");
                break;
            case 4:
                showErrorDialog("直播已经停止");
                break;
            case 5:
                showErrorDialog("您已退出直播间，请检查网络、直播间等状态");
                break;
            case 14:
                showErrorDialog("被踢出直播间（相同用户在其他设备上加入）");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCaching(boolean start) {
        // One toast when buffering starts and another when it ends.
        showToast(start ? "正在缓冲" : "缓冲完成");
    }

    @Override
    public void onErr(final int errCode) {

        // Every branch of the switch assigns text, so the error dialog appears for every code, and
        // unknown codes show their number.
        String text = null;
        switch (errCode) {
            case -100:
                text = "域名domain不正确";
                break;
            case -104:
                text = "网络不可用，请检查网络连接正常后再试";
                break;
            case -101:
                text = "请求超时，稍后重试";
                break;
            case -103:
                text = "站点不可用，请联系客服或相关人员";
                break;
            case -107:
                text = "initparam参数不全";
                break;
            case -106:
                text = "service  错误，请确认是webcast还是training";
                break;
            case -108:
                text = "第三方认证失败";
                break;
            case 5:
                text = "站点登录帐号或登录密码错误";
                break;
            case 4:
                text = "口令错误";
                break;
            case 8:
                text = "直播还未开始";
                break;
            case 0:
                text = "编号不存在";
                break;
            default:
                text = "错误：errCode = " + errCode;
                break;
        }
        showLoading(false, "");
        if (null != text) {
            showErrorDialog(text);
        }


    }

    @Override
    public void onDocSwitch(int docType, String docPath) {
    }

    @Override
    public void onVideoBegin() {
    }

    @Override
    public void onVideoEnd() {
        GenseeLog.d(LOG_TAG, "onVideoEnd");
        showToast("视频已停止");
        // The player reports this on its own thread; the dialog is built and shown on the main one.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the customview ConfirmDialog, a different class from the imported dialog
                // one; confirming releases the player and finishes.
                new com.zalronix.zybuilder.customview.ConfirmDialog(ZYSeeding2Activity.this, "确定退出直播???", "取消", "退出") {
                    @Override
                    public void onConfirm() {
                        releasePlayer();
                        finish();
                    }
                }.show();
            }
        });

    }

    @Override
    public void onVideoSize(int width, int height, boolean sharpness) {
        GenseeLog.d(LOG_TAG, "onVideoSize");
    }

    @Override
    public void onAudioLevel(int level) {

    }

    @Override
    public void onPublish(boolean publish) {
    }

    @Override
    public void onSubject(String subject) {
        GenseeLog.d(LOG_TAG, "onSubject subject = " + subject);
    }

    @Override
    public void onPageSize(int pageCount, int width, int height) {
    }

    @Override
    public void onPublicMsg(long time, String msg) {
        // Broadcasts and live-text updates only appear as short toasts and are written nowhere
        // else.
        String text = "广播消息：" + msg;
        GenseeLog.d(LOG_TAG, text);
        showToast(text);
    }

    @Override
    public void onLiveText(String language, String content) {
        String text = "文字直播\n语言：" + language + "\n内容：" + content;
        showToast(text);
    }

    @Override
    public void onRollcall(int status) {
    }

    @Override
    public void onLottery(int status, String nick) {
    }

    @Override
    public void onFileShare(int state, String name, String url) {
    }

    @Override
    public void onFileShareDl(int state, String name, String url) {
    }

    @Override
    public void onInvite(int type, boolean isPhone) {
    }

    @Override
    public void onMicNotify(int MicStatus) {
    }

    @Override
    public void onScreenStatus(boolean screenShare) {
    }

    @Override
    public void onModuleFocus(int type) {

    }

    @Override
    public void onIdcList(List<PingEntity> list) {
    }

    /**
     * Set to true on the first successful join and never cleared here.
     */
    private boolean hasJoined = false;// 是否加入过直播间
    private boolean isJoined = false;// 是否加入直播间了，会有延迟(等到join回调时，才为true)
    private boolean showingMyOnly = false;//是否只显示自己的发言
    /**
     * Recorded when onJoin reports result 6.
     */
    private Date joinTime;
    private Date leaveTime;
    private ShareDialog shareDialog;
    private String shareUrl;

    /**
     * Returns true only when some running process has this package's name and foreground
     * importance; a null process list counts as background.
     */
    public boolean isAppInForeground() {
        ActivityManager activityManager = (ActivityManager) (getApplicationContext().getSystemService(Context
                .ACTIVITY_SERVICE));
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager
                    .RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    private void showOpenQqDialog() {
        // QqLauncher.launch is wired to the negative-listener callback, not to setConfirmListener.
        ConfirmDialog.newInstance("提示", "题库通“想要打开“QQ””", "取消", "打开")
                .setOnNegativeListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        QqLauncher.launch(context);
                    }
                })
                .show(getSupportFragmentManager());

    }

    interface StatusCodes {
        int STATUS_1 = 1;
        int STATUS_2 = 2;
        int STATUS_3 = 3;
        int STATUS_4 = 4;
        int STATUS_5 = 5;
        int STATUS_6 = 6;
        int STATUS_7 = 7;
        int STATUS_8 = 8;

    }

}
