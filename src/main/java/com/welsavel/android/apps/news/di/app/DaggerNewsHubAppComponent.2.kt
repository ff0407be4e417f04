package com.welsavel.android.apps.news.di.app

import androidx.lifecycle.ViewModel
import com.welsavel.android.apps.common_android.di.FlowNavigationModule_ProvideFlowRouterFactory
import com.welsavel.android.apps.common_android.presentation.FlowRouter
import com.welsavel.android.apps.config.data.CategoryIdStorageImpl_Factory
import com.welsavel.android.apps.news.data.settings.AppLocaleSettingsImpl_Factory
import com.welsavel.android.apps.news.di.NewsHubViewModelFactory
import com.welsavel.android.apps.personalization_data.SelectedCategoriesRepositoryImpl_Factory
import com.welsavel.android.apps.personalization_domain.OnboardingWeatherInteractor_Factory
import com.welsavel.android.apps.personalization_domain.OrganizeCategoriesInteractor_Factory
import com.welsavel.android.apps.personalization_domain.SelectedCategoriesRepository
import com.welsavel.android.apps.personalization_presentation.OnBoardingFlowRouterImpl_Factory
import com.welsavel.android.apps.personalization_presentation.OnBoardingRootViewModel
import com.welsavel.android.apps.personalization_presentation.di.OnBoardingPresentationModule_ProvideOnBoardingFollowViewModelFactory
import com.welsavel.android.apps.personalization_presentation.di.OnBoardingPresentationModule_ProvideOnBoardingRootViewModelFactory
import com.welsavel.android.apps.personalization_presentation.di.`OnBoardingPresentationModule_ProvideOnboardingWeatherViewModel$personalization_releaseFactory`
import com.welsavel.android.apps.personalization_presentation.di.OnBoardingPresentationModule_ProvideRetrieveLocationViewModelFactory
import com.welsavel.android.apps.personalization_presentation.di.OnBoardingPresentationModule_ProvideTabsOrganizationViewModelFactory
import com.welsavel.android.apps.personalization_presentation.di.OnboardingFlowComponent
import com.welsavel.android.apps.personalization_presentation.location.RetrieveLocationViewModel
import com.welsavel.android.apps.personalization_presentation.ordering.TabsOrganizationViewModel
import com.welsavel.android.apps.personalization_presentation.selection.OnBoardingFollowViewModel
import com.welsavel.android.apps.personalization_presentation.weather.OnboardingWeatherViewModel
import com.welsavel.android.apps.settings.di.SettingsFlowComponent
import com.welsavel.android.apps.settings.di.`SettingsFlowModule_Companion_ProvideContactInfoViewModel$settings_welsaVelReleaseFactory`
import com.welsavel.android.apps.settings.di.`SettingsFlowModule_Companion_ProvideSettingsMainViewModel$settings_welsaVelReleaseFactory`
import com.welsavel.android.apps.settings.domain.ConfigAvailabilityChecker_Factory
import com.welsavel.android.apps.settings.presentation.contact.ContactInfoViewModel
import com.welsavel.android.apps.settings.presentation.main.SettingsMainViewModel
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import com.google.common.collect.ImmutableMap
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * Holds the nested component and factory types. Each flow component below is a child scope that
 * reads providers from the app and activity component instances it is handed.
 */
public class DaggerNewsHubAppComponent internal constructor() {
  /**
   * Keeps both parent component instances, so a flow component built from it can reach app-wide
   * and activity-wide providers.
   */
  public class OnboardingFlowComponentFactory(
    @JvmField public val newsHubAppComponentImpl: NewsHubAppComponentImpl,
    @JvmField public val newsHubActivityComponentImpl: NewsHubActivityComponentImpl,
  ) : OnboardingFlowComponent.Factory

  public class SettingsFlowComponentFactory(
    @JvmField public val newsHubAppComponentImpl: NewsHubAppComponentImpl,
    @JvmField public val newsHubActivityComponentImpl: NewsHubActivityComponentImpl,
  ) : SettingsFlowComponent.Factory

