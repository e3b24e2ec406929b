/*
 * Gives Dagger the VideoFunctionViewModel key string through a single shared factory. create()
 * always returns the one instance held in InstanceHolder, which is built lazily on first access.
 * provide() checks the result of KeyModule.provide() for null, so a null key fails at once.
 */
package com.selvarex.pr.ui.function;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoFunctionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VideoFunctionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VideoFunctionViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VideoFunctionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoFunctionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
