/*
 * An empty interface with no members of its own.
 */
package com.welsavel.android.apps.settings.di

interface SettingsFlowModule
