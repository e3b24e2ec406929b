/*
 * Registers PolicyViewModel with Hilt's view model lookup. BindsModule puts the instance in a
 * ViewModel map keyed by the class's qualified name, and KeyModule contributes the same name to a
 * key set. The two strings must remain identical to each other and to the class name.
 */
package com.selvarex.pr.ui.dialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PolicyViewModel_HiltModules {
  private PolicyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.selvarex.pr.ui.dialog.PolicyViewModel")
    public abstract ViewModel binds(PolicyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.selvarex.pr.ui.dialog.PolicyViewModel";
    }
  }
}
