/*
 * A single stateless function object that does nothing when invoked.
 */
package com.welsavel.android.apps.common_android.utils

object NoOpAction : ()->Unit
{
    override fun invoke()
    {
    }
}
