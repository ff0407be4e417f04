/*
 * Lists the three info page kinds used to look up resources.
 */
package com.welsavel.android.apps.settings.domain.infopage

enum class InfoPageType {
    TERMS_CONDITIONS,
    PRIVACY_POLICY,
    ADS_OPT_OUT,
}
