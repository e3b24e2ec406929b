/*
 * Supplies a SimpleExoPlayer by taking a Context from the stored provider on every get call and
 * passing it to ViewModelModules.INSTANCE.providePlayer. create and the constructor only store the
 * provider.
 */
package com.selvarex.pr.modules;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModules_ProvidePlayerFactory implements Factory<SimpleExoPlayer> {
  private final Provider<Context> contextProvider;

  public ViewModelModules_ProvidePlayerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SimpleExoPlayer get() {
    return providePlayer(contextProvider.get());
  }

  public static ViewModelModules_ProvidePlayerFactory create(Provider<Context> contextProvider) {
    return new ViewModelModules_ProvidePlayerFactory(contextProvider);
  }

  public static SimpleExoPlayer providePlayer(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null player.
    return Preconditions.checkNotNullFromProvides(ViewModelModules.INSTANCE.providePlayer(context));
  }
}
