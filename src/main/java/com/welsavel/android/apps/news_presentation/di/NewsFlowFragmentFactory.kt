/*
 * Creates fragments by class name from an injected map of fragment classes to providers, so
 * fragments can take constructor dependencies. An exact key match is used when one exists. When
 * several keys are subtypes of the requested class, the map's iteration order decides which
 * provider is used.
 */
package com.welsavel.android.apps.news_presentation.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import javax.inject.Inject
import javax.inject.Provider

class NewsFlowFragmentFactory @Inject constructor(
    @JvmField val creators: Map<Class<out Fragment>, @JvmSuppressWildcards Provider<Fragment>>
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val fragmentClass = Class.forName(className)
        var creator = creators[fragmentClass]
        if (creator == null) {
            // Fall back to the first registered class assignable to the requested one.
            for (entry in creators) {
                val modelClass = entry.key
                if (fragmentClass.isAssignableFrom(modelClass)) {
                    creator = entry.value
                    break
                }
            }
        }
        // A class name with no matching entry ends here with an IllegalArgumentException.
        // Exceptions thrown by a provider are instead wrapped in a RuntimeException below.
        require(creator != null) { "Unknown model class: $fragmentClass" }
        return try {
            creator.get() as Fragment
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
