package com.welsavel.android.apps.news_presentation.home

/**
 * Equality and hashCode cover all three fields; CategoriesAdapter uses hashCode as the page id.
 */
data class TabCategoryItem(
    val id: String,
    val name: String,
    val pushArticleId: String? = null
) {
    /** The weather tab's category id, as the config names it. */
    object WeatherTabItem {
        const val id = "weather"
    }

    /** The local news tab's category id, as the config names it. */
    object LocalNewsTabItem {
        const val id = "local"
    }
}
