/*
 * Picks a fragment class by exact category id and creates it through the given FragmentFactory, so
 * constructor injection works and the system can recreate the fragment from its class name; every
 * page receives the same two arguments.
 */
package com.welsavel.android.apps.news_presentation.home

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.welsavel.android.apps.news_presentation.presentation.BaseVisualBriefFragment
import com.welsavel.android.apps.news_presentation.presentation.SettingsEmptyFragment
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.local.VisualBriefLocalFragment
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.root.VisualBriefRootFragment
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.weather.VisualBriefWeatherFragment

/**
 * Builds the page of one category tab: weather, local news and the settings placeholder have
 * pages of their own, every other category a visual-brief feed.
 */
internal object FeedFragment {

    /**
     * classLoader is passed to FragmentFactory.instantiate, which uses it to load the chosen class
     * by name.
     */
    fun createInstance(
        fragmentFactory: FragmentFactory,
        classLoader: ClassLoader,
        categoryId: String,
        pushArticleId: String?
    ): Fragment {
        // The ids are compared as exact strings, so an unknown or newly added id falls through to
        // the visual-brief feed.
        val fragmentClass = when (categoryId) {
            TabCategoryItem.WeatherTabItem.id -> VisualBriefWeatherFragment::class.java
            TabCategoryItem.LocalNewsTabItem.id -> VisualBriefLocalFragment::class.java
            "settings" -> SettingsEmptyFragment::class.java
            else -> VisualBriefRootFragment::class.java
        }
        // The feed pages read the category id under "category_name" (HomeFragment matches pages
        // on it too), and the pushed article under "article_id".
        return fragmentFactory.instantiate(classLoader, fragmentClass.name).apply {
            // pushArticleId may be null; bundleOf stores that null under its key, so the page
            // reads a null article id.
            arguments = bundleOf(
                BaseVisualBriefFragment.CATEGORY_NAME to categoryId,
                BaseVisualBriefFragment.ARTICLE_ID to pushArticleId
            )
        }
    }
}
