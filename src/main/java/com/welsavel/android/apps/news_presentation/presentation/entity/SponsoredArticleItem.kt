/*
 * Holds one sponsored article and implements Parcelable by hand. writeToParcel and
 * createFromParcel must keep the same field order. Only provider may be null, and onViewedUrls is
 * sent as a string list.
 */
package com.welsavel.android.apps.news_presentation.presentation.entity

import android.os.Parcel
import android.os.Parcelable

data class SponsoredArticleItem(
    val id: String,
    val categoryId: String,
    val provider: String?,
    val title: String,
    val imageUrl: String,
    val shouldOpenInCustomTabs: Boolean,
    val onViewedUrls: List<String>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SponsoredArticleItem> = object : Parcelable.Creator<SponsoredArticleItem> {
            override fun createFromParcel(source: Parcel): SponsoredArticleItem {
                // Each !! read throws NullPointerException if the parcel holds null for a required
                // field. createStringArrayList rebuilds onViewedUrls as an ArrayList.
                return SponsoredArticleItem(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    source.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<SponsoredArticleItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.categoryId)
        out.writeString(this.provider)
        out.writeString(this.title)
        out.writeString(this.imageUrl)
        // Stored as 1 or 0; any nonzero value reads back as true.
        out.writeInt(if (this.shouldOpenInCustomTabs) 1 else 0)
        out.writeStringList(this.onViewedUrls)
    }
}
