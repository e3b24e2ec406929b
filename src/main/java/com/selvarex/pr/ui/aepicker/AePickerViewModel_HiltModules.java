/*
 * Registers AePickerViewModel with Hilt's ViewModel support. BindsModule maps the class's full
 * name to the injected instance in the HiltViewModelMap, and KeyModule contributes that same name
 * to the key set. Editing one string without the other breaks the link between key and map entry.
 */
package com.selvarex.pr.ui.aepicker;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AePickerViewModel_HiltModules {
  private AePickerViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.selvarex.pr.ui.aepicker.AePickerViewModel")
    public abstract ViewModel binds(AePickerViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.selvarex.pr.ui.aepicker.AePickerViewModel";
    }
  }
}
