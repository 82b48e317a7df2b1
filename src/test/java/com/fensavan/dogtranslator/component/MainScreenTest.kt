/*
 * Drives the main screen in Robolectric. The tests cover the four bottom tabs paging the ViewPager
 * and restyling themselves, the navigation drawer and how back interacts with it, and the exit
 * flow. In that flow a counted exit either shows the rating dialog or closes at once. The outcome
 * is checked through the "pet_translator" shared preferences: "KEY_OUT_APP" holds the exit count
 * and "key_rate" records a rating. JUnit creates a new instance for each test, so every test gets
 * a freshly set-up activity and its own preferences.
 */
package com.fensavan.dogtranslator.component

import android.os.Looper
import java.time.Duration
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.GravityCompat
import com.fensavan.dogtranslator.component.home.MainActivity
import com.prank.simulator.dogtranslator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ConfirmDialog

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * Built as a field initializer, so each test starts from a created, started and resumed
     * MainActivity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity = controller.get()
    private val binding = activity.viewBinding
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pet_translator", android.content.Context.MODE_PRIVATE)

    @Test
    fun eachTabSelectsItsPageAndItsStyle() {
        val tabs = listOf(binding.llTranslator, binding.llSound, binding.llFakeCall, binding.llWhistle)
        val main = activity.getColor(R.color.color_main_01)
        val gray = activity.getColor(R.color.color_gray)
        // Tabs are walked from last to first, so every click moves the pager to a new page rather
        // than confirming the default one.
        for ((page, tab) in tabs.withIndex().reversed()) {
            tab.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(page, binding.vPager.currentItem)
            for (other in tabs) {
                // Each tab holds its icon as child 0 and its label as child 1; only the clicked
                // tab's icon is selected and its label coloured color_main_01, while the others
                // are gray.
                val label = other.getChildAt(1) as AppCompatTextView
                assertEquals(other === tab, (other.getChildAt(0) as AppCompatImageView).isSelected)
                assertEquals(if (other === tab) main else gray, label.currentTextColor)
            }
        }
    }

    /** Robolectric draws nothing, so the drawer's slide is stepped here as drawing would. */
    private fun settleDrawer() = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        // computeScroll advances the drawer's slide by one step after each 16 ms idle; 40 steps
        // give the slide time to finish.
        binding.drawerLayout.computeScroll()
    }

    @Test
    fun theDrawerOpensAndBackClosesItBeforeLeaving() {
        binding.ivNavigator.performClick()
        settleDrawer()
        assertTrue(binding.drawerLayout.isDrawerVisible(GravityCompat.START))

        // With the drawer open, back only closes it, so the activity keeps running.
        activity.onBackPressed()
        settleDrawer()
        assertFalse(binding.drawerLayout.isDrawerVisible(GravityCompat.START))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun anExitOnAConfiguredCountShowsTheRatingDialogAndThreeStarsAreRememberedAndClose() {
        // With no stored exit count, this exit falls on a count that is set up to show the dialog,
        // so back opens ConfirmDialog instead of finishing.
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        assertTrue(dialog.isShowing)
        assertFalse(activity.isFinishing)

        dialog.viewBinding.ratingBar.rating = 3f
        // A three-star submit stores key_rate true and closes the app, without any store step.
        dialog.viewBinding.btnSubmit.performClick()

        assertTrue(prefs.getBoolean("key_rate", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fiveStarsAskForTheInAppReviewWhichFailsHereSoTheStoreOpensAndTheAppCloses() {
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        dialog.viewBinding.ratingBar.rating = 5f
        dialog.viewBinding.btnSubmit.performClick()
        // The in-app review is answered off the main thread. Each round sleeps 10 ms so that
        // answer can arrive, then idles 100 ms to run what it posted, for up to 200 rounds,
        // stopping once the activity finishes.
        repeat(200) {
            if (activity.isFinishing) return@repeat
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        assertTrue(activity.isFinishing)
        assertFalse(prefs.getBoolean("key_rate", false))
        val store = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("market://details?id=${activity.packageName}", store.dataString)
    }

    @Test
    fun anExitOnAnotherCountClosesAtOnce() {
        // A stored count of 1 becomes 2 on this exit (checked below), and a count of 2 closes the
        // app without a dialog.
        prefs.edit().putInt("KEY_OUT_APP", 1).commit()

        activity.onBackPressed()

        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(activity.isFinishing)
        assertEquals(2, prefs.getInt("KEY_OUT_APP", 0))
    }
}
