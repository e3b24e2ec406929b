/*
 * Builds AeTempsViewModel instances for Dagger from an injected StuckRepository provider. get()
 * reads the provider on each call and hands the result to newInstance, which calls the
 * constructor. create() returns a new factory each time, so any sharing of the repository depends
 * on how the provider is scoped.
 */
package com.selvarex.pr.ui.aetemps;

import com.selvarex.pr.repository.StuckRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AeTempsViewModel_Factory implements Factory<AeTempsViewModel> {
  private final Provider<StuckRepository> stuckRepositoryProvider;

  public AeTempsViewModel_Factory(Provider<StuckRepository> stuckRepositoryProvider) {
    this.stuckRepositoryProvider = stuckRepositoryProvider;
  }

  @Override
  public AeTempsViewModel get() {
    return newInstance(stuckRepositoryProvider.get());
  }

  public static AeTempsViewModel_Factory create(
      Provider<StuckRepository> stuckRepositoryProvider) {
    return new AeTempsViewModel_Factory(stuckRepositoryProvider);
  }

  public static AeTempsViewModel newInstance(StuckRepository stuckRepository) {
    return new AeTempsViewModel(stuckRepository);
  }
}
