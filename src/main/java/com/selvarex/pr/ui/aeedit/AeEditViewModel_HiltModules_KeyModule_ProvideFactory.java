/*
 * Supplies the AeEditViewModel key string from KeyModule.provide, with checkNotNullFromProvides
 * guarding against null. The factory has no state, so create always returns one shared instance.
 */
package com.selvarex.pr.ui.aeedit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AeEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AeEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AeEditViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: INSTANCE is built when create first touches this class.
   */
  private static final class InstanceHolder {
    private static final AeEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AeEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
