/*
 * Shows a shimmering placeholder for a medium native ad and then reveals an embedded
 * NativeAdTemplateView once an ad is supplied. The first init inflates the loading layout and
 * checks the required children in a fixed order. It builds the binding only when every child is
 * found. The second init runs afterwards and starts the shimmer. setNativeAd hides the shimmer,
 * passes the ad to the template, and makes the template visible.
 */
package com.fensavan.dogtranslator.ads.admob

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.prank.simulator.dogtranslator.R

import kotlin.jvm.JvmOverloads

import unnamed.LoadingNativeAdMediumBinding

class LoadingNativeAdMediumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    /**
     * Non-null once init finishes; construction throws instead of leaving it unset.
     */
    val viewBinding: LoadingNativeAdMediumBinding

    init {
        // Inflate the loading layout into this view and bind its children by id
        val view = LayoutInflater.from(context).inflate(R.layout.layout_loading_native_medium, this, false)
        // The layout is inflated without attaching so that the template root is returned, and it
        // is then added to this view explicitly.
        addView(view)
        var binding: LoadingNativeAdMediumBinding? = null
        // missingId is moved forward before each lookup, so after a failed lookup it still holds
        // the id that was not found. For example, if background and cta exist but icon does not,
        // the error names the icon id.
        var missingId = R.id.background
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.background) != null) {
            missingId = R.id.cta
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.cta) != null) {
                // This id comes from the AppLovin SDK's R class, not the app's own R.
                missingId = com.applovin.sdk.R.id.icon
                val icon = ViewBindings.findChildViewById<View>(view, com.applovin.sdk.R.id.icon)
                if (icon != null) {
                    missingId = R.id.media_view
                    val mediaView = ViewBindings.findChildViewById<View>(view, R.id.media_view)
                    if (mediaView != null) {
                        missingId = R.id.middle
                        // background, cta and middle are only checked for presence; the binding
                        // does not keep them.
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.middle) != null) {
                            missingId = R.id.nativeTemplate
                            val nativeTemplate =
                                ViewBindings.findChildViewById<NativeAdTemplateView>(view, R.id.nativeTemplate)
                            if (nativeTemplate != null) {
                                missingId = R.id.primary
                                val primary = ViewBindings.findChildViewById<View>(view, R.id.primary)
                                if (primary != null) {
                                    missingId = R.id.secondary
                                    val secondary = ViewBindings.findChildViewById<View>(view, R.id.secondary)
                                    if (secondary != null) {
                                        missingId = R.id.shimmerLayout
                                        val shimmerLayout =
                                            ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.shimmerLayout)
                                        if (shimmerLayout != null) {
                                            // Reached only when all nine lookups succeed. The cast
                                            // requires the inflated root to be a ConstraintLayout.
                                            binding = LoadingNativeAdMediumBinding(
                                                view as ConstraintLayout,
                                                icon,
                                                mediaView,
                                                nativeTemplate,
                                                primary,
                                                secondary,
                                                shimmerLayout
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
        // binding is still null here exactly when a lookup failed.
        viewBinding = binding ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Init blocks run in declaration order, so viewBinding is already assigned when the shimmer
     * starts.
     */
    init {
        viewBinding.shimmerLayout.startShimmer()
    }

    /**
     * Can be called again with another ad. The shimmer is never restarted, so the placeholder does
     * not come back.
     */
    fun setNativeAd(nativeAd: NativeAd) {
        viewBinding.shimmerLayout.apply {
            isVisible = false
            // Stop the shimmer animation and stop drawing the shimmer
            hideShimmer()
        }
        viewBinding.nativeTemplate.apply {
            setNativeAd(nativeAd)
            isVisible = true
        }
    }
}
