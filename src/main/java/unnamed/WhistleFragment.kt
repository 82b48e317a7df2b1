/*
 * Plays a tone at a user-chosen frequency through ZenTone, shows that frequency in a text view and
 * lets a seek bar change it. setupView sets the display, attaches a click listener built with this
 * fragment to the whistle button, and wires the seek bar so that dragging updates the shared
 * frequency field. stopWhistle stops the tone, resets the button icon and re-enables the seek bar;
 * onPause calls it while a tone plays, and onDestroy releases the tone. onResume requests a native
 * ad with callbacks that hold the binding. createBinding inflates the layout and throws when a
 * required child view is absent.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat

import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.github.nisrulz.zentone.ZenTone
import com.fensavan.dogtranslator.ads.admob.LoadingNativeLanguage

class WhistleFragment : BaseFragment<FragmentWhistleBinding>() {
    val tone = ZenTone()
    /**
     * Starts at 1234f, which setupView shows as "1234" until the seek bar replaces it with its own
     * progress.
     */
    var frequency = 1234f
    override fun setupView() {
        val binding = requireBinding()
        binding.tvFrequency.text = frequency.toInt().toString()
        binding.btnWhistle.setOnClickListener(WhistleClickListener(this, 1))
        binding.seekBarFreq.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                requireBinding().tvFrequency.text = progress.toString()
                // Progress is an Int, so after any change the frequency holds a whole number;
                // progress 440 gives 440f.
                frequency = progress.toFloat()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // A drag stops any playing tone both when it starts and when it ends, and
                // stopWhistle leaves the seek bar enabled.
                stopWhistle()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                stopWhistle()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The tone is released after the fragment's own teardown.
        tone.release()
    }

    override fun onPause() {
        // When no tone is playing, stopWhistle is skipped, so the button icon and the seek bar
        // keep their state.
        if (tone.isPlaying)
            stopWhistle()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val binding = requireBinding()
        // This runs on every resume, so an ad is requested each time the fragment returns to the
        // foreground.
        NativeAdLoader.load(
            requireContext(),
            AdConfig.nativeWhistle,
            "ca-app-pub-0000000000000000/0000000000",
            WhistleAdLoaded(binding),
            WhistleAdFailed(binding)
        )
    }

    fun stopWhistle() {
        tone.stop()
        requireBinding().btnWhistle.setImageResource(com.prank.simulator.dogtranslator.R.drawable.ic_whistle_pause_92)
        requireBinding().seekBarFreq.isEnabled = true
    }

    companion object {
        const val DEFAULT_PROGRESS = 0
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view: View = layoutInflater.inflate(com.prank.simulator.dogtranslator.R.layout.fragment_whistle, parent, false)
        // Tracks the id of the view being looked up, for the error message
        var missingId = com.prank.simulator.dogtranslator.R.id.btn_whistle
        // Each lookup runs only after the previous view was found, and missingId is set just
        // before each lookup, so a failed chain leaves missingId on the first absent view.
        val btnWhistle = ViewBindings.findChildViewById<AppCompatImageView>(view, com.prank.simulator.dogtranslator.R.id.btn_whistle)
        if (btnWhistle != null) {
            missingId = com.prank.simulator.dogtranslator.R.id.llContent
            // llContent, ll_frequency and tv_hz are only checked for presence and are not passed
            // to the binding.
            if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, com.prank.simulator.dogtranslator.R.id.llContent) != null) {
                missingId = com.prank.simulator.dogtranslator.R.id.ll_frequency
                if (ViewBindings.findChildViewById<LinearLayout>(view, com.prank.simulator.dogtranslator.R.id.ll_frequency) != null) {
                    missingId = com.prank.simulator.dogtranslator.R.id.nativeAdWhistle
                    val nativeAdWhistle = ViewBindings.findChildViewById<LoadingNativeLanguage>(view, com.prank.simulator.dogtranslator.R.id.nativeAdWhistle)
                    if (nativeAdWhistle != null) {
                        missingId = com.prank.simulator.dogtranslator.R.id.seekBarFreq
                        val seekBarFreq = ViewBindings.findChildViewById<SeekBar>(view, com.prank.simulator.dogtranslator.R.id.seekBarFreq)
                        if (seekBarFreq != null) {
                            missingId = com.prank.simulator.dogtranslator.R.id.tv_frequency
                            val tvFrequency = ViewBindings.findChildViewById<TextView>(view, com.prank.simulator.dogtranslator.R.id.tv_frequency)
                            if (tvFrequency != null) {
                                missingId = com.prank.simulator.dogtranslator.R.id.tv_hz
                                if (ViewBindings.findChildViewById<TextView>(view, com.prank.simulator.dogtranslator.R.id.tv_hz) != null) {
                                    // The cast requires the layout root to be a RelativeLayout;
                                    // any other root type throws ClassCastException.
                                    return FragmentWhistleBinding(view as RelativeLayout, btnWhistle, nativeAdWhistle, seekBarFreq, tvFrequency)
                                }
                            }
                        }
                    }
                }
            }
        }
        // The id is turned into its full resource name so the exception names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
