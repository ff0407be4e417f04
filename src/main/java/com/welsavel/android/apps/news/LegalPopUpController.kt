package com.welsavel.android.apps.news

import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings

/**
 * Keeps the locale settings it is given; it declares no members.
 */
class LegalPopUpController(private val appLocaleSettings: AppLocaleSettings) {
}
