package com.welsavel.android.apps.ads_data.di

import com.welsavel.android.apps.ads_domain.AdsRepository
import com.welsavel.android.apps.ads_domain.LoadSponsoredArticlesInteractor
import com.welsavel.android.apps.ads_domain.LoadSponsoredArticlesUseCase
import com.welsavel.android.apps.common_domain.DispatcherProvider

import dagger.internal.Factory

import javax.inject.Provider

public class AdsModule_ProvideLoadAdsUseCaseFactory(
  @JvmField public val adsRepositoryProvider: Provider<AdsRepository>,
  @JvmField public val dispatcherProvider: Provider<DispatcherProvider>
) : Factory<LoadSponsoredArticlesUseCase> {
  override fun `get`(): LoadSponsoredArticlesUseCase {
    val adsRepository: AdsRepository = adsRepositoryProvider.`get`()
    val dispatcher: DispatcherProvider = dispatcherProvider.`get`()
    // This interactor gets default() rather than io(), while the repository and manager factories
    // in this module get the IO dispatcher.
    return LoadSponsoredArticlesInteractor(adsRepository, dispatcher.default())
  }
}
