/*
 * Follows a user's way into the app in Robolectric. A first open goes from the splash through a
 * timed progress animation to the language screen. A later open goes from the splash straight to
 * the main screen. Picking a language saves it, applies it to the default Locale and leads on to
 * onboarding. Onboarding's three pages end with Start opening the main screen and clearing
 * key_first_open. That cleared flag is the same preference the later-open test sets by hand, which
 * ties the tests to one state machine.
 */
package com.fensavan.dogtranslator.component

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import com.fensavan.dogtranslator.component.home.MainActivity
import com.fensavan.dogtranslator.component.language.LanguageActivity
import com.fensavan.dogtranslator.component.splash.OnBoardingActivity
import com.fensavan.dogtranslator.component.splash.SplashActivity
import java.util.Locale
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
import unnamed.LanguageItem

@RunWith(RobolectricTestRunner::class)
class WayInTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("pet_translator", Context.MODE_PRIVATE)

    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun aFirstOpenGoesFromTheSplashToTheLanguageScreenAfterThirtySeconds() {
        // The start time is taken from Robolectric's clock, which only moves as the looper runs
        // the animation.
        val start = SystemClock.uptimeMillis()
        // Robolectric runs the progress animation's frames, moving its clock, until the end.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Idling the main looper runs every pending frame and delayed task, so the splash reaches
        // its end in this one call.
        shadowOf(Looper.getMainLooper()).idle()

        val next = nextStarted()
        // At least 30,000 ms of simulated time must pass before the next screen starts, and the
        // progress bar ends at 100.
        assertTrue(SystemClock.uptimeMillis() - start >= 30_000)
        assertEquals(100, splash.binding.progressBar.progress)
        assertEquals(LanguageActivity::class.java.name, next.component?.className)
        // key_from_splash marks the language screen as reached from the splash, which leads on to
        // onboarding.
        assertTrue(next.getBooleanExtra("key_from_splash", false))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aLaterOpenGoesFromTheSplashToTheMainScreen() {
        // A false key_first_open marks the app as opened before, so the splash skips language and
        // onboarding.
        prefs.edit().putBoolean("key_first_open", false).commit()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun aLanguagePickIsSavedAppliedAndContinuesToOnboarding() {
        val activity = Robolectric.buildActivity(LanguageActivity::class.java,
            Intent(app, LanguageActivity::class.java).putExtra("key_from_splash", true)).setup().get()
        val list = activity.binding.rclLanguage
        // Without a measure and a layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Six languages are listed, and a click checks only the one at position 2, which the saved
        // code below shows is "es".
        assertEquals(listOf(false, false, true, false, false, false), activity.languageAdapter.items.map { (it as LanguageItem).checked })

        activity.binding.ivNext.performClick()

        assertEquals("es", prefs.getString("key_language", null))
        // The pick is saved under key_language and also set as the JVM's default Locale.
        assertEquals("es", Locale.getDefault().language)
        assertEquals(OnBoardingActivity::class.java.name, nextStarted().component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onboardingWalksThreePagesAndStartOpensTheMainScreen() {
        val activity = Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get()
        val binding = activity.binding
        assertEquals(3, binding.vpOnBoarding.adapter!!.itemCount)

        // Two Next clicks from page 0 reach page 2, the last of the three. There Next turns into
        // Start and nothing has been launched yet.
        binding.btnNext.performClick()
        binding.btnNext.performClick()
        assertEquals(2, binding.vpOnBoarding.currentItem)
        assertEquals(activity.getString(com.prank.simulator.dogtranslator.R.string.start), binding.btnNext.text)
        assertNull(shadowOf(app).peekNextStartedActivity())

        binding.btnNext.performClick()
        assertEquals(MainActivity::class.java.name, nextStarted().component?.className)
        // Leaving onboarding clears key_first_open, so the next splash goes straight to
        // MainActivity.
        assertFalse(prefs.getBoolean("key_first_open", true))
    }
}
