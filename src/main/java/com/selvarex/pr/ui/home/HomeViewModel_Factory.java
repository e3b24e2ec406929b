/*
 * Builds HomeViewModel instances for Dagger from an injected StuckRepository provider. get()
 * fetches the repository on each call and passes it to newInstance, which calls the constructor.
 * create() returns a fresh factory rather than a shared one, so reuse of the repository depends on
 * how the provider is scoped.
 */
package com.selvarex.pr.ui.home;

import com.selvarex.pr.repository.StuckRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<StuckRepository> stuckRepositoryProvider;

  public HomeViewModel_Factory(Provider<StuckRepository> stuckRepositoryProvider) {
    this.stuckRepositoryProvider = stuckRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    return newInstance(stuckRepositoryProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<StuckRepository> stuckRepositoryProvider) {
    return new HomeViewModel_Factory(stuckRepositoryProvider);
  }

  public static HomeViewModel newInstance(StuckRepository stuckRepository) {
    return new HomeViewModel(stuckRepository);
  }
}
