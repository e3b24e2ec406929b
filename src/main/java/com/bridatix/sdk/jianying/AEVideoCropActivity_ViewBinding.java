/*
 * Wires AEVideoCropActivity's view fields from its layout and sends clicks on iv_back and tv_ok to
 * its onViewClicked method, using ButterKnife helpers. Every lookup is a required one, so a
 * missing id fails at bind time. unbind clears the fields and the listeners, and works only once.
 */
package com.bridatix.sdk.jianying;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridatix.sdk.R;
import com.lansosdk.videoeditor.oldVersion.TextureRenderView2;

public class AEVideoCropActivity_ViewBinding implements Unbinder {
  private AEVideoCropActivity target;

  /**
   * These are kept so unbind can detach listeners from views that have no field on the activity.
   */
  private View ivBackView;

  private View tvOkView;

  public AEVideoCropActivity_ViewBinding(AEVideoCropActivity target) {
    // The decor view is the lookup root, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AEVideoCropActivity_ViewBinding(final AEVideoCropActivity target, View source) {
    this.target = target;

    View view;
    target.rvVideoPic = Utils.findRequiredViewAsType(source, R.id.rv_video_pic, "field 'rvVideoPic'", RecyclerView.class);
    target.tvCropDur = Utils.findRequiredViewAsType(source, R.id.tv_crop_dur, "field 'tvCropDur'", TextView.class);
    // vTrans is a plain View, so no cast is needed.
    target.vTrans = Utils.findRequiredView(source, R.id.v_trans, "field 'vTrans'");
    target.scrollAE = Utils.findRequiredViewAsType(source, R.id.scroll_ae, "field 'scrollAE'", HorizontalScrollView.class);
    target.vrVideoRenderView = Utils.findRequiredViewAsType(source, R.id.video_render_view, "field 'vrVideoRenderView'", TextureRenderView2.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener suppresses further clicks until its posted re-enable runs, so a
    // double tap on OK calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AEVideoCropActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideoPic = null;
    target.tvCropDur = null;
    target.vTrans = null;
    target.scrollAE = null;
    target.vrVideoRenderView = null;

    // The listeners capture the activity, so removing them stops the views from keeping it
    // reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
