/*
 * Two Dagger modules register VideoPickerViewModel with Hilt. BindsModule puts the instance into
 * the ViewModel map, and KeyModule adds the matching key to the key set. Both use the same literal
 * class name, so the two strings must change together.
 */
package com.selvarex.pr.ui.picker;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VideoPickerViewModel_HiltModules {
  /**
   * The outer class only groups the two modules and is never instantiated.
   */
  private VideoPickerViewModel_HiltModules() {
  }

  /**
   * Adds VideoPickerViewModel to the String-keyed ViewModel map under its fully qualified class name.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.selvarex.pr.ui.picker.VideoPickerViewModel")
    public abstract ViewModel binds(VideoPickerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.selvarex.pr.ui.picker.VideoPickerViewModel";
    }
  }
}
