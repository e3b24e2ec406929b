package com.selvarex.pr.backend;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

// 生成 UserViewModel 实例的工厂类
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
}) // 忽略一些警告
public final class UserViewModel_Factory implements Factory<UserViewModel> {

  // The provider is stored, not resolved here. The Application is fetched only when get() runs.
  private final Provider<Application> applicationProvider;

  // 使用构造函数注入 Application 的 Provider 实例
  public UserViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  // 实现 get 方法，返回 UserViewModel 的实例
  @Override
  public UserViewModel get() {
    // Every call creates a new UserViewModel, with no caching.
    return newInstance(applicationProvider.get());
  }

  // 提供一个静态方法创建 UserViewModel_Factory 实例
  public static UserViewModel_Factory create(Provider<Application> applicationProvider) {
    return new UserViewModel_Factory(applicationProvider);
  }

  // 提供一个静态方法创建 UserViewModel 实例
  public static UserViewModel newInstance(Application application) {
    return new UserViewModel(application);
  }
}
