/*
 * Binds CutFragment's tv_add view to its tvAdd field, forwards its debounced clicks to
 * onViewClicked, and reverses both in unbind. The view is found first and cast separately, so a
 * missing id and a wrong type each raise their own error naming the field. Calling unbind a second
 * time throws.
 */
package com.bridatix.sdk.jianying;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bridatix.sdk.R;

public class CutFragment_ViewBinding implements Unbinder {
  private CutFragment target;

  private View tvAddClickView;

  public CutFragment_ViewBinding(final CutFragment target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdd = null;

    tvAddClickView.setOnClickListener(null);
    tvAddClickView = null;
  }
}