  /**
   * Every DoubleCheck-wrapped provider here is created once per instance of this class. A new
   * OnboardingFlowComponentImpl therefore gets its own Cicerone, FlowRouter and
   * selected-categories repository, not shared with the settings flow or an earlier onboarding
   * instance.
   */
  public class OnboardingFlowComponentImpl(
    @JvmField public val newsHubAppComponentImpl: NewsHubAppComponentImpl,
    @JvmField public val newsHubActivityComponentImpl: NewsHubActivityComponentImpl,
  ) : OnboardingFlowComponent {
    public lateinit var provideFlowCiceroneProvider: Provider<Cicerone<Router>>

    public lateinit var selectedCategoriesRepositoryImplProvider:
        SelectedCategoriesRepositoryImpl_Factory

    public lateinit var bindSelectedCategoriesRepositoryProvider:
        Provider<SelectedCategoriesRepository>

    public lateinit var provideFlowRouterProvider: Provider<FlowRouter>

    public lateinit var onBoardingFlowRouterImplProvider: OnBoardingFlowRouterImpl_Factory

    public lateinit var provideOnBoardingRootViewModelProvider:
        OnBoardingPresentationModule_ProvideOnBoardingRootViewModelFactory

    public lateinit var selectCategoriesInteractorProvider: CategoryIdStorageImpl_Factory

    public lateinit var provideOnBoardingFollowViewModelProvider:
        OnBoardingPresentationModule_ProvideOnBoardingFollowViewModelFactory

    public lateinit var organizeCategoriesInteractorProvider:
        OrganizeCategoriesInteractor_Factory

    public lateinit var provideTabsOrganizationViewModelProvider:
        OnBoardingPresentationModule_ProvideTabsOrganizationViewModelFactory

    public lateinit var onboardingWeatherInteractorProvider: OnboardingWeatherInteractor_Factory

    public
    lateinit var `provideOnboardingWeatherViewModel$personalization_releaseProvider`: `OnBoardingPresentationModule_ProvideOnboardingWeatherViewModel$personalization_releaseFactory`

    public lateinit var provideRetrieveLocationViewModelProvider:
        OnBoardingPresentationModule_ProvideRetrieveLocationViewModelFactory

    /**
     * The order of these assignments matters. Each provider must be assigned before a later
     * factory takes it as an argument. Reading a lateinit field too early throws
     * UninitializedPropertyAccessException, so a new binding must go after everything it depends
     * on.
     */
    init {
      // Built from the activity's home router provider and wrapped in DoubleCheck, so every
      // FlowRouter of this flow shares one Cicerone.
      this.provideFlowCiceroneProvider = DoubleCheck.provider(AppLocaleSettingsImpl_Factory.create(newsHubActivityComponentImpl.provideHomeRouterProvider))
      this.selectedCategoriesRepositoryImplProvider =
          SelectedCategoriesRepositoryImpl_Factory(newsHubAppComponentImpl.bindLocalConfigStorageProvider)
      // The repository is wrapped so that every onboarding ViewModel and interactor in this
      // component sees the same instance and the same selection state. Without the wrap, each
      // injection site would get its own copy.
      this.bindSelectedCategoriesRepositoryProvider =
          DoubleCheck.provider(selectedCategoriesRepositoryImplProvider as Provider<SelectedCategoriesRepository>)
      // This depends on provideFlowCiceroneProvider, which must already be set. It is cached so
      // that the flow router handler and the root ViewModel navigate through the same router.
      this.provideFlowRouterProvider =
          DoubleCheck.provider(FlowNavigationModule_ProvideFlowRouterFactory(provideFlowCiceroneProvider))
      // Not wrapped in DoubleCheck, so this provider adds no caching of its own in this component.
      this.onBoardingFlowRouterImplProvider =
          OnBoardingFlowRouterImpl_Factory(newsHubAppComponentImpl.provideAnalyticsManagerProvider,
              bindSelectedCategoriesRepositoryProvider,
              newsHubActivityComponentImpl.provideOnBoardingSettingsProvider,
              newsHubAppComponentImpl.provideAppConfigProvider,
              newsHubAppComponentImpl.bindCategoryIdStorageProvider, provideFlowRouterProvider)
      this.provideOnBoardingRootViewModelProvider =
          OnBoardingPresentationModule_ProvideOnBoardingRootViewModelFactory(bindSelectedCategoriesRepositoryProvider,
              newsHubAppComponentImpl.provideLocationRepositoryProvider,
              onBoardingFlowRouterImplProvider, newsHubAppComponentImpl.providePartnerIdProvider,
              provideFlowRouterProvider, newsHubAppComponentImpl.bindGlobalStateProvider)
      this.selectCategoriesInteractorProvider =
          CategoryIdStorageImpl_Factory(bindSelectedCategoriesRepositoryProvider, 1)
      this.provideOnBoardingFollowViewModelProvider =
          OnBoardingPresentationModule_ProvideOnBoardingFollowViewModelFactory(bindSelectedCategoriesRepositoryProvider,
              selectCategoriesInteractorProvider)
      this.organizeCategoriesInteractorProvider =
          OrganizeCategoriesInteractor_Factory(bindSelectedCategoriesRepositoryProvider,
              newsHubAppComponentImpl.bindCategoryIdStorageProvider)
      this.provideTabsOrganizationViewModelProvider =
          OnBoardingPresentationModule_ProvideTabsOrganizationViewModelFactory(bindSelectedCategoriesRepositoryProvider,
              organizeCategoriesInteractorProvider)
      this.onboardingWeatherInteractorProvider =
          OnboardingWeatherInteractor_Factory(newsHubAppComponentImpl.`provideWeatherRepository$weather_releaseProvider`,
              newsHubActivityComponentImpl.bindLocationRetrieveStateUseCaseProvider)
      this.`provideOnboardingWeatherViewModel$personalization_releaseProvider` =
          `OnBoardingPresentationModule_ProvideOnboardingWeatherViewModel$personalization_releaseFactory`(onboardingWeatherInteractorProvider,
              newsHubActivityComponentImpl.locationAwareVmProvider,
              newsHubActivityComponentImpl.bindResourceResolverProvider,
              newsHubAppComponentImpl.bindDispatcherProvider, newsHubAppComponentImpl.bindAppLocaleSettingsProvider)
      this.provideRetrieveLocationViewModelProvider =
          OnBoardingPresentationModule_ProvideRetrieveLocationViewModelFactory(newsHubActivityComponentImpl.locationAwareVmProvider,
              newsHubActivityComponentImpl.bindLocationRetrieveStateUseCaseProvider, newsHubActivityComponentImpl.bindResourceResolverProvider,
              newsHubAppComponentImpl.bindDispatcherProvider)
    }

    /**
     * A new map is built on every call, but the providers in it are the fields above, so cached
     * bindings stay shared between factories. ImmutableMap throws on a duplicate key, so each
     * ViewModel class may appear only once. The casts are unchecked because Provider's type
     * argument is erased.
     */
    override fun newsHubViewModelFactory(): NewsHubViewModelFactory =
        NewsHubViewModelFactory(ImmutableMap.of<Class<*>, Provider<ViewModel>>(OnBoardingRootViewModel::class.java,
        (provideOnBoardingRootViewModelProvider) as Provider<ViewModel>,
        OnBoardingFollowViewModel::class.java,
        (provideOnBoardingFollowViewModelProvider) as Provider<ViewModel>,
        TabsOrganizationViewModel::class.java,
        (provideTabsOrganizationViewModelProvider) as Provider<ViewModel>,
        OnboardingWeatherViewModel::class.java,
        (`provideOnboardingWeatherViewModel$personalization_releaseProvider`) as Provider<ViewModel>,
        RetrieveLocationViewModel::class.java,
        (provideRetrieveLocationViewModelProvider) as Provider<ViewModel>))
  }

