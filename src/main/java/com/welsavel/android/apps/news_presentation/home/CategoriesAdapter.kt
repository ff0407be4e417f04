package com.welsavel.android.apps.news_presentation.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class CategoriesAdapter(
    fragment: Fragment,
    private val fragmentManager: FragmentManager,
    private val classLoader: ClassLoader
) : FragmentStateAdapter(fragment) {

    var categories = arrayListOf<TabCategoryItem>()

    override fun getItemCount(): Int = categories.size

    /**
     * Must derive ids exactly as getItemId does, because ViewPager2 uses this check to decide
     * which saved fragments to keep.
     */
    override fun containsItem(itemId: Long): Boolean {
        return categories.map { it.hashCode().toLong() }.contains(itemId)
    }

    /**
     * Ids come from the data-class hashCode, so changing an item's id, name or pushArticleId gives
     * it a new id and a fresh fragment.
     */
    override fun getItemId(position: Int): Long {
        return categories[position].hashCode().toLong()
    }

    override fun createFragment(position: Int): Fragment {
        val fragmentFactory = object : FragmentFactory() {
            // Ignores className and builds a FeedFragment from the item at the captured position.
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                return FeedFragment.createInstance(
                    categoryId = categories[position].id,
                    name = categories[position].name,
                    pushArticleId = categories[position].pushArticleId
                )
            }
        }

        fragmentManager.fragmentFactory = fragmentFactory

        val fragment = fragmentManager.fragmentFactory.instantiate(
            classLoader,
            FeedFragment.FEED_FRAGMENT_CLASS_NAME
        )
        fragment.retainInstance = true
        return fragment
    }
}
