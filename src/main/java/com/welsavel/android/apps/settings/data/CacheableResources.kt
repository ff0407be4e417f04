package com.welsavel.android.apps.settings.data

import android.net.Uri

import com.welsavel.android.apps.common_domain.getAssetPath
import com.welsavel.android.apps.commonnetwork.NetworkConnectivityListener
import com.welsavel.android.apps.settings.data.infopage.InfoPageApi
import com.welsavel.android.apps.settings.domain.infopage.InfoPageType
import com.welsavel.android.apps.settings.domain.infopage.InfoResourcesProvider

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import okhttp3.ResponseBody

import timber.log.Timber

/**
 * The terms of service and privacy policy are web pages.
 * The most recently downloaded version of each page is cached and used
 * when there is no network or the page can't be downloaded.
 */
internal class CacheableResources(
    private val cacheDir: File,
    private val api: InfoPageApi,
    private val networkListener: NetworkConnectivityListener,
    private val ioDispatcher: CoroutineDispatcher
) : InfoResourcesProvider {

    /**
     * When online, this fetches the page and returns its web address; a successful download also
     * replaces the cached copy. A non-successful response returns the web address and leaves the
     * cache as it was. When offline, or if downloading or saving throws, the cached file or
     * bundled asset is returned instead.
     */
    override suspend fun getResourceUri(type: InfoPageType): String {
        return if (networkListener.isNetworkConnected()) {
            // This is resolved outside the try block, so an unsupported type throws instead of
            // falling back to the cache. The news.backend.url system property points the pages at
            // another server (a run here).
            val baseUrl = System.getProperty("news.backend.url", "https://www.hubsupport.center/")
            val pageUrl = when (type) {
                InfoPageType.TERMS_CONDITIONS -> baseUrl + "newshub-termsandconditions/"
                InfoPageType.PRIVACY_POLICY -> baseUrl + "privacypolicy/"
                else -> throw IllegalArgumentException()
            }
            withContext(ioDispatcher) {
                try {
                    val response = api.downloadPage(pageUrl)
                    if (response.isSuccessful) {
                        val fileName = getFileName(type)
                        saveFile(response.body()!!, fileName)
                    }
                    pageUrl
                } catch (e: Exception) {
                    Timber.d("Exception downloadPage(): ${e.message}")
                    getFromCache(type)
                }
            }
        } else {
            getFromCache(type)
        }
    }

    /**
     * Prefers the last downloaded copy in cacheDir. Without one, it uses the bundled asset with
     * the same file name.
     */
    fun getFromCache(type: InfoPageType): String {
        val fileName = getFileName(type)
        val file = File(cacheDir, fileName)
        return if (file.exists()) {
            Uri.fromFile(file).toString()
        } else {
            getAssetPath(fileName)
        }
    }

    fun getFileName(type: InfoPageType): String {
        return when (type) {
            InfoPageType.TERMS_CONDITIONS -> "terms_and_conditions.html"
            InfoPageType.PRIVACY_POLICY -> "privacypolicy.html"
            else -> throw IllegalArgumentException()
        }
    }

    // Function to write the received data to the file
    private fun saveFile(body: ResponseBody, fileName: String): String? {
        return try {
            // Copies in 4096-byte chunks. Only the first count bytes of each read are written,
            // because the last chunk is usually partial.
            val data = ByteArray(4096)
            var count: Int
            val inputStream = BufferedInputStream(body.source().inputStream(), 8192)
            val file = File(cacheDir, fileName)
            val output: OutputStream = FileOutputStream(file)
            while (inputStream.read(data).also { count = it } != -1) {
                output.write(data, 0, count)
            }
            output.flush()
            output.close()
            inputStream.close()
            file.absolutePath
        } catch (e: Exception) {
            Timber.e(e,"Exception while loading page")
            null
        }
    }
}
