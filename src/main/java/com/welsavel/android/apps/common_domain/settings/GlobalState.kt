/*
 * Exposes the current tab index as one mutable value.
 */
package com.welsavel.android.apps.common_domain.settings

interface GlobalState {
    var currentTabIndex: Int
}
