/*
 * Hosts the fake-call list fragment in HiltHostActivity under HiltTestApplication and checks what
 * it lists and where a pick leads. The list has four animals, dogs before cats. Clicking a row
 * starts PreCallActivity with that row's DogVideoCall as the "key_dog_video_call" extra.
 */
package com.fensavan.dogtranslator.component.home.fakecall

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.fensavan.dogtranslator.HiltHostActivity
import com.fensavan.dogtranslator.domain.layer.DogVideoCall
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class FakeCallFragmentTest {

    /**
     * The rule lets Hilt inject the test's host activity and fragment.
     */
    @get:Rule
    val hiltRule = HiltAndroidRule(this)

    @Test
    fun listsDogsThenCatsAndAPickOpensPreCallWithThatAnimal() {
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        val fragment = FakeCallFragment()
        activity.show(fragment)
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.requireView() as RecyclerView
        // Laying the list out creates the view holders that findViewHolderForAdapterPosition
        // needs.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        assertEquals(4, list.adapter!!.itemCount)
        // Position 2 is the first cat, Luna, given that the dogs come first.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PreCallActivity::class.java.name, started.component!!.className)
        assertEquals(
            DogVideoCall("cat_images/luna.jpg", "cat_videos/luna.mp4", "Luna"),
            started.getParcelableExtra<DogVideoCall>("key_dog_video_call")
        )
    }
}
