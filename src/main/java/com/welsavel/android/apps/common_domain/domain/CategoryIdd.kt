/*
 * Wraps a String in an inline value class for type distinction.
 */
package com.welsavel.android.apps.common_domain.domain

@JvmInline
value class CategoryIdd(val value: String)
