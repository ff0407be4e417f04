/*
 * Holds one article as a data class that can be written to and rebuilt from a Parcel.
 * writeToParcel and createFromParcel must handle the eight fields in the same order, because a
 * Parcel stores values by position, not by name. Adding, removing or reordering a field therefore
 * means changing both methods together.
 */
package com.welsavel.android.apps.widget_domain.entity

import android.os.Parcel
import android.os.Parcelable

data class LocalWidgetArticle(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val logoUrl: String?,
    val publishedDate: String?,
    val url: String,
    val provider: String?,
    val dataProvider: String,
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(title)
            writeString(imageUrl)
            writeString(logoUrl)
            writeString(publishedDate)
            writeString(url)
            writeString(provider)
            writeString(dataProvider)
        }
    }

    companion object CREATOR : Parcelable.Creator<LocalWidgetArticle> {
        /**
         * id, title, url and dataProvider are read with !!, so a parcel holding null in any of
         * those slots throws NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            return@with LocalWidgetArticle(
                id = readString()!!,
                title = readString()!!,
                imageUrl = readString(),
                logoUrl = readString(),
                publishedDate = readString(),
                url = readString()!!,
                provider = readString(),
                dataProvider = readString()!!,
            )
        }

        /**
         * Returns an array of nulls of the requested size, for callers that unpack arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<LocalWidgetArticle?> {
            return arrayOfNulls(size)
        }
    }
}
