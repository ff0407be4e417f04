package com.welsavel.android.apps.common_android

import com.welsavel.android.apps.common_domain.Mapper
import java.util.Locale

class LocaleMapper(private val locale: Locale) : Mapper<Map<String, String>?, String> {
    // Falls back to English, then to an empty string
    override fun map(from: Map<String, String>?): String {
        // Matching uses the language code only, so "fr-CA" and "fr-FR" share one entry.
        return from?.get(locale.language) ?: from?.get("en") ?: ""
    }
}
