/*
 * Intercepts link navigation in a story WebView: a URL whose scheme contains "market" is handed to
 * another app through a VIEW intent, and any other URL goes to the default WebView handling.
 */
package com.welsavel.android.apps.news_presentation.presentation.story

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import timber.log.Timber

class StoryWebViewClient(val context: Application?) : WebViewClient() {
  override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
    val url = request?.url
    val uriString = url.toString()

    // A null request yields a null url, so the == true check fails and the call falls through to
    // super.
    if (url?.scheme?.contains("market") == true) {
      val intent =
        Intent(Intent.ACTION_VIEW).apply {
          // NEW_TASK is required because the activity is started from an Application context, not
          // an Activity.
          flags = Intent.FLAG_ACTIVITY_NEW_TASK
          data = Uri.parse(uriString)
        }
      try {
        context?.startActivity(intent)
      } catch (e: ActivityNotFoundException) {
        Timber.d(e)
      }
      // True is returned even when no app could open the link, so the WebView never tries to load
      // a market URL itself.
      return true
    }

    return super.shouldOverrideUrlLoading(view, request)
  }
}
