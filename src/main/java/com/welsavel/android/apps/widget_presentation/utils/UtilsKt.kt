/*
 * Helpers shared by the widget code: list rotation, widget id lookup, guarded widget updates and
 * alarms, Glide image loading, layout choice, drawable conversion, id lookup by name, paging of
 * app rotation and trimming of analytics values. In the asynchronous image path, loadImage builds
 * a Glide request and hands it a target from getCustomTarget. That target writes the result into
 * the caller's RemoteViews and pushes it with partiallyUpdateAppWidgetWithTryCatch, so only that
 * image changes on screen. scheduleRotationRequest splits an app list into pages and enqueues one
 * delayed RotationWorker job per later page, passing start and end indexes as input data.
 */
@file:JvmName("UtilsKt")

package com.welsavel.android.apps.widget_presentation.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Size
import android.widget.RemoteViews

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welsavel.android.apps.common_domain.IntervalType
import com.welsavel.android.apps.common_domain.RemoteConfigManager
import com.welsavel.android.apps.common_domain.WidgetType
import com.welsavel.android.apps.location_data.data.LocationStorage
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.widget_domain.WorkTag
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetApp
import com.welsavel.android.apps.widget_presentation.RotationWorker
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.concurrent.TimeUnit

import kotlin.math.ceil

import timber.log.Timber

/**
 * Rotates the list left: the item at index i lands at (i - position) mod size. For [a,b,c,d] with
 * position 1, a goes from 0 to -1+4=3 and b goes to 0, giving [b,c,d,a]. A position of 5 on size 4
 * gives the same result, and a negative position rotates right.
 */
fun <T> List<T>.shiftElementsByPosition(
    position: Int,
): List<T> {
    // Returns this same instance rather than a copy; every other position returns a new list.
    if (position == 0) {
        return this
    }
    val shiftedItem = toMutableList()
    forEachIndexed { index, item ->
        val newPosition = (index - position) % size
        // Kotlin's % keeps the sign of the dividend, so a negative remainder is moved into range
        // by adding size.
        val finalIndex =
            if (newPosition < 0) {
                newPosition + size
            } else {
                newPosition
            }
        shiftedItem[finalIndex] = item
    }
    return shiftedItem
}

/**
 * Yields INVALID_APPWIDGET_ID when the intent carries no widget id extra.
 */
fun Intent.getWidgetId(): Int =
    getIntExtra(
        AppWidgetManager.EXTRA_APPWIDGET_ID,
        AppWidgetManager.INVALID_APPWIDGET_ID,
    )

/**
 * Ids of every placed instance of the given provider class; it is empty when none are placed.
 */
fun getWidgetIds(
    context: Context,
    clazz: Class<out AppWidgetProvider>,
): IntArray {
    val componentName = ComponentName(context, clazz)
    return AppWidgetManager.getInstance(context).getAppWidgetIds(componentName)
}

/**
 * Exceptions from the update are recorded in Crashlytics and logged, then swallowed, so callers
 * never see a failed update.
 */
fun AppWidgetManager.partiallyUpdateAppWidgetWithTryCatch(
    appWidgetIds: IntArray,
    views: RemoteViews,
) {
    try {
        partiallyUpdateAppWidget(appWidgetIds, views)
    } catch (exc: Exception) {
        FirebaseCrashlytics.getInstance().recordException(exc)
        Timber.tag("Widget_Glide").d(exc)
    }
}

/**
 * Single-id form of the guarded partial update above, with the same swallowing of exceptions.
 */
fun AppWidgetManager.partiallyUpdateAppWidgetWithTryCatch(
    id: Int,
    views: RemoteViews,
) {
    try {
        partiallyUpdateAppWidget(id, views)
    } catch (exc: Exception) {
        FirebaseCrashlytics.getInstance().recordException(exc)
        Timber.tag("Widget_Glide").d(exc)
    }
}

/**
 * Each callback mutates the shared views for imageId and immediately pushes a partial update for
 * widgetId. A cleared load sets a null bitmap, and a failed load falls back to a bundled drawable.
 */
fun getCustomTarget(
    views: RemoteViews,
    imageId: Int,
    widgetId: Int,
    appWidgetManager: AppWidgetManager,
): CustomTarget<Bitmap> = object : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {
        Timber.tag("Widget_Glide").d("onLoadCleared $imageId")
        views.setImageViewBitmap(imageId, null)
        appWidgetManager.partiallyUpdateAppWidgetWithTryCatch(widgetId, views)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        Timber.tag("Widget_Glide").d("onLoadFailed $imageId")
        views.setImageViewResource(
            imageId,
            R.drawable.newshub_icon_1920x1080,
        )
        appWidgetManager.partiallyUpdateAppWidgetWithTryCatch(widgetId, views)
    }

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?,
    ) {
        Timber.tag("Widget_Glide").d("onResourceReady $imageId")
        views.setImageViewBitmap(imageId, resource)
        appWidgetManager.partiallyUpdateAppWidgetWithTryCatch(widgetId, views)
    }
}

