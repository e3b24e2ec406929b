/*
 * Builds PolicyViewModel instances for Dagger with no dependencies. create() returns the one
 * factory kept in InstanceHolder, while get() and newInstance() construct a new view model on
 * every call.
 */
package com.selvarex.pr.ui.dialog;

import dagger.internal.Factory;

public final class PolicyViewModel_Factory implements Factory<PolicyViewModel> {
  @Override
  public PolicyViewModel get() {
    return newInstance();
  }

  public static PolicyViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PolicyViewModel newInstance() {
    return new PolicyViewModel();
  }

  private static final class InstanceHolder {
    private static final PolicyViewModel_Factory INSTANCE = new PolicyViewModel_Factory();
  }
}
