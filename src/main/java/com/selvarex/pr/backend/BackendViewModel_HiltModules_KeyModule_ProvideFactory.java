/*
 * Wraps KeyModule.provide as a Dagger Factory of String, so the view model name can be supplied
 * wherever the key set is assembled. Both get and the static provide go through the non-null
 * check, and create returns one shared instance.
 */
package com.selvarex.pr.backend;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
// 这是一个工厂类，用于提供 BackendViewModel_HiltModules.KeyModule.provide() 方法的返回值
public final class BackendViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  // The factory holds no state, which is why a single instance can serve every caller.
  @Override
  public String get() {
    // 调用 BackendViewModel_HiltModules.KeyModule.provide() 方法来获取实际的值
    return provide();
  }

  // 静态方法，用于获取 BackendViewModel_HiltModules_KeyModule_ProvideFactory 的单例实例
  public static BackendViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // 返回 InstanceHolder 中的 INSTANCE
    return InstanceHolder.INSTANCE;
  }

  // 静态方法，实际调用 BackendViewModel_HiltModules.KeyModule.provide() 方法来获取实际的值
  public static String provide() {
    // 检查 BackendViewModel_HiltModules.KeyModule.provide() 方法的返回值是否为 null
    return Preconditions.checkNotNullFromProvides(BackendViewModel_HiltModules.KeyModule.provide());
  }

  // 静态内部类，用于保存 BackendViewModel_HiltModules_KeyModule_ProvideFactory 的单例实例
  private static final class InstanceHolder {
    /**
     * The holder class is initialized on the first create call, so the instance is built lazily
     * and only once, under the JVM's class-initialization guarantee.
     */
    private static final BackendViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BackendViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
