package com.welsavel.android.apps.widget_presentation.utils

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable, written by hand (no Parcelize plugin in this build), so a tile's app travels in its
 * click intent.
 */
data class AppData(
    val id: Int,
    val packageName: String,
    val url: String,
    val appName: String,
    val type: String,
    val position: Int,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppData> = object : Parcelable.Creator<AppData> {
            // Reads in the order writeToParcel writes.
            override fun createFromParcel(source: Parcel): AppData = AppData(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt()
            )

            override fun newArray(size: Int): Array<AppData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(packageName)
        out.writeString(url)
        out.writeString(appName)
        out.writeString(type)
        out.writeInt(position)
    }
}
