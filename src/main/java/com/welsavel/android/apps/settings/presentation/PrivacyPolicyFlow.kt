/*
 * A settings flow whose navigation starts a new root chain holding only the privacy policy screen,
 * replacing any earlier stack.
 */
package com.welsavel.android.apps.settings.presentation

import com.welsavel.android.apps.settings.SettingsScreens
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router

internal class PrivacyPolicyFlow : SettingsFlowFragment() {
    override fun applyNavigation(cicerone: Cicerone<Router>) {
        cicerone.router.newRootChain(
            SettingsScreens.PrivacyPolicy.screen(),
        )
    }
}
