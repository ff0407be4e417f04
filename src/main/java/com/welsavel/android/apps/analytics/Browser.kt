/*
 * Enumerates two browser kinds, each carrying a short string key.
 */
package com.welsavel.android.apps.analytics

enum class Browser(val key: String) {
    DEFAULT("default"),
    CCT("cct")
}
