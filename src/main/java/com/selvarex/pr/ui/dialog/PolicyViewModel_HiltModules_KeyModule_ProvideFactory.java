/*
 * Provides the PolicyViewModel key string to Dagger through one shared factory. create() returns
 * the instance InstanceHolder creates the first time it is accessed. provide() routes
 * KeyModule.provide() through a not-null check, so a null key fails immediately.
 */
package com.selvarex.pr.ui.dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PolicyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PolicyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PolicyViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PolicyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PolicyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
