/*
 * Lets a holder hand out the onboarding flow's OnboardingFlowComponent.
 */
package com.welsavel.android.apps.personalization_presentation.di

interface OnBoardingFlowComponentProvider {

    fun provideOnBoardingFlowComponent(): OnboardingFlowComponent
}
