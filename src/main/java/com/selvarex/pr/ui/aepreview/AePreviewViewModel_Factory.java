/*
 * Builds AePreviewViewModel instances for Dagger from three injected providers: a StuckRepository,
 * a SimpleExoPlayer and a DefaultDataSourceFactory. get() reads one value from each provider and
 * passes them, in that fixed order, to newInstance, which calls the constructor directly. create()
 * wraps the providers in a new factory on every call and caches nothing. Whether repeated view
 * models share a player or a repository therefore depends on how each provider is scoped.
 */
package com.selvarex.pr.ui.aepreview;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.selvarex.pr.repository.StuckRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AePreviewViewModel_Factory implements Factory<AePreviewViewModel> {
  private final Provider<StuckRepository> stuckRepositoryProvider;

  private final Provider<SimpleExoPlayer> exoPlayerProvider;

  private final Provider<DefaultDataSourceFactory> dataSourceFactoryProvider;

  public AePreviewViewModel_Factory(Provider<StuckRepository> stuckRepositoryProvider,
      Provider<SimpleExoPlayer> exoPlayerProvider,
      Provider<DefaultDataSourceFactory> dataSourceFactoryProvider) {
    this.stuckRepositoryProvider = stuckRepositoryProvider;
    this.exoPlayerProvider = exoPlayerProvider;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  @Override
  public AePreviewViewModel get() {
    // Every call asks all three providers again and builds a separate view model.
    return newInstance(stuckRepositoryProvider.get(), exoPlayerProvider.get(), dataSourceFactoryProvider.get());
  }

  public static AePreviewViewModel_Factory create(
      Provider<StuckRepository> stuckRepositoryProvider,
      Provider<SimpleExoPlayer> exoPlayerProvider,
      Provider<DefaultDataSourceFactory> dataSourceFactoryProvider) {
    return new AePreviewViewModel_Factory(stuckRepositoryProvider, exoPlayerProvider, dataSourceFactoryProvider);
  }

  public static AePreviewViewModel newInstance(StuckRepository stuckRepository,
      SimpleExoPlayer exoPlayer, DefaultDataSourceFactory dataSourceFactory) {
    return new AePreviewViewModel(stuckRepository, exoPlayer, dataSourceFactory);
  }
}
