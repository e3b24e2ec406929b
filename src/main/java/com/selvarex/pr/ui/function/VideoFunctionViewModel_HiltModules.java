/*
 * Registers VideoFunctionViewModel with Hilt's view model lookup in two parts. BindsModule maps
 * the instance as a ViewModel under the class's qualified name, and KeyModule adds that same name
 * to the key set. Both string literals must match each other and the class name exactly.
 */
package com.selvarex.pr.ui.function;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VideoFunctionViewModel_HiltModules {
  private VideoFunctionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.selvarex.pr.ui.function.VideoFunctionViewModel")
    public abstract ViewModel binds(VideoFunctionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.selvarex.pr.ui.function.VideoFunctionViewModel";
    }
  }
}
