/*
 * Concrete AppsViewCreator that hands its shared dependencies to the base class. It also keeps an
 * ImageSizeResolver and an AppWidgetManager of its own.
 */
package com.welsavel.android.apps.widget_presentation

import android.appwidget.AppWidgetManager
import android.content.Context

import com.welsavel.android.apps.common_domain.WidgetType
import com.welsavel.android.apps.widget_domain.ImageSizeResolver
import com.welsavel.android.apps.widget_domain.repository.StiWidgetRepository
import com.welsavel.android.apps.widget_domain.storage.RotationIndexesStorage

class AppsViewCreatorImpl constructor(
    context: Context,
    repository: StiWidgetRepository,
    indexesStorage: RotationIndexesStorage,
    val imageSizeResolver: ImageSizeResolver,
    private val appWidgetManager: AppWidgetManager,
    intentCreator: WidgetIntentCreator,
    maxNumberOfApps: Int,
    widgetType: WidgetType
) : AppsViewCreator(
    context,
    repository,
    indexesStorage,
    intentCreator,
    maxNumberOfApps,
    widgetType
) {

    /**
     * The Factory takes only maxNumberOfApps and widgetType. The other constructor arguments are
     * left for the factory implementation to supply.
     */
    interface Factory {
        fun create(
            maxNumberOfApps: Int,
            widgetType: WidgetType
        ): AppsViewCreatorImpl
    }
}
