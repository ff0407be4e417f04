/*
 * Tests two auth pieces of common_android against a stub backend: the FCM token upload worker, and
 * the auth token provider's reuse of its token. worker() wires the worker as the app's DI does,
 * with the AudienceApi on the app's OkHttp client aimed at the server. It runs on a direct
 * executor, so doWork finishes inside runBlocking. The provider test reads and replaces the
 * private tokenResult by reflection to force expiry.
 */
package com.welsavel.android.apps.common_android

import androidx.work.CoroutineWorker
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker.Result
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.google.gson.Gson
import com.iab.omid.library.amazon.a.provideRetrofit
import com.welsavel.android.apps.common_android.di.ChildWorkerFactory
import com.welsavel.android.apps.common_android.di.CommonModule_Companion_ProvideAuthTokenProviderFactory
import com.welsavel.android.apps.common_android.di.CommonModule_Companion_ProvideFcmTokenNotifierFactory
import com.welsavel.android.apps.common_android.token.AudienceApi
import com.welsavel.android.apps.common_android.worker.FcmTokenUpdateWorker_Factory_Factory
import com.welsavel.android.apps.common_domain.DefaultDispatcherProvider_Factory
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideConverterFactoryFactory
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideGsonFactory
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideOkHttpClientFactory
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class TokenTest {
    /**
     * A new server per test instance, stopped in stop().
     */
    private val server = BackendServer().start()
    private val dispatchers = DefaultDispatcherProvider_Factory.InstanceHolder.INSTANCE as Provider<DispatcherProvider>
    /**
     * One provider factory serves both the worker's HTTP client and the header check below.
     */
    private val authenticator = CommonModule_Companion_ProvideAuthTokenProviderFactory(dispatchers)

    @After
    fun stop() = server.stop()

    /** The FCM worker as NewsHubWorkerFactory builds it, on the app's network stack with the auth token. */
    private fun worker(vararg input: Pair<String, String>): CoroutineWorker {
        val gson = CommonNetworkModule_ProvideGsonFactory.InstanceHolder.INSTANCE as Provider<Gson>
        val api = provideRetrofit(
            CommonNetworkModule_ProvideOkHttpClientFactory(authenticator).get(), AudienceApi::class.java,
            CommonNetworkModule_ProvideConverterFactoryFactory(gson).get(), server.baseUrl
        )
        val notifier = CommonModule_Companion_ProvideFcmTokenNotifierFactory({ api }, dispatchers)
        val factory = FcmTokenUpdateWorker_Factory_Factory(notifier, dispatchers).get() as ChildWorkerFactory
        // Runs each task at once on the calling thread, so nothing waits on a background pool.
        val now = Executor { it.run() }
        // Parameters are built by hand around the given input data; the progress and foreground
        // updaters return futures that are never completed.
        val params = WorkerParameters(
            UUID.randomUUID(), workDataOf(*input), emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, now,
            WorkManagerTaskExecutor(now), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() }
        )
        // Cast so the test can call the suspending doWork directly.
        return factory.create(RuntimeEnvironment.getApplication(), params) as CoroutineWorker
    }

    @Test
    fun tokenUploadPostsTokenAndInstanceIdAndRetriesOnFailure() = runBlocking {
        val input = arrayOf("key_fcm_token" to "fcm-1", "key_instance_id" to "instance-1")
        assertEquals(Result.success(), worker(*input).doWork())
        val hit = server.posted.single()
        assertEquals("api/FCMToken", hit.path)
        // The JSON body holds the two inputs under fcm_token and app_instance_id.
        assertEquals(mapOf("fcm_token" to "fcm-1", "app_instance_id" to "instance-1"), Gson().fromJson(hit.body, Map::class.java))
        // The api-token header carries the auth token the provider hands out.
        assertEquals(authenticator.get().getToken(false), hit.headers["api-token"])

        server.failNext("api/FCMToken", 500)
        // A 500 from the server makes the worker ask WorkManager to retry.
        assertEquals(Result.retry(), worker(*input).doWork())
        // Without an instance id it can never succeed: no request, no retry.
        assertEquals(Result.failure(), worker("key_fcm_token" to "fcm-1").doWork())
        // Two posts: the successful run and the one that got 500.
        assertEquals(2, server.posted.size)
    }

    @Test
    fun authTokenIsKeptUntilItsExpClaimPasses() = runBlocking {
        val provider = authenticator.get()
        val token = provider.getToken(false)
        // Getting a token leaves FirebaseAuth with a signed-in user.
        assertNotNull(FirebaseAuth.getInstance().currentUser)
        // A valid token is reused even when a fresh one is asked for.
        assertEquals(token, provider.getToken(true))

        // The cached result is private, so it is swapped by reflection.
        val field = provider.javaClass.getDeclaredField("tokenResult").apply { isAccessible = true }
        // exp is in epoch seconds, so one second ago makes the token already expired.
        val past = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toInt() - 1
        // GetTokenResult has a single constructor, which takes the token and its claims map.
        field.set(provider, GetTokenResult::class.java.declaredConstructors.single().newInstance("old", mapOf("exp" to past)))
        // With exp passed, getToken(false) fetches a new token instead of returning "old".
        assertNotEquals("old", provider.getToken(false))
    }
}
