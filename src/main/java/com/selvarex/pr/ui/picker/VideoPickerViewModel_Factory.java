/*
 * A Dagger factory for VideoPickerViewModel. create wraps a repository provider, and each get asks
 * that provider for a ResRepository and passes it to newInstance, which calls the constructor
 * directly. The factory caches no view model itself.
 */
package com.selvarex.pr.ui.picker;

import com.selvarex.pr.repository.ResRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates VideoPickerViewModel with a ResRepository fetched from the provider on every get().
 */
public final class VideoPickerViewModel_Factory implements Factory<VideoPickerViewModel> {
  private final Provider<ResRepository> repositoryProvider;

  public VideoPickerViewModel_Factory(Provider<ResRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VideoPickerViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static VideoPickerViewModel_Factory create(Provider<ResRepository> repositoryProvider) {
    return new VideoPickerViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets a caller that already holds a repository build the view model without a provider.
   */
  public static VideoPickerViewModel newInstance(ResRepository repository) {
    return new VideoPickerViewModel(repository);
  }
}
