/*
 * Declares a use case with no members; PerformOnViewedRequestInteractor implements it.
 */
package com.welsavel.android.apps.news_domain.feed.usecase

interface PerformOnViewedRequestUseCase
