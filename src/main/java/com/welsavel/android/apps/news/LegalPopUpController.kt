package com.welsavel.android.apps.news

import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings

/**
 * Keeps the locale settings it is given; AppActivity reads them to decide on the legal popup.
 */
class LegalPopUpController(val appLocaleSettings: AppLocaleSettings) {
}
