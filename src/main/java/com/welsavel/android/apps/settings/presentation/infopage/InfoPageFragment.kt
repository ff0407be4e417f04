/*
 * Shows one info page (ads opt-out, privacy policy or terms) in a WebView. In onAttach it builds
 * its own DI component from the parent SettingsFlowFragment, which supplies the analytics manager
 * and the view-model factory. The view model is then created lazily for the InfoPageType read from
 * the "content_type" argument. Once the view exists, FragmentContentObserver watches the view
 * model's content and loads it into the WebView through the public binding. Back navigation goes
 * through the view model's flowRouter.
 */
package com.welsavel.android.apps.settings.presentation.infopage

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.fragment.app.viewModels

import com.welsavel.android.apps.common_android.OnboardingActivity
import com.welsavel.android.apps.common_android.presentation.BaseFragment
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.news.di.app.DaggerNewsHubAppComponent
import com.welsavel.android.apps.settings.databinding.FragmentInfoPageBinding
import com.welsavel.android.apps.settings.domain.infopage.InfoPageType
import com.welsavel.android.apps.settings.presentation.PrivacyPolicyFlow
import com.welsavel.android.apps.settings.presentation.SettingsFlowFragment

internal class InfoPageFragment : BaseFragment(R.layout.fragment_info_page) {

    companion object

    /**
     * Set in onCreateView, replaced in onViewCreated and cleared in onDestroyView;
     * FragmentContentObserver reads it, so it is null whenever there is no view.
     */
    var binding: FragmentInfoPageBinding? = null
    private var component: DaggerNewsHubAppComponent.InfoPageComponentImpl? = null
    private lateinit var viewModelFactory: InfoPageViewModelProvider.Factory
    /**
     * Built on first access, which must come after onAttach has set viewModelFactory; otherwise
     * the lateinit read throws. The arguments must hold an InfoPageType under "content_type", or
     * requireArguments or the cast throws.
     */
    val viewModel: InfoPageViewModel by viewModels {
        viewModelFactory.create(requireArguments().getSerializable("content_type") as InfoPageType)
    }

    /**
     * Only a SettingsFlowFragment parent gets the component, analytics manager and factory
     * assigned; under any other parent these fields stay unset.
     */
    override fun onAttach(context: Context) {
        (parentFragment as? SettingsFlowFragment)?.let {
            val settingsFlowComponent = it.component as DaggerNewsHubAppComponent.SettingsFlowComponentImpl
            val appComponent = settingsFlowComponent.newsHubAppComponentImpl
            component = DaggerNewsHubAppComponent.InfoPageComponentImpl(
                appComponent,
                settingsFlowComponent.newsHubActivityComponentImpl,
                settingsFlowComponent.settingsFlowComponentImpl
            ).also { component ->
                analyticsManager = appComponent.provideAnalyticsManagerProvider.get()
                viewModelFactory = component.factoryProvider.get() as InfoPageViewModelProvider.Factory
            }
        }
        // The dependencies are assigned before the base onAttach runs.
        super.onAttach(context)
    }

    /**
     * Under a PrivacyPolicyFlow parent, the activity must be an OnboardingActivity; after its
     * onboarding check the whole flow is finished. Any other parent just leaves this screen.
     */
    override fun onBackPressed() {
        when (parentFragment) {
            is PrivacyPolicyFlow -> {
                (requireActivity() as OnboardingActivity).checkShowOnboarding()
                viewModel.flowRouter.finishFlow()
            }
            else -> viewModel.flowRouter.exit()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Creates the view binding from the inflated layout; the !! below reads the value assigned
        // on this line.
        binding = FragmentInfoPageBinding.bind(inflater.inflate(R.layout.fragment_info_page, container, false))
        return binding!!.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds again to the view that was passed in; this binding replaces the field at the end
        // of this method.
        val binding = FragmentInfoPageBinding.bind(view)
        with(binding.webView.settings) {
            loadsImagesAutomatically = true
            javaScriptEnabled = true
            // The offline fallback is a file:// copy in the cache dir, which needs file access
            // (off by default from API 30).
            allowFileAccess = true
        }
        // Third-party cookies are enabled for this WebView only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
        binding.settingsAppBar.backButton.setOnClickListener { onBackPressed() }
        this.binding = binding

        // The observer is tied to viewLifecycleOwner, so it is removed with the view. LiveData
        // hands the current InfoPage to a new view, so a re-created view loads the page again.
        viewModel._content.observe(viewLifecycleOwner, FragmentContentObserver(this))
    }
}
