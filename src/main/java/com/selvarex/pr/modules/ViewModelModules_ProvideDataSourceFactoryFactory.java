package com.selvarex.pr.modules;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new DefaultDataSourceFactory on each get() from a freshly provided Context. Caching, if any, is
 * left to the component.
 */
public final class ViewModelModules_ProvideDataSourceFactoryFactory implements Factory<DefaultDataSourceFactory> {
  private final Provider<Context> contextProvider;

  public ViewModelModules_ProvideDataSourceFactoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultDataSourceFactory get() {
    // The Context is fetched anew on every call, so this factory holds no built instance.
    return provideDataSourceFactory(contextProvider.get());
  }

  /**
   * This only wraps the provider; nothing is built until get() runs.
   */
  public static ViewModelModules_ProvideDataSourceFactoryFactory create(Provider<Context> contextProvider) {
    return new ViewModelModules_ProvideDataSourceFactoryFactory(contextProvider);
  }

  /**
   * It is static so a component can call it directly, without a factory instance.
   */
  public static DefaultDataSourceFactory provideDataSourceFactory(Context context) {
    // A null result from ViewModelModules.provideDataSourceFactory throws here, so callers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(ViewModelModules.INSTANCE.provideDataSourceFactory(context));
  }
}
