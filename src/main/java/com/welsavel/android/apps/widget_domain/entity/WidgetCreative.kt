/*
 * A content item that adds no fields of its own to WidgetContent. Equality requires the other
 * object to also be a WidgetCreative and to be equal under WidgetContent's equals.
 */
package com.welsavel.android.apps.widget_domain.entity

class WidgetCreative(
    id: String,
    position: Int,
    type: String,
    title: String,
    image: String,
) : WidgetContent(
    id,
    title,
    position,
    type,
    image,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WidgetCreative) return false
        if (!super.equals(other)) return false
        return true
    }
}
