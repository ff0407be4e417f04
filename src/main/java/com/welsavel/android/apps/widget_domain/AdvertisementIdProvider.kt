package com.welsavel.android.apps.widget_domain

interface AdvertisementIdProvider {
    /**
     * Returns the user's AAID as a non-null String.
     */
    fun getUserAAID(): String

}
