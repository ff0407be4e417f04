/*
 * Holds four integer bounds and makes them Parcelable by hand, writing and reading them in one
 * fixed order; equality, hash and text form all use the same four fields.
 */
package com.welsavel.android.apps.common_domain.domain

import android.os.Parcel
import android.os.Parcelable

class FocalRegionModel(val x1: Int, val x2: Int, val y1: Int, val y2: Int): Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FocalRegionModel> {
            // Reads must follow writeToParcel's order x1, x2, y1, y2, or the fields swap.
            override fun createFromParcel(parcel: Parcel) = FocalRegionModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
            override fun newArray(size: Int) = arrayOfNulls<FocalRegionModel>(size)
        }
    }

    /**
     * No file descriptors are written, so the flags are zero.
     */
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FocalRegionModel) return false

        if (x1 != other.x1) return false
        if (x2 != other.x2) return false
        if (y1 != other.y1) return false
        return y2 == other.y2
    }

    /**
     * Folds the fields with multiplier 31; e.g. (1,2,3,4) gives ((1*31+2)*31+3)*31+4 = 31810.
     */
    override fun hashCode(): Int {
        var result = x1
        result = 31 * result + x2
        result = 31 * result + y1
        result = 31 * result + y2
        return result
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(x1)
        out.writeInt(x2)
        out.writeInt(y1)
        out.writeInt(y2)
    }

    override fun toString(): String {
        return "FocalRegionModel(x1=$x1, x2=$x2, y1=$y1, y2=$y2)"
    }
}
