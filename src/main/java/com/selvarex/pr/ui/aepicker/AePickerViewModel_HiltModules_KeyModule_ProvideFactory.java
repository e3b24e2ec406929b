/*
 * Returns the AePickerViewModel key string from KeyModule.provide, failing with
 * NullPointerException if it were null. Because the factory holds no state, create hands out a
 * single lazily built instance.
 */
package com.selvarex.pr.ui.aepicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AePickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AePickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AePickerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created only when create first loads this nested class.
   */
  private static final class InstanceHolder {
    private static final AePickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AePickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
