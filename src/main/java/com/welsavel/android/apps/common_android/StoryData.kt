/*
 * Holds a story's URL, title, category and provider and can be written to and rebuilt from an
 * Android Parcel.
 */
package com.welsavel.android.apps.common_android

import android.os.Parcel
import android.os.Parcelable

data class StoryData(
    val articleUrl: String,
    val title: String,
    val categoryId: String,
    val contentProvider: String
): Parcelable {
    /**
     * Fields are read in the same order writeToParcel writes them; a null string in the parcel
     * throws through the non-null assertions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(articleUrl)
        parcel.writeString(title)
        parcel.writeString(categoryId)
        parcel.writeString(contentProvider)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Parcelable framework can find it when recreating
     * StoryData instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<StoryData> {
        override fun createFromParcel(parcel: Parcel): StoryData {
            return StoryData(parcel)
        }

        override fun newArray(size: Int): Array<StoryData?> {
            return arrayOfNulls(size)
        }
    }
}
