/*
 * Declares a Dagger module interface that has no members.
 */
package com.welsavel.android.apps.news.di.app

import dagger.Module

@Module
interface AppCoreModule {

}
