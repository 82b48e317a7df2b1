/*
 * View bindings for the ad layouts, plus the listener that replaces a banner's shimmer placeholder
 * with the loaded ad. Each binding keeps the views it is given and returns its root from getRoot.
 * LayoutNativeLanguageBinding is the only one that inflates and looks up its own views.
 * BannerAdListener works on BannerAdTemplateBinding and reaches the placeholder through its nested
 * ShimmerBinding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.fensavan.dogtranslator.ads.admob.NativeAdTemplateView
import com.fensavan.dogtranslator.ads.admob.NativeTemplateLanguage
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.prank.simulator.dogtranslator.R

/** The view bindings of the ad layouts. */
class ShimmerBinding(val shimmerLayout: ShimmerFrameLayout, val vTop: View) : ViewBinding {
    override fun getRoot(): View = shimmerLayout
}

class BannerAdTemplateBinding(
    private val rootView: FrameLayout,
    val adContainerView: FrameLayout,
    val shimmer: ShimmerBinding
) : ViewBinding {
    override fun getRoot(): View = rootView
}

class LoadingNativeAdMediumBinding(
    private val rootView: ConstraintLayout,
    val icon: View,
    val mediaView: View,
    val nativeTemplate: NativeAdTemplateView,
    val primary: View,
    val secondary: View,
    val shimmerLayout: ShimmerFrameLayout
) : ViewBinding {
    override fun getRoot(): View = rootView
}

class LoadingNativeAdTemplateBinding(
    private val rootView: ConstraintLayout,
    val icon: View,
    val mediaView: View,
    val nativeTemplate: NativeTemplateLanguage,
    val primary: View,
    val secondary: View,
    val shimmerLayout: ShimmerFrameLayout
) : ViewBinding {
    override fun getRoot(): View = rootView
}

class GntMediumTemplateViewBinding(
    private val rootView: NativeAdView,
    val body: TextView,
    val cta: TextView,
    val icon: ImageView,
    val mediaView: MediaView,
    val nativeAdView: NativeAdView,
    val primary: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}

class LayoutNativeLanguageBinding(
    val nativeAdView: NativeAdView,
    val body: TextView,
    val cta: TextView,
    val icon: ImageView,
    val mediaView: MediaView,
    val primary: TextView,
    val secondary: TextView
) : ViewBinding {
    override fun getRoot(): View = nativeAdView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutNativeLanguageBinding {
            // Inflated unattached so that the returned view is the layout's own root and can be
            // cast. With attach set, inflate would return parent instead.
            val view = inflater.inflate(R.layout.layout_native_language, parent, false)
            // The view is added to parent only when attachToParent is true and parent is non-null.
            parent?.takeIf { attachToParent }?.addView(view)
            // The layout's root must be a NativeAdView, or this cast throws ClassCastException.
            return LayoutNativeLanguageBinding(
                view as NativeAdView,
                view.findViewById(R.id.body),
                view.findViewById(R.id.cta),
                view.findViewById(R.id.icon),
                view.findViewById(R.id.media_view),
                view.findViewById(R.id.primary),
                view.findViewById(R.id.secondary)
            )
        }
    }
}

/** Shows the banner when it loads; on a failed load the slot is hidden. */
class BannerAdListener(
    private val bannerView: View,
    private val binding: BannerAdTemplateBinding
) : com.google.android.gms.ads.AdListener() {

    /**
     * The placeholder is stopped and hidden, then the container's last child, the one added most
     * recently, is shown. The container must hold at least one child, since getChildAt(-1) returns
     * null.
     */
    override fun onAdLoaded() {
        binding.shimmer.shimmerLayout.hideShimmer()
        binding.shimmer.shimmerLayout.visibility = View.GONE
        (binding.adContainerView.getChildAt(binding.adContainerView.childCount - 1)).visibility = View.VISIBLE
    }

    /**
     * The whole banner view is hidden, not just the shimmer, so with GONE the slot takes no layout
     * space.
     */
    override fun onAdFailedToLoad(adError: com.google.android.gms.ads.LoadAdError) {
        binding.shimmer.shimmerLayout.hideShimmer()
        bannerView.visibility = View.GONE
    }
}
