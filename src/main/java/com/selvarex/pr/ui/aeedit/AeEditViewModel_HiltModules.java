/*
 * Registers AeEditViewModel with Hilt's ViewModel support through two modules. BindsModule puts
 * the instance into the HiltViewModelMap, keyed by the class's full name, and KeyModule adds that
 * same name to the key set. Both strings must stay identical, or the key set entry no longer
 * matches the map entry.
 */
package com.selvarex.pr.ui.aeedit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AeEditViewModel_HiltModules {
  private AeEditViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.selvarex.pr.ui.aeedit.AeEditViewModel")
    public abstract ViewModel binds(AeEditViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.selvarex.pr.ui.aeedit.AeEditViewModel";
    }
  }
}
