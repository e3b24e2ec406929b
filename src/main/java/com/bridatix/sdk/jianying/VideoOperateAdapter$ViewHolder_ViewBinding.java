/*
 * Connects the three views of a VideoOperateAdapter row holder to their layout ids, and later
 * releases them. The constructor looks up each id in the given row view and assigns it to the
 * matching holder field. The lookup fails if a view is missing or has the wrong type. Unbind
 * clears the fields, and it may run only once.
 */
package com.bridatix.sdk.jianying;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridatix.sdk.R;

public class VideoOperateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoOperateAdapter.ViewHolder target;

  public VideoOperateAdapter$ViewHolder_ViewBinding(VideoOperateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.llOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'llOperate'", LinearLayout.class);
    target.ivOperateIc = Utils.findRequiredViewAsType(source, R.id.iv_operate_ic, "field 'ivOperateIc'", ImageView.class);
    target.tvOperateName = Utils.findRequiredViewAsType(source, R.id.tv_operate_name, "field 'tvOperateName'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoOperateAdapter.ViewHolder target = this.target;
    // A second unbind call finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOperate = null;
    target.ivOperateIc = null;
    target.tvOperateName = null;
  }
}
