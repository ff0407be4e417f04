/*
 * Hosts the feedback flow in its own activity, with screens switched by Cicerone. An
 * activity-scoped Dagger component is built lazily from the application's component and injects
 * the Cicerone instance in onCreate. On a fresh start the router's root chain is set to the
 * feedback screen. The activity's navigator is attached to the navigator holder only between
 * onResume and onPause. Child screens reach the feedback component through
 * provideFeedbackComponent.
 */
package com.welsavel.android.apps.news

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.welsavel.android.apps.feedback.FeedbackScreens
import com.welsavel.android.apps.feedback.di.FeedbackComponent
import com.welsavel.android.apps.feedback.di.FeedbackComponentProvider
import com.welsavel.android.apps.news.databinding.ActivityMainBinding
import com.welsavel.android.apps.news.di.activity.NewsHubActivityComponent
import com.welsavel.android.apps.news.di.app.DaggerNewsHubAppComponent
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.AppNavigator
import javax.inject.Inject

class FeedbackActivity : AppCompatActivity(), FeedbackComponentProvider {
    @Inject
    lateinit var ciceroneApp: Cicerone<Router>

    private val navigator = AppNavigator(this, R.id.container)

    private val activityComponent: NewsHubActivityComponent by lazy {
        // Casts the application to DTNewsApp, so this fails with a ClassCastException under any
        // other Application class.
        val newsHubAppComponent = (this.application as DTNewsApp).appComponent.newsHubAppComponentImpl
        DaggerNewsHubAppComponent.NewsHubActivityComponentImpl(newsHubAppComponent, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Must run before ciceroneApp is touched below, because the lateinit field is unset until
        // injection.
        activityComponent.inject(this)
        val view = ActivityMainBinding.inflate(layoutInflater).root
        setContentView(view)
        // A restored state already has its fragment back stack, so the root chain is set only on a
        // first launch.
        if (savedInstanceState == null) {
            ciceroneApp.router.newRootChain(FeedbackScreens.Feedback.screen())
        }
    }

    override fun onPause() {
        super.onPause()
        // Detaching here means router commands are applied only while the activity is resumed and
        // can host fragment transactions.
        ciceroneApp.getNavigatorHolder().removeNavigator()
    }

    override fun onResume() {
        super.onResume()
        ciceroneApp.getNavigatorHolder().setNavigator(navigator)
    }

    override fun provideFeedbackComponent(): FeedbackComponent {
        // Each call builds a new FeedbackComponentImpl from the app component held by the factory,
        // so callers do not share one instance.
        val factory = activityComponent.plusFeedbackComponent() as DaggerNewsHubAppComponent.FeedbackComponentFactory
        return DaggerNewsHubAppComponent.FeedbackComponentImpl(factory.newsHubAppComponentImpl)
    }
}
