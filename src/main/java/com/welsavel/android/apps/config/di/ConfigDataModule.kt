/*
 * Declares an empty interface, named by this package's config factories.
 */
package com.welsavel.android.apps.config.di

interface ConfigDataModule
