/*
 * Walks the fake-call flow in Robolectric. In the pre-call screen a delay pick counts down to the
 * incoming call, call-now rings at once, close cancels the countdown and back leaves. The incoming
 * call vibrates, deny ends it and answer opens the video call. The video call loops the asset
 * video, asks for the camera and shows the front camera, and can switch cameras. The same
 * DogVideoCall travels between screens under "key_dog_video_call", and each forward step finishes
 * the screen it leaves. Timing checks use resume(), so only explicit idleFor calls move the clock.
 */
package com.fensavan.dogtranslator.component.home.fakecall

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import com.fensavan.dogtranslator.domain.layer.DogVideoCall
import com.google.android.exoplayer2.Player
import com.prank.simulator.dogtranslator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CallScreensTest {

    private val call = DogVideoCall("dog_videos_image/buddy.png", "dog_videos/buddy.mp4", "Buddy")
    /**
     * A getter, so each use fetches the current shadow of the main looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    private fun <T : Activity> launch(type: Class<T>) = Robolectric.buildActivity(
        type, Intent(RuntimeEnvironment.getApplication(), type).putExtra("key_dog_video_call", call)
    )

    /** Shown (laid out on screen), or only resumed: a shown screen's redraws move Robolectric's clock on. */
    private fun <T : Activity> show(type: Class<T>): T = launch(type).setup().get()

    /**
     * Used for the countdown tests: without laying the screen out, no redraws move the clock, and
     * the checked times stay exact.
     */
    private fun <T : Activity> resume(type: Class<T>): T = launch(type).create().start().resume().get()

    /**
     * Checks that the next screen has the expected type, carries an equal call extra and that the
     * screen it left is finishing.
     */
    private fun assertOpened(from: Activity, type: Class<*>) {
        val started = shadowOf(from).nextStartedActivity
        assertEquals(type.name, started.component!!.className)
        assertEquals(call, started.getParcelableExtra<DogVideoCall>("key_dog_video_call"))
        assertTrue(from.isFinishing)
    }

    /**
     * Lays the delay list out 1080 by 400 so that a holder exists for every item, then returns
     * each row's TextView in adapter order.
     */
    private fun PreCallActivity.delayViews() = viewBinding.rcvDelay.run {
        measure(0, 0)
        layout(0, 0, 1080, 400)
        (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView as TextView }
    }

    /**
     * Registers a back camera as id 0 and a front camera as id 1, which the camera-id checks in
     * the video-call test depend on.
     */
    @Before
    fun addCameras() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
    }

    @Test
    fun chosenDelayCountsDownThenRings() {
        val activity = resume(PreCallActivity::class.java)
        assertEquals(listOf("00:05", "00:10", "00:30", "01:00"), activity.delayViews().map { it.text.toString() })
        activity.delayViews()[1].performClick()
        // Picking 00:10 and then 00:05 leaves only the last pick: 5,000 ms and only the first row
        // selected.
        activity.delayViews()[0].performClick()
        assertEquals(5_000L, activity.selectedDelay)
        assertEquals(listOf(true, false, false, false), activity.delayViews().map { it.isSelected })

        activity.viewBinding.btnOK.performClick()
        // OK swaps the delay picker for the countdown view.
        assertEquals(View.GONE, activity.viewBinding.rootLayout.visibility)
        assertEquals(View.VISIBLE, activity.viewBinding.clProgress.visibility)
        looper.idleFor(Duration.ofMillis(3_500))
        // At 3,500 ms into a 5,000 ms countdown, the label reads 00:01 and no call has started.
        assertEquals("00:01", activity.viewBinding.tvTimeCountDown.text.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
        // A total of 5,500 ms passes the 5,000 ms mark, so the incoming-call screen opens.
        looper.idleFor(Duration.ofMillis(2_000))
        assertOpened(activity, InComingCallActivity::class.java)
    }

    @Test
    fun callNowRingsAtOnce() {
        val activity = show(PreCallActivity::class.java)
        activity.viewBinding.imgCallNow.performClick()
        assertOpened(activity, InComingCallActivity::class.java)
    }

    @Test
    fun closeCancelsTheCountdownAndBackLeaves() {
        val activity = resume(PreCallActivity::class.java)
        activity.delayViews()[0].performClick()
        activity.viewBinding.btnOK.performClick()
        activity.viewBinding.imgCloseDialog.performClick()
        assertEquals(View.VISIBLE, activity.viewBinding.rootLayout.visibility)
        assertEquals(View.GONE, activity.viewBinding.clProgress.visibility)
        // Ten seconds pass with nothing started, so close must have dropped the pending countdown.
        looper.idleFor(Duration.ofSeconds(10))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)

        activity.viewBinding.imgBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun incomingCallShowsTheAnimalVibratesAndDenyCloses() {
        // The controller is kept so the test can destroy the activity and check that the vibration
        // stops.
        val controller = launch(InComingCallActivity::class.java).setup()
        val activity = controller.get()
        val vibrator = shadowOf(activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        assertEquals("Buddy", activity.viewBinding.tvName.text.toString())
        assertNotNull(activity.viewBinding.imgBackground.drawable)
        assertTrue(vibrator.isVibrating)
        // A repeat index of 0 makes the vibration pattern loop from its start until it is
        // cancelled.
        assertEquals(0, vibrator.repeat)

        activity.viewBinding.imgDeny.performClick()
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
        controller.destroy()
        assertTrue(vibrator.isCancelled)
    }

    @Test
    fun answerOpensTheVideoCallWithTheSameAnimal() {
        val activity = show(InComingCallActivity::class.java)
        activity.viewBinding.imgAnswer.performClick()
        assertOpened(activity, VideoCallActivity::class.java)
    }

    @Test
    fun videoCallToastsWhenTheCameraIsDenied() {
        val activity = show(VideoCallActivity::class.java)
        // The camera permission is requested on its own, and a denial ends in a toast with no
        // preview added.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(activity.getString(R.string.camera_permission_denied), ShadowToast.getTextOfLatestToast())
        assertEquals(0, activity.binding.mcvCamera.childCount)
    }

    @Test
    fun videoCallLoopsTheVideoShowsTheFrontCameraSwitchesAndHangsUp() {
        val activity = show(VideoCallActivity::class.java)
        val player = activity.binding.videoView.player!!
        // The video plays from the asset path of the call, with REPEAT_MODE_ALL so it loops.
        assertEquals("asset:///dog_videos/buddy.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)
        assertTrue(player.playWhenReady)
        // Waits up to 300 rounds of a 5 ms sleep and a 10 ms idle for ExoPlayer's thread to
        // prepare the video.
        repeat(300) {
            if (player.playbackState != Player.STATE_READY) {
                Thread.sleep(5)
                looper.idleFor(Duration.ofMillis(10))
            }
        }
        assertEquals(Player.STATE_READY, player.playbackState)

        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Once permission is granted, the front camera (id 1) opens first; each switch toggles
        // between ids 0 and 1.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
        assertTrue(activity.binding.mcvCamera.getChildAt(0) is CameraPreview)
        activity.binding.imgChangeCamera.performClick()
        assertEquals(0, ShadowCamera.getLastOpenedCameraId())
        activity.binding.imgChangeCamera.performClick()
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
        // A switch replaces the preview rather than adding one, so mcvCamera keeps one child.
        assertEquals(1, activity.binding.mcvCamera.childCount)

        activity.binding.imgDeny.performClick()
        assertTrue(activity.isFinishing)
    }
}
