/*
 * Hosts the app's single-activity shell: it builds a per-activity DI component, injects its
 * dependencies, runs start-up chores such as scheduling the "RecordCleaner" periodic worker, turns
 * incoming intents into Cicerone navigation, and shows the first-launch legal and onboarding
 * pop-ups. Navigation goes through the injected router, while the AppNavigator that applies it is
 * attached only between onResume and onPause. The two pop-up fields and the "key_first_launch" and
 * "key_onboarded" preferences are the shared state behind the pop-up order. The legal pop-up comes
 * first, and its dismiss button is what starts onboarding. Fragments get their flow subcomponents
 * through the provider methods at the end.
 */
package com.welsavel.android.apps.news

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.analytics.NotificationOpen
import com.welsavel.android.apps.common_android.ArticlePayloadHandler
import com.welsavel.android.apps.common_android.OnboardingActivity
import com.welsavel.android.apps.common_android.presentation.BaseFragment
import com.welsavel.android.apps.common_domain.settings.GlobalState
import com.welsavel.android.apps.config.data.AutoUpdateWorkerSettings
import com.welsavel.android.apps.config.data.VisitedCategoriesSettings
import com.welsavel.android.apps.feedback.di.FeedbackComponent
import com.welsavel.android.apps.feedback.di.FeedbackComponentProvider
import com.welsavel.android.apps.location_domain.LocationAvailabilityChecker
import com.welsavel.android.apps.location_domain.LocationRepository
import com.welsavel.android.apps.location_presentation.ui.UiLocationHandler
import com.welsavel.android.apps.news.databinding.ActivityMainBinding
import com.welsavel.android.apps.news.databinding.OnboardingBinding
import com.welsavel.android.apps.news.databinding.PopupLegalBinding
import com.welsavel.android.apps.news.di.activity.NewsHubActivityComponent
import com.welsavel.android.apps.news.notifications.NotificationStatusReporter
import com.welsavel.android.apps.news_data.push.LoadArticleRecordCleaner
import com.welsavel.android.apps.news_presentation.di.NewsFlowComponent
import com.welsavel.android.apps.news_presentation.di.NewsFlowComponentProvider
import com.welsavel.android.apps.news_presentation.presentation.cct.ChromeCustomTabsHandler
import com.welsavel.android.apps.news_presentation.presentation.story.StoryFragment
import com.welsavel.android.apps.personalization_presentation.di.OnBoardingFlowComponentProvider
import com.welsavel.android.apps.personalization_presentation.di.OnboardingFlowComponent
import com.welsavel.android.apps.settings.SettingsScreens
import com.welsavel.android.apps.settings.data.AppMetaSharedPreferences
import com.welsavel.android.apps.settings.di.SettingsFlowComponent
import com.welsavel.android.apps.settings.di.SettingsFlowComponentProvider
import com.welsavel.android.apps.settings.domain.infopage.AppMetaSettings
import com.welsavel.android.apps.weather_domain.WeatherDataStorage
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.AppNavigator
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the provider interfaces so that fragments can ask the activity for the subcomponents
 * of their flow, and OnboardingActivity so that they can request the onboarding check.
 */
