/*
 * Connects VideoPlayActivity to its layout by assigning the video layout, the ZPlayer and the play
 * layout. No click listeners are bound. unbind sets the three fields to null, and a second unbind
 * call throws because target is already cleared.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.ZPlayer;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
    this.target = target;

    target.mVideoLayout = Utils.findRequiredView(source, R.id.video_layout, "field 'mVideoLayout'");
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", ZPlayer.class);
    target.mPlayLauyout = Utils.findRequiredView(source, R.id.play_layout, "field 'mPlayLauyout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoLayout = null;
    target.player = null;
    target.mPlayLauyout = null;
  }
}
