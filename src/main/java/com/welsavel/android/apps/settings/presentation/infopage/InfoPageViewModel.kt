/*
 * Produces the title and content of one info page for InfoPageFragment. The work starts once, in
 * init, and the result is published through the _content LiveData.
 */
package com.welsavel.android.apps.settings.presentation.infopage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welsavel.android.apps.common_android.presentation.FlowRouter
import com.welsavel.android.apps.common_android.presentation.ResourceResolver
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.settings.domain.infopage.InfoPage
import com.welsavel.android.apps.settings.domain.infopage.InfoPageType
import com.welsavel.android.apps.settings.domain.infopage.LoadInfoPageUseCase

import kotlinx.coroutines.launch

internal class InfoPageViewModel(
    private val type: InfoPageType,
    private val resourceResolver: ResourceResolver,
    private val useCase: LoadInfoPageUseCase,
    val flowRouter: FlowRouter
) : ViewModel() {

    /**
     * This holds no value until the init coroutine sets it, so observers get nothing before then.
     */
    val _content = MutableLiveData<InfoPage>()

    init {
        // viewModelScope runs on the main dispatcher, which is the thread that setting
        // LiveData.value requires.
        viewModelScope.launch {
            _content.value = InfoPage(
                resourceResolver.getString(
                    when (type) {
                        InfoPageType.ADS_OPT_OUT -> R.string.opt_out_advertising
                        InfoPageType.PRIVACY_POLICY -> R.string.privacy_policy
                        InfoPageType.TERMS_CONDITIONS -> R.string.terms_and_conditions
                    }
                ),
                useCase.getPageContent(type)
            )
        }
    }
}
