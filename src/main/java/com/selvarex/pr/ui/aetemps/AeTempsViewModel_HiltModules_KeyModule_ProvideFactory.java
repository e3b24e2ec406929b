/*
 * Hands the AeTempsViewModel key string to Dagger through a single shared factory. create()
 * returns the instance that InstanceHolder builds on first access. provide() wraps
 * KeyModule.provide() in a not-null check, so a null key is rejected at once.
 */
package com.selvarex.pr.ui.aetemps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AeTempsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AeTempsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AeTempsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AeTempsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AeTempsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
