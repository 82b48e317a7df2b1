/*
 * Plays one pet sound from the app's assets with ExoPlayer and gives controls for pause and
 * resume, volume, a loop switch with a delayed resume, and a time-menu popup. setupViews reads the
 * PetSound from the intent, builds and prepares the player and wires every control.
 * observeViewModel does the same resume steps when the view model reports completion. The activity
 * owns the player: setupViews creates it, onPause pauses it and onDestroy releases it. The delay
 * timing lives in the view model's startMs, delayMs and mainHandler, which both the loop switch
 * and the cancel button act on.
 */
package com.fensavan.dogtranslator.component.detailsound

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout

import androidx.viewbinding.ViewBindings
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.common.collect.ImmutableList
import com.makeramen.roundedimageview.RoundedImageView
import com.prank.simulator.dogtranslator.R
import com.fensavan.dogtranslator.ads.admob.LoadingNativeLanguage
import com.fensavan.dogtranslator.base.view.StatusBarView
import com.fensavan.dogtranslator.domain.layer.PetSound

import dagger.hilt.android.AndroidEntryPoint

import unnamed.ActivityDetailSoundBinding
import unnamed.AdConfig
import unnamed.NativeAdLoader
import unnamed.DetailSoundSwitchListener
import unnamed.PopupAdapter
import unnamed.PopupListBinding
import unnamed.ToolbarBinding
import unnamed.loadAssetImage

@AndroidEntryPoint(BaseDetailSoundActivity::class)
class DetailSoundActivity : Hilt_DetailSoundActivity() {
    val viewModel by viewModels<DetailSoundViewModel>()


