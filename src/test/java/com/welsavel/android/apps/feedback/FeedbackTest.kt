/*
 * Drives the feedback screen from its launch intent through validation, submission and closing,
 * checking the JSON the backend receives. AppHarness starts the backend and runs the activity, and
 * runFor advances time so input handling and network work finish between steps. The one test feeds
 * in bad emails first and asserts that nothing was posted before it sends a valid one.
 */
package com.welsavel.android.apps.feedback

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.EditText
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.news.data.IntentCreatorImpl
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.AppHarness

/** The feedback form as the widget's feedback button opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    /**
     * Created per test instance; stop() closes the harness before stopping the server.
     */
    private val server = AppHarness.startBackend()

    @After
    fun stop() {
        AppHarness.close()
        server.stop()
    }

    @Test
    fun invalidEmailSendsNothingValidOnePostsAndShowsSentThenCloseEndsTheTask() {
        AppHarness.setOnline()
        // The same intent the app builds for its feedback button.
        val intent: Intent = IntentCreatorImpl().getFeedbackActivityIntent(RuntimeEnvironment.getApplication())
        val activity = AppHarness.launch(intent).get()
        AppHarness.runFor(300)
        fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!
        // Sets the email, lets validation run, then submits and gives the request time to go out.
        fun submit(email: String) {
            view<EditText>(R.id.feedback_email).setText(email)
            AppHarness.runFor(100)
            view<View>(R.id.feedback_btn_submit).performClick()
            AppHarness.runFor(300)
        }

        view<EditText>(R.id.feedback_message).setText("Great app")
        // An empty address and one with nothing after the at sign must both show the error and
        // post nothing.
        for (email in listOf("", "reader@")) {
            submit(email)
            assertTrue(email, view<View>(R.id.feedback_error).isShown)
        }
        assertEquals(emptyList<Any>(), server.posted)

        submit("reader@example.com")
        // Waits for the post instead of relying on the fixed delay in submit.
        assertTrue(AppHarness.awaitUntil { server.posted.isNotEmpty() })
        assertTrue(view<View>(R.id.include_feedback_sent).isShown)
        // After sending, both the error and the email field are hidden behind the sent view.
        assertTrue(!view<View>(R.id.feedback_error).isShown && !view<View>(R.id.feedback_email).isShown)
        val hit = server.posted.single()
        assertEquals("prod/", hit.path)
        // The request body is JSON, and jsonAttachmentContent holds a second JSON document encoded
        // as a string.
        val body = JsonParser.parseString(hit.body).asJsonObject
        assertEquals(
            listOf("live", "newspop", "feedback", "com.welsavel.android.apps.news", "reader@example.com"),
            listOf("environment", "platform", "serviceTarget", "plainTextContent", "replyToEmail").map { body[it].asString }
        )
        val attachment = JsonParser.parseString(body["jsonAttachmentContent"].asString).asJsonObject
        assertEquals(
            listOf("text/plain", "Great app", Build.VERSION.RELEASE, "3.5.0.5857", "com.welsavel.android.apps.news"),
            listOf("content_type", "content_description", "content_os", "content_app_version", "package_name")
                .map { attachment[it].asString }
        )

        // Close finishes the activity, which ends the task started by the intent.
        view<View>(R.id.feedback_btn_close).performClick()
        assertTrue(activity.isFinishing)
    }
}
