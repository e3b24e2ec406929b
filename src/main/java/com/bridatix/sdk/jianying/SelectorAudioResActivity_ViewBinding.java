/*
 * Attaches the twelve view references that SelectorAudioResActivity's layout supplies to that
 * activity's fields, and later detaches them. The constructor looks up each id under a root view
 * and stores the cast result on the activity, and unbind() empties the same fields. One binding
 * serves one activity instance: unbind() works once, and a second call throws because the stored
 * target has already been cleared.
 */
package com.bridatix.sdk.jianying;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bridatix.sdk.R;

public class SelectorAudioResActivity_ViewBinding implements Unbinder {
  private SelectorAudioResActivity target;

  /**
   * Binds against the activity's window decor view, so every id below must be present somewhere in
   * the inflated window hierarchy.
   */
  public SelectorAudioResActivity_ViewBinding(SelectorAudioResActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: an id missing under source, or a view of a different class than the
   * one given, makes the lookup fail with the quoted field name in the message instead of leaving
   * a null field.
   */
  public SelectorAudioResActivity_ViewBinding(SelectorAudioResActivity target, View source) {
    this.target = target;

    target.audioResource = Utils.findRequiredViewAsType(source, R.id.selector_rv_audio, "field 'audioResource'", RecyclerView.class);
    target.audioTv = Utils.findRequiredViewAsType(source, R.id.selector_tv_audio, "field 'audioTv'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.selector_audio_iv_finish, "field 'close'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.selector_music_tab, "field 'tabLayout'", TabLayout.class);
    target.selectorMusicLl = Utils.findRequiredViewAsType(source, R.id.load_music_ll, "field 'selectorMusicLl'", LinearLayout.class);
    target.extractMusicLl = Utils.findRequiredViewAsType(source, R.id.selector_extract_music_ll, "field 'extractMusicLl'", LinearLayout.class);
    target.loadMusicLl = Utils.findRequiredViewAsType(source, R.id.selector_local_music_ll, "field 'loadMusicLl'", LinearLayout.class);
    target.extractMusicImg = Utils.findRequiredViewAsType(source, R.id.selector_extract_music_img, "field 'extractMusicImg'", ImageView.class);
    target.loadMusicImg = Utils.findRequiredViewAsType(source, R.id.selector_local_music_img, "field 'loadMusicImg'", ImageView.class);
    target.extractMusicTv = Utils.findRequiredViewAsType(source, R.id.selector_extract_music_tv, "field 'extractMusicTv'", TextView.class);
    target.loadMusicTv = Utils.findRequiredViewAsType(source, R.id.selector_local_music_tv, "field 'loadMusicTv'", TextView.class);
    target.extractMusicBtnTv = Utils.findRequiredViewAsType(source, R.id.extract_music_btn_tv, "field 'extractMusicBtnTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field cleared first, so a repeated unbind() hits
    // the null check and throws instead of running twice.
    SelectorAudioResActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the views be collected even while the activity object
    // itself stays reachable.
    target.audioResource = null;
    target.audioTv = null;
    target.close = null;
    target.tabLayout = null;
    target.selectorMusicLl = null;
    target.extractMusicLl = null;
    target.loadMusicLl = null;
    target.extractMusicImg = null;
    target.loadMusicImg = null;
    target.extractMusicTv = null;
    target.loadMusicTv = null;
    target.extractMusicBtnTv = null;
  }
}
