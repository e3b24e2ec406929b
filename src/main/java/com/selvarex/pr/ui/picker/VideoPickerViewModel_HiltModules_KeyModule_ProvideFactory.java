/*
 * A stateless Dagger factory that returns the key from
 * VideoPickerViewModel_HiltModules.KeyModule.provide and throws if that is null. create always
 * returns the single instance from the holder class, which is built the first time the holder is
 * touched.
 */
package com.selvarex.pr.ui.picker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VideoPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VideoPickerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VideoPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VideoPickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
