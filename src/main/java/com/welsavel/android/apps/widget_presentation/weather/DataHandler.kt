/*
 * Contract for reacting to new data; fullUpdate defaults to false.
 */
package com.welsavel.android.apps.widget_presentation.weather

interface DataHandler {
    fun handle(fullUpdate: Boolean = false)
}
