/*
 * Builds the InfoPageViewModel for one InfoPageType. The DI-generated Factory interface creates
 * this provider with the type, and the fragment passes it to viewModels. In create, a resource
 * source is chosen for the type, wrapped in a LoadInfoPage use case and passed to the view model
 * with the resolver and router.
 */
package com.welsavel.android.apps.settings.presentation.infopage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.welsavel.android.apps.common_android.presentation.FlowRouter
import com.welsavel.android.apps.common_android.presentation.ResourceResolver
import com.welsavel.android.apps.settings.data.AlwaysLoadableResources
import com.welsavel.android.apps.settings.data.CacheableResources
import com.welsavel.android.apps.settings.domain.infopage.InfoPageType
import com.welsavel.android.apps.settings.domain.infopage.InfoResourcesProvider
import com.welsavel.android.apps.settings.domain.infopage.LoadInfoPage

import javax.inject.Provider

internal class InfoPageViewModelProvider(
    private val type: InfoPageType,
    private val resourceResolver: ResourceResolver,
    private val flowRouter: FlowRouter,
    private val loadableProvider: Provider<AlwaysLoadableResources>,
    private val cacheableProvider: Provider<CacheableResources>
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored: an InfoPageViewModel is always returned, cast to T, so this works
     * only when InfoPageViewModel is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the provider for this type is resolved. ADS_OPT_OUT gets AlwaysLoadableResources,
        // and the other two types get CacheableResources.
        val loadType: InfoResourcesProvider = when (type) {
            InfoPageType.ADS_OPT_OUT -> loadableProvider.get()
            InfoPageType.PRIVACY_POLICY -> cacheableProvider.get()
            InfoPageType.TERMS_CONDITIONS -> cacheableProvider.get()
        }
        // Each create call builds a new use case around the provider that was just resolved.
        val loadPageUseCase = LoadInfoPage(loadType)
        return InfoPageViewModel(type, resourceResolver, loadPageUseCase, flowRouter) as T
    }

    /**
     * InfoPageFragment obtains this from its component's factoryProvider and casts it to this type
     * before calling create with the page type.
     */
    internal interface Factory {
        fun create(type: InfoPageType): InfoPageViewModelProvider
    }
}