/**
 * Returns at once; the bitmap arrives later through the custom target, decoded at cellImageSize.
 */
fun loadImage(
    context: Context,
    views: RemoteViews,
    imageUrl: String?,
    cellImageSize: Size,
    imageId: Int,
    id: Int,
    appWidgetManager: AppWidgetManager,
    roundedRadius: Int,
) {
    val cleared = Glide
        .with(context)
        .asBitmap()
        .load(imageUrl)
        .override(cellImageSize.width, cellImageSize.height)

    // A radius of 0 applies no transformation at all, so this branch skips the CenterCrop that the
    // synchronous overload always applies.
    if (roundedRadius != 0) {
        val cleared2 =
            cleared
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCornersTransformation(
                            context.resources.getInteger(R.integer.rounded_corner_radius),
                            roundedRadius,
                        ),
                    ),
                )
        cleared2.into(
            getCustomTarget(views, imageId, id, appWidgetManager),
        )
    } else {
        cleared.into(
            getCustomTarget(views, imageId, id, appWidgetManager),
        )
    }
}

/**
 * Blocks the calling thread on submit().get() until Glide finishes, and load failures surface as
 * exceptions thrown from get().
 */
@Throws(Exception::class)
fun loadImage(
    context: Context,
    imageUrl: String?,
    cellImageSize: Size,
    roundedRadius: Int,
): Bitmap {
    // In the rounded branch, the later transform call supplies its own CenterCrop inside the
    // MultiTransformation, alongside RoundedCornersTransformation.
    val cleared =
        Glide
            .with(context)
            .asBitmap()
            .load(imageUrl)
            .override(cellImageSize.width, cellImageSize.height)
            .transform(CenterCrop())

    return if (roundedRadius != 0) {
        cleared
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCornersTransformation(
                        context.resources.getInteger(R.integer.rounded_corner_radius),
                        roundedRadius,
                    ),
                ),
            ).submit()
            .get()
    } else {
        cleared.submit().get()
    }
}

/**
 * Only warms Glide's cache: each download is submitted and its future is discarded, so nothing
 * waits for or reports the outcome.
 */
fun loadImagesWithGlide(
    context: Context,
    apps: List<LocalWidgetApp>,
) {
    apps.forEach {
        Glide
            .with(context)
            .downloadOnly()
            .load(it.imageUrl)
            .submit()
    }
}

/**
 * NEWS_3_ROWS and NEWS_3_ROWS_STI each get their own layout, and every other widget type shares
 * the default one.
 */
fun getRemoteViews(
    context: Context,
    widgetType: WidgetType,
): RemoteViews =
    when (widgetType) {
        WidgetType.NEWS_3_ROWS -> {
            RemoteViews(
                context.packageName,
                R.layout.appwidget3rows,
            )
        }
        WidgetType.NEWS_3_ROWS_STI -> {
            RemoteViews(
                context.packageName,
                R.layout.appwidget3rows_sti,
            )
        }
        else -> {
            RemoteViews(
                context.packageName,
                R.layout.appwidget,
            )
        }
    }

/**
 * Returns null when the resource yields no drawable. A BitmapDrawable's bitmap is reused when it
 * already matches the intrinsic size and is scaled otherwise; any other drawable is rendered into
 * a new ARGB_8888 bitmap of its intrinsic size.
 */
fun drawableToBitmap(
    context: Context,
    drawableRes: Int,
): Bitmap? {
    val drawable = context.getDrawable(drawableRes)
    return drawable?.let {
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        when (drawable) {
            is BitmapDrawable -> {
                if (drawable.bitmap == null) {
                    throw IllegalArgumentException("bitmap is null")
                }
                if (width == drawable.bitmap.width &&
                    height == drawable.bitmap.height
                ) {
                    drawable.bitmap
                } else {
                    Bitmap.createScaledBitmap(drawable.bitmap, width, height, true)
                }
            }
            else -> {
                // getBounds may return the drawable's live Rect, so the four values are copied
                // before setBounds overwrites it and are restored after drawing.
                val oldBounds = drawable.bounds
                val oldLeft = oldBounds.left
                val oldTop = oldBounds.top
                val oldRight = oldBounds.right
                val oldBottom = oldBounds.bottom
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                drawable.setBounds(0, 0, width, height)
                drawable.draw(Canvas(bitmap))
                drawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
                bitmap
            }
        }
    }
}

