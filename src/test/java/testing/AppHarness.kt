/*
 * Sets up what the app finds around it in Robolectric tests and advances time for it. The
 * backend's URL goes into a system property, network capabilities go on the shadow
 * ConnectivityManager, and the main looper runs in 50 ms steps while real time passes for
 * background threads. launch and createService record their controllers in one shared list that
 * close tears down. The WorkManager helpers drop its static instances and run enqueued workers
 * directly through the app's WorkerFactory. LauncherWidgets adds the enabled broadcast and partial
 * updates to Robolectric's widget shadow.
 */
package testing

import android.app.Activity
import android.app.Service
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.RemoteViews
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ComponentController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

/**
 * What the host does for the app in a test: the backend stand-in it talks to, the device's
 * network, and time passing on the main thread while the app's background work runs.
 */
object AppHarness {
    /** Starts the backend stand-in and points the app's endpoints at it. */
    fun startBackend(): BackendServer = BackendServer().start().also {
        System.setProperty("news.backend.url", it.baseUrl)
    }

    /** The device's active network has internet, or has none. */
    fun setOnline(online: Boolean = true) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        // Offline is a network with no capabilities at all, not a missing network: activeNetwork
        // is kept either way.
        if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
    }

    /** Lets the main looper run, in steps, until [done] holds or [timeoutMs] pass. */
    fun awaitUntil(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
        // The deadline is wall-clock time; each step moves the looper's clock 50 ms and then
        // sleeps so background threads run.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(20)
        }
        // One last check, so a condition met during the final step still returns true.
        return done()
    }

    /** Runs the main looper for [ms] of app time, letting background work finish meanwhile. */
    fun runFor(ms: Long) {
        awaitUntil(ms) { false }
    }

    /** Starts the activity the manifest gives [intent] (the launcher activity by default). */
    fun launch(intent: Intent? = null): ActivityController<Activity> {
        val app = RuntimeEnvironment.getApplication()
        val start = intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setPackage also changes the caller's intent, limiting it to this app; the !! throws when
        // nothing in the app takes the intent.
        val name = app.packageManager.resolveActivity(start.setPackage(app.packageName), 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(name) as Class<Activity>, start).setup().also { started += it }
    }

    /** Creates the app's [service] as the system does before it starts or binds it. */
    fun <T : Service> createService(service: Class<T>, intent: Intent? = null): ServiceController<T> =
        Robolectric.buildService(service, intent).create().also { started += it }

    /** The activities and services the running test started, closed by [close]. */
    private val started = mutableListOf<ComponentController<*, *>>()

    /**
     * Closes what the test started, newest first: activities go through their lifecycle to
     * destroyed (their observers and scopes with them), services are destroyed. Then the main
     * looper runs what that posted, so no work of theirs is left for the next test, which may
     * find it before its own application exists. Every test that launches or creates calls this
     * as it ends.
     */
    fun close() {
        // An ActivityController's close() takes the activity from its current state through to
        // destroyed; the other controllers here are services, which only get destroy().
        started.asReversed().forEach { if (it is ActivityController<*>) it.close() else it.destroy() }
        started.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Starts the content providers the manifest declares, as Android does when the app's process
     * starts and Robolectric leaves out (Picasso.get() takes its context from Picasso's provider).
     */
    fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>, it.authority)
        }
    }

    /**
     * WorkManager as a new process finds it: the instance an earlier test's application set up is
     * dropped, so the app under test initializes its own (DTNewsApp's Configuration.Provider).
     */
    fun freshWorkManager() {
        // Both fields are cleared, because getInstance returns the delegated instance when one is
        // set and the default one otherwise.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    /**
     * Runs the unfinished work the app enqueued for [worker] as WorkManager does once its delay and
     * constraints are met: each worker is built through the app's own WorkManager configuration
     * (its WorkerFactory) with the request's input. Returns each request with its run's result.
     */
    fun runWork(worker: Class<out ListenableWorker>): List<Pair<WorkSpec, ListenableWorker.Result>> {
        val app = RuntimeEnvironment.getApplication()
        val work = WorkManagerImpl.getInstance(app)
        // Queued behind whatever the app has enqueued so far; the database refuses the main thread.
        val specs = CompletableFuture.supplyAsync({
            // WorkManager tags every request with its worker's class name, so this finds all of
            // that worker's unfinished requests; the !! assumes each id still has its spec.
            work.workDatabase.workSpecDao().run { getUnfinishedWorkWithTag(worker.name).map { getWorkSpec(it)!! } }
        }, work.workTaskExecutor.serialTaskExecutor).get()
        // A direct executor: the worker's background work and its task executor both run on the
        // calling thread.
        val now = Executor { it.run() }
        // Requests run one at a time, each to completion before the next worker is made.
        return specs.map { spec ->
            val params = WorkerParameters(
                UUID.fromString(spec.id), spec.input, listOf(worker.name), WorkerParameters.RuntimeExtras(),
                spec.runAttemptCount, spec.generation, now, WorkManagerTaskExecutor(now), work.configuration.workerFactory,
                ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() }
            )
            val result = work.configuration.workerFactory
                .createWorkerWithDefaultFallback(app, spec.workerClassName, params)!!.startWork()
            // The main looper keeps running meanwhile: work may wait on callbacks posted to it.
            awaitUntil(10_000) { result.isDone }
            // Nothing is written back to the database, so the request stays unfinished and a
            // second call runs it again; get() rethrows when the work failed with an exception.
            spec to result.get()
        }
    }
}

