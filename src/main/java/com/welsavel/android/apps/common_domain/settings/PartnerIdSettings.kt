/*
 * Saves a partner id; the value comes from the implementation, not callers.
 */
package com.welsavel.android.apps.common_domain.settings

interface PartnerIdSettings {
    fun savePartnerId()
}
