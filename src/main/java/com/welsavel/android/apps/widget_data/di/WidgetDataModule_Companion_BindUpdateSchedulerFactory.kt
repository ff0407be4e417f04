/*
 * Dagger factory that builds a new UpdateSchedulerImpl on every get() call, from the Application
 * and AlarmManager its two providers return.
 */
package com.welsavel.android.apps.widget_data.di

import android.app.AlarmManager
import android.app.Application
import com.welsavel.android.apps.widget_data.UpdateSchedulerImpl
import dagger.internal.Factory
import javax.inject.Provider

class WidgetDataModule_Companion_BindUpdateSchedulerFactory(
    val contextProvider: Provider<Application>,
    val alarmManagerProvider: Provider<AlarmManager>
) : Factory<UpdateSchedulerImpl> {

    override fun get(): UpdateSchedulerImpl {
        return UpdateSchedulerImpl(
            contextProvider.get(),
            alarmManagerProvider.get()
        )
    }
}
