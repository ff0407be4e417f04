/*
 * Dependency-injection factory for OnBoardingFlowRouterImpl, which takes six collaborators:
 * analytics, the selected-categories repository, onboarding settings, the app config provider,
 * category id storage and a flow router. The constructor only stores the six providers and
 * resolves none of them. get() then asks every provider for an instance in constructor order and
 * builds a new router from them.
 */
package com.welsavel.android.apps.personalization_presentation;

import com.welsavel.android.apps.analytics.AnalyticsManager;
import com.welsavel.android.apps.common_android.presentation.FlowRouter;
import com.welsavel.android.apps.common_domain.settings.OnBoardingSettings;
import com.welsavel.android.apps.config.domain.AppConfigProvider;
import com.welsavel.android.apps.config.domain.CategoryIdStorage;
import com.welsavel.android.apps.personalization_domain.SelectedCategoriesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingFlowRouterImpl_Factory implements Factory<OnBoardingFlowRouterImpl> {
  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<SelectedCategoriesRepository> selectedCategoriesRepositoryProvider;

  public final Provider<OnBoardingSettings> onBoardingSettingsProvider;

  public final Provider<AppConfigProvider> configProvider;

  public final Provider<CategoryIdStorage> categoryIdStorageProvider;

  public final Provider<FlowRouter> flowRouterProvider;

  /**
   * All six providers are stored as given, with no null checks; a null provider fails only later,
   * when get() dereferences it.
   */
  public OnBoardingFlowRouterImpl_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<SelectedCategoriesRepository> selectedCategoriesRepositoryProvider,
      Provider<OnBoardingSettings> onBoardingSettingsProvider,
      Provider<AppConfigProvider> configProvider,
      Provider<CategoryIdStorage> categoryIdStorageProvider,
      Provider<FlowRouter> flowRouterProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.selectedCategoriesRepositoryProvider = selectedCategoriesRepositoryProvider;
    this.onBoardingSettingsProvider = onBoardingSettingsProvider;
    this.configProvider = configProvider;
    this.categoryIdStorageProvider = categoryIdStorageProvider;
    this.flowRouterProvider = flowRouterProvider;
  }

  @Override
  public final OnBoardingFlowRouterImpl get() {
    // Providers are resolved left to right, so an exception from an earlier provider means the
    // later ones are never asked; argument order must match the router constructor.
    return new OnBoardingFlowRouterImpl(analyticsManagerProvider.get(), selectedCategoriesRepositoryProvider.get(), onBoardingSettingsProvider.get(), configProvider.get(), categoryIdStorageProvider.get(), flowRouterProvider.get());
  }
}
