/*
 * Prefetches images into Glide's cache for a list of widget items, taking imageUrl from the three
 * known entity types.
 */
package com.welsavel.android.apps.widget_data

import android.content.Context

import com.bumptech.glide.Glide
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetApp
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetArticle
import com.welsavel.android.apps.widget_domain.entity.WidgetContent
import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

/**
 * submit() starts each download without waiting for it, so later load failures are not caught
 * here. The catch only sees exceptions thrown while building or starting a request; these are
 * logged and sent to Crashlytics, and the loop moves on to the next item.
 */
fun <T> cacheImagesWithGlide(context: Context, list: List<T>) {
    list.forEach {
        try {
            Glide.with(context)
                .downloadOnly()
                .load(
                    when (it) {
                        is LocalWidgetApp -> {
                            it.imageUrl
                        }
                        is WidgetContent -> {
                            it.imageUrl
                        }

                        is LocalWidgetArticle -> {
                            it.imageUrl
                        }

                        else -> {
                            ""
                        }
                    }
                )
                .submit()
        } catch (exception: Exception) {
            Timber.tag("Widget_Glide").d(exception)
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }
}
