/*
 * Lets the user schedule a simulated call for a DogVideoCall received in the intent. A wrapped,
 * centered list of delay options sets selectedDelay. OK swaps rootLayout for a countdown panel and
 * runs a timer whose finish opens the call screen, the close button cancels that timer and
 * restores rootLayout, and call-now opens the call screen at once. loadDelays asks
 * TimeDelayViewModel to load the delays, and initData hands its timeDelays list to the adapter.
 * Every path that leaves for the call screen also finishes this activity.
 */
package com.fensavan.dogtranslator.component.home.fakecall

import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.imageview.ShapeableImageView
import com.prank.simulator.dogtranslator.R
import com.fensavan.dogtranslator.domain.layer.DogVideoCall
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ActivityPreCallBinding
import unnamed.CountDownTimerImpl
import unnamed.TimeDelayAdapter
import unnamed.convertMillisToTime
import unnamed.gone
import unnamed.loadAssetImage
import unnamed.visible

@AndroidEntryPoint(BasePreCallActivity::class)
class PreCallActivity : Hilt_PreCallActivity() {

    private val viewModel by viewModels<TimeDelayViewModel>()
    /**
     * The chosen delay in milliseconds, taken from the item the adapter reports as selected. It
     * stays 0 until a pick is made, and that 0 is what OK passes to the timer.
     */
    var selectedDelay = 0L
    /**
     * The one running countdown, if any. Each path that starts, dismisses or leaves the countdown
     * cancels it and sets it back to null.
     */
    var countDownTimer: CountDownTimerImpl? = null
    private val delayAdapter = TimeDelayAdapter()
    private var dogVideoCall: DogVideoCall? = null

    override fun inflateBinding(): ActivityPreCallBinding {
        val view = layoutInflater.inflate(R.layout.activity_pre_call, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.btnOK
        // As on the incoming-call screen, id moves ahead of each lookup so the exception names the
        // missing view. Both guidelines and textView2 are only checked for presence and are not
        // kept in the binding.
        val btnOK = ViewBindings.findChildViewById<Button>(view, R.id.btnOK)
        if (btnOK != null) {
            id = R.id.clProgress
            val clProgress = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clProgress)
            if (clProgress != null) {
                id = R.id.guideline
                if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline) != null) {
                    id = R.id.guideline2
                    if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline2) != null) {
                        id = R.id.imgAvatar
                        val imgAvatar = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.imgAvatar)
                        if (imgAvatar != null) {
                            id = R.id.imgBack
                            val imgBack = ViewBindings.findChildViewById<ImageView>(view, R.id.imgBack)
                            if (imgBack != null) {
                                id = R.id.imgCallNow
                                val imgCallNow = ViewBindings.findChildViewById<ImageView>(view, R.id.imgCallNow)
                                if (imgCallNow != null) {
                                    id = R.id.imgCloseDialog
                                    val imgCloseDialog =
                                        ViewBindings.findChildViewById<ImageView>(view, R.id.imgCloseDialog)
                                    if (imgCloseDialog != null) {
                                        id = R.id.pbCountDown
                                        val pbCountDown =
                                            ViewBindings.findChildViewById<ProgressBar>(view, R.id.pbCountDown)
                                        if (pbCountDown != null) {
                                            id = R.id.rcvDelay
                                            val rcvDelay =
                                                ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvDelay)
                                            if (rcvDelay != null) {
                                                id = R.id.textView2
                                                if (ViewBindings.findChildViewById<TextView>(view, R.id.textView2) != null) {
                                                    id = R.id.tvTimeCountDown
                                                    val tvTimeCountDown =
                                                        ViewBindings.findChildViewById<TextView>(view, R.id.tvTimeCountDown)
                                                    if (tvTimeCountDown != null) {
                                                        return ActivityPreCallBinding(
                                                            view as ConstraintLayout,
                                                            btnOK,
                                                            clProgress,
                                                            imgAvatar,
                                                            imgBack,
                                                            imgCallNow,
                                                            imgCloseDialog,
                                                            pbCountDown,
                                                            rcvDelay,
                                                            tvTimeCountDown
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        dogVideoCall = intent.getParcelableExtra("key_dog_video_call")

        // Flexbox lays items out in wrapping rows with centered items and rows, so the delay
        // options flow onto as many centered lines as fit.
        val layoutManager = FlexboxLayoutManager(applicationContext)
        if (layoutManager.justifyContent != JustifyContent.CENTER) {
            layoutManager.justifyContent = JustifyContent.CENTER
            layoutManager.requestLayout()
        }
        layoutManager.alignItems = AlignItems.CENTER
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP

        with(viewBinding) {
            rcvDelay.layoutManager = layoutManager
            rcvDelay.adapter = delayAdapter
            // This only records the pick; nothing starts until OK is pressed.
            delayAdapter.onItemSelected = { item ->
                selectedDelay = item.time
            }

            imgAvatar.loadAssetImage(dogVideoCall?.imgThumb ?: "")

            btnOK.setOnClickListener {
                rootLayout.gone()
                clProgress.visible()

                // Any previous timer is cancelled before a new one is made, so pressing OK again
                // restarts the countdown instead of running two that would each open the call
                // screen.
                countDownTimer?.cancel()
                countDownTimer = null
                // Counts down from selectedDelay. Each tick writes the remaining time to
                // tvTimeCountDown, and finishing opens the call screen for this DogVideoCall and
                // closes this activity.
                countDownTimer = CountDownTimerImpl(
                    millisInFuture = selectedDelay,
                    tickTimeMillis = 1,
                    onDing = { millis -> tvTimeCountDown.text = millis.convertMillisToTime() },
                    onFinish = {
                        startActivity(CallTool.createIntent(this@PreCallActivity, dogVideoCall!!))
                        finish()
                    }
                )

                countDownTimer?.start()
            }

            // Backs out of the countdown: the timer is cancelled before it can finish, and the
            // picker layout is shown again.
            imgCloseDialog.setOnClickListener {
                countDownTimer?.cancel()
                countDownTimer = null
                rootLayout.visible()
                clProgress.gone()
            }

            // Skips the delay and opens the call screen right away.
            imgCallNow.setOnClickListener {
                startActivity(CallTool.createIntent(this@PreCallActivity, dogVideoCall!!))
                finish()
            }

            imgBack.setOnClickListener { finish() }
        }

    }

    override fun initData() {
        // Hands the delay list held by TimeDelayViewModel to the adapter.
        delayAdapter.setItems(viewModel.timeDelays)
    }

    override fun loadDelays() {
        // Asks the view model to fill its timeDelays list.
        viewModel.loadTimeDelays()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending countdown so its onFinish cannot start the call screen after this
        // activity is gone.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
