/*
 * Builds VideoFunctionViewModel instances for Dagger from an injected ResRepository provider.
 * get() reads the provider on every call and passes the repository to newInstance, which invokes
 * the constructor. create() makes a new factory each time, so whether view models share a
 * repository depends on the provider's scope.
 */
package com.selvarex.pr.ui.function;

import com.selvarex.pr.repository.ResRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoFunctionViewModel_Factory implements Factory<VideoFunctionViewModel> {
  private final Provider<ResRepository> resRepositoryProvider;

  public VideoFunctionViewModel_Factory(Provider<ResRepository> resRepositoryProvider) {
    this.resRepositoryProvider = resRepositoryProvider;
  }

  @Override
  public VideoFunctionViewModel get() {
    return newInstance(resRepositoryProvider.get());
  }

  public static VideoFunctionViewModel_Factory create(
      Provider<ResRepository> resRepositoryProvider) {
    return new VideoFunctionViewModel_Factory(resRepositoryProvider);
  }

  public static VideoFunctionViewModel newInstance(ResRepository resRepository) {
    return new VideoFunctionViewModel(resRepository);
  }
}
