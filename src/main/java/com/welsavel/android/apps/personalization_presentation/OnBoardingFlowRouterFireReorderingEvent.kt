/*
 * Function reference that maps a category id to its string value.
 */
package com.welsavel.android.apps.personalization_presentation

import com.welsavel.android.apps.common_domain.domain.CategoryIdd

val fireReorderingEvent: ((CategoryIdd) -> String) = CategoryIdd::value
