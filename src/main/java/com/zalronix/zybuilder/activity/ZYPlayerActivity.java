/*
 * Plays a lesson in the ZPlayer view and passes the activity's lifecycle, back key and
 * configuration changes on to it. initData sets live mode and title from the extras before
 * starting playback at currPosition. Each onPause writes the player's current position under
 * serverId through ExamDatabaseHelper.
 */
package com.zalronix.zybuilder.activity;

import android.content.res.Configuration;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.ZPlayer;
import com.zalronix.zybuilder.service.ExamDatabaseHelper;

/**
 * Plays a downloaded lesson from its local playlist (extras path, title, currPosition, isLive,
 * serverId from ZYCompletedFragment) and keeps where the user stopped in the course table.
 */
public class ZYPlayerActivity extends FullScreenBaseActivity {
    private ZPlayer player;
    private int serverId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    public void initData() {
        player = findViewById(R.id.player);
        // A missing extra gives 0, and onPause would then save the position under id 0.
        serverId = getIntent().getIntExtra("serverId", 0);
        player.setLive(getIntent().getBooleanExtra("isLive", false))
                .setTitle(getIntent().getStringExtra("title"))
                .play(getIntent().getStringExtra("path"), getIntent().getIntExtra("currPosition", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onPause();
        // Saved on every pause, after the player itself pauses, so the stored value is where
        // playback stopped.
        ExamDatabaseHelper.updatePlayTime(this, serverId, player.getCurrentPosition());
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity's own teardown runs.
        player.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back key first. Only when it returns false does the activity handle
        // back and close.
        if (!player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded after the superclass call, so the player can react to rotation in place.
        player.onConfigurationChanged(newConfig);
    }
}
