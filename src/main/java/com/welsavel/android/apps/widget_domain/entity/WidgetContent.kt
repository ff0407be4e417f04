/*
 * Holds the fields shared by every widget item: type, image URL, a mutable position, and an
 * optional URL and title. equals and hashCode cover all five fields. toString shows only type,
 * position and title, and it is final, so subclasses keep that format.
 */
package com.welsavel.android.apps.widget_domain.entity

open class WidgetContent(val type: String,
                         val imageUrl: String,
                         var position: Int,
                         val url: String?,
                         val title: String?) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is WidgetContent) return false
        if (type != o.type) return false
        if (imageUrl != o.imageUrl) return false
        if (position != o.position) return false
        return if (url != o.url) false else title == o.title
    }

    /**
     * position is a var and part of this hash, so changing it while the item is a hash-set member
     * or map key leaves it unfindable there.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + position
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        return result
    }

    final override fun toString(): String {
        return "WidgetContent(type='$type', position=$position, title = $title)"
    }
}
