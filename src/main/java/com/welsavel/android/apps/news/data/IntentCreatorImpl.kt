/*
 * Builds the intents that open the feedback screen and the main AppActivity.
 */
package com.welsavel.android.apps.news.data

import android.content.Context
import android.content.Intent
import com.welsavel.android.apps.news.AppActivity
import com.welsavel.android.apps.news.FeedbackActivity
import com.welsavel.android.apps.widget_domain.IntentCreator

/**
 * {@link IntentCreator}
 */
class IntentCreatorImpl : IntentCreator {

    override fun getFeedbackActivityIntent(context: Context): Intent {
        val intent: Intent = Intent(context, FeedbackActivity::class.java)
        // NEW_TASK lets the intent be started from a non-activity context. CLEAR_TOP closes
        // activities above an existing FeedbackActivity in its task instead of stacking another
        // one.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP or android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    override fun getActivityIntent(context: Context): Intent {
        return Intent(context, AppActivity::class.java)
    }
}
