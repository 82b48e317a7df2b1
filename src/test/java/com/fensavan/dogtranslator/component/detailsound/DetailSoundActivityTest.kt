/*
 * Exercises the sound detail screen with a real ExoPlayer under Robolectric. The steps are play
 * and pause, rewinding at the end, volume from the seek bar, and a delayed start with the loop
 * switch on. The test also covers cancelling, which turns the loop off and drops a start still
 * waiting. ExoPlayer works on its own thread, so state changes are awaited with idleUntil rather
 * than a single idle. Checks on the delay use exact idleFor steps on the main looper's clock.
 */
package com.fensavan.dogtranslator.component.detailsound

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.fensavan.dogtranslator.domain.layer.PetSound
import com.fensavan.dogtranslator.idleUntil
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.prank.simulator.dogtranslator.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailSoundActivityTest {
    /**
     * The image and audio paths are asset paths; the title "Cat meow" is what the toolbar header
     * must show.
     */
    private val sound = PetSound("sound_images/cat_meow.png", "sounds/cat_meow.wav", 1, "Cat meow", "A cat asks for food.")

    /**
     * Opens the delay menu, lays out its RecyclerView so the rows exist, checks that the first row
     * reads 00:05 and picks it. Picking a row must close the popup.
     */
    private fun pickFirstDelay(activity: DetailSoundActivity) {
        activity.viewBinding.lnMenuSetTime.performClick()
        val popup = shadowOf(activity.application).latestPopupWindow
        assertTrue(popup.isShowing)
        val list = popup.contentView as RecyclerView
        list.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        assertEquals("00:05", (list.getChildAt(0) as TextView).text)
        list.getChildAt(0).performClick()
        assertFalse(popup.isShowing)
    }

    @Test
    fun playsPausesFollowsTheVolumeAndStartsOrCancelsTheLoop() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DetailSoundActivity::class.java)
            .putExtra("key_dog_sound", sound)
        val activity = Robolectric.buildActivity(DetailSoundActivity::class.java, intent).setup().get()
        val binding = activity.viewBinding
        val player = activity.player!!
        assertEquals("Cat meow", binding.toolbar.tvHeader.text)
        // Playback controls are used only once the player is prepared.
        idleUntil { player.playbackState == Player.STATE_READY }

        binding.ivPause.performClick()
        idleUntil { player.isPlaying }
        // The icon tracks the player: ic_pause_36 while it plays and ic_play_36 once playWhenReady
        // is false.
        assertEquals(R.drawable.ic_pause_36, shadowOf(binding.ivPause.drawable).createdFromResId)
        binding.ivPause.performClick()
        assertFalse(player.playWhenReady)
        assertEquals(R.drawable.ic_play_36, shadowOf(binding.ivPause.drawable).createdFromResId)
        // Played to its end, the sound rewinds and pauses.
        binding.ivPause.performClick()
        idleUntil { !player.playWhenReady && player.currentPosition == 0L }
        assertEquals(R.drawable.ic_play_36, shadowOf(binding.ivPause.drawable).createdFromResId)

        binding.seekBarVolume.progress = 40
        // A seek-bar progress of 40 gives a player volume of 0.4.
        assertEquals(0.4f, player.volume, 0.001f)

        // A picked delay starts playback that long after the loop switch is checked.
        pickFirstDelay(activity)
        assertEquals("00:05", binding.tvTimeSet.text)
        // The short sound may end within the same idle, so the start and the repeat are recorded.
        var started = false
        var repeated = false
        // Each flag only ever turns true, so a start or a repeat that happens and ends within one
        // idle is still recorded.
        player.addListener(object : Player.Listener {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                started = started || playWhenReady
            }

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                repeated = repeated || reason == Player.MEDIA_ITEM_TRANSITION_REASON_REPEAT
            }
        })
        binding.switchCbLoop.isChecked = true
        assertEquals(View.VISIBLE, binding.llDelay.visibility)
        // 4,900 ms of the 5,000 ms delay pass with no start, and the last 100 ms trigger it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900))
        assertFalse(started)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(started)
        // Once playback starts, the delay row is hidden and its label falls back to off_mode.
        assertEquals(View.GONE, binding.llDelay.visibility)
        assertEquals(activity.getString(R.string.off_mode), binding.tvTimeSet.text)
        // With the loop on, the sound goes on past its end.
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)
        // A transition with REPEAT reason shows the loop carried the sound past its end.
        idleUntil { repeated }
        assertTrue(player.playWhenReady)

        // Cancel unchecks the loop: the sound rewinds and pauses at its end, and a pending start
        // never comes.
        binding.ivCancel.performClick()
        assertEquals(Player.REPEAT_MODE_OFF, player.repeatMode)
        idleUntil { !player.playWhenReady && player.currentPosition == 0L }
        // Reset so the second round only counts a start caused by its own delay.
        started = false
        pickFirstDelay(activity)
        binding.switchCbLoop.isChecked = true
        binding.ivCancel.performClick()
        assertFalse(binding.switchCbLoop.isChecked)
        assertEquals(View.GONE, binding.llDelay.visibility)
        // A full 5,000 ms passes after cancel, so any start left scheduled would have set started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        assertFalse(started)
    }
}
