/*
 * Registers BackendViewModel with Hilt's view model lookup in two halves. KeyModule adds its class
 * name to the key set, and BindsModule puts the instance into the ViewModel map under that same
 * name.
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

// BackendViewModel与Hilt集成的模块，用于生成ViewModel的依赖注入配置代码
public final class BackendViewModel_HiltModules {
  private BackendViewModel_HiltModules() {
  }

  // Module用于定义Dagger模块，这里是用来提供ViewModel的键的模块
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    // Provides方法用于提供ViewModel的键，并将它注册到ViewModel键的集合中
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey in BindsModule exactly, since the key set and the map are matched
      // by this text.
      return "com.selvarex.pr.backend.BackendViewModel";
    }
  }

  // Module用于定义Dagger模块，这里是用来绑定ViewModel的模块
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // Binds方法将ViewModel以类名为键绑定到ViewModel映射中，使其可以被Hilt注入
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.selvarex.pr.backend.BackendViewModel")
    public abstract ViewModel binds(BackendViewModel vm);
  }
}
