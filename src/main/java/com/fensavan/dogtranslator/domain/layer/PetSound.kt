/*
 * Describes one pet sound entry that is filled from JSON through Gson names and passed between
 * components as a Parcelable. The Parcel layout is four strings and one int, in constructor order.
 */
package com.fensavan.dogtranslator.domain.layer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON keys images, sounds, type, title and desc onto these differently named
 * fields.
 */
data class PetSound(
    @field:SerializedName("images") val imgThumb: String,
    @field:SerializedName("sounds") val soundUri: String,
    @field:SerializedName("type") val petMode: Int,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("desc") val content: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imgThumb)
        parcel.writeString(soundUri)
        parcel.writeInt(petMode)
        parcel.writeString(title)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PetSound> {
        override fun createFromParcel(parcel: Parcel): PetSound {
            // Reads must mirror the writes exactly: string, string, int, string, string. Any null
            // string throws at its !!.
            return PetSound(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<PetSound?> {
            return arrayOfNulls(size)
        }
    }
}
