/*
 * Wires SelectorResActivity's views: it looks up eight views by id, stores them in the activity's
 * fields, and routes clicks on the next and close views to the activity's onViewClicked. The two
 * clickable views are also kept here so that unbind() can remove their listeners. A binding is for
 * one activity instance, and unbind() may run only once.
 */
package com.bridatix.sdk.jianying;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bridatix.sdk.R;

public class SelectorResActivity_ViewBinding implements Unbinder {
  private SelectorResActivity target;

  /**
   * These two clickable views are held so that unbind() can detach their listeners even after the
   * activity's fields are cleared.
   */
  private View nextView;

  private View closeView;

  /**
   * Uses the window decor view as the search root, so the ids must exist in the activity's
   * inflated window.
   */
  public SelectorResActivity_ViewBinding(SelectorResActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectorResActivity_ViewBinding(final SelectorResActivity target, View source) {
    this.target = target;

    View view;
    target.picResource = Utils.findRequiredViewAsType(source, R.id.selector_rv_pic, "field 'picResource'", RecyclerView.class);
    target.videoResource = Utils.findRequiredViewAsType(source, R.id.selector_rv_video, "field 'videoResource'", RecyclerView.class);
    target.selector = Utils.findRequiredViewAsType(source, R.id.selector_rv_material, "field 'selector'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.selector_res_tab, "field 'tabLayout'", TabLayout.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.selector_tv_selected_tips, "field 'tipsTv'", TextView.class);
    target.nextRl = Utils.findRequiredViewAsType(source, R.id.selector_ll_next, "field 'nextRl'", LinearLayout.class);
    // The view is looked up as a plain View first so that it can serve both as the nextTv field
    // and as the click target; the cast then fails if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.selector_tv_next, "field 'nextTv' and method 'onViewClicked'");
    target.nextTv = Utils.castView(view, R.id.selector_tv_next, "field 'nextTv'", TextView.class);
    nextView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, before the
    // activity's own hasClick guard is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view itself, and onViewClicked tells next and close
        // apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selector_iv_finish, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.selector_iv_finish, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is taken and cleared first, so a second unbind() throws "Bindings already
    // cleared." instead of running twice.
    SelectorResActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picResource = null;
    target.videoResource = null;
    target.selector = null;
    target.tabLayout = null;
    target.tipsTv = null;
    target.nextRl = null;
    target.nextTv = null;
    target.close = null;

    // The listeners are removed because each one holds the activity through the final target
    // parameter; clearing them lets the views stop referencing it.
    nextView.setOnClickListener(null);
    nextView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
