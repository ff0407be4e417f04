/*
 * Seeds a default partner id in SharedPreferences only when none is stored.
 */
package com.welsavel.android.apps.news.data.settings

import android.content.SharedPreferences
import androidx.core.content.edit
import com.welsavel.android.apps.common_domain.settings.PartnerIdSettings

class PartnerIdSettingsImpl(@JvmField val sharedPreferences: SharedPreferences): PartnerIdSettings {
    override fun savePartnerId() {
        // A missing, null or whitespace-only value counts as absent.
        val partnerId = sharedPreferences.getString("key_partner_id", "") ?: ""
        if (partnerId.isBlank()) {
            // commit = true writes synchronously, so the id is stored before savePartnerId
            // returns.
            sharedPreferences.edit(commit = true) { putString("key_partner_id", "dt") }
        }
    }
}
