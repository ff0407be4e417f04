package com.welsavel.android.apps.personalization_presentation.di

/**
 * Both this interface and its nested Factory declare no members.
 */
interface OnboardingFlowComponent {

    interface Factory
}
