/*
 * An enum whose constants each carry the lowercase string that is sent in place of the constant's
 * name.
 */
package com.welsavel.android.apps.common_domain

/**
 * How a widget item is paid for; [type] is the value analytics reports.
 */
enum class MonetizationType(val type: String) {
    HOUSE("house"),
    SPONSORED("sponsored")
}
