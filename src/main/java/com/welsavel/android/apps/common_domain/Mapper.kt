/*
 * Declares a one-way conversion from source type S to result R.
 */
package com.welsavel.android.apps.common_domain

interface Mapper<S, R> {
    fun map(input: S): R
}
