package com.selvarex.pr.backend;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new BackendViewModel on every get(). It does no caching, so the ViewModel framework is
 * what keeps instances alive.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
// 定义一个名为 BackendViewModel_Factory 的类，它实现了 Factory 接口，用于创建 BackendViewModel 实例。
public final class BackendViewModel_Factory implements Factory<BackendViewModel> {
  // 声明一个私有的 Provider<Application> 字段，用于注入 Application 对象。
  private final Provider<Application> applicationProvider;

  // 构造函数，接受 Provider<Application> 参数并将其赋值给 applicationProvider。
  public BackendViewModel_Factory(Provider<Application> applicationProvider) {
    // The provider is stored, not resolved here. The Application is fetched only when get() runs.
    this.applicationProvider = applicationProvider;
  }

  // 实现 Factory 接口中的 get 方法，返回 BackendViewModel 实例。
  @Override
  public BackendViewModel get() {
    // 调用 newInstance 方法来创建 BackendViewModel 实例。
    return newInstance(applicationProvider.get());
  }

  // 静态方法，用于创建 BackendViewModel_Factory 实例。
  public static BackendViewModel_Factory create(Provider<Application> applicationProvider) {
    // 返回 BackendViewModel_Factory 实例。
    return new BackendViewModel_Factory(applicationProvider);
  }

  // 静态方法，用于创建 BackendViewModel 实例。
  public static BackendViewModel newInstance(Application application) {
    // 通过传递给 BackendViewModel 的构造函数参数创建一个新的 BackendViewModel 实例并返回。
    return new BackendViewModel(application);
  }
}
