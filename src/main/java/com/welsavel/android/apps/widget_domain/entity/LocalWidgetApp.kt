/*
 * Holds one widget app entry as an immutable value whose equality and hash come from all seven
 * fields.
 */
package com.welsavel.android.apps.widget_domain.entity

data class LocalWidgetApp(
    val id: Int,
    val appId: String,
    val url: String,
    val name: String,
    val imageUrl: String,
    val position: Int,
    val type: String,
)
