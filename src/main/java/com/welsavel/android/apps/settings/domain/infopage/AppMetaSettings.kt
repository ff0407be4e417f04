/*
 * Declares a public marker interface with no members.
 */
package com.welsavel.android.apps.settings.domain.infopage

interface AppMetaSettings