    /**
     * Nullable because it is created only in setupViews and set back to null in onDestroy, so
     * later ?. calls do nothing.
     */
    var player: ExoPlayer? = null
    /**
     * Built on the first tap of lnMenuSetTime and reused afterwards; item clicks go to
     * PopupClickListener, which receives this window and the activity.
     */
    private val popupWindow: PopupWindow by lazy {
        val popupViewBinding = PopupListBinding.inflate(layoutInflater)
        val popupView = popupViewBinding.root

        val popupAdapter = PopupAdapter()

        val popupWindow = PopupWindow(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        popupWindow.contentView = popupView

        popupViewBinding.recycler.adapter = popupAdapter
        popupAdapter.onItemClickListener = PopupClickListener(popupWindow, this)

        // Outside-touchable together with focusable lets a tap outside the popup close it.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow
    }
    /**
     * Stays null if the intent has no "key_dog_sound" extra, so every later use goes through ?.
     */
    private var sound: PetSound? = null

    /**
     * Read only by the end-of-playback listener: when true, that listener skips the rewind and
     * pause.
     */
    var isLooping : Boolean = false

    companion object {
        /**
         * An Int, converted with toLong when the view model's timings are reset.
         */
        val DEFAULT_VALUE = 0
    }

    override fun observeViewModel() {
        // Repeats the delayed-resume steps of the loop switch: hide the delay panel, show the off
        // label, start playback and show the pause icon.
        viewModel.completionData.observe(this) {
            viewBinding.llDelay.visibility = View.GONE
            viewBinding.tvTimeSet.text = getString(R.string.off_mode)
            player?.setPlayWhenReady(true)
            viewBinding.ivPause.setImageResource(R.drawable.ic_pause_36)
        }
        viewModel.titleData.observe(this) {
            viewBinding.tvDuration.text = it
        }

    }



    override fun inflateBinding(): ActivityDetailSoundBinding {
        // Builds the binding by hand: each required view is looked up in order, and the first
        // missing one ends the search.
        val view = layoutInflater.inflate(R.layout.activity_detail_sound, null, false)
        // id of the first required view that could not be found
        var missingId = R.id.ivCancel
        // run is inline, so return inside this block returns the finished binding from
        // inflateBinding, while return@findViews falls through to the throw.
        run findViews@{
            val ivCancel = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivCancel)
                ?: return@findViews
            missingId = R.id.ivPause
            val ivPause = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivPause)
                ?: return@findViews
            missingId = R.id.ivPreview
            val ivPreview = ViewBindings.findChildViewById<RoundedImageView>(view, R.id.ivPreview)
                ?: return@findViews
            missingId = R.id.ivVolume
            // Not kept in the binding, but still required: if it is absent, the search stops.
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivVolume)
                ?: return@findViews
            missingId = R.id.llDelay
            val llDelay = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.llDelay)
                ?: return@findViews
            missingId = R.id.ln_controller_top
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.ln_controller_top)
                ?: return@findViews
            missingId = R.id.ln_menu_set_time
            val lnMenuSetTime = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ln_menu_set_time)
                ?: return@findViews
            missingId = R.id.nativeAd
            val nativeAd = ViewBindings.findChildViewById<LoadingNativeLanguage>(view, R.id.nativeAd)
                ?: return@findViews
            missingId = R.id.rlControl
            ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlControl)
                ?: return@findViews
            missingId = R.id.seekBarVolume
            val seekBarVolume = ViewBindings.findChildViewById<SeekBarVolume>(view, R.id.seekBarVolume)
                ?: return@findViews
            missingId = R.id.statusBarView
            ViewBindings.findChildViewById<StatusBarView>(view, R.id.statusBarView)
                ?: return@findViews
            missingId = R.id.switch_cb_loop
            val switchCbLoop = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.switch_cb_loop)
                ?: return@findViews
            missingId = R.id.toolBar
            val toolBar = ViewBindings.findChildViewById<View>(view, R.id.toolBar) ?: return@findViews
            // ivBack and tvHeader are searched inside toolBar, not the root, and have their own
            // missing-id tracking and exception.
            var missingToolbarId = R.id.ivBack
            val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(toolBar, R.id.ivBack)
            var tvHeader: AppCompatTextView? = null
            if (ivBack != null) {
                missingToolbarId = R.id.tvHeader
                tvHeader = ViewBindings.findChildViewById<AppCompatTextView>(toolBar, R.id.tvHeader)
            }
            if (ivBack == null || tvHeader == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + toolBar.resources.getResourceName(missingToolbarId)
                )
            }
            // The cast assumes the toolBar view is a RelativeLayout; any other type throws
            // ClassCastException.
            val toolbar = ToolbarBinding(toolBar as RelativeLayout, ivBack, tvHeader)
            missingId = R.id.tvDuration
            val tvDuration = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvDuration)
                ?: return@findViews
            missingId = R.id.tv_time_set
            val tvTimeSet = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time_set)
                ?: return@findViews
            return ActivityDetailSoundBinding(
                view as ConstraintLayout, ivCancel, ivPause, ivPreview, llDelay, lnMenuSetTime,
                nativeAd, seekBarVolume, switchCbLoop, toolbar, tvDuration, tvTimeSet
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    override fun setupViews() {
        viewBinding.apply {

            sound = intent.getParcelableExtra("key_dog_sound")
            toolbar.tvHeader.text = sound?.title
            toolbar.ivBack.setOnClickListener {
                finish()
            }

            // A new player for each setupViews call; it has to exist before the listeners below,
            // which all reach it through player?.
            player = ExoPlayer.Builder(this@DetailSoundActivity).build()
            player?.apply {
                val mediaItemBuilder = MediaItem.Builder()
                mediaItemBuilder.setUri(Uri.parse("file:///android_asset/" + sound?.soundUri))
                setMediaItems(ImmutableList.of(mediaItemBuilder.build()))

                // prepare loads the item without starting it, because playWhenReady is not set, so
                // sound begins only when ivPause is tapped.
                prepare()
                player?.addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        if (playbackState == Player.STATE_ENDED) {
                            // When playback ends and isLooping is false, the player rewinds to 0
                            // and pauses. The next tap on play then starts the sound from the
                            // beginning.
                            if(!isLooping) {
                                player?.seekTo(0)
                                stopPlayback()
                            }
                        }
                    }
                })
            }
            ivPreview.loadAssetImage(sound?.imgThumb?:"")
            // Both volume callbacks map progress linearly to player volume: a progress of 50
            // becomes 0.5.
            seekBarVolume.setOnProgressChange {
                player?.setVolume(it.toFloat() / 100)
            }

            seekBarVolume.setOnProgressChanged {
                player?.setVolume(it.toFloat() / 100)
            }

            // The loop switch first hands the change to DetailSoundSwitchListener, then runs the
            // delay logic below.
            switchCbLoop.setOnCheckedChangeListener { button, isLoop ->
                DetailSoundSwitchListener(this@DetailSoundActivity).onCheckedChanged(button, isLoop)
                if (isLoop) {
                    // With startMs = 3000, the delay panel shows and the posted task hides it and
                    // resumes playback three seconds later; with 0, nothing is scheduled.
                    if (viewModel.startMs > 0) {
                        llDelay.visibility = View.VISIBLE
                        viewModel.mainHandler.value.postDelayed({
                            llDelay.visibility = View.GONE
                            tvTimeSet.text = getString(R.string.off_mode)
                            player?.setPlayWhenReady(true)
                            ivPause.setImageResource(R.drawable.ic_pause_36)
                        }, viewModel.startMs)
                    }
                } else {
                    // Turning the switch off zeroes both timings so a later turn-on schedules
                    // nothing until they are set again.
                    viewModel.apply {
                        startMs = DEFAULT_VALUE.toLong()
                        delayMs = DEFAULT_VALUE.toLong()
                    }

                    llDelay.visibility = View.GONE
                    tvTimeSet.text = getString(R.string.off_mode)
                    // A null token removes every pending task on mainHandler, so a delayed resume
                    // that has not run yet never fires.
                    viewModel.mainHandler.value.removeCallbacksAndMessages(null)

                }
            }

            ivPause.setOnClickListener {
                // Toggles between play and pause using the player's current state and swaps the
                // icon to match.
                if (player?.isPlaying!!) {
                    player?.setPlayWhenReady(false)
                    ivPause.setImageResource(R.drawable.ic_play_36)
                } else {
                    player?.setPlayWhenReady(true)
                    ivPause.setImageResource(R.drawable.ic_pause_36)
                }
            }

            lnMenuSetTime.setOnClickListener {
                // The same button both opens the popup above-centered on lnMenuSetTime and closes
                // it if it is already showing.
                if (!popupWindow.isShowing) {
                    popupWindow.showAsDropDown(
                        lnMenuSetTime, 0, 0,
                        Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    )
                } else {
                    popupWindow.dismiss()
                }
            }

            ivCancel.setOnClickListener {
                // Setting isChecked to false fires the switch's listener, which runs the off
                // branch: it resets the timings, hides the panel and clears pending tasks.
                viewBinding.switchCbLoop.isChecked = false
            }

        }
    }

    /**
     * Pauses without moving the position and shows the play icon; the end-of-playback listener and
     * onPause both call it.
     */
    fun stopPlayback() {
        player?.setPlayWhenReady(false)
        viewBinding.ivPause.setImageResource(R.drawable.ic_play_36)

    }


    override fun onDestroy() {
        // Released before super.onDestroy, and the field is cleared so no callback can use a
        // released player.
        player?.release()
        player = null
        super.onDestroy()
    }

    override fun onPause() {
        // Pausing here keeps the sound from playing while the screen is hidden; onResume does not
        // restart it, so the user must tap play again.
        stopPlayback()
        super.onPause()

    }

    override fun onResume() {
        super.onResume()
        // A native ad is requested on every resume; on success it is rendered in the SMALL style,
        // and on failure the ad view is hidden.
        NativeAdLoader.load(this, AdConfig.nativeDetailsSound, "ca-app-pub-0000000000000000/0000000000", {viewBinding.nativeAd.render(it,LoadingNativeLanguage.SMALL)},{
            viewBinding.nativeAd.hide()
        })
    }
}