class AppActivity : AppCompatActivity(), NewsFlowComponentProvider, OnBoardingFlowComponentProvider,
    SettingsFlowComponentProvider, FeedbackComponentProvider, OnboardingActivity {

    /**
     * Assigned in onCreate after injection. The delayed post in showOnboarding reads it, so it
     * must be set before any onboarding check can run.
     */
    private lateinit var binding: ActivityMainBinding

    @Inject
    lateinit var appMetaSettings: AppMetaSettings

    @Inject
    lateinit var ciceroneApp: Cicerone<Router>

    @Inject
    lateinit var visitedCategoriesSettings: VisitedCategoriesSettings

    @Inject
    lateinit var autoUpdateWorkerSettings: AutoUpdateWorkerSettings

    @Inject
    lateinit var chromeCustomTabsHandler: ChromeCustomTabsHandler

    @Inject
    lateinit var locationHandler: UiLocationHandler

    /**
     * A Provider defers creating the controller until get() is called, which happens only on the
     * first-launch path in onCreate.
     */
    @Inject
    lateinit var popUpControllerProvider: Provider<LegalPopUpController>

    @Inject
    lateinit var openSourceProvider: Provider<AppOpenSourceResolver>

    @Inject
    lateinit var initializer: AppInitializer

    @Inject
    lateinit var locationRepository: LocationRepository

    @Inject
    lateinit var globalState: GlobalState

    @Inject
    lateinit var locationCheckerProvider: Provider<LocationAvailabilityChecker>

    @Inject
    lateinit var notificationsCheckerProvider: Provider<NotificationStatusReporter>

    @Inject
    lateinit var weatherDataStorage: WeatherDataStorage

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * Holds the legal pop-up once it is shown. It is never cleared after dismissal, so
     * checkShowOnboarding tests isShowing rather than relying on null.
     */
    private var privacyPopUp: PopupWindow? = null

    /**
     * Besides holding the onboarding pop-up, a non-null value stops showOnboarding from building a
     * second one. It is reset to null only when the user taps the overlay.
     */
    private var onboardingPopUp: PopupWindow? = null

    /**
     * Bound to R.id.container, the view that holds every screen the router opens.
     */
    private val navigator = AppNavigator(this, R.id.container)

    /**
     * Created on first access, which is the inject call in onCreate. It is reused by all four
     * provide methods.
     */
    private val activityComponent: NewsHubActivityComponent by lazy {
        val app = application as DTNewsApp
        app.appComponent.newsHubActivityComponentFactory().create(this)
    }

    /**
     * Builds the overlay, waits 2000 ms, then posts the show to the view queue. The field is set
     * before the delay, so a second call during the wait returns at the guard. Because this runs
     * in lifecycleScope, destroying the activity during the delay cancels the coroutine and
     * nothing is shown.
     */
    private suspend fun showOnboarding() {
        if (onboardingPopUp != null || isFinishing) {
            return
        }

        val bindings = OnboardingBinding.inflate(LayoutInflater.from(this))
        val popup =
            PopupWindow(bindings.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                elevation = 20F
                animationStyle = R.style.PopupAnimation
            }
        // A tap anywhere on the overlay records that the user has been onboarded, so later checks
        // skip it.
        bindings.root.setOnClickListener {
            (appMetaSettings as AppMetaSharedPreferences).sharedPreferences.edit {
                putBoolean("key_onboarded", true)
            }
            onboardingPopUp = null
            popup.dismiss()
        }
        onboardingPopUp = popup
        delay(2000)
        // The popup is read again through the field at post time, after the delay.
        binding.root.post {
            onboardingPopUp?.showAtLocation(binding.container, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Onboarding is skipped while a story is shown or once "key_onboarded" is true. If the legal
     * pop-up exists and is still showing, nothing happens here. The legal pop-up's dismiss button
     * calls this again after dismissing it, and that second call then reaches showOnboarding.
     */
    override fun checkShowOnboarding(isStoryShown: Boolean) {
        if (!isStoryShown &&
            !(appMetaSettings as AppMetaSharedPreferences).sharedPreferences.getBoolean("key_onboarded", false)
        ) {
            privacyPopUp?.let {
                if (!it.isShowing) {
                    lifecycleScope.launch {
                        showOnboarding()
                    }
                }
            } ?: lifecycleScope.launch {
                showOnboarding()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library needs this call before super.onCreate.
        installSplashScreen()

        super.onCreate(savedInstanceState)

        // Every @Inject field is uninitialized until this line, so nothing above it may touch
        // them.
        activityComponent.inject(this)

        // Reset the stored category load times
        visitedCategoriesSettings.clearAllLoadCategoryTime()

        (application as DTNewsApp).initializeAdMobController()

        // Runs on every creation of the activity, not only on cold process start.
        initializer.notificationAndMessagingInitManager.initNotificationsAndMessaging()

        // Check for pending records every 5 days
        WorkManager.getInstance(initializer.application).enqueueUniquePeriodicWork(
            "RecordCleaner",
            ExistingPeriodicWorkPolicy.UPDATE,
            PeriodicWorkRequestBuilder<LoadArticleRecordCleaner>(
                5, TimeUnit.DAYS
            ).setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                    .setRequiresBatteryNotLow(true)
                    .setRequiresDeviceIdle(true)
                    .setRequiresStorageNotLow(true)
                    .build()
            ).build()
        )

        // The open source is resolved from the launch intent before routing it, and onNewIntent
        // repeats this for later intents.
        openSourceProvider.get().resolve(intent)

        weatherDataStorage.clearUpdateTime()

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Called after setContentView. A true value marks a cold start, unlike the call from
        // onNewIntent. A recreated activity keeps the screens it restored.
        if (savedInstanceState == null) {
            // Runs only for a fresh start. A recreated activity keeps the screens it restored, and
            // navigating again would stack duplicates.
            handleIntent(intent, true)
        }

        // With no data URI, intent.data.toString() yields "null", which does not contain
        // "feedback", so a plain launcher start still takes this branch. The flag is written by
        // onAppFirstLaunch at the end of the block whether or not the pop-up was shown.
        if ((appMetaSettings as AppMetaSharedPreferences).sharedPreferences.getBoolean("key_first_launch", true) &&
            !intent.data.toString().contains("feedback")
        ) {
            // The legal pop-up is shown only for the en-us locale
            if (popUpControllerProvider.get().appLocaleSettings.getLocale() == "en-us" && !isFinishing) {
                // Posting defers the show until the container view has been attached, which
                // showAtLocation needs.
                binding.container.post {
                    val bindings = PopupLegalBinding.inflate(LayoutInflater.from(this), null, false)
                    val popup =
                        PopupWindow(bindings.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            .apply {
                                elevation = 20F
                                animationStyle = R.style.PopupAnimation
                            }
                    // The story check looks two levels deep: it takes the fragment in the
                    // activity's container, then the fragment in that fragment's own child
                    // container.
                    bindings.dismiss.setOnClickListener {
                        privacyPopUp?.dismiss()

                        val containerFragment = supportFragmentManager.findFragmentById(R.id.container)
                        val nestedFragment = containerFragment?.childFragmentManager?.findFragmentById(R.id.container)

                        checkShowOnboarding(nestedFragment is StoryFragment)
                    }
                    // Opening the policy text dismisses the pop-up without running the onboarding
                    // check.
                    bindings.body.setOnClickListener {
                        ciceroneApp.router.navigateTo(SettingsScreens.PolicyOnly.screen())
                        privacyPopUp?.dismiss()
                    }
                    popup.showAtLocation(binding.container, Gravity.BOTTOM, 0, 0)
                    // Assigned only after the pop-up is shown, so a checkShowOnboarding call
                    // before this point sees null and starts onboarding directly.
                    privacyPopUp = popup
                }
            }
            (appMetaSettings as AppMetaSharedPreferences).onAppFirstLaunch("key_first_launch")
        }

        // Paired with onDestroy, which sets this back to true: requests are allowed only while the
        // activity exists.
        autoUpdateWorkerSettings.setShouldSkipRequests(false)
    }

    /**
     * A null intent is ignored. Each call builds a new set of handlers that share one
     * ActivityNavigatorImpl around the router. ACTION_VIEW intents go straight to the deep link
     * handler. All other intents go to IntentPayloadHandler, which also receives the deep link
     * handler. The notification flag only fires an analytics event, and routing still follows the
     * action.
     */
    private fun handleIntent(intent: Intent?, isOnCreate: Boolean) {
        intent?.let { safeIntent ->
            if (safeIntent.getBooleanExtra("is_notification_intent", false)) {
                analyticsManager.fireEvent(NotificationOpen())
            }
            val cicerone = ciceroneApp.router
            val deepLinkController = ActivityNavigatorImpl(cicerone)
            val articlePayloadHandler = ArticlePayloadHandler()
            val storyDeepLinkHandler = StoryDeepLinkHandler(
                articlePayloadHandler = articlePayloadHandler,
                activityNavigator = deepLinkController,
                analyticsManager = analyticsManager,
                chromeCustomTabsHandler = chromeCustomTabsHandler
            )
            val screenDeepLinkHandler = ScreenDeepLinkHandler(
                navigator = deepLinkController
            )
            val deepLinkHandler = DeepLinkPayloadHandler(
                storyHandler = storyDeepLinkHandler,
                screenHandler = screenDeepLinkHandler
            )
            if (safeIntent.action == Intent.ACTION_VIEW) {
                deepLinkHandler.handle(safeIntent, isColdStart = isOnCreate)
            } else {
                val payloadHandler = IntentPayloadHandler(
                    activityNavigator = deepLinkController,
                    analyticsManager = analyticsManager,
                    locationRepository = locationRepository,
                    appRouter = cicerone,
                    deepLinkHandler = deepLinkHandler,
                    chromeCustomTabsHandler = chromeCustomTabsHandler
                )
                payloadHandler.handle(safeIntent, isOnCreate)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Router commands are applied to fragments only while this navigator is set.
        ciceroneApp.getNavigatorHolder().setNavigator(navigator)
    }

    override fun onPause() {
        super.onPause()
        // Detaching on pause stops fragment transactions from running while the activity is not in
        // the foreground.
        ciceroneApp.getNavigatorHolder().removeNavigator()
    }

    /**
     * Any pop-up that is still showing is dismissed so that no pop-up window outlives the
     * activity.
     */
    override fun onDestroy() {
        privacyPopUp
            ?.takeIf { it.isShowing }
            ?.dismiss()
        onboardingPopUp
            ?.takeIf { it.isShowing }
            ?.dismiss()
        autoUpdateWorkerSettings.setShouldSkipRequests(true)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        openSourceProvider.get().resolve(intent)
        // false marks a warm delivery to a running activity, as opposed to the cold start in
        // onCreate.
        handleIntent(intent, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request and result codes are passed on, and the data intent is not.
        locationHandler.onActivityResult(requestCode, resultCode)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the location and notification status are checked again each time
        // the activity becomes visible.
        locationCheckerProvider.get().checkLocationAvailability()
        notificationsCheckerProvider.get().checkNotificationsStatus()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Permission results are handed only to the location handler.
        locationHandler.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * apply returns the fragment, so run executes only when the current fragment is missing or is
     * not a BaseFragment. In that case the default back behavior applies.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.container)
        (currentFragment as? BaseFragment)?.apply {
            onBackPressed()
        } ?: run {
            super.onBackPressed()
        }
    }

    /**
     * Each call creates a new subcomponent from the shared activity component.
     */
    override fun provideSettingsFlowComponent(): SettingsFlowComponent {
        return activityComponent.plusSettingsFlowComponent().create()
    }

    override fun provideNewsFlowComponent(): NewsFlowComponent {
        return activityComponent.plusNewsFlowComponent().create()
    }

    override fun provideOnBoardingFlowComponent(): OnboardingFlowComponent {
        return activityComponent.plusOnboardingFlowComponent().create()
    }

    override fun provideFeedbackComponent(): FeedbackComponent {
        return activityComponent.plusFeedbackComponent().create()
    }
}
