/*
 * ButterKnife-style binder that fills twenty-one view fields of ShootVideoActivity by resource id
 * and clears them on unbind. The constructor looks up each view under a root, checks its type and
 * assigns it to the matching field. The binder keeps the activity as its target until unbind.
 * Unbind drops that reference first and then nulls every field it set, so each assignment in the
 * constructor has a matching clear. Any field added to the constructor must also be cleared in
 * unbind, or the activity keeps a stale view reference.
 */
package com.bridatix.sdk.shoot;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridatix.sdk.R;
import com.bridatix.sdk.view.FocusImageView;
import com.bridatix.sdk.view.StartShootView;
import com.bridatix.sdk.view.TimeProgressView;
import com.bridatix.sdk.view.tabView.ShootTabView;

public class ShootVideoActivity_ViewBinding implements Unbinder {
  private ShootVideoActivity target;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's window
   * can be found.
   */
  public ShootVideoActivity_ViewBinding(ShootVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * This overload takes an explicit root view, which lets the binding be done against a view other
   * than the whole window.
   */
  public ShootVideoActivity_ViewBinding(ShootVideoActivity target, View source) {
    this.target = target;

    // The first ten lookups are the LinearLayout rows for operations, flip, beauty, filter, flash,
    // countdown, matting, special, music and the delete/complete group.
    target.operate_ll = Utils.findRequiredViewAsType(source, R.id.shoot_video_operate_ll, "field 'operate_ll'", LinearLayout.class);
    target.videoOverTurn_ll = Utils.findRequiredViewAsType(source, R.id.shoot_video_overturn_ll, "field 'videoOverTurn_ll'", LinearLayout.class);
    target.videoBeauty_ll = Utils.findRequiredViewAsType(source, R.id.shoot_video_beauty_ll, "field 'videoBeauty_ll'", LinearLayout.class);
    target.videoFilter_ll = Utils.findRequiredViewAsType(source, R.id.shoot_video_filter_ll, "field 'videoFilter_ll'", LinearLayout.class);
    target.videoFlashLight_ll = Utils.findRequiredViewAsType(source, R.id.shoot_video_flashlight_ll, "field 'videoFlashLight_ll'", LinearLayout.class);
    target.videoCountDown_ll = Utils.findRequiredViewAsType(source, R.id.shoot_video_count_down_ll, "field 'videoCountDown_ll'", LinearLayout.class);
    target.videoMatting_ll = Utils.findRequiredViewAsType(source, R.id.shoot_video_matting_ll, "field 'videoMatting_ll'", LinearLayout.class);
    target.videoSpecial_ll = Utils.findRequiredViewAsType(source, R.id.shoot_video_special_ll, "field 'videoSpecial_ll'", LinearLayout.class);
    target.selectMusic = Utils.findRequiredViewAsType(source, R.id.shoot_video_select_music_ll, "field 'selectMusic'", LinearLayout.class);
    target.del_complete_ll = Utils.findRequiredViewAsType(source, R.id.shoot_del_complete_ll, "field 'del_complete_ll'", LinearLayout.class);
    // These six lookups are plain ImageViews for icons and for the delete, complete and close
    // controls.
    target.video_count_down_img = Utils.findRequiredViewAsType(source, R.id.shoot_video_count_down_img, "field 'video_count_down_img'", ImageView.class);
    target.flashLight_img = Utils.findRequiredViewAsType(source, R.id.shoot_video_flashlight_img, "field 'flashLight_img'", ImageView.class);
    target.matting_img = Utils.findRequiredViewAsType(source, R.id.shoot_video_matting_img, "field 'matting_img'", ImageView.class);
    target.recorder_delete = Utils.findRequiredViewAsType(source, R.id.shoot_delete_recorder_video, "field 'recorder_delete'", ImageView.class);
    target.recorder_complete = Utils.findRequiredViewAsType(source, R.id.shoot_complete_recorder_video, "field 'recorder_complete'", ImageView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.shoot_video_close, "field 'close'", ImageView.class);
    // The countdown text is bound separately from the countdown icon and its row above.
    target.count_down_tv = Utils.findRequiredViewAsType(source, R.id.count_down_tv, "field 'count_down_tv'", TextView.class);
    // The last four lookups use custom view classes; each of these views must have exactly the
    // declared type, or the type check fails.
    target.startShootView = Utils.findRequiredViewAsType(source, R.id.shoot_startShoot_view, "field 'startShootView'", StartShootView.class);
    target.shootTabView = Utils.findRequiredViewAsType(source, R.id.shoot_video_view_tab, "field 'shootTabView'", ShootTabView.class);
    target.timeProgressView = Utils.findRequiredViewAsType(source, R.id.shoot_video_time_progress, "field 'timeProgressView'", TimeProgressView.class);
    // The focus view's id belongs to the green-matting layout, so that layout must be part of the
    // same view tree as the other ids.
    target.focusView = Utils.findRequiredViewAsType(source, R.id.id_green_matting_focus_view, "field 'focusView'", FocusImageView.class);
  }

  @Override
  public void unbind() {
    ShootVideoActivity target = this.target;
    // A second unbind throws, which makes it clear the bindings were already cleared and not
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so even if a later line fails, this binder no longer
    // refers to the activity.
    this.target = null;

    // The order of the clears follows the order of the assignments above, which makes a missing
    // pair easy to spot.
    target.operate_ll = null;
    target.videoOverTurn_ll = null;
    target.videoBeauty_ll = null;
    target.videoFilter_ll = null;
    target.videoFlashLight_ll = null;
    target.videoCountDown_ll = null;
    target.videoMatting_ll = null;
    target.videoSpecial_ll = null;
    target.selectMusic = null;
    target.del_complete_ll = null;
    target.video_count_down_img = null;
    target.flashLight_img = null;
    target.matting_img = null;
    target.recorder_delete = null;
    target.recorder_complete = null;
    target.close = null;
    target.count_down_tv = null;
    target.startShootView = null;
    target.shootTabView = null;
    target.timeProgressView = null;
    target.focusView = null;
  }
}
