/*
 * Declares building, from a Context, the feedback activity Intent and one other activity Intent.
 */
package com.welsavel.android.apps.widget_domain

import android.content.Context
import android.content.Intent

interface IntentCreator {
    fun getFeedbackActivityIntent(context: Context): Intent
    fun getActivityIntent(context: Context): Intent
}
