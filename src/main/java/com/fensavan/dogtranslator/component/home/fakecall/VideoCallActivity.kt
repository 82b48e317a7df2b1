/*
 * Shows a simulated video call: a looping video from the app's assets plays in the player view
 * while the device camera preview sits in a card next to a running call timer. initViews sets
 * things up in order: it reads the DogVideoCall extra, then either requests camera permission or
 * starts the front camera at once, then builds an ExoPlayer in the shared PlayerHolder.
 * startCamera is also the entry point for switching cameras, and nextCameraIsFront records which
 * facing to open next. onDestroy releases the player and clears the keep-screen-on flag.
 */
package com.fensavan.dogtranslator.component.home.fakecall

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.net.Uri
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.common.collect.ImmutableList
import com.prank.simulator.dogtranslator.R
import com.fensavan.dogtranslator.domain.layer.DogVideoCall
import dagger.hilt.android.AndroidEntryPoint

import unnamed.ActivityResultHandler
import unnamed.ActivityVideoCallBinding
import unnamed.CallDenyListener
import unnamed.CameraSwitchListener
import unnamed.CommonUtils
import unnamed.OrientationListener
import unnamed.PlayerHolder

@AndroidEntryPoint(BaseVideoCallActivity::class)
class VideoCallActivity : Hilt_VideoCallActivity() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    private var playerHolder: PlayerHolder? = null
    private var player: ExoPlayer? = null
    private var videoUri: Uri? = null
    private var cameraPreview: CameraPreview? = null
    private var orientationListener: OrientationListener? = null
    var nextCameraIsFront: Boolean = true
    private var dogVideoCall: DogVideoCall? = null

    override fun inflateBinding(): ActivityVideoCallBinding {
        val view = layoutInflater.inflate(R.layout.activity_video_call, null, false)
        // Id of the view that could not be found, reported if binding fails
        var missingId = R.id.cTimer
        // Each lookup first sets missingId, so the thrown message names the first absent view; for
        // example, if imgDeny is missing, the lookups stop there and the error reports its
        // resource name.
        val cTimer = ViewBindings.findChildViewById<Chronometer>(view, R.id.cTimer)
        if (cTimer != null) {
            val root = view as ConstraintLayout
            missingId = R.id.imgChangeCamera
            val imgChangeCamera = ViewBindings.findChildViewById<ImageView>(view, R.id.imgChangeCamera)
            if (imgChangeCamera != null) {
                missingId = R.id.imgDeny
                val imgDeny = ViewBindings.findChildViewById<ImageView>(view, R.id.imgDeny)
                if (imgDeny != null) {
                    missingId = R.id.mcvCamera
                    val mcvCamera = ViewBindings.findChildViewById<CardView>(view, R.id.mcvCamera)
                    if (mcvCamera != null) {
                        missingId = R.id.videoView
                        val videoView = ViewBindings.findChildViewById<PlayerView>(view, R.id.videoView)
                        if (videoView != null) {
                            return ActivityVideoCallBinding(
                                root,
                                cTimer,
                                imgChangeCamera,
                                imgDeny,
                                mcvCamera,
                                videoView
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        CommonUtils.enableEdgeToEdge(
            window = window,
        )

        // Keeps the display on for the whole call; onDestroy clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        dogVideoCall = intent.getParcelableExtra("key_dog_video_call")

        // The Activity Result API needs the launcher registered before the activity is started, so
        // it is created here, ahead of the permission check that may launch it.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            ActivityResultHandler(this, 3)
        )

        val cameraPermission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        )
        // Without camera permission, the preview waits for the result of the request; with it, the
        // front camera starts right away.
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(
                arrayOf(Manifest.permission.CAMERA,)
            )
        } else {
            startCamera(isFront = true)
        }

        val videoUrl = "asset:///${dogVideoCall?.videoUri}"
        videoUri = Uri.parse(videoUrl)

        // The holder instance is created once and then reused; each run of initViews puts a new
        // ExoPlayer into it, and this activity keeps its own reference in player so it can release
        // it.
        if (PlayerHolder.instance == null) {
            PlayerHolder.instance = PlayerHolder()
        }
        val holder = PlayerHolder.instance
        playerHolder = holder
        if (holder != null) {
            val playerView = binding.videoView
            holder.player = ExoPlayer.Builder(this).build()
            playerView.player = holder.player
            val mediaItemBuilder = MediaItem.Builder()
            mediaItemBuilder.setUri(videoUri)
            val mediaItem = mediaItemBuilder.build()
            holder.player?.setMediaItems(ImmutableList.of(mediaItem))
            // REPEAT_MODE_ALL loops the single clip, and playWhenReady starts playback as soon as
            // the player is ready.
            holder.player?.setRepeatMode(Player.REPEAT_MODE_ALL)
            holder.player?.prepare()
            holder.player?.setPlayWhenReady(true)
        }
        player = playerHolder?.player

        // Orientation listener
        orientationListener = OrientationListener(this)
        if (orientationListener?.canDetectOrientation() == true) {
            orientationListener?.enable()
        }
        binding.imgDeny.setOnClickListener(CallDenyListener(this, 2))
        binding.imgChangeCamera.setOnClickListener(CameraSwitchListener(this, 2))
    }



    fun startCamera(isFront: Boolean) {
        // runCatching catches every exception from this block, including the
        // NoSuchElementException thrown when no camera opens, so callers never see a failure and
        // the result is discarded.
        runCatching {
            // The call timer starts before the camera search, so it runs even when no preview
            // appears.
            binding.cTimer.start()
            // Clears any previous preview, so a camera switch replaces it instead of adding a
            // second one.
            binding.mcvCamera.removeAllViews()
            val info = Camera.CameraInfo()
            val numCameras = Camera.getNumberOfCameras()
            for (i in 0 until numCameras) {
                Camera.getCameraInfo(i, info)
                // Takes the first camera whose facing matches the request; for example, isFront =
                // false compares against CAMERA_FACING_BACK.
                if (info.facing == if (isFront) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK) {
                    // If open() fails, for example because the camera is held elsewhere, the loop
                    // moves on to the next camera of the same facing.
                    val camera = try {
                        Camera.open(i)
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                        continue
                    }
                    cameraPreview = CameraPreview(
                        this@VideoCallActivity,
                        camera = camera
                    )
                    binding.mcvCamera.addView(cameraPreview)
                    // Stores the opposite facing for the next switch: opening the front camera
                    // sets this to false.
                    nextCameraIsFront = !isFront
                    // Leaves only the runCatching block, which skips the toast and the exception
                    // below.
                    return@runCatching
                }
            }

            // Reached only when no camera of the requested facing exists or none of them could be
            // opened.
            Toast.makeText(this, getString(R.string.cant_find_camera), Toast.LENGTH_SHORT).show()
            throw NoSuchElementException("Can't find front camera.")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
        orientationListener?.disable()
        cameraPreview = null
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Handles only request code 101; grantResults[0] is the result for the first requested
        // permission, the camera.
        if (requestCode == 101) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera(isFront = true)
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.camera_permission_denied),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
