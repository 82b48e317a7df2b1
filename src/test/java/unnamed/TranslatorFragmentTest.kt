/*
 * Drives TranslatorFragment on Robolectric inside a Hilt host activity: the record button starts
 * and stops a recording, and the stop opens a result dialog chosen by the page's mode. The main
 * looper is advanced by hand with idle, so timers and posted work run only when a test asks.
 * FailingRecorder replaces the MediaRecorder shadow in one test and is switched by a shared static
 * flag.
 */
package unnamed

import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.RECORD_AUDIO
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Looper
import com.fensavan.dogtranslator.HiltHostActivity
import com.fensavan.dogtranslator.idleUntil
import com.prank.simulator.dogtranslator.R
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import java.io.File
import java.io.IOException
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast

/** A recorder whose prepare fails while failPrepare is set, and whose stop finds no audio. */
@Implements(MediaRecorder::class)
class FailingRecorder : ShadowMediaRecorder() {
    @Implementation
    override fun prepare() {
        // While failPrepare is set, prepare throws before the shadow's own prepare runs, so the
        // recorder never starts.
        if (failPrepare) throw IOException("prepare failed")
        super.prepare()
    }

    @Implementation
    override fun stop() {
        // A RuntimeException from stop is what MediaRecorder throws when no valid data was
        // received.
        throw RuntimeException("stop failed")
    }

    companion object {
        /**
         * This flag is static, so it outlives each test; the failing test sets it back to false.
         */
        var failPrepare = false
    }
}

