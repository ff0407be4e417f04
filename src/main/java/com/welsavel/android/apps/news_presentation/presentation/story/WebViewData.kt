package com.welsavel.android.apps.news_presentation.presentation.story

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code so this data can travel in a Bundle.
 */
@Parcelize
data class WebViewData(
    val categoryId: String,
    val articleId: String,
    val isAdArticle: Boolean,
    val itemsNumber: Int,
    val nextTitle: String,
    val selectedItemPosition: Int
) : Parcelable
