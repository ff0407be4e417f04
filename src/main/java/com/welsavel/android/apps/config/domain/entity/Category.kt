/*
 * One category's data; isFollowed alone is a var, so follow state can change in place.
 */
package com.welsavel.android.apps.config.domain.entity

data class Category(
    val id: String,
    val name: String,
    val imageUrl: String?,
    var isFollowed: Boolean,
    val isDefault: Boolean,
    val isMovable: Boolean
)
