package com.welsavel.android.apps.news.di.app

/**
 * Module for the EnableAppFuncManager binding.
 */
interface EnableAppFuncManagerModule
