/*
 * Rings a simulated incoming call for a DogVideoCall taken from the intent. The screen is kept on,
 * the avatar and name are filled at once, and the view model decodes the thumbnail asset into a
 * bitmap that initData's observer sets as the background. A repeating vibration starts during
 * setup and runs until onDestroy cancels it, which also clears the keep-screen-on flag. Deny just
 * finishes; answer opens the call screen from CallTool and then finishes.
 */
package com.fensavan.dogtranslator.component.home.fakecall

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.makeramen.roundedimageview.RoundedImageView
import com.prank.simulator.dogtranslator.R
import com.fensavan.dogtranslator.domain.layer.DogVideoCall
import dagger.hilt.android.AndroidEntryPoint
import unnamed.InComingCallBinding
import unnamed.enableEdgeToEdge
import unnamed.loadAssetImage

@AndroidEntryPoint(BaseInComingCallActivity::class)
class InComingCallActivity : Hilt_InComingCallActivity() {

    private val viewModel by viewModels<InComingCallViewModel>()
    private var dogVideoCall: DogVideoCall? = null
    private var vibrator: Vibrator? = null

    override fun inflateBinding(): InComingCallBinding {
        val view = layoutInflater.inflate(R.layout.activity_in_coming_call, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.imgAnswer
        // Each required child is looked up in turn, and id is moved forward before each lookup, so
        // the exception names the first view that is missing. The lottie view is only checked for
        // presence and is not passed into the binding.
        val imgAnswer = ViewBindings.findChildViewById<ImageView>(view, R.id.imgAnswer)
        if (imgAnswer != null) {
            id = R.id.imgAvatar
            val imgAvatar = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.imgAvatar)
            if (imgAvatar != null) {
                id = R.id.imgBackground
                val imgBackground = ViewBindings.findChildViewById<ImageView>(view, R.id.imgBackground)
                if (imgBackground != null) {
                    id = R.id.imgDeny
                    val imgDeny = ViewBindings.findChildViewById<ImageView>(view, R.id.imgDeny)
                    if (imgDeny != null) {
                        id = R.id.lottieAnimationView
                        if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottieAnimationView) != null) {
                            id = R.id.tvName
                            val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tvName)
                            if (tvName != null) {
                                return InComingCallBinding(
                                    view as ConstraintLayout,
                                    imgAnswer,
                                    imgAvatar,
                                    imgBackground,
                                    imgDeny,
                                    tvName
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. getResourceName gives the
        // package:type/entry form, so a missing avatar yields a message ending in id/imgAvatar.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        enableEdgeToEdge(window)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // This is null when the extra is absent, and the avatar, name and bitmap steps below then
        // fall back through their safe calls.
        dogVideoCall = intent.getParcelableExtra("key_dog_video_call")

        with(viewBinding) {
            imgAvatar.loadAssetImage(dogVideoCall?.imgThumb ?: "")
            tvName.text = dogVideoCall?.title

            viewModel.createBitmapImageAsset(applicationContext, dogVideoCall)

            vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // Timings are in milliseconds and alternate off and on, starting with off: wait 3,
            // buzz 2000, pause 1000, buzz 2000, pause 1000. The repeat index 0 in both branches
            // loops the whole pattern from the start until cancel is called.
            val pattern = longArrayOf(
                3, 2000,
                1000, 2000,
                1000
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(
                    VibrationEffect.createWaveform(
                        pattern, 0
                    )
                )
            } else {
                vibrator?.vibrate(pattern, 0)
            }

            imgDeny.setOnClickListener {
                finish()
            }

            // Finishing after starting the call screen drops this ringing screen from the back
            // stack, and the vibration then stops in onDestroy.
            imgAnswer.setOnClickListener {
                startActivity(
                    CallTool.createIntent(
                        this@InComingCallActivity,
                        dogVideoCall!!
                    )
                )
                finish()
            }

        }
    }

    override fun initData() {
        viewModel.avatarBitmap.observe(this) { bitmap ->
            viewBinding.imgBackground.setImageBitmap(bitmap)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is required because the waveform repeats with no end of its own.
        vibrator?.cancel()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
