package com.welsavel.android.apps.common_domain.domain

/**
 * Data class equality compares id, the whole title map and name together.
 */
data class ProviderText(
    /**
     * Identifies specific value for each item.
     */
    val id: String,

    /**
     * Ignite news/feeds - title.
     */
    val title: Map<String, String>,

    /**
     * Ignite news/feeds - content.
     */
    val name: String,
)
