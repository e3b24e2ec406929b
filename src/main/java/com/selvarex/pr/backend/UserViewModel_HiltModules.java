/*
 * Registers UserViewModel with Hilt's view model lookup. KeyModule adds its class name to the key
 * set, and BindsModule binds the instance into the ViewModel map under that name.
 */
package com.selvarex.pr.backend;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

// UserViewModel与Hilt集成的模块
public final class UserViewModel_HiltModules {
  private UserViewModel_HiltModules() {
  }

  // KeyModule模块用于定义ViewModel的键
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    // Provides注解的方法提供了ViewModel的键
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey below character for character, because the key set and the map
      // are matched by this text.
      return "com.selvarex.pr.backend.UserViewModel";
    }
  }

  // BindsModule模块用于绑定UserViewModel
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // Binds注解的方法将UserViewModel以类名为键绑定到ViewModel映射中
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.selvarex.pr.backend.UserViewModel")
    public abstract ViewModel binds(UserViewModel vm);
  }
}
