/*
 * Hosts WhistleFragment in a plain AppCompatActivity and checks the frequency slider, the play
 * button's start and stop, and the tone itself: every buffer written to Robolectric's AudioTrack
 * is captured and its zero crossings are counted.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import com.prank.simulator.dogtranslator.R
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack

@RunWith(RobolectricTestRunner::class)
class WhistleFragmentTest {

    @Test
    fun sliderSetsTheFrequencyAndTheButtonPlaysAndStopsTheTone() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val fragment = WhistleFragment()
        // commitNow attaches the fragment at once, so its binding exists on the next line.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val binding = fragment.requireBinding()
        assertEquals("1234", binding.tvFrequency.text.toString())
        binding.seekBarFreq.progress = 5000
        assertEquals("5000", binding.tvFrequency.text.toString())

        val written = ByteArrayOutputStream()
        // Buffers may arrive off the test thread, so each access to the stream is synchronized.
        val listener = ShadowAudioTrack.OnAudioDataWrittenListener { _, data, _ -> synchronized(written) { written.write(data) } }
        ShadowAudioTrack.addAudioDataListener(listener)
        binding.btnWhistle.performClick()
        assertTrue(fragment.tone.isPlaying)
        assertFalse(binding.seekBarFreq.isEnabled)
        assertEquals(R.drawable.ic_whistle_playing_92, shadowOf(binding.btnWhistle.drawable).createdFromResId)
        // 8820 bytes are 4410 16-bit samples, which is a tenth of a second at 44.1 kHz.
        while (synchronized(written) { written.size() } < 8820) Thread.sleep(5)

        binding.btnWhistle.performClick()
        ShadowAudioTrack.removeAudioDataListener(listener)
        assertFalse(fragment.tone.isPlaying)
        assertTrue(binding.seekBarFreq.isEnabled)
        assertEquals(R.drawable.ic_whistle_pause_92, shadowOf(binding.btnWhistle.drawable).createdFromResId)
        // A tenth of a second of 16-bit samples at 44.1 kHz: a 5000 Hz sine crosses zero 1000 times.
        val bytes = synchronized(written) { written.toByteArray() }
        var crossings = 0
        for (i in 1 until 4410) {
            // Samples are little-endian: the high byte is taken signed and shifted, and the low
            // byte is masked to 0 to 255, so the result carries the sample's sign.
            val previous = (bytes[2 * i - 1].toInt() shl 8) or (bytes[2 * i - 2].toInt() and 0xff)
            val current = (bytes[2 * i + 1].toInt() shl 8) or (bytes[2 * i].toInt() and 0xff)
            if ((previous < 0) != (current < 0)) crossings++
        }
        assertTrue("crossings: $crossings", crossings in 996..1004)

        // Playing again and then pausing the activity stops the tone and re-enables the slider.
        binding.btnWhistle.performClick()
        controller.pause()
        assertFalse(fragment.tone.isPlaying)
        assertTrue(binding.seekBarFreq.isEnabled)
    }
}
