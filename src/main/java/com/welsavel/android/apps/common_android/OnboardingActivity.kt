/*
 * Implemented by screens that check whether onboarding should be shown.
 */
package com.welsavel.android.apps.common_android

interface OnboardingActivity {
    fun checkShowOnboarding(
        fromOnCreate: Boolean = false,
    )
}
