/*
 * Connects VideoOperateActivity's view fields to views found by id in a source view, and routes
 * clicks on eight of those views to target.onViewClicked. Each clickable view is also kept in a
 * field of this class. unbind uses those fields to null the activity's fields, detach the
 * listeners and drop its own references. Three of the clickable views, iv_finish, tv_export and
 * ll_sound_recording, have no field in the activity and are reached only through their listeners.
 */
package com.bridatix.sdk.jianying;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridatix.sdk.R;
import com.bridatix.sdk.view.ArbitraryTextView;
import com.bridatix.sdk.view.MosaicView2;
import com.bridatix.sdk.view.timeview.CustomHorizontalScrollView;
import com.bridatix.sdk.view.timeview.ThumbnailsView;
import com.bridatix.sdk.view.timeview.TimeLineView;
import com.lansosdk.videoeditor.LSOEditPlayer;

public class VideoOperateActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind throws instead of running twice.
   */
  private VideoOperateActivity target;

  /**
   * Holds the views that received click listeners. This includes the views with no activity field,
   * so unbind can still detach their listeners.
   */
  private View ivAddVideoView;
  private View ivReturnView;
  private View ivSoundReturnView;
  private View llMusicView;
  private View llSoundEffectsView;
  private View ivFinishView;
  private View tvExportView;
  private View llSoundRecordingView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content can be
   * found. The layout must already be set for the lookups below to succeed.
   */
  public VideoOperateActivity_ViewBinding(VideoOperateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when the id is missing or the view has another type, and the
   * quoted text names the field or method in that error. target is final because the click
   * listeners below capture it.
   */
  public VideoOperateActivity_ViewBinding(final VideoOperateActivity target, View source) {
    this.target = target;

    View view;
    target.arbitraryTextView = Utils.findRequiredViewAsType(source, R.id.arbitrary_textView, "field 'arbitraryTextView'", ArbitraryTextView.class);
    target.customHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scrollview, "field 'customHorizontalScrollView'", CustomHorizontalScrollView.class);
    target.thumbnailsView = Utils.findRequiredViewAsType(source, R.id.thumbnails_view, "field 'thumbnailsView'", ThumbnailsView.class);
    target.timeLineView = Utils.findRequiredViewAsType(source, R.id.time_line_view, "field 'timeLineView'", TimeLineView.class);
    target.container_all = Utils.findRequiredViewAsType(source, R.id.bridatix_container_rl, "field 'container_all'", RelativeLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.the_container, "field 'rlContainer'", RelativeLayout.class);
    target.editPlayer = Utils.findRequiredViewAsType(source, R.id.preview, "field 'editPlayer'", LSOEditPlayer.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.tvTimeCurrent = Utils.findRequiredViewAsType(source, R.id.tv_time_current, "field 'tvTimeCurrent'", TextView.class);
    target.tvTimeTotal = Utils.findRequiredViewAsType(source, R.id.tv_time_total, "field 'tvTimeTotal'", TextView.class);
    target.vPlay = Utils.findRequiredViewAsType(source, R.id.v_play, "field 'vPlay'", ImageView.class);
    // The untyped view is kept for the listener and for ivAddVideoView, while castView checks its
    // type before it is stored in the activity field.
    view = Utils.findRequiredView(source, R.id.iv_add_video, "field 'ivAddVideo' and method 'onViewClicked'");
    target.ivAddVideo = Utils.castView(view, R.id.iv_add_video, "field 'ivAddVideo'", ImageView.class);
    ivAddVideoView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks. Every bound view passes itself to
    // the single onViewClicked, which must tell the views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rotationAngle = Utils.findRequiredViewAsType(source, R.id.video_rotation_tv, "field 'rotationAngle'", TextView.class);
    target.rvVideoOperate = Utils.findRequiredViewAsType(source, R.id.rv_video_operate, "field 'rvVideoOperate'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.rvClip = Utils.findRequiredViewAsType(source, R.id.rv_clip, "field 'rvClip'", RecyclerView.class);
    target.rlClip = Utils.findRequiredViewAsType(source, R.id.rl_clip, "field 'rlClip'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
    target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSound = Utils.findRequiredViewAsType(source, R.id.ll_sound, "field 'llSound'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_sound_return, "field 'ivSoundReturn' and method 'onViewClicked'");
    target.ivSoundReturn = Utils.castView(view, R.id.iv_sound_return, "field 'ivSoundReturn'", ImageView.class);
    ivSoundReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_music, "field 'llMusic' and method 'onViewClicked'");
    target.llMusic = Utils.castView(view, R.id.ll_music, "field 'llMusic'", LinearLayout.class);
    llMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sound_effects, "field 'llSoundEffects' and method 'onViewClicked'");
    target.llSoundEffects = Utils.castView(view, R.id.ll_sound_effects, "field 'llSoundEffects'", LinearLayout.class);
    llSoundEffectsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mosaicView = Utils.findRequiredViewAsType(source, R.id.mosaic_view, "field 'mosaicView'", MosaicView2.class);
    target.saveFrame = Utils.findRequiredViewAsType(source, R.id.add_key_frame, "field 'saveFrame'", ImageView.class);
    target.deleteFrame = Utils.findRequiredViewAsType(source, R.id.delete_key_frame, "field 'deleteFrame'", ImageView.class);
    // These last three views get only a click listener and are not stored in any activity field,
    // so the error text mentions only the method.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_export, "method 'onViewClicked'");
    tvExportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sound_recording, "method 'onViewClicked'");
    llSoundRecordingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied and nulled first, so the field checks against repeat calls while the local
    // copy is cleared.
    VideoOperateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.arbitraryTextView = null;
    target.customHorizontalScrollView = null;
    target.thumbnailsView = null;
    target.timeLineView = null;
    target.container_all = null;
    target.rlContainer = null;
    target.editPlayer = null;
    target.rlTime = null;
    target.tvTimeCurrent = null;
    target.tvTimeTotal = null;
    target.vPlay = null;
    target.ivAddVideo = null;
    target.rotationAngle = null;
    target.rvVideoOperate = null;
    target.container = null;
    target.rvClip = null;
    target.rlClip = null;
    target.ivReturn = null;
    target.llSound = null;
    target.ivSoundReturn = null;
    target.llMusic = null;
    target.llSoundEffects = null;
    target.mosaicView = null;
    target.saveFrame = null;
    target.deleteFrame = null;

    // The anonymous listeners hold target, so each is detached to stop the views keeping the
    // activity reachable after unbind.
    ivAddVideoView.setOnClickListener(null);
    ivAddVideoView = null;
    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    ivSoundReturnView.setOnClickListener(null);
    ivSoundReturnView = null;
    llMusicView.setOnClickListener(null);
    llMusicView = null;
    llSoundEffectsView.setOnClickListener(null);
    llSoundEffectsView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    tvExportView.setOnClickListener(null);
    tvExportView = null;
    llSoundRecordingView.setOnClickListener(null);
    llSoundRecordingView = null;
  }
}
