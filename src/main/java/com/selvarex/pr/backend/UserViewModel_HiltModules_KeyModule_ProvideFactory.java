/*
 * Supplies the String that UserViewModel_HiltModules.KeyModule.provide returns, and fails if it is
 * null. create always returns the same instance, built when InstanceHolder is first loaded, so no
 * locking is needed.
 */
package com.selvarex.pr.backend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
