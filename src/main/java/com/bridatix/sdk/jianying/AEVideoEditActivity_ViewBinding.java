/*
 * Wires AEVideoEditActivity's views to its fields and routes clicks on three views to its single
 * onViewClicked handler. unbind undoes all of this. The constructor looks up each view by id under
 * the source view and throws, naming the field, if a view is absent or of the wrong type. The
 * clickable views are kept in private fields so that unbind can detach their listeners. unbind
 * works only once, since a second call throws.
 */
package com.bridatix.sdk.jianying;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridatix.sdk.R;
import com.lansosdk.videoeditor.LSOAexPlayer;
import com.warkiz.widget.IndicatorSeekBar;

public class AEVideoEditActivity_ViewBinding implements Unbinder {
  private AEVideoEditActivity target;

  private View vPlayView;

  private View ivFinishView;

  private View tvExportView;

  /**
   * Searches from the activity window's decor view, so each id may sit anywhere in the activity's
   * view tree.
   */
  public AEVideoEditActivity_ViewBinding(AEVideoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AEVideoEditActivity_ViewBinding(final AEVideoEditActivity target, View source) {
    this.target = target;

    View view;
    target.aexPlayerView = Utils.findRequiredViewAsType(source, R.id.aex_view, "field 'aexPlayerView'", LSOAexPlayer.class);
    target.sbVideo = Utils.findRequiredViewAsType(source, R.id.sb_video, "field 'sbVideo'", IndicatorSeekBar.class);
    target.tvCurrentDur = Utils.findRequiredViewAsType(source, R.id.tv_cur_dur, "field 'tvCurrentDur'", TextView.class);
    target.tvTotalDur = Utils.findRequiredViewAsType(source, R.id.tv_total_dur, "field 'tvTotalDur'", TextView.class);
    target.rvAeVideo = Utils.findRequiredViewAsType(source, R.id.rv_ae_video, "field 'rvAeVideo'", RecyclerView.class);
    target.rvAeText = Utils.findRequiredViewAsType(source, R.id.rv_ae_text, "field 'rvAeText'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.v_play, "field 'vPlay' and method 'onViewClicked'");
    target.vPlay = view;
    vPlayView = view;
    // DebouncingOnClickListener hands a click on only through doClick. All three listeners call
    // the same onViewClicked with the clicked view, so the activity has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editVideo = Utils.findRequiredViewAsType(source, R.id.ae_video_edit, "field 'editVideo'", TextView.class);
    target.textVideo = Utils.findRequiredViewAsType(source, R.id.ae_video_text, "field 'textVideo'", TextView.class);
    // This view is only a click target: no activity field receives it, and the same holds for
    // tv_export below.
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
  }

  @Override
  public void unbind() {
    AEVideoEditActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of working on views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aexPlayerView = null;
    target.sbVideo = null;
    target.tvCurrentDur = null;
    target.tvTotalDur = null;
    target.rvAeVideo = null;
    target.rvAeText = null;
    target.vPlay = null;
    target.editVideo = null;
    target.textVideo = null;

    // Removing the listeners means these views no longer reach the activity through the anonymous
    // listener classes.
    vPlayView.setOnClickListener(null);
    vPlayView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    tvExportView.setOnClickListener(null);
    tvExportView = null;
  }
}
