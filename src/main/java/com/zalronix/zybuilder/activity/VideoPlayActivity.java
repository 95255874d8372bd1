/*
 * Plays one video whose title and base address come from the intent. initData turns the address
 * into a low-quality playlist address and starts playback at once on Wi-Fi. Otherwise it dims the
 * window and asks through showMobileDataWarning whether to continue. Continuing restores full
 * opacity and starts playback, while stopping finishes the activity. The lifecycle overrides pass
 * resume, pause, destroy, back and configuration changes on to the player.
 */
package com.zalronix.zybuilder.activity;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.edge.pcdn.PcdnManager;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.ZPlayer;
import com.zalronix.zybuilder.customview.MessageDialog;
import com.zalronix.zybuilder.utils.FileUtils;

public class VideoPlayActivity extends FullScreenBaseActivity {
    private String title;
    private String videoUrl;
    @BindView(R.id.video_layout)
    View mVideoLayout;

    @BindView(R.id.player)
    ZPlayer player;
    @BindView(R.id.play_layout)
    View mPlayLauyout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    public void initData() {

        title = getIntent().getStringExtra("key_title");
        videoUrl = getIntent().getStringExtra("key_video_url");

        // An empty address only shows an error message. The activity stays open and the player is
        // not configured.
        if (TextUtils.isEmpty(videoUrl)) {
            onMessageRes(R.string.strVideoUrlError);
            return;
        }
        // A base path such as ".../abc" becomes ".../abc/low.m3u8".
        videoUrl += "/low.m3u8";
        // Playback uses whatever address PcdnManager returns for the "vod" channel.
        videoUrl = PcdnManager.PCDNAddress("vod", videoUrl);
        player.setShowControls(true);
        if (FileUtils.isWifiConnected(this)) {
            player.setTitle(title).play(videoUrl);
            player.start();
        } else {
            showMobileDataWarning();
            setWindowAlpha(0.4f);
        }

        // Runs in both branches, so the player is configured even while the mobile-data dialog is
        // waiting.
        player.setScaleType("fitXY")
                .setPlayerSize(0, player.getMeasuredHeight())
                .setOnPlayStartListener(new ZPlayer.OnPlayStartListener() {
                    @Override
                    public void onPlayStart() {

                    }
                })
                .setOnCompleteListener(new Runnable() {
                    @Override
                    public void run() {
                    }
                })
                .setOnProgressListener(new ZPlayer.OnProgressListener() {
                    @Override
                    public void onProgress(int currentPosition, int duration) {

                    }
                })
                .setOnErrorListener(new ZPlayer.OnErrorListener() {
                    @Override
                    public void onError(int what, int extra) {

                    }
                })
                .setOnFullScreenListener(new ZPlayer.OnFullScreenListener() {
                    public void onFullScreenChanged(boolean full) {
                    }
                });

    }

    /**
     * The title and address are read from fields set in initData, so this must run after them.
     */
    public void showMobileDataWarning() {

        MessageDialog mMessageDialog = new MessageDialog(this);
        mMessageDialog.setTitleText(getString(R.string.strTips)).setMessage("你正在使用非wifi网络")
                .setPositiveButton("继续播放", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setWindowAlpha(1f);
                        player.setTitle(title).play(videoUrl);
                        player.start();
                    }
                }).setNegativeButton("停止播放", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mMessageDialog.show();
    }

    /**
     * 设置窗口透明度
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        if (player == null || !player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }
}
