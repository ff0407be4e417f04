/*
 * Packs one story's four string fields into a Parcel and rebuilds it; writeToParcel and Creator
 * must keep the same field order, since values are read back by position.
 */
package com.welsavel.android.apps.common_android

import android.os.Parcel
import android.os.Parcelable

data class WidgetStoryData(
    val articleId: String,
    val categoryId: String,
    val contentProvider: String,
    val title: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(articleId)
        out.writeString(categoryId)
        out.writeString(contentProvider)
        out.writeString(title)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<WidgetStoryData> {
        /**
         * Fields are read in write order, and a null string in the parcel makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel): WidgetStoryData = WidgetStoryData(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<WidgetStoryData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetStoryData> = Creator()
    }
}
