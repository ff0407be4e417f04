/*
 * Empty Dagger module that declares no bindings and includes no other modules.
 */
package com.welsavel.android.apps.widget_data.di

import dagger.Module

@Module
interface WidgetDataModule
