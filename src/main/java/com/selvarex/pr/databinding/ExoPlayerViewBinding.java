/*
 * Wraps the player view layout, whose root is itself the StyledPlayerView, so getRoot and
 * playerView return the same object. inflate inflates the layout and hands the root to bind, which
 * only checks the root for null and casts it.
 */
package com.selvarex.pr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.selvarex.pr.R;

public final class ExoPlayerViewBinding implements ViewBinding {
  @NonNull
  private final StyledPlayerView rootView;

  @NonNull
  public final StyledPlayerView playerView;

  private ExoPlayerViewBinding(@NonNull StyledPlayerView rootView,
      @NonNull StyledPlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public StyledPlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.exo_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoPlayerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the player view, and a root of any other type
    // fails this cast with ClassCastException.
    StyledPlayerView playerView = (StyledPlayerView) rootView;

    return new ExoPlayerViewBinding((StyledPlayerView) rootView, playerView);
  }
}
