/*
 * Bundles the whistle screen's view binding with three callbacks that act on it. A click on the
 * whistle button either stops a playing tone or starts one at the fragment's frequency. While the
 * tone plays, the button shows its playing image and the frequency slider is locked. The two ad
 * callbacks each take the binding. One renders a loaded NativeAd into nativeAdWhistle in the SMALL
 * layout, and the other hides that view when no ad arrives.
 */
package unnamed

import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.fensavan.dogtranslator.ads.admob.LoadingNativeLanguage
import com.google.android.gms.ads.nativead.NativeAd
import com.prank.simulator.dogtranslator.R

/**
 * Holds the whistle screen's views so callers reach them as fields, with the RelativeLayout kept
 * private and exposed only as the root.
 */
class FragmentWhistleBinding(
    private val rootView: RelativeLayout,
    val btnWhistle: AppCompatImageView,
    val nativeAdWhistle: LoadingNativeLanguage,
    val seekBarFreq: SeekBar,
    val tvFrequency: TextView
) : ViewBinding {
    /**
     * ViewBinding's contract: the root layout is the view a fragment returns as its content.
     */
    override fun getRoot(): View = rootView
}

/** The whistle button (kind 1): starts the tone at the slider's frequency, or stops it. */
class WhistleClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only kind 1 is handled, so a listener built with any other kind does nothing on click.
        when (kind) {
            1 -> {
                val fragment = target as WhistleFragment
                if (fragment.tone.isPlaying) {
                    fragment.stopWhistle()
                } else {
                    fragment.tone.play(fragment.frequency, 100)
                    fragment.requireBinding().btnWhistle.setImageResource(R.drawable.ic_whistle_playing_92)
                    // The slider stays disabled while the tone plays, so the frequency the tone
                    // started with cannot be changed mid-play.
                    fragment.requireBinding().seekBarFreq.isEnabled = false
                }
            }
        }
    }
}

/**
 * A function object of type (NativeAd) -> Unit, so it can be handed over anywhere such a callback
 * is taken.
 */
class WhistleAdLoaded(private val binding: FragmentWhistleBinding) : (NativeAd) -> Unit {
    override fun invoke(ad: NativeAd) = binding.nativeAdWhistle.render(ad, LoadingNativeLanguage.SMALL)
}

class WhistleAdFailed(private val binding: FragmentWhistleBinding) : () -> Unit {
    override fun invoke() = binding.nativeAdWhistle.hide()
}
