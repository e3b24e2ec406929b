/*
 * Supplies the AePreviewViewModel key string to Dagger through one shared factory. create() always
 * returns the single instance kept in InstanceHolder, which the JVM builds on first access.
 * provide() passes KeyModule.provide() through a not-null check, so a null key fails immediately.
 */
package com.selvarex.pr.ui.aepreview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AePreviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AePreviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AePreviewViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AePreviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AePreviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
