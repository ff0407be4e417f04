package com.welsavel.android.apps.widget_presentation.utils

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable, written by hand (no Parcelize plugin in this build), so a tapped item travels in
 * its fill-in intent.
 */
data class TapData(
    val imageUrl: String,
    val url: String,
    val position: Int,
    val title: String,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TapData> = object : Parcelable.Creator<TapData> {
            // Reads in the order writeToParcel writes.
            override fun createFromParcel(source: Parcel): TapData = TapData(
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readString()!!
            )

            override fun newArray(size: Int): Array<TapData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUrl)
        out.writeString(url)
        out.writeInt(position)
        out.writeString(title)
    }
}