/**
 * Fills stringPattern with the 1-based index, then the string: pattern "cell_%d_%s", index 0,
 * string "top" gives "cell_1_top". Returns 0 when no such id exists.
 */
fun generateIdFromString(
    context: Context,
    string: String,
    index: Int,
    stringPattern: String,
): Int {
    val idName = java.lang.String.format(stringPattern, index + 1, string)
    return context.resources.getIdentifier(idName, "id", context.packageName)
}

/**
 * For example, 10 apps with a rotation size of 4 make ceil(2.5)=3 pages, and the APPS interval is
 * split three ways. Page 1 covers 4..8 after one slice, and page 2 covers 8..10, clamped from 12,
 * after two slices. With 4 or fewer apps nothing is scheduled.
 */
fun scheduleRotationRequest(
    remoteConfigManager: RemoteConfigManager,
    context: Context,
    workTag: WorkTag,
    appRotationSize: Int,
    allAppsList: Int,
    className: String?,
    startIndex: Int?,
) {
    if (allAppsList > appRotationSize) {
        val totalPagesForAppRotation =
            ceil(allAppsList.toDouble() / appRotationSize).toInt()

        val rotationInterval =
            remoteConfigManager.getInterval(IntervalType.APPS) / totalPagesForAppRotation
        Timber.tag("Widget").d("Rotation Interval: $rotationInterval")

        // Starts at page 1; page 0 is not scheduled here
        for (currentPage in (1 until totalPagesForAppRotation)) {
            val currentStartIndex = currentPage * appRotationSize
            var currentEndIndex = currentStartIndex + appRotationSize

            // Clamp the end index on the last page
            if (currentEndIndex > allAppsList) {
                currentEndIndex = allAppsList
            }

            // When startIndex is given, only pages that begin after it are scheduled; with
            // startIndex 4 in the example above, page 1 is skipped and page 2 is kept.
            val shouldScheduleRotation =
                if (startIndex != null) {
                    currentStartIndex > startIndex
                } else {
                    true
                }

            if (shouldScheduleRotation) {
                val data =
                    workDataOf(
                        Pair("key_start_index", currentStartIndex),
                        Pair("key_end_index", currentEndIndex),
                        Pair("EXTRA_WIDGET_TAG", workTag.name),
                        Pair("EXTRA_CLASS_NAME", className),
                    )

                // The delay grows with the page number, so the pages fire in order one slice
                // apart, and each job waits until storage is not low.
                val nextRotation =
                    OneTimeWorkRequestBuilder<RotationWorker>()
                        .addTag(workTag.name)
                        .setInputData(data)
                        .setInitialDelay(
                            rotationInterval * currentPage,
                            TimeUnit.MILLISECONDS,
                        ).setConstraints(
                            Constraints
                                .Builder()
                                .setRequiresStorageNotLow(true)
                                .build(),
                        ).build()

                // The unique name combines tag and page, and KEEP leaves an already pending job
                // for that page in place. Repeated calls therefore do not stack duplicate jobs,
                // and the new request is dropped instead.
                WorkManagerImpl.getInstance(context).enqueueUniqueWork(
                    "${workTag.name}_$currentPage",
                    ExistingWorkPolicy.KEEP,
                    nextRotation,
                )
                Timber.tag("Widget").d(
                    "Schedule rotation request: ${workTag.name}_$currentPage, start $currentStartIndex end $currentEndIndex",
                )
            }
        }
    }
}

// setExact may throw SecurityException when exact alarms are not permitted
fun AlarmManager.setExactWithTryCatch(
    type: Int,
    triggerAtMillis: Long,
    operation: PendingIntent,
) {
    // On SecurityException the failure is recorded and logged, and the alarm is simply not set;
    // the caller gets no signal.
    try {
        setExact(
            type,
            triggerAtMillis,
            operation,
        )
    } catch (error: SecurityException) {
        FirebaseCrashlytics.getInstance().recordException(error)
        Timber.tag("Widget").d(error)
    }
}

/**
 * True when either a location or a zip code is stored.
 */
fun LocationStorage.hasLocationData() = getLocation() != null || getZipCode() != null

/**
 * Drops everything from the first "?" onward and then caps the length, so "path?ref=1" becomes
 * "path".
 */
fun String.formatUrlForAnalytics(): String = substringBefore("?").formatValueForAnalytics()

/**
 * Keeps at most the first 100 characters; shorter strings come back whole.
 */
fun String.formatValueForAnalytics(): String = take(100)
