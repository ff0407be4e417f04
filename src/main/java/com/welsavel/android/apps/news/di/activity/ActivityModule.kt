/*
 * Declares a Dagger module interface that has no members.
 */
package com.welsavel.android.apps.news.di.activity

import dagger.Module

@Module
interface ActivityModule
