/*
 * Attaches ZYSeeding2Activity to its live-room layout through ButterKnife. The constructor looks
 * up each view by id, checks its type and writes it into the activity's fields. Four views also
 * take clicks: they are kept in fields here, and each gets a DebouncingOnClickListener that hands
 * the view to target.onClick. unbind reverses this in one pass, nulling the nineteen activity
 * fields and detaching the four listeners.
 */
package com.zalronix.zybuilder.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.zalronix.zybuilder.R;
import com.zalronix.zybuilder.customview.EmotionKeyBoard.EmotionEditText;

/**
 * Binds the new live room's views into the activity and sends clicks on the back, swap,
 * full-screen and "only mine" controls to its onClick; unbind undoes both.
 */
public class ZYSeeding2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. Nulling it first in unbind makes any second call throw before anything
   * else is touched.
   */
  private ZYSeeding2Activity target;

  /**
   * These four click views are kept only so unbind can detach their listeners. The activity's own
   * fields for the same views are nulled separately.
   */
  private View viewBtnChange;
  private View viewBtnBack;
  private View viewBtnFull;
  private View viewTvSeeMy;

  @UiThread
  public ZYSeeding2Activity_ViewBinding(ZYSeeding2Activity target) {
    // The one-argument form searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYSeeding2Activity_ViewBinding(final ZYSeeding2Activity target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, findRequiredView fetches it once and
    // castView checks that it is an ImageView. The same instance gets the listener, so the field
    // and the click source are one object.
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onClick'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", ImageView.class);
    viewBtnChange = view;
    // A second click on any debounced view before the main thread runs again is dropped, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_full, "field 'btnFull' and method 'onClick'");
    target.btnFull = Utils.castView(view, R.id.btn_full, "field 'btnFull'", ImageView.class);
    viewBtnFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The doc and video views are bound as their library view classes, so a layout that puts
    // another view type at these ids fails at bind time with the quoted field name.
    target.gsDocView = Utils.findRequiredViewAsType(source, R.id.gs_doc_view, "field 'gsDocView'", GSDocViewGx.class);
    target.gsVideoView = Utils.findRequiredViewAsType(source, R.id.gs_video_view, "field 'gsVideoView'", GSVideoView.class);
    // Field names and ids differ here: layout_min goes to lin_min and layout_max to layoutMax. The
    // quoted string names the field, not the id.
    target.lin_min = Utils.findRequiredViewAsType(source, R.id.layout_min, "field 'lin_min'", FrameLayout.class);
    target.layoutMax = Utils.findRequiredViewAsType(source, R.id.layout_max, "field 'layoutMax'", FrameLayout.class);
    target.seed_number = Utils.findRequiredViewAsType(source, R.id.seed_number, "field 'seed_number'", TextView.class);
    // tvSeeMy is a TextView that is both stored and clickable, and it is handled like the three
    // image buttons above.
    view = Utils.findRequiredView(source, R.id.tvSeeMy, "field 'tvSeeMy' and method 'onClick'");
    target.tvSeeMy = Utils.castView(view, R.id.tvSeeMy, "field 'tvSeeMy'", TextView.class);
    viewTvSeeMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The volume and brightness views have ids with an app_video_ prefix that their field names
    // drop. The icon must be an ImageView, the labels TextViews and the boxes LinearLayouts.
    target.videoVolumeIcon = Utils.findRequiredViewAsType(source, R.id.app_video_volume_icon, "field 'videoVolumeIcon'", ImageView.class);
    target.videoVolume = Utils.findRequiredViewAsType(source, R.id.app_video_volume, "field 'videoVolume'", TextView.class);
    target.videoVolumeBox = Utils.findRequiredViewAsType(source, R.id.app_video_volume_box, "field 'videoVolumeBox'", LinearLayout.class);
    target.videoBrightness = Utils.findRequiredViewAsType(source, R.id.app_video_brightness, "field 'videoBrightness'", TextView.class);
    target.videoBrightnessBox = Utils.findRequiredViewAsType(source, R.id.app_video_brightness_box, "field 'videoBrightnessBox'", LinearLayout.class);
    target.viewSuperPlayerCenter = Utils.findRequiredViewAsType(source, R.id.view_super_player_center, "field 'viewSuperPlayerCenter'", RelativeLayout.class);
    target.listViewChat = Utils.findRequiredViewAsType(source, R.id.list_view_chat, "field 'listViewChat'", ListView.class);
    // view_min is taken as a plain View, so any view type at that id is accepted.
    target.view_min = Utils.findRequiredView(source, R.id.view_min, "field 'view_min'");
    target.ll_char = Utils.findRequiredViewAsType(source, R.id.ll_char, "field 'll_char'", LinearLayout.class);
    // emotion_edit_text must be the app's EmotionEditText class; a plain EditText there fails the
    // type check.
    target.emotionEditText = Utils.findRequiredViewAsType(source, R.id.emotion_edit_text, "field 'emotionEditText'", EmotionEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYSeeding2Activity target = this.target;
    // Guards against a second unbind by testing the field the first call cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, including those that took no listener.
    target.btnChange = null;
    target.btnBack = null;
    target.btnFull = null;
    target.gsDocView = null;
    target.gsVideoView = null;
    target.lin_min = null;
    target.layoutMax = null;
    target.seed_number = null;
    target.tvSeeMy = null;
    target.videoVolumeIcon = null;
    target.videoVolume = null;
    target.videoVolumeBox = null;
    target.videoBrightness = null;
    target.videoBrightnessBox = null;
    target.viewSuperPlayerCenter = null;
    target.listViewChat = null;
    target.view_min = null;
    target.ll_char = null;
    target.emotionEditText = null;

    // Detaching the four listeners stops the old views from calling back into the activity once it
    // is unbound.
    viewBtnChange.setOnClickListener(null);
    viewBtnChange = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnFull.setOnClickListener(null);
    viewBtnFull = null;
    viewTvSeeMy.setOnClickListener(null);
    viewTvSeeMy = null;
  }
}
