/*
 * Creates ViewModel instances for ViewModelProvider by looking up a provider in an injected map
 * keyed by ViewModel class. A missing entry throws IllegalArgumentException, and any exception
 * from the chosen provider is rethrown wrapped in RuntimeException.
 */
package com.welsavel.android.apps.news.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider

class NewsHubViewModelFactory @Inject constructor(
    val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Exact match first
        var creator = creators[modelClass]

        // Fallback: find any registered class that is a subtype of the requested modelClass
        if (creator == null) {
            // When several registered classes are assignable to modelClass, the first one the
            // map's iteration yields wins, so the map's ordering decides the result.
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        if (creator == null) {
            throw IllegalArgumentException("Unknown model class: $modelClass")
        }

        return try {
            @Suppress("UNCHECKED_CAST")
            creator.get() as T
        } catch (e: Exception) {
            // The original exception is kept as the cause, so checked exceptions raised while
            // building the ViewModel surface unchecked.
            throw RuntimeException(e)
        }
    }
}
