/*
 * ButterKnife-style binder that fills the three view fields of PreviewPictureActivity by resource
 * id and clears them again. It keeps the activity as its target between binding and unbind. Each
 * lookup is a required view of a fixed type, and unbind may run only once.
 */
package com.bridatix.sdk.shoot;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridatix.sdk.R;

public class PreviewPictureActivity_ViewBinding implements Unbinder {
  private PreviewPictureActivity target;

  public PreviewPictureActivity_ViewBinding(PreviewPictureActivity target) {
    // With no root view given, the window's decor view is used, so ids are searched across the
    // whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public PreviewPictureActivity_ViewBinding(PreviewPictureActivity target, View source) {
    this.target = target;

    // A view that is missing or has the wrong type fails here, and the quoted field name appears
    // in that error.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.preview_picture_image_view, "field 'photoView'", ImageView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.preview_picture_next_btn, "field 'next'", Button.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.preview_picture_close, "field 'close'", ImageView.class);
  }

  @Override
  public void unbind() {
    PreviewPictureActivity target = this.target;
    // A second unbind, or an unbind after the target was cleared, throws instead of failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binder no longer holds
    // on to the activity.
    this.target = null;

    target.photoView = null;
    target.next = null;
    target.close = null;
  }
}
