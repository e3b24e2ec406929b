/*
 * Creates AePickerViewModel instances from a ResRepository and a StuckRepository, each taken from
 * its own provider on every get call. The factory stores only the two providers, so any reuse of
 * repositories is decided by them and not here.
 */
package com.selvarex.pr.ui.aepicker;

import com.selvarex.pr.repository.ResRepository;
import com.selvarex.pr.repository.StuckRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AePickerViewModel_Factory implements Factory<AePickerViewModel> {
  private final Provider<ResRepository> resRepositoryProvider;

  private final Provider<StuckRepository> stuckRepositoryProvider;

  public AePickerViewModel_Factory(Provider<ResRepository> resRepositoryProvider,
      Provider<StuckRepository> stuckRepositoryProvider) {
    this.resRepositoryProvider = resRepositoryProvider;
    this.stuckRepositoryProvider = stuckRepositoryProvider;
  }

  @Override
  public AePickerViewModel get() {
    // Both providers are queried in argument order, resource repository first, which matches the
    // parameter order of newInstance and of the ViewModel constructor.
    return newInstance(resRepositoryProvider.get(), stuckRepositoryProvider.get());
  }

  public static AePickerViewModel_Factory create(Provider<ResRepository> resRepositoryProvider,
      Provider<StuckRepository> stuckRepositoryProvider) {
    return new AePickerViewModel_Factory(resRepositoryProvider, stuckRepositoryProvider);
  }

  /**
   * Lets callers that already hold both repositories build the ViewModel without going through
   * providers.
   */
  public static AePickerViewModel newInstance(ResRepository resRepository,
      StuckRepository stuckRepository) {
    return new AePickerViewModel(resRepository, stuckRepository);
  }
}
