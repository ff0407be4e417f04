/*
 * Deletes article load records older than three days as a WorkManager coroutine worker. The nested
 * Factory gets the DAO and IO dispatcher from providers and passes them to the worker's
 * constructor. doWork moves onto that dispatcher, computes the cutoff time and hands it to the
 * DAO. Any exception thrown there makes the worker return a retry result.
 */
package com.welsavel.android.apps.news_data.push

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.welsavel.android.apps.common_android.di.ChildWorkerFactory
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.news_data.push.db.ArticleRecordsDao
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LoadArticleRecordCleaner(
    _context: Context,
    _workerParams: WorkerParameters,
    private val dao: ArticleRecordsDao,
    private val ioDispatcher: CoroutineDispatcher,
) : CoroutineWorker(_context, _workerParams) {

    /**
     * Both providers are read inside create, so each new worker receives whatever instances they
     * return at that moment.
     */
    class Factory @Inject constructor(
        private val daoProvider: Provider<ArticleRecordsDao>,
        private val dispatcherProvider: Provider<DispatcherProvider>,
        ) : ChildWorkerFactory {
        override fun create(
            appContext: Context,
            params: WorkerParameters
        ): ListenableWorker {
            val dao = daoProvider.get()
            val ioDispatcher = dispatcherProvider.get().io()
            return LoadArticleRecordCleaner(
                appContext,
                params,
                dao,
                ioDispatcher)
        }
    }

    override suspend fun doWork(): Result {
        return withContext(ioDispatcher) {
            try {
                val cal = Calendar.getInstance()
                // The cutoff is the current local time minus three calendar days: a run at 10:00
                // on day 10 passes 10:00 on day 7, in epoch milliseconds.
                cal.add(Calendar.DAY_OF_YEAR, -3)
                dao.deleteRecords(cal.timeInMillis)
                Result.success()
            } catch (e: Exception) {
                // Retry asks WorkManager to run the work again later with its backoff policy,
                // instead of marking it failed.
                Result.retry()
            }
        }
    }
}
