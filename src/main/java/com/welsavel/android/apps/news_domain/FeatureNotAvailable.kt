/*
 * Singleton feature failure; as an object, all references share one instance.
 */
package com.welsavel.android.apps.news_domain

import com.welsavel.android.apps.common_domain.domain.Failure

object FeatureNotAvailable : Failure.FeatureFailure()
