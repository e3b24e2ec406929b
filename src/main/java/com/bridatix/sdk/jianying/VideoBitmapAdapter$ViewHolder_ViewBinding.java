/*
 * Fills the three view fields of a VideoBitmapAdapter.ViewHolder from an item view and clears them
 * on unbind. Each lookup finds the view by id inside source and checks its type, and the quoted
 * field name is used in the error raised when the view is missing or has the wrong type.
 */
package com.bridatix.sdk.jianying;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridatix.sdk.R;

public class VideoBitmapAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoBitmapAdapter.ViewHolder target;

  public VideoBitmapAdapter$ViewHolder_ViewBinding(VideoBitmapAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rlVideoPic = Utils.findRequiredViewAsType(source, R.id.rl_video_pic, "field 'rlVideoPic'", RelativeLayout.class);
    target.llVideoPic = Utils.findRequiredViewAsType(source, R.id.ll_video_pic, "field 'llVideoPic'", LinearLayout.class);
    target.ivTransitions = Utils.findRequiredViewAsType(source, R.id.iv_transitions, "field 'ivTransitions'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoBitmapAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second unbind throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlVideoPic = null;
    target.llVideoPic = null;
    target.ivTransitions = null;
  }
}
