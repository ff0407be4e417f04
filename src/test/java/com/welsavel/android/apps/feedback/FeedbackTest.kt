package com.welsavel.android.apps.feedback

import android.os.Build
import android.os.Looper
import com.welsavel.android.apps.commonnetwork.AuthTokenProvider
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideConverterFactoryFactory
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideGsonFactory
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideOkHttpClientFactory
import com.welsavel.android.apps.feedback.data.FeedbackRepositoryImpl_Factory
import com.welsavel.android.apps.feedback.di.`FeedbackModule_Companion_ProvideFeedbackViewModel$feedback_releaseFactory`
import com.welsavel.android.apps.feedback.domain.FeedbackRepository
import com.welsavel.android.apps.news.di.app.`AppCoreModule_Companion_ProvideFeedbackApi$dt_news_v3_5_0_5857_digitalTurbineReleaseFactory`
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
@Suppress("UNCHECKED_CAST")
class FeedbackTest {
    private val server = BackendServer().start()

    @Before
    fun pointAtServer() {
        System.setProperty("news.backend.url", server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun submitPostsTheMessageWithReplyAddressAndDeviceDetails() {
        val token = object : AuthTokenProvider {
            override suspend fun getToken(freshToken: Boolean) = "token"
        }
        val gson = CommonNetworkModule_ProvideGsonFactory.InstanceHolder.INSTANCE as Provider<Gson>
        // Joined as the feedback component joins them.
        val api = `AppCoreModule_Companion_ProvideFeedbackApi$dt_news_v3_5_0_5857_digitalTurbineReleaseFactory`(
            CommonNetworkModule_ProvideOkHttpClientFactory { token },
            CommonNetworkModule_ProvideConverterFactoryFactory(gson)
        )
        val viewModel = `FeedbackModule_Companion_ProvideFeedbackViewModel$feedback_releaseFactory`(
            FeedbackRepositoryImpl_Factory(api) as Provider<FeedbackRepository>
        ).get()

        viewModel.submitFeedback("Great app", "reader@example.com")
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (server.posted.isNotEmpty()) return@repeat
            Thread.sleep(10)
        }

        assertNotNull(viewModel._feedbackSent.value?.getContentIfNotHandled())
        val hit = server.posted.single()
        assertEquals("prod/", hit.path)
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
    }
}
