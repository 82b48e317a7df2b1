package com.fensavan.dogtranslator.domain.layer

import android.os.Parcel
import android.os.Parcelable

/**
 * Carries a video entry made of a thumbnail, a video URI and a title across Android components
 * through a Parcel. writeToParcel and createFromParcel use the same field order. Because of the !!
 * reads, a parcel holding a null string fails with a NullPointerException.
 */
data class DogVideoCall(
    val imgThumb: String, val videoUri: String, val title: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imgThumb)
        parcel.writeString(videoUri)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DogVideoCall> {
        override fun createFromParcel(parcel: Parcel): DogVideoCall {
            return DogVideoCall(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DogVideoCall?> {
            return arrayOfNulls(size)
        }
    }
}