  public class SettingsFlowComponentImpl(
    @JvmField public val newsHubAppComponentImpl: NewsHubAppComponentImpl,
    @JvmField public val newsHubActivityComponentImpl: NewsHubActivityComponentImpl,
  ) : SettingsFlowComponent {
    /**
     * A self-reference kept as a field, matching the constructor parameter shape of
     * SettingsMainComponentImpl, which takes a SettingsFlowComponentImpl.
     */
    @JvmField public val settingsFlowComponentImpl: SettingsFlowComponentImpl = this

    public lateinit var provideFlowCiceroneProvider: Provider<Cicerone<Router>>

    public lateinit var configAvailabilityCheckerProvider:
        ConfigAvailabilityChecker_Factory

    public lateinit var provideFlowRouterProvider: Provider<FlowRouter>

    public lateinit var `provideSettingsMainViewModel$settings_welsaVelReleaseProvider`: `SettingsFlowModule_Companion_ProvideSettingsMainViewModel$settings_welsaVelReleaseFactory`

    public lateinit var `provideContactInfoViewModel$settings_welsaVelReleaseProvider`: `SettingsFlowModule_Companion_ProvideContactInfoViewModel$settings_welsaVelReleaseFactory`

    /**
     * The same ordering rule as the onboarding init applies. The Cicerone provider must come
     * before the flow router, and the flow router must come before both ViewModel providers that
     * take it.
     */
    init {
      // This is a separate DoubleCheck from the onboarding one, so the settings flow navigates on
      // its own Cicerone instance.
      this.provideFlowCiceroneProvider = DoubleCheck.provider(AppLocaleSettingsImpl_Factory.create(newsHubActivityComponentImpl.provideHomeRouterProvider))
      this.configAvailabilityCheckerProvider =
          ConfigAvailabilityChecker_Factory(newsHubAppComponentImpl.provideAppConfigProvider, 0)
      this.provideFlowRouterProvider =
          DoubleCheck.provider(FlowNavigationModule_ProvideFlowRouterFactory(provideFlowCiceroneProvider))
      this.`provideSettingsMainViewModel$settings_welsaVelReleaseProvider` =
          `SettingsFlowModule_Companion_ProvideSettingsMainViewModel$settings_welsaVelReleaseFactory`(newsHubAppComponentImpl.provideAnalyticsManagerProvider,
              configAvailabilityCheckerProvider,
              newsHubActivityComponentImpl.provideOnBoardingSettingsProvider,
              newsHubActivityComponentImpl.bindResourceResolverProvider, provideFlowRouterProvider)
      // The contact-info ViewModel depends only on this component's flow router.
      this.`provideContactInfoViewModel$settings_welsaVelReleaseProvider` =
          `SettingsFlowModule_Companion_ProvideContactInfoViewModel$settings_welsaVelReleaseFactory`(provideFlowRouterProvider)
    }

    /**
     * Only the two settings ViewModel classes are registered. Asking this factory for an
     * onboarding ViewModel class finds no entry in this map.
     */
    override fun newsHubViewModelFactory(): NewsHubViewModelFactory =
        NewsHubViewModelFactory(ImmutableMap.of<Class<*>, Provider<ViewModel>>(SettingsMainViewModel::class.java,
        (`provideSettingsMainViewModel$settings_welsaVelReleaseProvider`) as Provider<ViewModel>,
        ContactInfoViewModel::class.java,
        (`provideContactInfoViewModel$settings_welsaVelReleaseProvider`) as Provider<ViewModel>))
  }

  /**
   * Holds the app component and its parent settings flow component, and declares no providers of
   * its own.
   */
  public class SettingsMainComponentImpl(
    @JvmField public val newsHubAppComponentImpl: NewsHubAppComponentImpl,
    @JvmField public val settingsFlowComponentImpl: SettingsFlowComponentImpl,
  )
}
