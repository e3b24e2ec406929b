/*
 * Creates AeEditViewModel instances, each from a StuckRepository fetched from the stored provider
 * at the moment get is called. The factory caches neither the repository nor the ViewModel, so
 * whether repositories are shared depends on that provider.
 */
package com.selvarex.pr.ui.aeedit;

import com.selvarex.pr.repository.StuckRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AeEditViewModel_Factory implements Factory<AeEditViewModel> {
  private final Provider<StuckRepository> stuckRepositoryProvider;

  public AeEditViewModel_Factory(Provider<StuckRepository> stuckRepositoryProvider) {
    this.stuckRepositoryProvider = stuckRepositoryProvider;
  }

  @Override
  public AeEditViewModel get() {
    return newInstance(stuckRepositoryProvider.get());
  }

  public static AeEditViewModel_Factory create(Provider<StuckRepository> stuckRepositoryProvider) {
    return new AeEditViewModel_Factory(stuckRepositoryProvider);
  }

  public static AeEditViewModel newInstance(StuckRepository stuckRepository) {
    return new AeEditViewModel(stuckRepository);
  }
}
