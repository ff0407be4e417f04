/*
 * Pairs a label resource with visibility: no arguments give a hidden back label, one argument
 * gives a visible label.
 */
package com.welsavel.android.apps.personalization_presentation

import androidx.annotation.StringRes
import com.welsavel.android.apps.news.R

class ButtonState private constructor(
    @StringRes val text: Int,
    val isVisible: Boolean
) {
    constructor() : this(R.string.back, false)
    constructor(text: Int) : this(text, true)
}
