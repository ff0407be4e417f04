/*
 * Names kinds of background work; only the one-row widget kind exists.
 */
package com.welsavel.android.apps.widget_domain

enum class WorkTag {
    WIDGET_1_ROW
}
