/*
 * Builds a SettingsMainViewModel from seven dependencies on each get() call. Five come from
 * providers passed to the constructor. The version name and version code come from fixed singleton
 * factories held in InstanceHolder, so callers cannot supply them. get() resolves all seven in
 * constructor order and passes them by position.
 */
package com.welsavel.android.apps.settings.di;

import com.welsavel.android.apps.analytics.AnalyticsManager;
import com.welsavel.android.apps.common_android.presentation.FlowRouter;
import com.welsavel.android.apps.common_android.presentation.ResourceResolver;
import com.welsavel.android.apps.common_domain.settings.OnBoardingSettings;
import com.welsavel.android.apps.news.di.app.AppCoreModule_Companion_ProvideVersionCodeFactory;
import com.welsavel.android.apps.news.di.app.AppCoreModule_Companion_ProvideVersionNameFactory;
import com.welsavel.android.apps.settings.domain.ConfigAvailabilityUseCase;
import com.welsavel.android.apps.settings.presentation.main.SettingsMainViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsFlowModule_Companion_ProvideSettingsMainViewModel$settings_welsaVelReleaseFactory
    implements Factory {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<ConfigAvailabilityUseCase> configAvailabilityCheckerProvider;

  private final Provider<OnBoardingSettings> onBoardingSettingsProvider;

  private final Provider<ResourceResolver> resourceResolverProvider;

  private final Provider<FlowRouter> flowRouterProvider;

  /**
   * Only the constructor sets this, from a fixed singleton factory rather than a parameter, and
   * versionCodeProvider works the same way.
   */
  private final Provider<String> versionNameProvider;

  private final Provider<String> versionCodeProvider;

  public SettingsFlowModule_Companion_ProvideSettingsMainViewModel$settings_welsaVelReleaseFactory(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<ConfigAvailabilityUseCase> configAvailabilityCheckerProvider,
      Provider<OnBoardingSettings> onBoardingSettingsProvider,
      Provider<ResourceResolver> resourceResolverProvider, Provider<FlowRouter> flowRouterProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.configAvailabilityCheckerProvider = configAvailabilityCheckerProvider;
    this.onBoardingSettingsProvider = onBoardingSettingsProvider;
    this.resourceResolverProvider = resourceResolverProvider;
    this.flowRouterProvider = flowRouterProvider;
    // InstanceHolder.INSTANCE is one shared factory instance, so every factory of this class reads
    // the version name and code from the same source.
    this.versionNameProvider = AppCoreModule_Companion_ProvideVersionNameFactory.InstanceHolder.INSTANCE;
    this.versionCodeProvider = AppCoreModule_Companion_ProvideVersionCodeFactory.InstanceHolder.INSTANCE;
  }

  @Override
  public Object get() {
    AnalyticsManager analyticsManager = analyticsManagerProvider.get();
    ConfigAvailabilityUseCase configAvailabilityChecker = configAvailabilityCheckerProvider.get();
    OnBoardingSettings onBoardingSettings = onBoardingSettingsProvider.get();
    ResourceResolver resourceResolver = resourceResolverProvider.get();
    FlowRouter flowRouter = flowRouterProvider.get();
    // Both version values arrive as Strings, including the code, and reach the view model
    // unchanged as its last two arguments.
    String versionName = versionNameProvider.get();
    String versionCode = versionCodeProvider.get();
    // The argument order must match the SettingsMainViewModel constructor. versionName and
    // versionCode are both Strings, so swapping them would still compile but show the wrong
    // values.
    return new SettingsMainViewModel(analyticsManager, configAvailabilityChecker, onBoardingSettings,
        resourceResolver, flowRouter, versionName, versionCode);
  }
}
