/*
 * Runs SoundFragment inside a Hilt test activity on Robolectric and drives it through its views:
 * the sound list, the category popup and a row click. Each list is read back by laying it out by
 * hand and collecting its child views' titles. The row click is checked through the Intent that
 * the activity records instead of starting.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensavan.dogtranslator.HiltHostActivity
import com.fensavan.dogtranslator.component.detailsound.DetailSoundActivity
import com.fensavan.dogtranslator.domain.layer.PetSound
import com.prank.simulator.dogtranslator.R
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
class SoundFragmentTest {
    @get:Rule val hiltRule = HiltAndroidRule(this)

    /**
     * Runs pending main-looper work first so posted updates land before layout, then measures 1080
     * px wide and at most 1920 px high; only rows that fit that height become children.
     */
    private fun rows(list: RecyclerView): List<View> {
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun titles(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.tvTitle).text.toString() }

    @Test
    fun listsTheSoundsFiltersByCategoryAndOpensTheDetail() {
        val activity = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        val fragment = SoundFragment()
        activity.show(fragment)
        val binding = fragment.binding as LayoutRecyclerviewBinding
        assertEquals(listOf("Dog bark", "Dog growl", "Cat meow", "Cat purr"), titles(binding.rclList))
        assertEquals(View.GONE, binding.nativeAd.visibility)

        // Each category filters all the sounds, not the list shown before.
        for ((row, expected) in listOf(1 to listOf("Cat meow", "Cat purr"), 0 to listOf("Dog bark", "Dog growl"))) {
            // The category button opens the popup, and a pick closes it.
            binding.llCategory.performClick()
            assertTrue(fragment.popupWindow.isShowing)
            val categories = rows(fragment.popupWindow.contentView as RecyclerView)
            // Popup rows are plain TextViews, with Dog at row 0 and Cat at row 1.
            assertEquals(listOf("Dog", "Cat"), categories.map { (it as TextView).text.toString() })
            categories[row].performClick()
            assertFalse(fragment.popupWindow.isShowing)
            assertEquals(expected, titles(binding.rclList))
        }

        // After the loop the Dog filter is active, so row 1 is the growl.
        rows(binding.rclList)[1].performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DetailSoundActivity::class.java.name, started.component!!.className)
        // The extra must equal a PetSound carrying the growl's thumbnail, sound path, mode 0,
        // title and text.
        assertEquals(
            PetSound("sound_images/dog_growl.png", "sounds/dog_growl.wav", 0, "Dog growl", "A dog growls at a stranger."),
            started.getParcelableExtra<PetSound>("key_dog_sound")
        )
    }
}
