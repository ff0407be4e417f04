/*
 * Defines the settings navigation destinations as Cicerone screens. One activity screen launches
 * the system notification settings. Fragment screens cover the main settings page, the two flows
 * and contact info, and three info pages share InfoPageScreen. Each getFragment call builds a new
 * fragment instance.
 */
package com.welsavel.android.apps.settings

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.welsavel.android.apps.common_android.presentation.SupportAppScreen
import com.welsavel.android.apps.settings.domain.infopage.InfoPageType
import com.welsavel.android.apps.settings.presentation.DefaultSettingsFlow
import com.welsavel.android.apps.settings.presentation.PrivacyPolicyFlow
import com.welsavel.android.apps.settings.presentation.contact.ContactInfoFragment
import com.welsavel.android.apps.settings.presentation.infopage.InfoPageFragment
import com.welsavel.android.apps.settings.presentation.main.SettingsMainFragment
import com.github.terrakok.cicerone.androidx.ActivityScreen

object SettingsScreens {

    /**
     * Cicerone supplies the Context passed to the creator when the screen is launched.
     */
    val appNotificationSettingsScreen = ActivityScreen { AppNotificationSettingsCreator.create(it) }

    object SettingsMainScreen : SupportAppScreen() {
        override fun getFragment(): Fragment = SettingsMainFragment()
    }

    /**
     * Unlike the other screens here, DefaultFlow passes true to SupportAppScreen.
     */
    object DefaultFlow : SupportAppScreen(true) {
        override fun getFragment(): Fragment = DefaultSettingsFlow()
    }

    object PolicyOnly : SupportAppScreen() {
        override fun getFragment(): Fragment = PrivacyPolicyFlow()
    }

    object TermsAndConditions : InfoPageScreen(InfoPageType.TERMS_CONDITIONS)

    object PrivacyPolicy : InfoPageScreen(InfoPageType.PRIVACY_POLICY)

    object OptOutAdvertising : InfoPageScreen(InfoPageType.ADS_OPT_OUT)

    object ContactInfo : SupportAppScreen() {
        override fun getFragment(): Fragment = ContactInfoFragment()
    }

    /**
     * Subclasses set only the page type. The fragment receives it under content_type, along with
     * navigation_flow set to SETTINGS, so these key names have to match the ones InfoPageFragment
     * reads.
     */
    abstract class InfoPageScreen(val type: InfoPageType) : SupportAppScreen() {
        override fun getFragment(): Fragment = InfoPageFragment().apply {
            arguments = bundleOf("content_type" to type, "navigation_flow" to "SETTINGS")
        }
    }
}
