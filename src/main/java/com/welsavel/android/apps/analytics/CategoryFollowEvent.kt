/*
 * category_follow event whose payload holds the category id and the follow flag as the text true
 * or false.
 */
package com.welsavel.android.apps.analytics

internal class CategoryFollowEvent(private val categoryId: String, private val isFollowed: Boolean) :
    AnalyticsEvent("category_follow") {

    override val payload: Array<Pair<String, String>>
        get() = arrayOf(
            "category_id" to categoryId,
            "isFollowed" to isFollowed.toString()
        )

}
