/*
 * Carries the ids, ad flag and list position of one story page between Android components.
 * writeToParcel and CREATOR.createFromParcel must use the same field order and types, or every
 * value after the first mismatch is read wrongly.
 */
package com.welsavel.android.apps.news_presentation.presentation.story

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable, written by hand (no Parcelize plugin in this build), so this data can travel in a
 * Bundle.
 */
data class WebViewData(
    val categoryId: String,
    val articleId: String,
    val isAdArticle: Boolean,
    val itemsNumber: Int,
    val nextTitle: String,
    val selectedItemPosition: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebViewData> = object : Parcelable.Creator<WebViewData> {
            // Reads in the order writeToParcel writes.
            override fun createFromParcel(source: Parcel): WebViewData = WebViewData(
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt(),
                source.readString()!!,
                source.readInt()
            )

            override fun newArray(size: Int): Array<WebViewData?> = arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Every property is non-null, so each string is written non-null, which lets
        // createFromParcel assert on readString.
        out.writeString(categoryId)
        out.writeString(articleId)
        // The Boolean is stored as 1 or 0, and createFromParcel reads any nonzero value back as
        // true.
        out.writeInt(if (isAdArticle) 1 else 0)
        out.writeInt(itemsNumber)
        out.writeString(nextTitle)
        out.writeInt(selectedItemPosition)
    }
}
