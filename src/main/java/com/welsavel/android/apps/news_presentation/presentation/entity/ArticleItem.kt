/*
 * Holds one news article for display and implements Parcelable by hand, so it can travel in a
 * Bundle or Intent. The parcel carries no field names, so writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. Adding, removing or
 * reordering a property needs matching edits in both places.
 */
package com.welsavel.android.apps.news_presentation.presentation.entity

import android.os.Parcel
import android.os.Parcelable

import com.welsavel.android.apps.common_domain.domain.FocalRegionModel

data class ArticleItem(
    val id: String,
    val categoryId: String,
    val provider: String,
    val providerLogoUrl: String,
    val providerLogoUrlDark: String,
    val title: String,
    val imageUrl: String,
    val shouldOpenInCustomTabs: Boolean,
    val description: String,
    val city: String?,
    val region: String?,
    val focalRegion: FocalRegionModel
) : Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArticleItem> = object : Parcelable.Creator<ArticleItem> {
            override fun createFromParcel(source: Parcel): ArticleItem {
                // Reads the fields back in constructor order. The non-null strings are cast, so a
                // null in those slots fails here. city and region may come back null. focalRegion
                // is read with this class's loader and must not be null.
                return ArticleItem(
                    source.readString() as String,
                    source.readString() as String,
                    source.readString() as String,
                    source.readString() as String,
                    source.readString() as String,
                    source.readString() as String,
                    source.readString() as String,
                    source.readInt() != 0,
                    source.readString() as String,
                    source.readString(),
                    source.readString(),
                    source.readParcelable(ArticleItem::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<ArticleItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero, because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.categoryId)
        out.writeString(this.provider)
        out.writeString(this.providerLogoUrl)
        out.writeString(this.providerLogoUrlDark)
        out.writeString(this.title)
        out.writeString(this.imageUrl)
        // The Boolean is written as an int, 1 for true and 0 for false; the reader takes any
        // nonzero value as true.
        out.writeInt(if (this.shouldOpenInCustomTabs) 1 else 0)
        out.writeString(this.description)
        out.writeString(this.city)
        out.writeString(this.region)
        // Written last, so createFromParcel must read it last as well.
        out.writeParcelable(this.focalRegion, flags)
    }
}
