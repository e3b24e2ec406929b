/*
 * Builds a ResRepository from a Context drawn from the stored provider. Each get call asks the
 * provider again and constructs a new repository, so the factory itself keeps no instance.
 */
package com.selvarex.pr.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResRepository_Factory implements Factory<ResRepository> {
  private final Provider<Context> contextProvider;

  public ResRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResRepository get() {
    return newInstance(contextProvider.get());
  }

  public static ResRepository_Factory create(Provider<Context> contextProvider) {
    return new ResRepository_Factory(contextProvider);
  }

  /**
   * Usable without a provider when a Context is already at hand.
   */
  public static ResRepository newInstance(Context context) {
    return new ResRepository(context);
  }
}
