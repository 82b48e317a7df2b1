/*
 * Hosts an adaptive AdMob banner in a frame that shows a shimmer placeholder, sized to the banner,
 * while the ad loads. The constructor inflates the template and binds the shimmer and container
 * views. Calling setAdVisible(true) sizes both views to the anchored adaptive size for the screen
 * width. It then replaces any earlier AdView with a new hidden one, starts loading it, and
 * attaches a BannerAdListener that receives this view and the binding. Calling setAdVisible(false)
 * only hides the frame.
 */
package com.fensavan.dogtranslator.ads.admob

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible

import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.prank.simulator.dogtranslator.R

import kotlin.jvm.JvmOverloads

import unnamed.BannerAdListener
import unnamed.BannerAdTemplateBinding
import unnamed.ShimmerBinding

/**
 * JvmOverloads generates both the (Context) and the (Context, AttributeSet) constructors, so the
 * view can be built in code or inflated from XML.
 */
class BannerAdmobTemplateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) :
    FrameLayout(context, attrs) {
    /**
     * Assigned once in init. The inflated root frame is passed for both of the binding's first two
     * fields.
     */
    val viewBinding: BannerAdTemplateBinding

    init {
        // Inflate the banner template into this view and bind its children by id
        val view = LayoutInflater.from(context).inflate(R.layout.layout_banner_ad_template, this, false)
        addView(view)
        val rootLayout = view as FrameLayout
        // A missing required child throws NullPointerException naming its resource, so a broken
        // layout fails when the view is constructed.
        val shimmerView = ViewBindings.findChildViewById<View>(view, R.id.shimmerLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.shimmerLayout)
            )
        // ivShimmer is only checked for presence; the binding does not keep it.
        if (ViewBindings.findChildViewById<AppCompatImageView>(shimmerView, R.id.ivShimmer) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + shimmerView.resources.getResourceName(R.id.ivShimmer)
            )
        }
        // vTop is looked up inside the shimmer view, not the whole template.
        val topView = ViewBindings.findChildViewById<View>(shimmerView, R.id.vTop)
            ?: throw NullPointerException(
                "Missing required view with ID: " + shimmerView.resources.getResourceName(R.id.vTop)
            )
        viewBinding = BannerAdTemplateBinding(
            rootLayout,
            rootLayout,
            ShimmerBinding(shimmerView as ShimmerFrameLayout, topView)
        )
    }

    /**
     * Converts the screen width from pixels to dp. For example, 1080 px at density 2.75 gives 392
     * dp, which the SDK turns into an anchored adaptive size. The size is recomputed on every
     * call.
     */
    private fun getAdSize(): AdSize {
        val displayMetrics = context.resources.displayMetrics
        val adWidthPixels = displayMetrics.widthPixels
        val adWidth = (adWidthPixels / displayMetrics.density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    fun setAdVisible(visible: Boolean) {
        if (visible) {
            isVisible = true

            // The placeholder gets new params that match the banner's pixel size, so it takes the
            // space the ad will take.
            viewBinding.shimmer.shimmerLayout.apply {
                startShimmer()
            }.also {
                it.layoutParams = FrameLayout.LayoutParams(
                    getAdSize().getWidthInPixels(context),
                    getAdSize().getHeightInPixels(context)
                )
            }

            // Thiết lập AdView
            viewBinding.adContainerView.apply {
                // Reuses the container's existing params, which exist because the root was added
                // to this frame in init.
                val params = layoutParams
                params.width = getAdSize().getWidthInPixels(context)
                params.height = getAdSize().getHeightInPixels(context)
                layoutParams = params
                requestLayout()
            }

            // A banner from an earlier call is removed and destroyed, so only one loads.
            adView?.let {
                viewBinding.adContainerView.removeView(it)
                it.destroy()
            }
            adView = AdView(context)
            adView?.adSize = getAdSize()
            adView?.adUnitId = "YOUR_BANNER_AD_UNIT_ID"
            viewBinding.adContainerView.addView(adView)
            // The new banner stays GONE here; nothing in this method makes it visible.
            adView?.visibility = View.GONE

            // Tạo AdRequest và load quảng cáo
            val request = AdRequest.Builder().build()
            adView?.loadAd(request)

            // Thiết lập AdListener
            adView?.adListener = BannerAdListener(this, viewBinding)
        } else {
            // Only this frame is hidden; the current AdView is neither removed nor destroyed.
            isGone = true
        }
    }

    /**
     * Null until the first visible call. After that it holds the latest banner, so the next call
     * can remove and destroy it.
     */
    var adView: AdView? = null
}
