/*
 * Writes each domain Parcelable into a Parcel and reads it back through its CREATOR. The copy read
 * back must equal the original, so every field has to be written and read in the same order.
 */
package com.fensavan.dogtranslator.domain.layer

import android.os.Parcel
import android.os.Parcelable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelRoundTripTest {

    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // Writing leaves the position at the end, so it is reset to 0 before reading.
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            // Recycled in finally, so the Parcel goes back to the pool even if reading throws.
            parcel.recycle()
        }
    }

    @Test
    fun domainTypesSurviveAParcelRoundTrip() {
        val sound = PetSound("img.png", "sound.wav", 1, "Meow", "A cat")
        assertEquals(sound, roundTrip(sound, PetSound.CREATOR))
        val call = DogVideoCall("thumb.png", "video.mp4", "Buddy")
        assertEquals(call, roundTrip(call, DogVideoCall.CREATOR))
        val delay = TimeDelay(true, "10s", 10_000L)
        assertEquals(delay, roundTrip(delay, TimeDelay.CREATOR))
        val page = OnBoarding(7, "Welcome")
        assertEquals(page, roundTrip(page, OnBoarding.CREATOR))
    }
}
