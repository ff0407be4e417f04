/*
 * Produces the GetAdsStoryUseCase by combining the ads repository and the ads manager into a
 * GetAdsStoryInteractor.
 */
package com.welsavel.android.apps.ads_data.di

import com.welsavel.android.apps.ads_domain.AdsManager
import com.welsavel.android.apps.ads_domain.AdsRepository
import com.welsavel.android.apps.ads_domain.GetAdsStoryInteractor
import com.welsavel.android.apps.ads_domain.GetAdsStoryUseCase

import dagger.internal.Factory

import javax.inject.Provider

public class AdsModule_ProvideAdsUseCaseFactory(
  @JvmField public val adsRepositoryProvider: Provider<AdsRepository>,
  @JvmField public val adsManagerProvider: Provider<AdsManager>
) : Factory<GetAdsStoryUseCase> {
  override fun `get`(): GetAdsStoryUseCase {
    val adsRepository: AdsRepository = adsRepositoryProvider.`get`()
    val adsManager: AdsManager = adsManagerProvider.`get`()
    // Both dependencies are resolved before construction, so if either provider fails, the error
    // leaves get and no interactor is created. Each call yields a new interactor.
    return GetAdsStoryInteractor(adsRepository, adsManager)
  }
}
