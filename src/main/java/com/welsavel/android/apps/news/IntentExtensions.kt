package com.welsavel.android.apps.news

import android.content.Intent

/**
 * True when the system relaunched this intent from the recents screen, so the original tap it
 * carries has already been handled once.
 */
val Intent.isLaunchedFromRecents: Boolean
    get() = flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0
