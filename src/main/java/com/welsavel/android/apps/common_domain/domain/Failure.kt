package com.welsavel.android.apps.common_domain.domain

/**
 * Base Failure class
 * @see Failure.FeatureFailure
 */
sealed class Failure {
    object NetworkConnection : Failure()
    /**
     * data is List<Any>, so consumers must check element types themselves.
     */
    data class ErrorWithData(val data: List<Any>) : Failure()
    object ServerError : Failure()
    object ServerConnectionError : Failure()

    /** Extend this class for feature specific failures */
    abstract class FeatureFailure: Failure()
    /**
     * These three extend FeatureFailure, not Failure directly.
     */
    object NoData: FeatureFailure()
    object Initial: FeatureFailure()
    object LocalNewsUnavailable: FeatureFailure()
}
