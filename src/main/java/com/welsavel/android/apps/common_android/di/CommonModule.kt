/*
 * Declares an empty Dagger module with no bindings of its own.
 */
package com.welsavel.android.apps.common_android.di

import dagger.Module

@Module
interface CommonModule
