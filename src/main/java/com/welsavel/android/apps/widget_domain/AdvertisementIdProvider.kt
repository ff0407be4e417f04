package com.welsavel.android.apps.widget_domain

interface AdvertisementIdProvider {
    /**
     * Returns the user's AAID, or null when Play services can't give one.
     */
    fun getUserAAID(): String?

}