@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class TranslatorFragmentTest {
    @get:Rule
    val hiltRule = HiltAndroidRule(this)

    /**
     * Lazy, so the activity is built when a test first uses it, after the Hilt rule has run, and
     * not while the test object is being constructed.
     */
    private val activity by lazy { Robolectric.buildActivity(HiltHostActivity::class.java).setup().get() }
    private val fragment = TranslatorFragment()

    /**
     * Advances the paused main looper's clock by ms and runs the tasks due by then; a value of 0
     * runs only what is due now.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun recordAndStop(): android.app.Dialog {
        fragment.binding.ivRecord.performClick()
        idle(1500)
        fragment.binding.ivRecord.performClick()
        idle()
        // The dialog shown by the stop is the newest one, and its type is set by the page's mode.
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun recordingOpensTheDialogOfTheDirectionAndSaveCopiesTheSound() {
        shadowOf(activity.application).grantPermissions(RECORD_AUDIO, READ_MEDIA_AUDIO)
        activity.show(fragment)
        val binding = fragment.binding
        binding.ivRecord.performClick()
        assertEquals(activity.getString(R.string.stop), binding.tvRecordName.text.toString())
        idle(1500)
        assertEquals("00:01", binding.tvDuration.text.toString())
        binding.ivRecord.performClick()
        idle()
        assertEquals(activity.getString(R.string.start_record), binding.tvRecordName.text.toString())
        assertEquals("00:00", binding.tvDuration.text.toString())

        // The sound's name is only checked against the dog_sound assets, not against a fixed name.
        val dogs = activity.assets.list("dog_sound")!!.map { it.substringBeforeLast('.') }
        val playback = ShadowDialog.getLatestDialog() as PlaybackDialog
        val sound = playback.binding.tvSoundName.text.toString()
        assertTrue(sound, sound in dogs)
        playback.binding.btnSave.performClick()
        idle()
        // Saving copies the sound into PetTranslator under the downloads folder, named after the
        // sound with an .MP3 ending.
        assertTrue(File(RecordFiles.downloadsDir, "PetTranslator/$sound.MP3").isFile)
        assertEquals(activity.getString(R.string.save_success), ShadowToast.getTextOfLatestToast())
        playback.dismiss()

        // The translator button makes the next stop show a RecordingDialog with a phrase from
        // dog_translater.
        binding.ivTranslator.performClick()
        val phrases = activity.resources.getStringArray(R.array.dog_translater)
        val result = recordAndStop() as RecordingDialog
        assertTrue(result.binding.tvTranslated.text.toString() in phrases)
        // Robolectric's recorder writes no audio, so a sound stands in for the recording.
        File(result.recording).outputStream().use { activity.assets.open("cat_sounds/exotic_shorthair.wav").copyTo(it) }
        result.binding.playButton.performClick()
        assertTrue(result.isPlaying)
        // The player's events reach this dialog, not the translation dialog shown before it: at
        // the recording's end it shows play.
        idleUntil { shadowOf(result.binding.playButton.drawable).createdFromResId == R.drawable.ic_play_45 }
        result.dismiss()

        // The cat button leaves translator mode, so the next stop gives a PlaybackDialog of a cat
        // sound.
        binding.llCat.performClick()
        val cats = activity.assets.list("cat_sounds")!!.map { it.substringBeforeLast('.') }
        val catPlayback = recordAndStop() as PlaybackDialog
        assertTrue(catPlayback.binding.tvSoundName.text.toString() in cats)

        // Leaving the page releases its player.
        activity.show(TranslatorFragment())
        assertNull(fragment.player)
    }

    @Test
    @Config(shadows = [FailingRecorder::class])
    fun aRecorderThatFailsToPrepareOrToStopEndsTheRecording() {
        shadowOf(activity.application).grantPermissions(RECORD_AUDIO, READ_MEDIA_AUDIO)
        activity.show(fragment)
        val binding = fragment.binding
        // With prepare failing, 1.5 s later the label and clock are back at their start values.
        FailingRecorder.failPrepare = true
        binding.ivRecord.performClick()
        idle(1500)
        assertEquals(activity.getString(R.string.start_record), binding.tvRecordName.text.toString())
        assertEquals("00:00", binding.tvDuration.text.toString())

        // A stop right after the start finds no audio.
        FailingRecorder.failPrepare = false
        binding.ivRecord.performClick()
        binding.ivRecord.performClick()
        idle()
        assertEquals(activity.getString(R.string.start_record), binding.tvRecordName.text.toString())
    }

    @Test
    fun theRatingPromptShowsOnAConfiguredSaveCountUntilRated() {
        // The prompt counts are 2 and 3: the first save shows nothing and the second shows the
        // prompt; after rating, the third save, though it is a configured count, shows no new
        // dialog.
        AdConfig.setRateTranslateValues("2,3")
        shadowOf(activity.application).grantPermissions(RECORD_AUDIO, READ_MEDIA_AUDIO)
        activity.show(fragment)
        val playback = recordAndStop() as PlaybackDialog
        playback.binding.btnSave.performClick()
        idle()
        assertSame(playback, ShadowDialog.getLatestDialog())
        playback.binding.btnSave.performClick()
        idle()
        val rate = ShadowDialog.getLatestDialog() as ConfirmDialog
        rate.viewBinding.btnSubmit.performClick()
        assertFalse(rate.isShowing)
        assertTrue(fragment.commonSharedPreferences.getBoolean("key_rate", false))
        playback.binding.btnSave.performClick()
        idle()
        assertSame(rate, ShadowDialog.getLatestDialog())
        // AdConfig is reached through its class, so the counts are cleared to keep them from other
        // tests.
        AdConfig.rateTranslateValues.clear()
    }

    @Test
    fun aDeniedPermissionToastsOrOffersTheSettings() {
        // Each pass uses a fresh activity and fragment, once with a rationale and once without.
        for (rationale in listOf(true, false)) {
            val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
            val page = TranslatorFragment()
            host.show(page)
            page.permissions.forEach { shadowOf(host.packageManager).setShouldShowRequestPermissionRationale(it, rationale) }
            page.binding.ivRecord.performClick()
            val request = shadowOf(host).lastRequestedPermission
            val denied = IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
            // Every requested permission is answered as denied through the activity's own result
            // callback.
            host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied)
            idle()
            assertEquals(host.getString(R.string.start_record), page.binding.tvRecordName.text.toString())
        }
        // Across both passes exactly one toast appears, with the require-permission text, and the
        // newest dialog carries the settings button.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.require_permisstion), ShadowToast.getTextOfLatestToast())
        assertTrue(ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnOpenSetting) != null)
    }
}
