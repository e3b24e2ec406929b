/*
 * Registers AePreviewViewModel with Hilt's view model lookup. BindsModule places the instance in a
 * ViewModel map keyed by the class's qualified name, and KeyModule adds that same name to a key
 * set. The two strings must stay identical and must match the class name.
 */
package com.selvarex.pr.ui.aepreview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AePreviewViewModel_HiltModules {
  private AePreviewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.selvarex.pr.ui.aepreview.AePreviewViewModel")
    public abstract ViewModel binds(AePreviewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.selvarex.pr.ui.aepreview.AePreviewViewModel";
    }
  }
}
