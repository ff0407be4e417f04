/*
 * Records that onboarding was shown, and reports whether it was.
 */
package com.welsavel.android.apps.common_domain.settings

interface OnBoardingSettings {
    fun saveOnBoardingShownStatus()
    fun wasOnBoardingShown(): Boolean
}