/**
 * The launcher's parts that Robolectric's ShadowAppWidgetManager leaves out: a provider gets
 * APPWIDGET_ENABLED with its first widget (Robolectric sends it once in all), after the widget is
 * bound and with a pending result as a delivered broadcast has (so goAsync() works); and a partial
 * update is merged into the widget's shown views, on the main thread, as a launcher applies it.
 * Tests that place widgets run with `@Config(shadows = [LauncherWidgets::class])`.
 */
@Implements(AppWidgetManager::class)
class LauncherWidgets : ShadowAppWidgetManager() {
    /**
     * Only a provider with no widgets yet gets ENABLED, so a second createWidgets call for it
     * sends nothing.
     */
    override fun createWidgets(provider: Class<out AppWidgetProvider>, layoutId: Int, howMany: Int): IntArray {
        val context = RuntimeEnvironment.getApplication()
        val component = ComponentName(context, provider)
        fun static(name: String) = ShadowAppWidgetManager::class.java.getDeclaredField(name).apply { isAccessible = true }
        if (getAppWidgetIds(component).isEmpty()) {
            // The ids the base class gives next, bound first as a launcher binds them.
            val next = static("nextWidgetId").getInt(null)
            // With nextWidgetId 5 and howMany 2, ids 5 and 6 are bound here and then created by
            // super.
            for (id in next until next + howMany) bindAppWidgetId(id, component, Bundle())
            provider.getDeclaredConstructor().newInstance().apply {
                // The result is neither ordered nor registered, so finishing it after goAsync()
                // sends no result anywhere.
                pendingResult = BroadcastReceiver.PendingResult(
                    0, null, null, BroadcastReceiver.PendingResult.TYPE_UNREGISTERED, false, false, null, 0, 0
                )
            }.onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        }
        static("isWidgetsEnabled").setBoolean(null, true)
        return super.createWidgets(provider, layoutId, howMany)
    }

    @Implementation
    protected fun partiallyUpdateAppWidget(appWidgetIds: IntArray, views: RemoteViews) {
        // The views as sent now (the system parcels them); the app may go on changing its object.
        val sent = RemoteViews(views)
        // Posted, so the change shows only after the main looper next runs, for example through
        // awaitUntil or runFor.
        Handler(Looper.getMainLooper()).post {
            appWidgetIds.forEach { id ->
                runCatching { getViewFor(id) }.getOrNull()?.let { sent.reapply(RuntimeEnvironment.getApplication(), it) }
            }
        }
    }

    @Implementation
    protected fun partiallyUpdateAppWidget(appWidgetId: Int, views: RemoteViews) =
        partiallyUpdateAppWidget(intArrayOf(appWidgetId), views)
}
