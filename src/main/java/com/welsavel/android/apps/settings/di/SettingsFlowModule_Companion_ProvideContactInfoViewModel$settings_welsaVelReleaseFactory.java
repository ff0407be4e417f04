/*
 * Builds a new ContactInfoViewModel on each get() call, passing it whatever FlowRouter the
 * injected provider returns at that moment.
 */
package com.welsavel.android.apps.settings.di;

import com.welsavel.android.apps.common_android.presentation.FlowRouter;
import com.welsavel.android.apps.settings.presentation.contact.ContactInfoViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsFlowModule_Companion_ProvideContactInfoViewModel$settings_welsaVelReleaseFactory
    implements Factory {
  private final Provider<FlowRouter> flowRouterProvider;

  public SettingsFlowModule_Companion_ProvideContactInfoViewModel$settings_welsaVelReleaseFactory(
      Provider<FlowRouter> flowRouterProvider) {
    this.flowRouterProvider = flowRouterProvider;
  }

  @Override
  public Object get() {
    // The provider is asked on every call, so a scoped provider shares one router across view
    // models, and an unscoped one does not.
    FlowRouter flowRouter = flowRouterProvider.get();
    return new ContactInfoViewModel(flowRouter);
  }
}
