/*
 * Wires the views of an AEVideoActivity layout into the activity's fields and sends clicks from
 * four views to its onViewClicked method, using ButterKnife helpers. The constructor looks up each
 * view by id under a root view, which defaults to the window's decor view. It keeps the clickable
 * views in its own fields so that unbind can later detach their listeners. unbind clears the
 * activity's fields and the listeners, and works only once: a second call throws.
 */
package com.bridatix.sdk.jianying;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridatix.sdk.R;

public class AEVideoActivity_ViewBinding implements Unbinder {
  private AEVideoActivity target;

  /**
   * The raw views are kept here so that unbind can remove the listeners without going through the
   * activity's fields, which it nulls first.
   */
  private View tvVideoView;

  private View tvPicView;

  private View tvNextView;

  private View ivFinishView;

  public AEVideoActivity_ViewBinding(AEVideoActivity target) {
    // The layout must already be set on the window, because every lookup below is a required one
    // and fails when its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public AEVideoActivity_ViewBinding(final AEVideoActivity target, View source) {
    this.target = target;

    View view;
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.rvMaterial = Utils.findRequiredViewAsType(source, R.id.rv_material, "field 'rvMaterial'", RecyclerView.class);
    // A single lookup serves both the typed field and the click listener; the view is cast once
    // and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    tvVideoView = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so fast
    // repeated taps do not all reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic, "field 'tvPic' and method 'onViewClicked'");
    target.tvPic = Utils.castView(view, R.id.tv_pic, "field 'tvPic'", TextView.class);
    tvPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlNext = Utils.findRequiredViewAsType(source, R.id.rl_next, "field 'rlNext'", RelativeLayout.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tv_selected_tips, "field 'tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.tv_next, "field 'next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_finish has no field on the activity, so it only gets a listener and is remembered just
    // here.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AEVideoActivity target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind fail at once instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideo = null;
    target.rvPic = null;
    target.rvMaterial = null;
    target.tvVideo = null;
    target.tvPic = null;
    target.rlNext = null;
    target.tips = null;
    target.next = null;

    // The anonymous listeners hold the activity, so they are removed to keep the views from
    // keeping the activity reachable.
    tvVideoView.setOnClickListener(null);
    tvVideoView = null;
    tvPicView.setOnClickListener(null);
    tvPicView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
  }
}
