/*
 * Builds a StuckRepository from a Context taken from the stored provider. Every get call
 * constructs a fresh repository, and the factory holds nothing but the provider.
 */
package com.selvarex.pr.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StuckRepository_Factory implements Factory<StuckRepository> {
  private final Provider<Context> contextProvider;

  public StuckRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StuckRepository get() {
    return newInstance(contextProvider.get());
  }

  public static StuckRepository_Factory create(Provider<Context> contextProvider) {
    return new StuckRepository_Factory(contextProvider);
  }

  /**
   * Direct construction path for callers that already have a Context and need no provider.
   */
  public static StuckRepository newInstance(Context context) {
    return new StuckRepository(context);
  }
}
