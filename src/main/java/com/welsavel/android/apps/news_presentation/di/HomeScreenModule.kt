/*
 * Empty Dagger module interface that declares no bindings or methods.
 */
package com.welsavel.android.apps.news_presentation.di

import dagger.Module

@Module
interface HomeScreenModule
