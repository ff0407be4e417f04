/*
 * Feeds ViewPager2 one FeedFragment page per entry in categories, using each entry's hashCode as
 * its item id so that pages restored later are matched to entries.
 */
package com.welsavel.android.apps.news_presentation.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter

class CategoriesAdapter(
    fragment: Fragment,
    private val fragmentManager: FragmentManager,
    private val classLoader: ClassLoader
) : FragmentStateAdapter(fragment) {

    var categories = arrayListOf<TabCategoryItem>()

    override fun getItemCount(): Int = categories.size

    override fun containsItem(itemId: Long): Boolean {
        // This must agree with getItemId, because an id stays live only while some current entry
        // hashes to it.
        return categories.map { it.hashCode().toLong() }.contains(itemId)
    }

    override fun getItemId(position: Int): Long {
        // Data-class hashCode covers id, name and pushArticleId, so changing any of them gives a
        // new id and a fresh page.
        return categories[position].hashCode().toLong()
    }

    override fun createFragment(position: Int): Fragment {
        // Built through the manager's own factory (the injected NewsFlowFragmentFactory), so pages
        // the manager restores later are built the same way.
        val fragment = FeedFragment.createInstance(
            fragmentFactory = fragmentManager.fragmentFactory,
            classLoader = classLoader,
            categoryId = categories[position].id,
            pushArticleId = categories[position].pushArticleId
        )
        fragment.retainInstance = true
        return fragment
    }
}
