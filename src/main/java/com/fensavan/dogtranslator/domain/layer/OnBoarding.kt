package com.fensavan.dogtranslator.domain.layer

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds one onboarding page, an image resource id and a title, as a Parcelable. The int and the
 * string are written and read back in the same order. A null title in the parcel fails at the !!
 * read.
 */
data class OnBoarding(
    val imageId: Int, val title: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(imageId)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnBoarding> {
        override fun createFromParcel(parcel: Parcel): OnBoarding {
            return OnBoarding(
                parcel.readInt(), parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OnBoarding?> {
            return arrayOfNulls(size)
        }
    }
}
