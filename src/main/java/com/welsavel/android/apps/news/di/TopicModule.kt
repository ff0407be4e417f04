/*
 * Declares a Dagger module interface that has no members.
 */
package com.welsavel.android.apps.news.di

import dagger.Module

@Module
interface TopicModule {
}
