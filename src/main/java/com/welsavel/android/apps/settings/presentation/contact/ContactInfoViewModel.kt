/*
 * Holds the flow router that the contact screen uses to exit its flow.
 */
package com.welsavel.android.apps.settings.presentation.contact

import androidx.lifecycle.ViewModel

import com.welsavel.android.apps.common_android.presentation.FlowRouter

internal class ContactInfoViewModel(
    val flowRouter: FlowRouter,
) : ViewModel()
